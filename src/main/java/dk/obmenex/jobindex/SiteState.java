/*
 * Holds the per-site session: the cookie saved in the "Category" preferences, the language, and
 * the current user and category data, each kept in a BehaviorSubject that replays its latest value
 * to new subscribers. load builds an instance, sends the startup request, and emits the state only
 * after finishInitialization has applied the reply on the main thread. Every request made through
 * createRequest carries the current cookie and a lang parameter. The login, patch, photo and
 * logout handlers swap the cookie and push new UserState values. Category updates also refill
 * CategoryData's static maps and write a cache file.
 */
package dk.obmenex.jobindex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;

import dk.obmenex.jobindex.data.CategoryData;
import dk.obmenex.jobindex.data.GeoAreaStartupResult;
import dk.obmenex.jobindex.data.LoginResult;
import dk.obmenex.jobindex.data.LogoutResult;
import dk.obmenex.jobindex.data.PhotoResult;
import dk.obmenex.jobindex.data.StartupResult;
import dk.obmenex.jobindex.data.SubCategory;
import dk.obmenex.jobindex.data.SuperCategory;
import dk.obmenex.jobindex.event.EventBus;
import dk.obmenex.jobindex.event.LogoutEvent;
import dk.obmenex.jobindex.file.RxFile;
import dk.obmenex.jobindex.helper.SentryHelper;
import dk.obmenex.jobindex.json.GsonTask;
import dk.obmenex.jobindex.model.GeoAreaCache;
import dk.obmenex.jobindex.model.Policy;
import dk.obmenex.jobindex.site.ExpandableCategoryAdapter;
import dk.obmenex.jobindex.site.Request;
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction;
import dk.obmenex.jobindex.ui.job.AppetizerFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SiteState {
    private static final String PREF_COOKIE = "cookie";

    /**
     * Empty string when nothing is stored. Replaced only through updateCookie, which also saves
     * it.
     */
    private String cookie;

    private String language;
    private SharedPreferences prefs;
    private GlobalState gs;
    private GlobalState.Site siteInfo;
    private static final String PREF_SITE_CACHE_LANG = "site_cache_lang";
    protected static final String PREF_LAST_CATEGORY_UPDATE = "last_category_update";
    /**
     * Holds no value until startup finishes; isLoggedIn checks for that case before reading.
     */
    private final BehaviorSubject<UserState> userState = BehaviorSubject.create();
    private BehaviorSubject<CategoryData> categoryData = BehaviorSubject.create();
    /**
     * Static, so it is shared by every SiteState. updateGeoAreas only adds or overwrites entries
     * and never removes them.
     */
    public static HashMap<Integer, String> geoAreasFromStartup = new HashMap<>();
    private GeoAreaCache geoAreaCache = new GeoAreaCache();
    private static final String TAG = "SiteState";
    private Policy cookie_terms;
    private Policy user_terms;

    /**
     * If the startup call fails, the error propagates, map never runs, and no SiteState is
     * emitted.
     */
    public static Observable<SiteState> load(
            Context context,
            GlobalState gs,
            GlobalState.Site siteInfo,
            String language
            ) {
        SiteState state = new SiteState(context, gs, siteInfo, language);

        return state.sendStartup()
                .map(data -> {
                    state.finishInitialization(data);
                    return state;
                });
    }

    /**
     * Private, so instances come only from load. The cookie is read here so that the startup
     * request can send a stored session.
     */
    private SiteState(
            Context context,
            GlobalState gs,
            GlobalState.Site siteInfo,
            String language) {
        this.gs = gs;
        this.siteInfo = siteInfo;
        this.language = language;

        prefs = context.getSharedPreferences("Category", Context.MODE_PRIVATE);

        cookie = prefs.getString(PREF_COOKIE, "");
    }

    /**
     * The value 1 for categories, options and geoareas asks the server to include those sections,
     * which finishInitialization then applies.
     */
    private Observable<StartupResult> sendStartup() {
        Request request = createRequest(Request.RequestType.STARTUP);

        request.addPostParameter("android_app_version", "4.39.0");
        request.addPostParameter("android_os_version", Build.VERSION.RELEASE);
        request.addPostParameter("android_brand", Build.BRAND);
        request.addPostParameter("android_model", Build.MODEL);
        request.addPostParameter("categories", 1);
        request.addPostParameter("options", 1);
        request.addPostParameter("geoareas", 1);

        return Observable.just(request)
                .flatMap(r -> GsonTask.start2(r, StartupResult.class))
                // All code below this point runs on the UI thread
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The cookie is updated first so that any request built after this uses the server's cookie.
     * userState always gets a value here: the full user state when session is true, otherwise
     * not-logged-in. The language is saved last, after the data has been applied.
     */
    private void finishInitialization(StartupResult result) {
        updateCookie(result.cookie);
        cookie_terms = result.cookie_terms;

        if (result.session) {
            userState.onNext(UserState.Companion.fromStartup(result));
        } else {
            userState.onNext(UserState.Companion.notLoggedIn());
        }

        // Categories are applied only when both options and its category list are present;
        // otherwise the previous category data stays in place.
        if (result.options != null && result.options.getCategories() != null)
            updateCategories(result.options.getCategories());

        if (result.options != null)
            OptionsState.INSTANCE.fromServer(result.options);

        if (result.feature_flags != null)
            FeatureFlags.INSTANCE.fromServer(result.feature_flags);

        if (result.geoareas != null) {
            updateGeoAreas(result.geoareas);
        }

        if (result.styles != null)
            AppetizerFragment.styles = result.styles;

        prefs.edit().putString(PREF_SITE_CACHE_LANG, language).apply();
    }

    /**
     * Rebuilds the static maps from scratch. Super-categories keep the server's order because the
     * map is a LinkedHashMap. Sub-categories are keyed by id, so an id listed under two
     * super-categories keeps the later one. The new object is then emitted, written to the cache
     * file in the background (a write error only goes to Sentry), and the update time is recorded.
     */
    public void updateCategories(List<SuperCategory> categories) {
        CategoryData newData = new CategoryData();
        CategoryData.super_categories = new LinkedHashMap<>();
        CategoryData.sub_categories = new HashMap<>();
        for (SuperCategory sc : categories) {
            CategoryData.super_categories.put(Integer.valueOf(sc.getId()), sc);
            for (SubCategory sub : sc.getSubcategories())
                CategoryData.sub_categories.put(Integer.valueOf(sub.getId()), sub);
        }

        CategoryData oldData = categoryData.getValue();

        CategoryData.updateData(newData);
        categoryData.onNext(newData);

        RxFile.writeObject(JobindexApplication.getApplication().getCacheDir(), CATEGORY_CACHE_FILE,
                categoryData.getValue())
                .subscribe(
                        () -> {},
                        new LogErrorToSentryAction());

        prefs.edit().putLong(PREF_LAST_CATEGORY_UPDATE, System.currentTimeMillis()).apply();
    }

    /**
     * Merges into the static map: an id already present gets its name replaced, and ids missing
     * from the list stay unchanged.
     */
    public void updateGeoAreas(List<GeoAreaStartupResult> geoareas) {
        for (GeoAreaStartupResult geoarea : geoareas) {
            geoAreasFromStartup.put(geoarea.getId(), geoarea.getName());
        }
    }

    private static final String CATEGORY_CACHE_FILE = "categories.dat";

    /**
     * Returned as a plain Observable, so callers can subscribe but cannot push values; a new
     * subscriber gets the latest value at once.
     */
    public Observable<CategoryData> observeCategoryData() {
        return categoryData;
    }

    public Observable<UserState> observeUserState() {
        return userState;
    }

    /**
     * The cookie is captured when the request is built, so a later updateCookie does not change
     * requests that already exist.
     */
    public Request createRequest(Request.RequestType requestType) {
        Request request = new Request(this, siteInfo.apiUri, requestType, cookie);

        request.addGetParameter("lang", language);

        return request;
    }

    /**
     * Returns false before startup has produced the first UserState.
     */
    public boolean isLoggedIn() {
        if (!userState.hasValue()) return false;
        return userState.getValue().isLoggedIn();
    }

    public String getLanguage() {
        return language;
    }

    public String getSite() {
        return siteInfo.site;
    }

    /**
     * The cookie is replaced before the new state is emitted, so subscribers that make requests in
     * reaction already use the logged-in cookie.
     */
    public void handleLoginResult(LoginResult loginResult) {
        updateCookie(loginResult.getCookie());
        UserState newState = UserState.Companion.fromLogin(loginResult);
        userState.onNext(newState);
        JobindexApplication.Companion.getJixApplication().getTracker().trackLogin();
        PushNotifications.Companion.updateFCMToken();
        SentryHelper.Companion.setUser();
    }

    /**
     * Unlike handleLoginResult, this keeps the cookie and skips tracking, the FCM update and the
     * Sentry update.
     */
    public void handleUserPatch(LoginResult loginResult) {
        UserState newState = UserState.Companion.fromLogin(loginResult);
        userState.onNext(newState);
    }

    /**
     * Changes only the profile photo on the state from UserState.Companion.getState(), then
     * re-emits it so observers refresh.
     */
    public void handlePhotoResult(PhotoResult photoResult) {
        UserState newState = UserState.Companion.getState();
        newState.setProfilePhoto(photoResult.getPhoto_url());
        userState.onNext(newState);
    }

    /**
     * A null cookie from the server is stored as an empty string. The LogoutEvent carries a new
     * empty LogoutResult, not the one received here.
     */
    public void handleLogout(LogoutResult logoutResult) {
        String cookie = logoutResult.getCookie();
        updateCookie(cookie == null ? "" : cookie);
        userState.onNext(UserState.Companion.notLoggedIn());
        JobindexApplication.Companion.getJixApplication().getTracker().trackLogout();
        prefs.edit().remove("remember_allow_contact").apply();
        EventBus.getInstance().send(new LogoutEvent(new LogoutResult()));
        PushNotifications.Companion.clearFCMToken();
        SentryHelper.Companion.clearUser();
    }

    /**
     * Same local reset as handleLogout, but with no server cookie, no tracking, and no FCM or
     * Sentry changes.
     */
    public void removeUserState() {
        updateCookie("");
        userState.onNext(UserState.Companion.notLoggedIn());
        prefs.edit().remove("remember_allow_contact").apply();
        EventBus.getInstance().send(new LogoutEvent(new LogoutResult()));
    }

    public ExpandableCategoryAdapter getExpandableCategoryAdapter(
            LayoutInflater inflater,
            Set<Integer> selectedIds
    ) {
        // The adapter gets null category data if updateCategories has never run.
        return new ExpandableCategoryAdapter(inflater, selectedIds, categoryData.getValue());
    }

    /**
     * Reads the static map, so updateCategories must have run at least once. An unknown id returns
     * null.
     */
    public SubCategory getSubCategory(int subId) {
        CategoryData data = categoryData.getValue();
        return CategoryData.sub_categories.get(subId);
    }

    public GeoAreaCache getGeoAreaCache() {
        return geoAreaCache;
    }

    /**
     * Updates memory at once. apply() writes the preference asynchronously.
     */
    private void updateCookie(String cookie) {
        this.cookie = cookie;
        prefs.edit().putString(PREF_COOKIE, cookie).apply();
    }

    public String getCookie() {
        return cookie;
    }

    public Policy getCookie_terms() {
        return cookie_terms;
    }

    public Policy getUser_terms() {
        return user_terms;
    }
}
