/*
 * Runs the app's main screen: a toolbar and navigation drawer whose menu items swap fragments into
 * the activity_loaded container. onCreate combines the user-state stream with the
 * forceDrawerUpdate subject, so the drawer header and menu are rebuilt whenever either emits. On a
 * fresh start it also picks the first drawer item from the intent action, the saved last search or
 * the login state. selectDrawerItem maps a menu id to a fragment, showFragment either replaces it
 * at once or leaves the swap in the shared runnable until the drawer has closed, and
 * changeMainFragment commits it onto a back stack named by fragment class, which performSearch and
 * editSearch inspect through getPreviousEntry. When the user is logged in it also requests the
 * notification permission on newer Android versions and offers a popup for new push channels.
 */
package dk.obmenex.jobindex;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import dk.obmenex.jobindex.databinding.MenuDrawerHeaderBinding;
import dk.obmenex.jobindex.event.EventBus;
import dk.obmenex.jobindex.event.LoginEvent;
import dk.obmenex.jobindex.event.LogoutEvent;
import dk.obmenex.jobindex.model.Jobs;
import dk.obmenex.jobindex.model.Query;
import dk.obmenex.jobindex.model.RequestProgress;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.applications.ApplicationOverviewFragment;
import dk.obmenex.jobindex.ui.auth.AuthActivity;
import dk.obmenex.jobindex.ui.auth.PasswordActivity;
import dk.obmenex.jobindex.ui.auth.controllers.AuthController;
import dk.obmenex.jobindex.ui.cvcontact.CvContactDrawerContainerFragment;
import dk.obmenex.jobindex.ui.main.ContactFragment;
import dk.obmenex.jobindex.ui.main.SavedSearchesFragment;
import dk.obmenex.jobindex.ui.myjobs.MyJobsFragment;
import dk.obmenex.jobindex.ui.quickapply.QuickApplyDrawerContainerFragment;
import dk.obmenex.jobindex.ui.quickapply.QuickApplyFragment;
import dk.obmenex.jobindex.ui.quickapply.QuickApplyTabbarFragment;
import dk.obmenex.jobindex.ui.quickapply.QuickApplyViewMode;
import dk.obmenex.jobindex.ui.search.SearchOptionsFragment;
import dk.obmenex.jobindex.ui.search.SearchResultFragment;
import dk.obmenex.jobindex.ui.settings.PushNotificationPopupDialog;
import dk.obmenex.jobindex.ui.settings.SettingsFragment;
import dk.obmenex.jobindex.ui.util.ActivityUtils;
import dk.obmenex.jobindex.ui.util.WebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Search fragments call back into performSearch and editSearch through the two Actions interfaces,
 * so this activity decides whether to reuse a fragment already on the back stack or push a new
 * one.
 */
public class MainActivity extends WebViewActivity implements SearchOptionsFragment.Actions, SearchResultFragment.Actions {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Key in the "Category" preferences, set to true once a permission result for
     * POST_NOTIFICATIONS arrives; after that promptAllChannels no longer asks for the permission.
     */
    public static final String PREF_NOTIFICATION_PERMISSION_REQUESTED = "notificationPermissionRequested";

    /**
     * Intent actions checked in onCreate on a fresh launch; each opens its matching drawer item
     * instead of the default one.
     */
    public static final String ACTION_MYJOBS = "dk.obmenex.Jobindex.MYJOBS";
    public static final String ACTION_SAVED_SEARCHES = "dk.obmenex.Jobindex.SAVED_SEARCHES";
    public static final String ACTION_CV_CONTACTS = "dk.obmenex.Jobindex.CV_CONTACTS";
    public static final String ACTION_APPLICATIONS = "dk.obmenex.Jobindex.APPLICATIONS";

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private MenuDrawerHeaderBinding headerBinding;

    // Runs once the drawer has closed
    private Runnable runnable;
    private Toolbar toolbar;

    /**
     * Emits nothing until a site-state request has succeeded, then follows the user-state stream
     * of the latest successful site state, dropping the previous one through switchMap.
     */
    private Observable<UserState> userStateObservable;

    /**
     * Pushing any value re-runs updateDrawerContent with the latest user state; it is used after
     * logout and after a search is saved, so the latest-search item can become visible.
     */
    private PublishSubject<Object> forceDrawerUpdate = PublishSubject.create();

    /**
     * Wraps the action views of the CV-contacts and applications menu items; refreshed in onResume
     * and destroyed in onDestroy.
     */
    private Badge badge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getJixApplication().getTracker().trackStartup();

