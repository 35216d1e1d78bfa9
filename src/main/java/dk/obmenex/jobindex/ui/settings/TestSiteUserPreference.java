/*
 * A settings entry for the test-site user: it opens TestSiteActivity when tapped and shows the
 * stored user as its summary.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.preference.Preference;

import dk.obmenex.jobindex.JobindexApplication;

public class TestSiteUserPreference extends Preference {

    public TestSiteUserPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Reads the same "Category" file that SettingsFragment and TestSiteActivity use.
        SharedPreferences sharedPrefs = JobindexApplication.getApplication().getApplicationContext().getSharedPreferences("Category", Context.MODE_PRIVATE);
        String user =sharedPrefs.getString("testsite_user", null);
        // Hidden only when no user is stored at all; a stored empty string keeps it visible. This
        // is checked once, when the preference is created.
        if(user== null){
            setVisible(false);
        }
    }

    @Override
    protected void onClick() {
        Intent intent = new Intent(getContext(), TestSiteActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public CharSequence getSummary() {
        // Read on every call, so the summary follows the stored value; it is empty when no user is
        // set.
        String user = getContext().getSharedPreferences("Category", Context.MODE_PRIVATE).getString("testsite_user","");
        return user;
    }
}
