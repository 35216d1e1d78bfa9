/*
 * Common base for the app's screens. It records lifecycle steps as Sentry navigation breadcrumbs,
 * starts the splash screen when site state is not loaded, and recreates the screen when the
 * language preference changes. onCreate also hooks the tracker to the lifecycle and runs the
 * consent, block-app and version-log checks. A Runnable passed through setLoginBlock is held until
 * the next activity result and runs only when a login or password screen returns RESULT_OK.
 */
package dk.obmenex.jobindex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dk.obmenex.jobindex.helper.ConsentController;
import dk.obmenex.jobindex.json.ressources.VersionLog;
import dk.obmenex.jobindex.tracking.TrackerDispatcher;
import dk.obmenex.jobindex.ui.auth.AuthActivity;
import dk.obmenex.jobindex.ui.auth.PasswordActivity;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

public class BaseActivity extends RxAppCompatActivity implements LoginBlockInterface {


    //region Fields


    private static final String TAG = "BaseActivity";

    /**
     * Becomes true only in the listener below, right before recreate().
     */
    protected Boolean onResumeFromRecreate = false;
    /**
     * Reacts only to the "language" key and ignores every other preference change. It is attached
     * only between onResume and onPause, so a change made while the screen is paused does not
     * recreate it.
     */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = (sharedPreferences, key) -> {
        if (key.equals("language")) {
            onResumeFromRecreate = true;
            recreate();
        }
    };

    //endregion

    //region Lifecycle overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The breadcrumb is added before super.onCreate, so the trail already names this activity
        // if the setup below fails.
        Breadcrumb breadCrumb = new Breadcrumb();
        breadCrumb.setCategory("activity");
        breadCrumb.setType("navigation");
        breadCrumb.setMessage(getClass().getName() + " in onCreate()");
        Sentry.addBreadcrumb(breadCrumb);

        super.onCreate(savedInstanceState);

        GlobalState globals = GlobalState.getInstance();

        // Request code 1 has no branch in onActivityResult, but the splash result still clears any
        // pending login block there.
        if(!globals.isSiteStateLoaded()) {
            Intent intent = new Intent(this, SplashScreen.class);
            startActivityForResult(intent, 1);
        }

        JobindexApplication appState = JobindexApplication.Companion.getJixApplication();
        // Both the application and its tracker may be null, in which case lifecycle tracking is
        // skipped rather than failing.
        if (appState != null) {
            TrackerDispatcher tracker = appState.getTracker();
            if (tracker != null) {
                tracker.trackActivityLifecycle(lifecycle());
            }
        }

        ConsentController.INSTANCE.showCookieBoxIfNeeded();

        Update.INSTANCE.showBlockAppActivityIfNeeded(this);

        VersionLog.Companion.createVersionLog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here and removal in onPause must use the same "Category" preferences file
        // and the same listener object, or the listener would stay attached.
        SharedPreferences prefs = getSharedPreferences("Category", MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences prefs = getSharedPreferences("Category", MODE_PRIVATE);
        prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    protected void onStart() {
        Breadcrumb breadCrumb = new Breadcrumb();
        breadCrumb.setCategory("activity");
        breadCrumb.setType("navigation");
        breadCrumb.setMessage(getClass().getName() + " in onStart()");
        Sentry.addBreadcrumb(breadCrumb);

        super.onStart();
    }

    @Override
    protected void onStop() {
        Breadcrumb breadCrumb = new Breadcrumb();
        breadCrumb.setCategory("activity");
        breadCrumb.setType("navigation");
        breadCrumb.setMessage(getClass().getName() + " in onStop()");
        Sentry.addBreadcrumb(breadCrumb);

        super.onStop();
        }

    @Override
    protected void onDestroy() {
        Breadcrumb breadCrumb = new Breadcrumb();
        breadCrumb.setCategory("activity");
        breadCrumb.setType("navigation");
        breadCrumb.setMessage(getClass().getName() + " in onDestroy()");
        Sentry.addBreadcrumb(breadCrumb);

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Breadcrumb breadCrumb = new Breadcrumb();
        breadCrumb.setCategory("activity");
        breadCrumb.setType("navigation");
        breadCrumb.setMessage(getClass().getName() + " in onSaveInstanceState()");
        Sentry.addBreadcrumb(breadCrumb);

        super.onSaveInstanceState(outState);
    }

    //endregion

    //region Actionbar

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion

    public JobindexApplication getJixApplication() {
        // The cast throws ClassCastException if the application object is not a
        // JobindexApplication.
        return (JobindexApplication)getApplication();
    }

    //region Globalstate

    @Override
    protected void attachBaseContext(Context newBase) {
        GlobalState globals = GlobalState.getInstance();
        // The context returned by GlobalState replaces newBase before it reaches super, so this
        // activity's resources come from that prepared context.
        Context newContext = globals.setupActivityContext(newBase);
        super.attachBaseContext(newContext);
    }

    //endregion

    //region Activity results

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Login and password setup both run the block, but only on RESULT_OK.
        if (requestCode == AuthActivity.RESULT_CODE) {
            if (resultCode == RESULT_OK && loginBlock != null) {
                loginBlock.run();
            }
        }
        else if(requestCode == PasswordActivity.RESULT_CODE) {
            if (resultCode == RESULT_OK && loginBlock != null) {
                loginBlock.run();
            }
        }
        // Cleared after every result, whatever its request code, so a block runs at most once and
        // is dropped on cancel or on any unrelated result.
        loginBlock = null;
    }

    //endregion

    //region LoginBlockInterfacxe

    private Runnable loginBlock;

    /**
     * Replaces any block already pending, so only the latest one can run.
     */
    @Override
    public void setLoginBlock(Runnable block) {
        loginBlock = block;
    }

    //endregion
}
