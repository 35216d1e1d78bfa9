/*
 * Settings screen built from the settings XML, with values kept in the "Category" preferences
 * file.
 */
package dk.obmenex.jobindex.ui.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.ActivityUtils;

public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // Must run before addPreferencesFromResource so the inflated preferences read from and
        // write to the "Category" file rather than the default one.
        getPreferenceManager().setSharedPreferencesName("Category");
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title here, after the host activity exists, because getActivity() is needed for
        // the action bar.
        ActivityUtils.setActionBarTitle(getActivity(), R.string.settings);
    }
}
