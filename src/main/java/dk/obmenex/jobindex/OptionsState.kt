/*
 * Holds the app's server-supplied option lists (education levels, ATS clients, accepted MIME
 * types, delete-account reasons) and the map style URL in memory, and mirrors them to storage so
 * they survive restarts. fromServer replaces every in-memory value and then calls saveOptions,
 * which writes each list as an object file in the cache directory and the URL to the "Category"
 * shared preferences. loadOptions reads these back asynchronously and assigns each value on the
 * main thread as its own read finishes, so until then the getters return the empty defaults or
 * older values. Cache file names carry the current language setting, so each language keeps its
 * own copy.
 */
package dk.obmenex.jobindex

import android.content.Context

import dk.obmenex.jobindex.data.DeleteUserReason
import dk.obmenex.jobindex.data.OptionsAtsClient
import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.data.RadioButtonData
import dk.obmenex.jobindex.file.RxFile
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.sentry.Sentry

import java.io.File
import java.io.FileNotFoundException

/**
 * Options state, used for caching results from a OptionsResult
 */
object OptionsState {

    /**
     * Base names only; languageDependantFilename appends the language suffix before any read or
     * write.
     */
    private const val OPTIONS_ATS_CLIENTS_CACHE_FILE    = "ats_clients.dat"
    private const val OPTIONS_EDUCATION_LEVEL_CACHE_FILE = "education_level.dat"
    private const val OPTIONS_DELETE_USER_REASONS_CACHE_FILE = "delete_user_reasons.dat"
    private const val OPTIONS_MIME_TYPES_CACHE_FILE = "mime_types.dat"
    private const val OPTIONS_MAP_STYLE_URL = "map_style_url.dat"

    /**
     * The arrays start empty so their getters never return null before a load or a server result
     * arrives; only the map style URL may be null.
     */
    private var optionsMapStyleUrl: String? = null
    private var optionsEducationLevel = arrayOf<String>()
    private var optionsAtsClients     = arrayOf<OptionsAtsClient>()
    private var optionsMimeTypes = arrayOf<String>()
    private var optionsDeleteUserReasons = arrayOf<DeleteUserReason>()

    fun fromServer(result: OptionsResult) {
        optionsEducationLevel = result.education_level.toTypedArray()
        optionsAtsClients = result.oauth_clients.toTypedArray()
        optionsMimeTypes = result.mimetypes.oca_cv.toTypedArray()
        optionsDeleteUserReasons = result.delete_user_reasons.toTypedArray()
        optionsMapStyleUrl = result.map_style_url
        saveOptions()
    }

    fun getAtsClients() = optionsAtsClients

    /**
     * Returns the name of the first client whose id matches, or an empty string when no client
     * matches or the matching client's name is null.
     */
    fun atsClientName(atsClient : Int) : String {
        return getAtsClients().firstOrNull { it.id == atsClient }?.name ?: "";
    }

    /**
     * Builds a fresh list on each call; an empty option array yields an empty list.
     */
    fun getEducationLevelOptionsAsRadioButtonData() : ArrayList<RadioButtonData> {
        val educationRadioButtonData = ArrayList<RadioButtonData>();

        optionsEducationLevel.withIndex().forEach {
            val education : RadioButtonData = RadioButtonData();
            // Ids are 1-based positions in the stored order: with levels [A, B, C], A gets id 1
            // and C gets id 3.
            education.id = it.index + 1;
            education.text = it.value;
            educationRadioButtonData.add(education);
        }

        return educationRadioButtonData
    }

    fun getMimeTypes() = optionsMimeTypes
    fun getMimeTypesAsCommaList() = optionsMimeTypes.joinToString(",")

    /**
     * The explicit JVM name keeps this property's getter from clashing with the
     * getMimeTypesAsCommaList function, which has the same JVM name and signature.
     */
    val mimeTypesAsCommaList @JvmName("mimeTypesAsCommaListValue") get() = getMimeTypesAsCommaList()

    fun getUserDeleteReasons() = optionsDeleteUserReasons
    /**
     * blockingFirst holds the calling thread until the site state stream emits its first item.
     */
    fun getMapStyleUrl(): String? {
        val siteState = GlobalState.getInstance().requestSiteState().blockingFirst()
        // On a test site with a stored testsite_user name U, every "U." and every ".test.job.dk"
        // is removed from the stored URL; with no user name, or no URL, the stored value is
        // returned unchanged.
        if (siteState.site.contains("_test")) {
            val context = JobindexApplication.getApplication().applicationContext
            val sharedPreferences = context.getSharedPreferences("Category", Context.MODE_PRIVATE)
            val username = sharedPreferences.getString("testsite_user", "")
            val styleUrl = optionsMapStyleUrl
            if (!username.isNullOrEmpty() && styleUrl != null) {
                return styleUrl.replace(("$username."), "")
                    .replace(".test.job.dk", "")
            }
            return styleUrl
        }
       return optionsMapStyleUrl
    }

