/*
 * Shows one job as a sheet that slides up over a dimmed backdrop and hosts the summary fragment
 * declared in the layout. The job id comes from an intent extra or, failing that, from the
 * intent's data URL. Both onCreate and onNewIntent route through initIntent, which also reapplies
 * the saved id and expanded flag. A stream of bottom-sheet layout changes positions the container.
 * onResume loads the job, hands it to the fragment and rebuilds the menu, and a property callback
 * on the job, added in onResume and removed in onStop, keeps the save icon current. Back presses
 * slide the container down and fade the screen before leaving.
 */
package dk.obmenex.jobindex.ui.job;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent;

import dk.obmenex.jobindex.FeatureFlagType;
import dk.obmenex.jobindex.FeatureFlags;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.databinding.ActivityAppetizerBinding;
import dk.obmenex.jobindex.model.Jobs;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity;
import dk.obmenex.jobindex.ui.util.ActivityUtils;
import dk.obmenex.jobindex.ui.util.Share;
import dk.obmenex.jobindex.ui.util.WebViewActivity;

import io.reactivex.ObservableTransformer;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppetizerActivity extends WebViewActivity implements AppetizerFragment.OnAppetizerInteractionListener {
    /**
     * Bundle keys for the job id and the expanded flag, written in onSaveInstanceState and read
     * back in initIntent.
     */
    private final static String ARG_TID = "tid";
    private final static String ARG_EXPANDED = "expanded";
    private static final String TAG = "AppetizerActivity";

    /**
     * Used both as a height-ratio threshold and as the divisor for the container's target visible
     * height.
     */
    private static final float GOLDEN_RATIO = 1.618033988749895f;

    ActivityAppetizerBinding mBinding;
    private String mTid;
    private JobsearchItem mJobitem;
    /**
     * Set only when a slide-in animation ends, and saved so that a restored activity can skip
     * animating.
     */
    private boolean mExpanded = false;
    private AppetizerFragment appetizerFragment;

    /**
     * Quiet period after which restored layout changes go back to animating.
     */
    private final static int EXPANDED_SKIP_ANIMATION_CUTOFF_MS = 1000;

    /**
     * Leaves a navigation breadcrumb in Sentry, passes only the job id as an extra, and fades the
     * new activity in with no exit animation for the caller.
     */
    public static void open(Activity activity, JobsearchItem jobitem) {
        Breadcrumb b = new Breadcrumb();
        b.setCategory("nav");
        b.setType("navigation");
        b.setMessage(String.format(Locale.ENGLISH, "Opening job appetizer %s", jobitem.getTid()));
        Sentry.addBreadcrumb(b);


        final Intent intent = new Intent(activity, AppetizerActivity.class);
        intent.putExtra("dk.obmenex.Jobindex.job", jobitem.getTid());

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fadein_activity, 0);
    }

    /**
     * Registered on the loaded job so that any property change, such as toggling saved, rebuilds
     * the menu.
     */
    private final Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateOptionsMenu(); // show save icon correctly.
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_appetizer);

        initIntent(getIntent(), savedInstanceState);
    }

    /**
     * Ends up with mTid set and the layout and dismissal streams subscribed, or else the activity
     * finishing. With savedInstanceState set, the saved id replaces the one parsed from the
     * intent.
     */
    private void initIntent(Intent intent, Bundle savedInstanceState) {
        String tid = intent.getStringExtra("dk.obmenex.Jobindex.job");
        if (tid == null) {
            // The greedy prefix makes find() take the last slash followed by one letter and
            // digits, so a URL ending in "/jobs/h1234567" yields "h1234567".
            final Matcher matcher = Pattern
                    .compile(".*/([a-z]\\d+)", Pattern.CASE_INSENSITIVE)
                    .matcher(intent.getDataString());
            if (matcher.find()) {
                tid = matcher.group(1);
            }
        }
        if (tid == null) {
            // Without an id nothing can be loaded, so the error is logged and the activity closes.
            new LogErrorToSentryAction().accept(new IllegalArgumentException("No job tid in intent"));
            finish();
            return;
        }
        mTid = tid;
        // The fragment comes from the layout and stays empty until onResume passes it the loaded
        // job.
        appetizerFragment = (AppetizerFragment) getSupportFragmentManager().findFragmentById(R.id.appetizer_fragment);

        final View appetizerContainer = mBinding.appetizerContainer;
        // Default: every layout change is paired with false, meaning animate.
        ObservableTransformer<ViewLayoutChangeEvent, Pair<ViewLayoutChangeEvent, Boolean>> transformer =
                observable -> observable.map(value -> Pair.create(value, false));
        if (savedInstanceState != null) {
            mTid = savedInstanceState.getString(ARG_TID);
            mExpanded = savedInstanceState.getBoolean(ARG_EXPANDED);

            // The side stream starts at true and switches to false once after layout events have
            // been quiet for 1000 ms. withLatestFrom pairs each event with its current value, so
            // early events jump into place and later ones animate.
            if (mExpanded) {
                // When restored in the expanded state, position the container without animation
                // until the layout changes have settled.
                transformer = observable -> observable.publish(
                        obs -> obs.withLatestFrom(obs
                                .debounce(EXPANDED_SKIP_ANIMATION_CUTOFF_MS, TimeUnit.MILLISECONDS)
                                .take(1)
                                .map(v -> false)
                                .startWith(true), Pair::create)
                );
            }
        }
        // bindToLifecycle disposes the subscription with the activity, and errors go to Sentry
        // instead of crashing.
        RxView.layoutChangeEvents(mBinding.bottomSheet)
                .compose(transformer)
                .compose(this.<Pair<ViewLayoutChangeEvent, Boolean>>bindToLifecycle())
                .subscribe(layoutboth -> {
                    // Explode the tuple
                    ViewLayoutChangeEvent layoutChange = layoutboth.first;
                    Boolean skipAnimation = layoutboth.second;

                    final int newh = layoutChange.bottom() - layoutChange.top();
                    final int oldh = layoutChange.oldBottom() - layoutChange.oldTop();
                    // A zero old height marks the first layout, so the container is pushed down by
                    // its own height and starts fully off screen.
                    if (oldh == 0) {
                        appetizerContainer.setTranslationY(appetizerContainer.getHeight());
                    }
                    // A sheet no taller than the toolbar leaves nothing to position.
                    if (newh <= mBinding.searchAppetizerToolbar.getMeasuredHeight()) {
                        return;
                    }

                    // Position the appetizer container depending on how its height compares
                    // to the height of the bottom sheet
                    final float ratio = (float)appetizerContainer.getHeight() / newh;
                    int y = 0;
                    // Worked example with a 1600 px container. A 1300 px sheet gives a ratio of
                    // 1.23, so the container's top shows. At 1100 px the ratio is 1.45, giving top
                    // + 400. At 900 px it is 1.78, under 1.918, giving bottom − round(1600 /
                    // 1.618) = bottom − 989. At 700 px it is 2.29, so bottom − 700 and exactly the
                    // sheet's height shows.
                    if (ratio < 4f / 3) { // fully expanded
                        y = appetizerContainer.getTop();
                    } else if (ratio < GOLDEN_RATIO) {
                        y = appetizerContainer.getTop() + appetizerContainer.getHeight() / 4;
                    } else if (ratio < GOLDEN_RATIO + 0.3) { // target height
                        y = appetizerContainer.getBottom() - Math.round(appetizerContainer.getHeight() / GOLDEN_RATIO);
                    } else { // below target height
                        y = appetizerContainer.getBottom() - newh;
                    }

                    // Restored expanded state jumps straight to the position; otherwise a 300 ms
                    // decelerating slide runs, and it marks the sheet expanded when it ends.
                    if (skipAnimation) {
                        appetizerContainer.setY(y);
                    } else {
                        ViewCompat.animate(appetizerContainer)
                                .setInterpolator(new DecelerateInterpolator())
                                .y(y)
                                .setDuration(300)
                                .withEndAction(() -> mExpanded = true);
                    }

                }, new LogErrorToSentryAction());

        // The toolbar becomes the action bar with a close icon for up.
        ActionBar ab = ActivityUtils.setActionBar(this, mBinding.searchAppetizerToolbar);
        ab.setHomeAsUpIndicator(R.drawable.ic_action_close_white_24dp);
        ab.setDisplayHomeAsUpEnabled(true);
        // In the dismissal stream that follows, take(1) lets only the first qualifying click
        // trigger onBackPressed, so repeated taps start one exit animation.
        ab.setDisplayShowTitleEnabled(false);

        // Clicking outside the appetizer or the toolbar navigation dismisses the appetizer activity
        RxView.clicks(mBinding.touchOutside)
                .mergeWith(RxToolbar.navigationClicks(mBinding.searchAppetizerToolbar))
                .skip(500, TimeUnit.MILLISECONDS) // ignore clicks during the first 500 ms
                .take(1)
                .compose(this.<Object>bindToLifecycle())
                .subscribe((z) -> onBackPressed());
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen is tracked as "appetizer-" plus the id, e.g. "appetizer-h1234567".
        final String trackerid = "appetizer-" + mTid;
        getJixApplication().getTracker().trackScreen(trackerid);
        // Runs on every resume. On success the job goes to the fragment and gains the property
        // callback that onStop removes, so adds and removes stay paired. On failure a long
        // Snackbar shows the error title and the error is logged.
        Jobs.getOrLoadJob(mTid)
                .compose(this.<JobsearchItem>bindToLifecycle())
                .subscribe((item) -> {
                            mJobitem = item;
                            appetizerFragment.setContent(this, mJobitem);
                            mJobitem.addOnPropertyChangedCallback(mPropertyChangedCallback);
                            invalidateOptionsMenu();
                        },
                        (e) -> {
                            Snackbar.make(findViewById(R.id.appetizer_fragment), getString(R.string.error_title), Snackbar.LENGTH_LONG).show();
                            new LogErrorToSentryAction().accept(e);
                        }
                );
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mJobitem != null) {
            mJobitem.removeOnPropertyChangedCallback(mPropertyChangedCallback);
        }
    }

    /**
     * Keeps the id and expanded flag so that initIntent can restore position without animation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_TID, mTid);
        outState.putBoolean(ARG_EXPANDED, mExpanded);
    }

    /**
     * Passing null ignores saved state, so the new intent's id is used and the streams are
     * subscribed again for it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu until the job loads; invalidateOptionsMenu after loading
        // calls this again.
        if (mJobitem == null) {
            return false;
        }
        getMenuInflater().inflate(R.menu.appetizermenu, menu);
        MenuItem item = menu.findItem(R.id.myjobs);
        // Title, condensed title and heart icon follow the job's saved state; the property
        // callback re-runs this after a toggle.
        if (mJobitem.isSaved()) {
            item.setTitle(R.string.myjobs_remove);
            item.setTitleCondensed(getString(R.string.myjobs));
            item.setIcon(R.drawable.ic_heart_white_filled);
        } else {
            item.setTitle(R.string.myjobs_add);
            item.setTitleCondensed(getString(R.string.save));
            item.setIcon(R.drawable.ic_heart_white);
        }
        boolean companyProfile = FeatureFlags.INSTANCE.enabled(FeatureFlagType.companyProfile) && mJobitem.getCompanyid() > 0;
        menu.findItem(R.id.companyprofile).setVisible(companyProfile);
        // company profile is always hidden for now
        menu.findItem(R.id.companyprofile).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mJobitem == null) {
            new LogErrorToSentryAction();
            return false;
        }

        // Home is consumed without action here. Save delegates to the fragment's toggle with a
        // null view, and share and company profile open their screens.
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            case R.id.myjobs:
                appetizerFragment.onSaveJobClick(null);
                return true;
            case R.id.companyprofile:
                CompanyProfileActivity.openCompanyProfile(this, mJobitem.getCompanyid(), mJobitem.getCompanyName(), "");
                break;
            case R.id.share:
                Share.shareJob(this, mJobitem);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onAppetizerLoaded() {

    }

    @Override
    public void onBackPressed() {
        // translationYBy(height − current) always ends the translation at one container height.
        // For example, a 1600 px container at translation 400 moves by 1200 in 200 ms, then the
        // coordinator fades out over another 200 ms.
        final View v = mBinding.appetizerContainer;
        final float currentTranslationY = v.getTranslationY();
        final int targetPos = v.getHeight();
        ViewCompat.animate(v)
                .setInterpolator(new AccelerateInterpolator())
                .translationYBy(targetPos - currentTranslationY)
                .setDuration(200)
                .withEndAction(() -> ViewCompat.animate(mBinding.coordinator)
                        .setInterpolator(new LinearInterpolator())
                        .alpha(0)
                        .setDuration(200)
                        .withEndAction(() -> {
                            // A second back press during the animation ends here too, once the
                            // first has already left.
                            if (isFinishing()) {
                                return;
                            }
                            // If we are the task root or up navigation requires a new task, build a back stack
                            // with the parent activity as the root. Otherwise just go back normally.
                            Intent upIntent = NavUtils.getParentActivityIntent(this);
                            // Because && binds tighter than ||, being the task root builds the
                            // parent back stack regardless of the up-intent check.
                            if (upIntent != null && NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
                                TaskStackBuilder.create(this)
                                        .addNextIntentWithParentStack(upIntent)
                                        .startActivities();
                                finish();
                            } else {
                                super.onBackPressed();
                            }
                            // No system transition, since the screen has already faded itself out.
                            overridePendingTransition(0, 0);
                        })
                );
    }
}
