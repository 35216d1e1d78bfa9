package dk.obmenex.jobindex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;

import androidx.core.os.ConfigurationCompat;

import dk.obmenex.jobindex.helper.DisplaySizeHelper;
import dk.obmenex.jobindex.model.RequestProgress;
import dk.obmenex.jobindex.ui.util.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Locale;

/**
 * App-wide state: the sites the app can use, the current one with its loaded SiteState, and the
 * chosen language and layout. The choices live in the "Category" preferences, the same file the
 * settings screen writes.
 */
public class GlobalState {
    private static final String PREFS = "Category";
    private static final String PREF_SITE = "site";
    private static final String PREF_LANGUAGE = "language";
    private static final String PREF_LAYOUT = "layout";

    /**
     * Screens with an estimated diagonal of at least this many inches default to the tablet
     * layout.
     */
    private static final double TABLET_MIN_INCHES = 7.0;

    /**
     * Null until initialize has run.
     */
    public static GlobalState instance;

    private final Application application;
    private final SharedPreferences prefs;
    private final Site[] sites;
    private final Site currentSite;

    /**
     * Progress of the latest site load, replayed to every new subscriber.
     */
    private final BehaviorSubject<RequestProgress<SiteState>> siteStateProgress = BehaviorSubject.create();
    /**
     * The latest successfully loaded SiteState. It keeps its value while a reload runs or fails.
     */
    private final BehaviorSubject<SiteState> siteState = BehaviorSubject.create();
    /**
     * The running site load, cancelled when a newer one starts.
     */
    private Disposable siteLoad;
    /**
     * A new language loads the site again, so that the site state and its requests carry it. A new
     * site starts the app again: its launcher activity in a new process, which reads the site.
     * Kept in a field: the preferences hold their listeners weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (preferences, key) -> {
        if (PREF_LANGUAGE.equals(key)) reloadSite();
        if (PREF_SITE.equals(key)) changeSite();
    };

    /**
     * Creates the singleton and starts loading the current site.
     */
    public static void initialize(Application application) {
        instance = new GlobalState(application);
        instance.loadSite();
    }

    public static GlobalState getInstance() {
        return instance;
    }

