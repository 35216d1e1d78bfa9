/*
 * Shows an error screen with one button whose label and action come from the Intent extras. The
 * static startActivity packs the error text, links and extra info under namespaced keys and
 * launches the screen for a result with no transition. onCreate reads those extras back into
 * fields. onClick picks one action: open the web link, open the store page, show the extra info in
 * a dialog, or retry. Retrying returns RESULT_OK and copies every original extra back to the
 * caller.
 */
package dk.obmenex.jobindex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import dk.obmenex.jobindex.helper.URLHelper;

public class NoConnectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Store page URL that replaces the package-derived default in openPlayStore when it is
     * non-empty.
     */
    private String app_link;
    private String www_link;
    private String extra_info;
    /**
     * The full extras bundle from the launching Intent, kept so tryAgain can hand every value back
     * to the caller.
     */
    private Bundle extras;
    /**
     * Compared case-insensitively with extra_info, so "play store" also selects the store action;
     * it is also used as the button label.
     */
    public static String storeName = "Play Store";

    /**
     * The isFromJobFlow flag goes under the same string that tryAgain uses as its result action,
     * and it comes back to the caller among the returned extras.
     */
    public static void startActivity(
            Activity activity,
            String user_error,
            String app_link,
            String www_link,
            String www_link_text,
            String extra_info,
            boolean isFromJobFlow
            ) {
        Intent intent = new Intent(activity, NoConnectionActivity.class);
        intent.putExtra("dk.obmenex.Jobindex.back", isFromJobFlow);
        intent.putExtra("dk.obmenex.Jobindex.user_error", user_error);
        intent.putExtra("dk.obmenex.Jobindex.app_link", app_link);
        intent.putExtra("dk.obmenex.Jobindex.www_link", www_link);
        intent.putExtra("dk.obmenex.Jobindex.www_link_text", www_link_text);
        intent.putExtra("dk.obmenex.Jobindex.extra_info", extra_info);
        // Request code 0; the only RESULT_OK reply comes from tryAgain.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.noconnection);

        Button tryagain = findViewById(R.id.tryagain);
        tryagain.setOnClickListener(this);

        Intent intent = getIntent();

        // Read before the label logic, though only openPlayStore uses it.
        app_link = intent.getStringExtra("dk.obmenex.Jobindex.app_link");

        String user_error = intent.getStringExtra("dk.obmenex.Jobindex.user_error");
        if (!TextUtils.isEmpty(user_error)) {
            TextView explanation = findViewById(R.id.explanation);
            explanation.setText(user_error);
        }

        // The button label is set in steps, and the last one that applies wins: the layout default
        // first, then the store name or "for more info" from extra_info, then www_link_text.
        extra_info = intent.getStringExtra("dk.obmenex.Jobindex.extra_info");
        if (!TextUtils.isEmpty(extra_info)) {
            if (extra_info.equalsIgnoreCase(storeName)) {
                tryagain.setText(storeName);
            }
            else {
                // In app
                tryagain.setText(R.string.for_more_info);
            }
        }

        // Applied last, so it overrides the label set from extra_info; e.g. extra_info "Play
        // Store" with www_link_text "Read more" shows "Read more".
        String www_link_text = intent.getStringExtra("dk.obmenex.Jobindex.www_link_text");
        if (!TextUtils.isEmpty(www_link_text)) {
            tryagain.setText(www_link_text);
        }

        www_link = intent.getStringExtra("dk.obmenex.Jobindex.www_link");

        extras = intent.getExtras();
    }

    @Override
    public void onClick(View v) {
        //If www_link is present, go to page.
        //If extra_info is present, and equals storeName, go to store.
        //If extra_info is present, and does not equal storeName show as Dialog.
        if (!TextUtils.isEmpty(www_link)) {
            openWebLink(www_link);
        }
        else {
            // Reached only when www_link is empty, so a web link takes priority over extra_info
            // even when both are set.
            if (!TextUtils.isEmpty(extra_info)) {
                if (extra_info.equalsIgnoreCase(storeName)) {
                    openPlayStore();
                } else {
                    // Alert Dialog
                    new AlertDialog.Builder(this)
                            .setMessage(extra_info)
                            .setPositiveButton(R.string.tryagain,
                                    (dialog, which) -> tryAgain())
                            .show();
                }
            }
            else {
                // Retry request and hope Connection works again!
                tryAgain();
            }
        }
    }

    /**
     * The reply carries RESULT_OK, an action equal to the back-flag key, and a copy of all launch
     * extras, including the back flag and the links.
     */
    private void tryAgain() {
        Intent i = new Intent("dk.obmenex.Jobindex.back");
        i.putExtras(extras);
        setResult(RESULT_OK, i);
        finish();
        // Called after finish so that the closing animation is suppressed as well.
        overridePendingTransition(0, 0);
    }

    /**
     * Unlike the store path, this keeps the activity open, so the user can come back and press the
     * button again.
     */
    private void openWebLink(String www_link) {
        Uri webLink = Uri.parse(www_link);
        URLHelper.Companion.openURL(this, webLink);
    }

    private void openPlayStore() {
        // no package specific - only remove ".debug"
        String play_link = "https://play.google.com/store/apps/details?id=" + getPackageName().replace(".debug", "");
        if (!TextUtils.isEmpty(app_link)) {
            play_link = app_link;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(play_link));
        startActivity(intent);

        // Finishes without calling setResult, so the caller receives the default RESULT_CANCELED
        // instead of a retry.
        finish();
        overridePendingTransition(0, 0);
    }
}
