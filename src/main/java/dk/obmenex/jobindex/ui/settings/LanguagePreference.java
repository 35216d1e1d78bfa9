/*
 * A list preference whose choices are the app's languages, filled in from GlobalState when the
 * preference is created.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import dk.obmenex.jobindex.GlobalState;

public class LanguagePreference extends ListPreference {

    public LanguagePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        GlobalState global = GlobalState.getInstance();

        // ListPreference pairs labels and stored values by index, so these two arrays must be in
        // the same order.
        setEntries(global.getLanguageNames(context));
        setEntryValues(global.getLanguageCodes());
    }
}
