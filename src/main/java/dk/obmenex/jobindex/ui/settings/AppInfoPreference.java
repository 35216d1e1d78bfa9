package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class AppInfoPreference extends Preference {

    public AppInfoPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public CharSequence getSummary() {
        return String.format("%s (%d)", "4.39.0", 236);
    }
}