        setContentView(R.layout.mainactivity);

        toolbar = findViewById(R.id.toolbar);
        ActionBar actionBar = ActivityUtils.setActionBar(this, toolbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        drawerLayout = findViewById(R.id.menu_drawer_layout);
        // The toggle both drives the hamburger icon and hooks drawer events to run deferred
        // navigation and to guard unsaved quick-apply edits.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Passing 0 instead of slideOffset keeps the icon from animating towards an arrow
                // while the drawer slides.
                super.onDrawerSlide(drawerView, 0);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Runs the deferred action at most once and then clears it, so a later close does
                // not repeat the navigation.
                if (runnable != null) {
                    runnable.run();
                    runnable = null;
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Reaching idle lifts any lock set below, so the lock only lasts while the save
                // popup flow is in progress.
                if (newState == DrawerLayout.STATE_IDLE) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    return;
                }
                // The quick-apply editor may be top-level under its own tag, or nested inside the
                // drawer container's tab bar; the tab bar's edit fragment is used when that tab
                // bar is the container's current child.
                QuickApplyFragment qapFragment = (QuickApplyFragment) getSupportFragmentManager().findFragmentByTag(QuickApplyFragment.Companion.getTAG());
                QuickApplyDrawerContainerFragment quickApplyDrawerContainerFragment = (QuickApplyDrawerContainerFragment) getSupportFragmentManager().findFragmentByTag(QuickApplyDrawerContainerFragment.Companion.getTAG());
                if (quickApplyDrawerContainerFragment != null && quickApplyDrawerContainerFragment.getCurrentFragmentTag().equals(QuickApplyTabbarFragment.Companion.getTAG())) {
                    QuickApplyTabbarFragment tabbarFrag = (QuickApplyTabbarFragment) quickApplyDrawerContainerFragment.getCurrentFragment();
                    if (tabbarFrag != null) {
                        qapFragment = tabbarFrag.getQuickApplyEditFragment();
                    }
                }
                // Only when the editor has unsaved changes and is not already saving: the drawer
                // is locked closed and a popup is shown; the first callback resets the editor and
                // the second saves it, and both unlock and reopen the drawer.
                if (qapFragment != null && !qapFragment.isSaving() && qapFragment.viewModelChanged()) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                    // Copy into a variable that is never reassigned, because qapFragment itself is
                    // reassigned above and anonymous classes can only capture effectively final
                    // locals.
                    QuickApplyFragment finalQapFragment = qapFragment;
                    qapFragment.showSavePopup(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finalQapFragment.resetAndRefreshAll();
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            drawerLayout.openDrawer(Gravity.LEFT, true);
                            return Unit.INSTANCE;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finalQapFragment.saveAll();
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            drawerLayout.openDrawer(Gravity.LEFT, true);
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        };
        // While the drawer indicator is disabled the toolbar shows an up arrow, and tapping it
        // goes through onBackPressed.
        drawerToggle.setToolbarNavigationClickListener(view -> onBackPressed());

        drawerLayout.addDrawerListener(drawerToggle);

        // Each fragment shown adds one entry, so the root fragment alone gives a count of 1; from
        // 2 entries upwards the up arrow replaces the drawer icon.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            boolean hasBackstack = getSupportFragmentManager().getBackStackEntryCount() > 1;
            drawerToggle.setDrawerIndicatorEnabled(!hasBackstack);
            drawerToggle.syncState();
        });

        userStateObservable = GlobalState.getInstance().observeSiteStateProgress()
                .filter(progress -> progress.getState() == RequestProgress.State.SUCCESSFUL)
                .switchMap(progress -> progress.getData().observeUserState());

        navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            // Both sources are seeded with startWith, so the drawer is filled at once with a
            // logged-out state before any site state arrives; bindToLifecycle ends the
            // subscription with the activity and errors go to Sentry.
            Observable.combineLatest(
                            userStateObservable.startWith(UserState.Companion.notLoggedIn()),
                            forceDrawerUpdate.startWith(Irrelevant.INSTANCE),
                            (userState, irrelevant) -> userState
                    )
                    .compose(bindToLifecycle())
                    .subscribe(this::updateDrawerContent, new LogErrorToSentryAction());

            // Only on a fresh start; after recreation the fragment manager restores the fragment
            // that was shown.
            if (savedInstanceState == null) {
                String intentAction = getIntent().getAction();

                // Default choice, for example: a saved last search opens latest search; otherwise
                // a logged-in user gets saved searches and anyone else the search form.
                boolean isLatestSearch = Query.hasSavedQuery(getSharedPreferences("LastSearch", MODE_PRIVATE));
                int defaultMenuItem = isLatestSearch
                        ? R.id.nav_latestsearch
                        : GlobalState.getInstance().isLoggedIn()
                        ? R.id.nav_savedsearches
                        : R.id.nav_search;
                int menuItem;
                // A known intent action overrides the default; any other or null action falls
                // through to it.
                if (TextUtils.equals(intentAction, ACTION_SAVED_SEARCHES)) {
                    menuItem = R.id.nav_savedsearches;
                } else if (TextUtils.equals(intentAction, ACTION_MYJOBS)) {
                    menuItem = R.id.nav_myjobs;
                } else if (TextUtils.equals(intentAction, ACTION_CV_CONTACTS)) {
                    menuItem = R.id.nav_cvcontacts;
                } else if (TextUtils.equals(intentAction, ACTION_APPLICATIONS)) {
                    menuItem = R.id.nav_applicationoverview;
                } else {
                    menuItem = defaultMenuItem;
                }

                MenuItem item = navigationView.getMenu().findItem(menuItem);
                // Selected as a main fragment, so the back stack is cleared and the item is
                // checked.
                selectDrawerItem(item, true);
            }
        }

        // On login the notification prompts are retried and a snackbar is shown; observeOn moves
        // the work to the main thread because both touch views.
        EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .ofType(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    promptAllChannels();

                    Snackbar snack = Snackbar.make(findViewById(dk.stepstone.StepStone.R.id.coordinator), getString(R.string.login_successful_noname), Snackbar.LENGTH_SHORT);
                    snack.show();
                });
        // Logout only shows a snackbar; the drawer content follows from the user-state stream or
        // forceDrawerUpdate.
        EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .ofType(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    Snackbar snack = Snackbar.make(findViewById(dk.stepstone.StepStone.R.id.coordinator), getString(R.string.logout_successful), Snackbar.LENGTH_SHORT);
                    snack.show();
                });

        OptionsState.INSTANCE.loadOptions();

        MenuItem cvContactsItem = navigationView.getMenu().findItem(R.id.nav_cvcontacts);
        MenuItem applicationsItem = navigationView.getMenu().findItem(R.id.nav_applicationoverview);
        // Badges are attached to the action views of these two menu items so counts can be shown
        // next to them.
        this.badge = new Badge(cvContactsItem.getActionView(), applicationsItem.getActionView());


        // Restores the flag written in onSaveInstanceState; while it is true, the password prompt
        // below, the badge refresh in onResume and promptAllChannels are skipped.
        if (savedInstanceState != null) {
            onResumeFromRecreate = savedInstanceState.getBoolean("onResumeFromRecreate");
        }

        // A logged-in user who has not set a password is sent to PasswordActivity right away.
        if (!onResumeFromRecreate && UserState.Companion.getState().isLoggedIn()) {
            if (!Objects.requireNonNull(UserState.Companion.getState()).getHasSetPassword()) {
                PasswordActivity.Companion.start(this, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.badge.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("onResumeFromRecreate", onResumeFromRecreate);

        // Only requests a save of seen jobs here; onStop forces an immediate write.
        Jobs.requestSaveSeenJobsToDisk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is installed in onResume and removed in onPause, so drawer selections are
        // only handled while the activity is in the foreground; tapping the item that is already
        // checked just closes the drawer.
        navigationView.setNavigationItemSelectedListener(item -> {
            if (item.isChecked()) {
                drawerLayout.closeDrawers();
                return true;
            }
            return selectDrawerItem(item, true);
        });

        // Refresh the badges unless the activity was just recreated
        if (!onResumeFromRecreate) {
            this.badge.updateBadges();
        }

        // Cleared after the first resume, so every later resume refreshes the badges.
        onResumeFromRecreate = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // save immediately on stop
        Jobs.forceSaveSeenJobsToDisk();
    }

    @Override
    protected void onStart() {
        super.onStart();
        promptAllChannels();
    }

    /**
     * This method asks for permission to enable push notifications directly if the user is logged
     * in. If the push notification popup has not been accepted or rejected, and there are new push
     * notification channels that could be interesting to the user, then prompt the user to accept
     * push notifications for these channels.
     **/
    private void promptAllChannels() {
        // On Android 13 and later the permission comes first: if it is denied and was never
        // requested, the system dialog is shown with request code 1; if it is granted, the channel
        // popup is considered. When denied after an earlier request, nothing is shown. Older
        // versions go straight to the channel check.
        if (!onResumeFromRecreate && UserState.Companion.getState().isLoggedIn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // ask for notification permission first on Android 13+
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    boolean promptedBefore = getSharedPreferences("Category", MODE_PRIVATE).getBoolean(PREF_NOTIFICATION_PERMISSION_REQUESTED, false);
                    if (!promptedBefore) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                    }
                } else {
                    promptIfNewChannels();
                }
            } else {
                promptIfNewChannels();
            }
        }
    }

    /*
        Prompt if the newest push notification channel is newer than the one of the last shown push notification popup.
     */
    private void promptIfNewChannels() {
        // show a popup allowing all push notifications
        SharedPreferences prefs = getSharedPreferences("Category", MODE_PRIVATE);
        // Defaults to -1 when no popup has been recorded, so any channel id of 0 or more counts as
        // new.
        Integer latestShownVersion = prefs.getInt("lastShownPushPopup", -1);
        List<Integer> channels = PushNotifications.Companion.getCHANNELS();
        // The last list entry is taken as the newest channel; for example a last entry of 3 and a
        // stored value of 2 shows the popup, while a stored value of 3 does not.
        if (channels.get(channels.size() - 1) > latestShownVersion) {
            // Don't popup if we must show for the applications channel but applications flag is not enabled
            if(channels.get(channels.size() - 1) == PushNotifications.CHANNEL_APPLICATION_NOTIFICATION && !FeatureFlags.INSTANCE.enabled(FeatureFlagType.applications)) {
                return;
            }
            PushNotificationPopupDialog.Companion.newInstance().show(getSupportFragmentManager(), PushNotificationPopupDialog.Companion.getTAG());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks every returned permission; any answer to the notification request is recorded so
        // it is not asked again, and only a grant goes on to the channel popup.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.POST_NOTIFICATIONS)) {
                getSharedPreferences("Category", MODE_PRIVATE).edit().putBoolean(PREF_NOTIFICATION_PERMISSION_REQUESTED, true).apply();
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    promptIfNewChannels();
                }
            }
        }
    }

    @Override
    public void onPostCreate(Bundle outState) {
        super.onPostCreate(outState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle has to see configuration changes to keep its icon in step.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // More than one entry means something sits above the root fragment, so the default
        // handling pops it; with one or none, back closes an open drawer or else finishes the
        // activity instead of emptying the container.
        int backCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backCount > 1) {
            // if there is a fragment and the back stack of this fragment is not empty,
            // then pop it
            super.onBackPressed();
        } else {
            if (drawerLayout.isDrawerOpen(navigationView)) {
                drawerLayout.closeDrawers();
            } else {
                finish(); // finish activity
            }
        }
    }

    /**
     * Opens the auth screen in login mode, not registration.
     */
    public void showLoginDialog(View v) {
        showAuth(false);
    }

    public void showAuth(Boolean showRegister) {
        AuthActivity.Companion.start(MainActivity.this, showRegister);
    }

    /**
     * The header is inflated and added once, on the first emission; later emissions only rebind
     * its values.
     */
    private void updateDrawerContent(UserState userState) {
        if (headerBinding == null) {
            headerBinding = MenuDrawerHeaderBinding.inflate(getLayoutInflater());
            navigationView.addHeaderView(headerBinding.getRoot());
            ViewCompat.setOnApplyWindowInsetsListener(
                    headerBinding.getRoot(),
                    (view, insets) -> {
                        // Keeps only the top system inset, so the header is padded below the
                        // status bar but not at the sides or bottom.
                        insets = insets.replaceSystemWindowInsets(
                                0, insets.getSystemWindowInsetTop(), 0, 0
                        );
                        return ViewCompat.onApplyWindowInsets(view, insets);
                    }
            );
        }

        headerBinding.setIsLoggedIn(userState.isLoggedIn());
        String name = userState.isLoggedIn() ? getString(R.string.menu_header_edit_profile) : getString(R.string.login);
        headerBinding.setName(name);
        headerBinding.setProfilePhotoUrl(userState.getProfilePhoto());
        // The auto-login value is stored as the photo view's tag.
        headerBinding.profilePhoto.setTag(userState.getProfileAutoLogin());

        ViewCompat.requestApplyInsets(drawerLayout);
        Menu menu = navigationView.getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.nav_auth);
            // The same menu item serves as login or logout depending on state; selectDrawerItem
            // branches on the login state the same way.
            item.setTitle(userState.isLoggedIn() ? R.string.logout : R.string.login);

            // Only show the latest search menu item when a search has been saved.
            boolean hasSavedQuery = Query.hasSavedQuery(getSharedPreferences("LastSearch", MODE_PRIVATE));
            MenuItem latestItem = menu.findItem(R.id.nav_latestsearch);
            latestItem.setVisible(hasSavedQuery);
        }

        MenuItem quickApplyItem = menu.findItem(R.id.nav_quickapply);
        // Quick apply and applications items are shown only while their feature flags are on.
        quickApplyItem.setVisible(FeatureFlags.INSTANCE.enabled(FeatureFlagType.quickApply));

        MenuItem applicationsItem = menu.findItem(R.id.nav_applicationoverview);
        applicationsItem.setVisible(FeatureFlags.INSTANCE.enabled(FeatureFlagType.applications));
    }

    public void menuHeaderClicked(View v) {
        // Checking the non-selectable item leaves no real drawer entry highlighted while the
        // profile is shown.
        navigationView.setCheckedItem(R.id.menu_not_selectable);
        if(UserState.Companion.getState().isLoggedIn()) {
            // A logged-in user gets the quick-apply profile as a new main fragment; otherwise
            // login opens only after the drawer has finished closing, through the runnable.
            QuickApplyFragment qf = QuickApplyFragment.Companion.newInstance(QuickApplyViewMode.profile, null);
            showFragment(qf, true, QuickApplyFragment.Companion.getTAG());
        } else {
            runnable = () -> showAuth(false);
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Logs a navigation breadcrumb to Sentry, then maps the item to a fragment. Returns true only
     * when a fragment is shown, which is what the navigation listener reports back to the menu;
     * auth and unknown ids return false. With mainFragment true the back stack is cleared and the
     * item checked; with false the fragment is stacked on top, as performSearch and editSearch do.
     */
    private boolean selectDrawerItem(MenuItem menuItem, Boolean mainFragment) {
        Fragment fragment;
        // Stays empty except for fragments looked up later by tag, such as the quick-apply
        // container that the drawer callback searches for.
        String tag = "";
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory("nav");
        breadcrumb.setType("navigation");
        breadcrumb.setMessage("Selected '"+menuItem.getTitle()+"'");
        Sentry.addBreadcrumb(breadcrumb);

        switch (menuItem.getItemId()) {
            case R.id.nav_quickapply:
                fragment = new dk.obmenex.jobindex.ui.quickapply.QuickApplyDrawerContainerFragment();
                tag = dk.obmenex.jobindex.ui.quickapply.QuickApplyDrawerContainerFragment.Companion.getTAG();
                break;
            case R.id.nav_latestsearch:
                // Results are rebuilt from the query last stored in the "LastSearch" preferences.
                fragment = SearchResultFragment.newInstance(Query.fromPreferences(getSharedPreferences("LastSearch", MODE_PRIVATE)), false, R.string.latestsearch);
                break;
            case R.id.nav_savedsearches:
                fragment = new SavedSearchesFragment();
                break;
            case R.id.nav_myjobs:
                fragment = new MyJobsFragment();
                break;
            case R.id.nav_cvcontacts:
                fragment = new CvContactDrawerContainerFragment();
                break;
            case R.id.nav_applicationoverview:
                fragment = new ApplicationOverviewFragment();
                tag = ApplicationOverviewFragment.Companion.getTAG();
                break;
            case R.id.nav_settings:
                fragment = new SettingsFragment();
                break;
            case R.id.nav_contact:
                fragment = new ContactFragment();
                break;
            case R.id.nav_search:
                // The search form is prefilled from the same stored query.
                fragment = SearchOptionsFragment.newInstance(Query.fromPreferences(getSharedPreferences("LastSearch", MODE_PRIVATE)), false);
                break;
            case R.id.nav_auth: {
                // Logged out: login opens once the drawer has closed, and false leaves the menu
                // check where it was.
                if (!UserState.Companion.getState().isLoggedIn()) {
                    runnable = () -> showAuth(false);
                    drawerLayout.closeDrawers();
                    return false;
                }

                // Logged in: a confirmation dialog names the current site's host; on confirm,
                // logout runs after the drawer closes and then pushes forceDrawerUpdate so the
                // header shows the logged-out state.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(String.format(getString(R.string.logout_text), GlobalState.getInstance().getCurrentSite().baseUri.getHost()));
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.logout, (dialogInterface, i) -> {
                    runnable = () -> {
                        AuthController.INSTANCE.logout().subscribe(result -> {
                            forceDrawerUpdate.onNext(Irrelevant.INSTANCE);
                        });
                    };

                    drawerLayout.closeDrawers();
                });
                builder.show();
                return false;
            }
            default:
                return false;
        }

        if (mainFragment) {
            menuItem.setChecked(true);
        }


        showFragment(fragment, mainFragment, tag);

        return true;

    }

    /**
     * Hides the keyboard of the focused view first. A main fragment is swapped only after the
     * drawer closes when a fragment is already shown; otherwise, as on first launch with an empty
     * container, the swap happens at once.
     */
    private void showFragment(Fragment fragment, Boolean mainFragment, String tag) {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.activity_loaded);
        if (mainFragment && currentFragment != null) {
            runnable = () -> changeMainFragment(fragment, mainFragment, tag);
        } else {
            changeMainFragment(fragment, mainFragment, tag);
        }

        drawerLayout.closeDrawers();
    }


    @Override
    public void performSearch(Query query) {
        //Update preferences
        SharedPreferences.Editor editor = getSharedPreferences("LastSearch", MODE_PRIVATE).edit();
        query.fillPreferences(editor);
        editor.commit();

        // Re-runs the drawer update so the latest-search item becomes visible once a search
        // exists.
        forceDrawerUpdate.onNext(Irrelevant.INSTANCE);


        Menu menu = navigationView.getMenu();
        if (menu != null) {
            MenuItem latestItem = menu.findItem(R.id.nav_latestsearch);

            // If the second to last entry on the backstack is the the searchresults fragment, then
            // load a new jobsearch, else navigate to it.
            FragmentManager manager = getSupportFragmentManager();
            FragmentManager.BackStackEntry previous = getPreviousEntry(manager);
            // Back stack entries are named by fragment class. If the previous entry is a results
            // fragment, as in a stack of results then search form, the form is popped and the
            // existing results reload the query; otherwise a new results fragment is pushed on
            // top.
            if (previous != null && previous.getName().equalsIgnoreCase(SearchResultFragment.class.getName())) {
                // The immediate pop makes the results fragment the container's current fragment
                // before it is looked up on the next line.
                manager.popBackStackImmediate();

                SearchResultFragment frag = (SearchResultFragment) manager.findFragmentById(R.id.activity_loaded);
                frag.loadJobsearch(query);
            } else {
                selectDrawerItem(latestItem, false);
            }

        }
    }

    @Override
    public void editSearch(Query query) {

        Menu menu = navigationView.getMenu();
        if (menu != null) {
            MenuItem searchItem = menu.findItem(R.id.nav_search);

            // If the second to last entry on the backstack is the search fragment, then
            // go back to it, else navigate to it.
            FragmentManager manager = getSupportFragmentManager();
            FragmentManager.BackStackEntry previous = getPreviousEntry(manager);

            // Returns to an existing search form below the current fragment instead of stacking a
            // second one; otherwise a new form is pushed, prefilled from the stored query.
            if (previous != null && previous.getName().equalsIgnoreCase(SearchOptionsFragment.class.getName())) {
                manager.popBackStackImmediate();
            } else {
                selectDrawerItem(searchItem, false);
            }
        }
    }

    /**
     * Returns the entry just below the top: with 3 entries, index 1. With exactly 1 entry it
     * returns that entry itself, and with none it returns null.
     */
    private FragmentManager.BackStackEntry getPreviousEntry(FragmentManager manager) {
        int count = manager.getBackStackEntryCount();
        FragmentManager.BackStackEntry previous = null;

        int index = count == 1 ? count - 1 : count - 2;
        if (index >= 0 && index < count) {
            previous = manager.getBackStackEntryAt(index);
        }

        return previous;
    }

    private void changeMainFragment(Fragment fragment, Boolean mainFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A main fragment starts a new stack, so earlier entries are popped before it is added.
        if (mainFragment) {
            // This seems to be the only way to clear the whole backstack!
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }


        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Any fragment already in the container is replaced, so only one fragment is shown there
        // at a time.
        fragmentTransaction.replace(R.id.activity_loaded, fragment, tag);
        tag = fragment.getTag();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // Every fragment, the root included, gets an entry named by its class, which is why a
        // count of 1 means only the root is shown and why getPreviousEntry can match class names.
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();

        // Rebuilds the options menu for the fragment that is now shown.
        invalidateOptionsMenu();
    }

}