    private GlobalState(Application application) {
        this.application = application;
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        sites = new Site[] {
                new Site("dk", "dk", "Jobsite", "https://www.jobsite.example/",
                        "support@jobsite.example", "+45 70 00 00 00", new String[] {"da", "en"}),
                new Site("se", "se", "Jobsite SE", "https://se.jobsite.example/",
                        "support@se.jobsite.example", "+46 8 000 000 00", new String[] {"sv", "en"}),
        };

        // The chosen site is read once: a change takes effect when the app starts again. An
        // unknown or missing id gives the first site.
        String siteId = prefs.getString(PREF_SITE, "");
        Site chosen = sites[0];
        for (Site site : sites) {
            if (site.site.equals(siteId)) chosen = site;
        }
        currentSite = chosen;
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * Emits STARTED, then SUCCESSFUL with the SiteState or FAILURE with the error, for the first
     * load and for every reloadSite. Never terminates.
     */
    private void loadSite() {
        if (siteLoad != null) siteLoad.dispose();
        siteStateProgress.onNext(RequestProgress.started());
        siteLoad = SiteState.load(application, this, currentSite, getLanguage())
                .subscribe(
                        state -> {
                            siteState.onNext(state);
                            siteStateProgress.onNext(RequestProgress.success(state));
                        },
                        error -> siteStateProgress.onNext(RequestProgress.failure(error)));
    }

    public void reloadSite() {
        loadSite();
    }

    /**
     * The choice is written to disk first (the preference stored it with apply()), so that the new
     * process reads it.
     */
    private void changeSite() {
        prefs.edit().commit();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        application.startActivity(Intent.makeRestartActivityTask(launcher.getComponent()));
        Process.killProcess(Process.myPid());
    }

    public Observable<RequestProgress<SiteState>> observeSiteStateProgress() {
        return siteStateProgress;
    }

    /**
     * Emits the latest loaded SiteState and each one loaded later. While none has loaded it waits.
     */
    public Observable<SiteState> requestSiteState() {
        return siteState;
    }

    public boolean isSiteStateLoaded() {
        return siteState.hasValue();
    }

    public boolean isLoggedIn() {
        SiteState state = siteState.getValue();
        return state != null && state.isLoggedIn();
    }

    public Site getCurrentSite() {
        return currentSite;
    }

    //region Language

    /**
     * The stored language, or else the system language when the current site offers it, or else
     * the site's first language.
     */
    private String getLanguage() {
        String stored = prefs.getString(PREF_LANGUAGE, null);
        if (stored != null) return stored;

        String system = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        for (String code : currentSite.languages) {
            if (code.equals(system)) return code;
        }
        return currentSite.languages[0];
    }

    /**
     * Called from an activity's attachBaseContext, before the activity exists.
     */
    public Context setupActivityContext(Context newBase) {
        return ActivityUtils.changeLang(newBase, getLanguage());
    }

    public void handleConfigurationChange(Context context) {
        ActivityUtils.changeLang(context, getLanguage());
    }

    public CharSequence[] getLanguageCodes() {
        return currentSite.languages.clone();
    }

    /**
     * Each language named in itself, e.g. "Dansk", in the order of getLanguageCodes.
     */
    public CharSequence[] getLanguageNames(Context context) {
        CharSequence[] names = new CharSequence[currentSite.languages.length];
        for (int i = 0; i < names.length; i++) {
            Locale locale = new Locale(currentSite.languages[i]);
            String name = locale.getDisplayLanguage(locale);
            names[i] = name.substring(0, 1).toUpperCase(locale) + name.substring(1);
        }
        return names;
    }

    //endregion

    //region Sites

    public CharSequence[] getSiteNames() {
        CharSequence[] names = new CharSequence[sites.length];
        for (int i = 0; i < sites.length; i++) names[i] = sites[i].displayName;
        return names;
    }

    public CharSequence[] getSiteIds() {
        CharSequence[] ids = new CharSequence[sites.length];
        for (int i = 0; i < sites.length; i++) ids[i] = sites[i].site;
        return ids;
    }

    public boolean hasMultipleSites() {
        return sites.length > 1;
    }

    //endregion

    /**
     * Stores the default layout, "Phone" or "Tablet" after the screen size, when none is stored.
     */
    public void initLayoutMode(Activity activity) {
        if (prefs.contains(PREF_LAYOUT)) return;
        double inches = DisplaySizeHelper.Companion.estimatedScreenSize(activity);
        prefs.edit().putString(PREF_LAYOUT, inches >= TABLET_MIN_INCHES ? "Tablet" : "Phone").apply();
    }

    /**
     * Fixed facts about one site.
     */
    public static class Site {
        public final String site;
        public final String displayName;
        public final Uri baseUri;
        /**
         * Host of the startup request.
         */
        public final Uri apiUri;
        public final Uri restApi;
        public final Uri restAppApi;
        /**
         * No tracking id: Gemius stays off.
         */
        public final String gemiusScriptId = null;
        public final String googleSignIn = "jobsite-google-sign-in-client-id";
        public final String supportEmail;
        public final String phone;
        public final Uri phoneUri;
        private final String countryCode;
        private final String[] languages;

        Site(String site, String countryCode, String displayName, String base, String supportEmail,
             String phone, String[] languages) {
            // The system property site.url points every site at another server, e.g.
            // https://localhost:8443/.
            base = System.getProperty("site.url", base);
            this.site = site;
            this.countryCode = countryCode;
            this.displayName = displayName;
            this.baseUri = Uri.parse(base);
            this.apiUri = baseUri;
            this.restApi = Uri.parse(base + "api/");
            this.restAppApi = Uri.parse(base + "api/app/");
            this.supportEmail = supportEmail;
            this.phone = phone;
            this.phoneUri = Uri.parse("tel:" + phone.replace(" ", ""));
            this.languages = languages;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
