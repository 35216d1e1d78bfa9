/*
 * Shows the installed app's version as this preference's summary.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class AppInfoPreference extends Preference {

    public AppInfoPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public CharSequence getSummary() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // Produces text such as "2.1 (45)", the version name followed by the version code.
            return String.format("%s (%d)", info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the summary declared for the preference is
            // used instead.
            return super.getSummary();
        }
    }
}
