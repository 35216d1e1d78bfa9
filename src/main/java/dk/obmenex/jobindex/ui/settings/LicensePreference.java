/*
 * A preference that opens the license screen when tapped instead of doing the default preference
 * action.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class LicensePreference extends Preference {

    public LicensePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onClick() {
        Intent intent = new Intent(getContext(), LicenseActivity.class);
        getContext().startActivity(intent);
    }
}
