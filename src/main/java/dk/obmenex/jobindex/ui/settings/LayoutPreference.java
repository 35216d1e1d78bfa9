/*
 * A list preference with two fixed layout choices, where each label is also the value that gets
 * stored.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import dk.obmenex.jobindex.GlobalState;

public class LayoutPreference extends ListPreference {

    public LayoutPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        GlobalState.getInstance();

        String[] layouts = new String[] {"Phone", "Tablet"};
        setEntries(layouts);
        setEntryValues(layouts);
    }
}
