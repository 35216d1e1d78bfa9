/*
 * Screen that shows the stored test-site user and offers a button to reset the test-site
 * connection.
 */
package dk.obmenex.jobindex.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import dk.obmenex.jobindex.BaseActivity;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.ActivityUtils;

public class TestSiteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_site);

        ActivityUtils.setActionBar(this, R.id.toolbar, true);
        ActivityUtils.setActionBarTitle(this, "Test site");

        // This is the "Category" file SettingsFragment uses.
        SharedPreferences sharedPreferences =
                getApplicationContext().getSharedPreferences("Category", MODE_PRIVATE);

        TextView custom = findViewById(R.id.custom_api_url);
        // Shows an empty text when no test-site user is stored.
        custom.setText(sharedPreferences.getString("testsite_user", ""));

        Button customClearBtn = findViewById(R.id.custom_reset_button);
        customClearBtn.setOnClickListener(v -> {
            // After the test site is cleared the screen closes, since there is nothing left to
            // show.
            ConnectToTestsiteActivity.Companion.clearTestsite();
            finish();
        });
    }
}
