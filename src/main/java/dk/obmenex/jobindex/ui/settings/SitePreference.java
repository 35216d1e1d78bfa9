/*
 * A list preference for choosing the site, filled in from GlobalState. It is shown only when more
 * than one site exists, and its summary warns that changing it restarts the app.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;

import dk.obmenex.jobindex.GlobalState;
import dk.obmenex.jobindex.R;

public class SitePreference extends ListPreference {

    public SitePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final GlobalState global = GlobalState.getInstance();

        setEntries(global.getSiteNames());
        setEntryValues(global.getSiteIds());
        // Visibility is decided once, when the preference is built.
        setVisible(global.hasMultipleSites());
    }

    @NonNull
    @Override
    public CharSequence getSummary() {
        final CharSequence entry = this.getEntry();
        final String suffix = this.getContext().getResources().getString(R.string.pref_change_restarts_app);
        // Gives "<chosen site>. <restart notice>", or only the notice when nothing is chosen.
        final StringBuilder summary = new StringBuilder(entry == null ? "" : entry.toString() + ". ");
        summary.append(suffix);
        return summary.toString();
    }
}