    /**
     * Appends "_" and the stored "language" preference, so language L turns "ats_clients.dat" into
     * "ats_clients.dat_L"; with no stored language, string concatenation appends the text null.
     */
    fun languageDependantFilename(filename: String) : String
    {
        return filename + "_" + JobindexApplication.getApplication().applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE).getString("language", null)
    }

    /**
     * Each write is subscribed to and left running, so this returns before the writes finish, and
     * one failing write does not stop the others.
     */
    fun saveOptions()
    {
        val cacheDir : File = JobindexApplication.getApplication().cacheDir;
        RxFile.writeObject(cacheDir, languageDependantFilename(OPTIONS_EDUCATION_LEVEL_CACHE_FILE), optionsEducationLevel)
            .subscribe({ }, LogErrorToSentryAction());

        RxFile.writeObject(cacheDir, languageDependantFilename(OPTIONS_ATS_CLIENTS_CACHE_FILE), optionsAtsClients)
            .subscribe ({ }, LogErrorToSentryAction());

        RxFile.writeObject(cacheDir, languageDependantFilename(OPTIONS_MIME_TYPES_CACHE_FILE), optionsMimeTypes)
            .subscribe({ }, LogErrorToSentryAction());

        RxFile.writeObject(cacheDir, languageDependantFilename(OPTIONS_DELETE_USER_REASONS_CACHE_FILE), optionsDeleteUserReasons)
            .subscribe({ }, LogErrorToSentryAction());

        // The map style URL goes to shared preferences rather than a cache file, and apply commits
        // it in the background; a null URL removes the key.
        JobindexApplication.getApplication().applicationContext
            .getSharedPreferences("Category", Context.MODE_PRIVATE)
            .edit()
            .putString("map_style_url", optionsMapStyleUrl)
            .apply()
    }

    /**
     * Starts four independent reads and returns at once; each value is swapped in on the main
     * thread when its own read succeeds, in no fixed order.
     */
    fun loadOptions()
    {
        val cacheDir : File = JobindexApplication.getApplication().cacheDir;
        // Results arrive as Any and are cast to the expected array type; a null result keeps the
        // current value.
        RxFile.readObject<Any>(cacheDir, languageDependantFilename(OPTIONS_EDUCATION_LEVEL_CACHE_FILE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ optionsEducationLevelResult ->
                val optionsEducationLevelDeserialized : Array<String>? =
                    optionsEducationLevelResult as Array<String>?
                if (optionsEducationLevelDeserialized != null) {
                    optionsEducationLevel = optionsEducationLevelDeserialized
                }
            }, { error ->
                if (error !is FileNotFoundException && error!=null) {
                    // A missing file only means nothing was cached yet for this language, so only
                    // other errors are reported.
                    Sentry.captureException(error)
                }
            })

        RxFile.readObject<Any>(cacheDir, languageDependantFilename(OPTIONS_ATS_CLIENTS_CACHE_FILE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ optionsAtsClientResult ->
                val optionsAtsClientsDeserialized : Array<OptionsAtsClient>? =
                    optionsAtsClientResult as Array<OptionsAtsClient>?
                if (optionsAtsClientsDeserialized != null) {
                    optionsAtsClients = optionsAtsClientsDeserialized
                }
            }, { error ->
                if (error !is FileNotFoundException && error!=null) {
                    Sentry.captureException(error)
                }
            })

        RxFile.readObject<Any>(cacheDir, languageDependantFilename(OPTIONS_MIME_TYPES_CACHE_FILE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mimeTypesResult ->
                val optionsMimeTypesDeserialized : Array<String>? =
                    mimeTypesResult as Array<String>?
                if (optionsMimeTypesDeserialized != null) {
                    optionsMimeTypes = optionsMimeTypesDeserialized
                }
            }, { error ->
                if (error !is FileNotFoundException && error!=null) {
                    Sentry.captureException(error)
                }
            })


        RxFile.readObject<Any>(cacheDir, languageDependantFilename(OPTIONS_DELETE_USER_REASONS_CACHE_FILE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deleteUserReasonsResults ->
                val optionsDeleteUserReasonsDeserialized : Array<DeleteUserReason>? =
                    deleteUserReasonsResults as Array<DeleteUserReason>?
                if (optionsDeleteUserReasonsDeserialized != null) {
                    optionsDeleteUserReasons = optionsDeleteUserReasonsDeserialized
                }
            }, { error ->
                if (error !is FileNotFoundException && error!=null) {
                    Sentry.captureException(error)
                }
            })

        val context = JobindexApplication.getApplication().applicationContext
        val sharedPreferences = context.getSharedPreferences("Category", Context.MODE_PRIVATE)
        // Read synchronously; when no URL was stored, the current value is kept.
        val url = sharedPreferences.getString("map_style_url", null)

        if (url != null){
            optionsMapStyleUrl = url
        }

    }

}
