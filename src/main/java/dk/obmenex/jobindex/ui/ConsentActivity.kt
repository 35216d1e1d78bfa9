/*
 * Shows a consent screen built from the settings result cached in ConsentController, with one
 * switch per consent category, and posts the user's choices to the server as a new consent log.
 * onCreate builds the views in code into two layouts. Each switch is seeded from the category's
 * required flag, then from the stored consent log, then from values saved when the activity was
 * recreated. categorySwitchValues is the shared state: switch listeners write it,
 * updateSecondaryButton reads it to pick a label, onSaveInstanceState saves it, and acceptConsents
 * copies it into the request. On success the controller's log is updated, trackers are refreshed
 * and the activity finishes; on failure an error dialog is shown.
 */
package dk.obmenex.jobindex.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding2.view.RxView
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.ConsentLog
import dk.obmenex.jobindex.data.ConsentSettingsResult
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IConsents
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.WebViewUrlActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class ConsentActivity : BaseActivity() {

    /**
     * Previously stored log from ConsentController, or null when there is none; it supplies the
     * shown consent id and earlier switch values.
     */
    var consentLog: ConsentLog? = null

    /**
     * Replaced in onCreate only when ConsentController holds a settings result; otherwise this
     * default instance supplies the categories and button labels.
     */
    var consentSettings = ConsentSettingsResult()

    // Keep track of the current switch values in the settings activity
    var categorySwitchValues = mutableMapOf<String, Boolean>()

    // If we may exit the view with the back button
    var allowBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and window feature are applied before super.onCreate and setContentView,
        // because Android requires both before the content is created.
        if (DisplaySizeHelper.useTabletLayout()) {
            // Overlay screen
            setTheme(R.style.JobindexConsentDialog)
            setFinishOnTouchOutside(false)
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consents)

        // Stays null on first launch, so only the consent log and the required flags decide the
        // switch states.
        var restoreSwitchValues: MutableMap<String, Boolean>? = null

        // Restore state
        if (savedInstanceState != null) {
            // On recreation the activity reads its own saved copy of the flag under the same key
            // as the intent extra, not the intent.
            allowBack = savedInstanceState.getBoolean(THIS_INTENT_EXTRA_INFO)
            restoreSwitchValues = mutableMapOf()

            val restoreKeys = savedInstanceState.getStringArray("switchKeys")
            val restoreValues = savedInstanceState.getBooleanArray("switchValues")

            if (restoreKeys != null && restoreValues != null) {
                // Keys and values are saved as parallel arrays; if the lengths differ, every
                // restored value is dropped and the defaults apply.
                if (restoreKeys.size == restoreValues.size) {
                    for ((index, key) in restoreKeys.withIndex()) {
                        restoreSwitchValues[key] = restoreValues[index]
                    }
                }
            }
        }
        else {
            // Coming from previous activity?
            allowBack = intent.getBooleanExtra(THIS_INTENT_EXTRA_INFO, false)
        }

        ActivityUtils.setActionBar(this, R.id.toolbar, allowBack)
        ActivityUtils.setActionBarTitle(this, GlobalState.instance.currentSite.displayName)

        // Without cached settings none of the texts or switches are added, and the screen shows
        // only the buttons.
        ConsentController.consentSettingsResult?.let { result ->
            consentSettings = result

            consentLog = ConsentController.getConsentLog()

            consentLog?.let { log ->
                // Show consent id
                val idTextView = TextView(this)
                idTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                idTextView.text = getString(R.string.consent_id) + "\n" + log.consentId
                idTextView.setPadding(0, 0, 0, 20)
                findViewById<LinearLayout>(R.id.consents_layout_top).addView(idTextView)
            }

            // Show header and text
            val headerTextView = TextView(this)
            headerTextView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            headerTextView.setTypeface(null, Typeface.BOLD)
            headerTextView.text = consentSettings.intro_header
            findViewById<LinearLayout>(R.id.consents_layout_top).addView(headerTextView)

            consentSettings.intro_text.forEach { paragraph ->
                val textView = TextView(this)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                textView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                textView.movementMethod = LinkMovementMethod()
                textView.setPadding(0, 40, 0, 0)
                setTextViewHTML(textView, paragraph)
                findViewById<LinearLayout>(R.id.consents_layout_top).addView(textView)
            }

            // Show categories
            for (category in consentSettings.categories) {
                val titleLayout = LinearLayout(this)
                titleLayout.orientation = LinearLayout.HORIZONTAL

                val categoryToggle = Switch(this)
                categoryToggle.isClickable = !category.required

                // Default to required value for this category
                var toggledOn = category.required

                // Every entry is scanned, so if a key matched more than once the last match would
                // win.
                consentLog?.consent?.let { consent ->
                    for ((key, value) in consent) {
                        if (key == category.key) {
                            toggledOn = value
                        }
                    }
                }

                // Use stored switch value instead of default value
                restoreSwitchValues?.let { restore ->
                    restore[category.key]?.let { storedValue ->
                        toggledOn = storedValue
                    }
                }

                // Required categories cannot be tapped (see isClickable above), so they are dimmed
                // to show that.
                if (category.required) {
                    categoryToggle.alpha = 0.5f
                }

                // The map is written directly because the listener is attached only after
                // isChecked is set, so this initial value fires no callback.
                categorySwitchValues[category.key] = toggledOn
                categoryToggle.isChecked = toggledOn
                categoryToggle.setOnCheckedChangeListener { _, isChecked ->
                    // Update the value for this category's switch for this activity
                    categorySwitchValues[category.key] = isChecked
                    updateSecondaryButton()
                }
                categoryToggle.setPadding(0, 0, 0, 40)
                titleLayout.addView(categoryToggle)

                val categoryTitle = TextView(this)
                categoryTitle.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                categoryTitle.text = category.title
                titleLayout.addView(categoryTitle)

                findViewById<LinearLayout>(R.id.consents_layout_bottom).addView(titleLayout)
            }
        }

        // Runs after all categories are seeded so the first label matches the initial switches.
        updateSecondaryButton()

        RxView.clicks(findViewById<PrimaryButton>(R.id.secondary_button))
                .compose(bindToLifecycle())
                .subscribe {
                    // The secondary button submits the switches exactly as they stand.
                    acceptConsents()
                }

        findViewById<PrimaryButton>(R.id.accept_all_button).isActivated = true
        findViewById<PrimaryButton>(R.id.accept_all_button).text = consentSettings.button_labels.all
        RxView.clicks(findViewById<PrimaryButton>(R.id.accept_all_button))
                .compose(bindToLifecycle())
                .subscribe {
                    // Only keys already in the map, one per rendered category, are set to true,
                    // required ones included.
                    for ((key) in categorySwitchValues) {
                        categorySwitchValues[key] = true
                    }

                    acceptConsents()
                }
    }

    override fun onBackPressed() {
        // When back is not allowed, the press is swallowed and the screen stays open.
        if (allowBack) super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(THIS_INTENT_EXTRA_INFO, allowBack)
        // Keys and values come from the same insertion-ordered map, so the two arrays line up by
        // index for the restore in onCreate.
        outState.putStringArray("switchKeys", categorySwitchValues.keys.toList().toTypedArray())
        outState.putBooleanArray("switchValues", categorySwitchValues.values.toBooleanArray())
    }

    fun acceptConsents() {
        val consents = mutableMapOf<String, Boolean>()
        // The request gets its own copy, so later switch changes do not alter the submitted map.
        categorySwitchValues.map { consents.put(it.key, it.value) }

        // Versions come from the settings this screen was built from, and the time is the moment
        // of submission.
        val newConsentLog = ConsentLog().apply {
            version = consentSettings.current_version
            termsVersion = consentSettings.latest_terms_version
            consent = consents
            time = Date()
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread;
        // bindToLifecycle drops the result if the activity's lifecycle ends first.
        HTTPClient
                .service(IConsents::class.java, false)
                .logConsent(newConsentLog.toJsonBody().toMutableMap())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The controller's log changes only after the server accepted the
                            // request; then trackers are refreshed and the screen closes.
                            ConsentController.updateConsentLog(newConsentLog)
                            JobindexApplication.jixApplication?.updateTrackers()
                            finish()
                        },
                        {
                            // The error is logged first, then shown to the user; the activity
                            // stays open so the user can try again.
                            LogErrorToSentryAction().accept(it)
                            handleError(it)
                        })
    }

    /**
     * Update the label for the secondary button based
     * on what the user's selection currently is.
     */
    fun updateSecondaryButton() {
        // Only switched-on optional categories count. Example: required "a" on and optional "b"
        // off gives the only_necessary label; turning "b" on gives the selected label.
        var hasOptional = false

        for (category in consentSettings.categories) {
            if (categorySwitchValues[category.key] == true && !category.required) {
                hasOptional = true
            }
        }

        if (hasOptional) {
            findViewById<PrimaryButton>(R.id.secondary_button).text = consentSettings.button_labels.selected
        }
        else {
            findViewById<PrimaryButton>(R.id.secondary_button).text = consentSettings.button_labels.only_necessary
        }
    }

    fun handleError(error: Throwable, action: DialogInterface.OnClickListener? = null) {
        // Shows the first error message parsed from the failure, or the no-internet text when no
        // errors can be extracted.
        error.getErrors()?.let { errors ->
            showError(errors.errors.first().error_message, action)
        } ?: showError(getString(R.string.error_no_internet), action)
    }

    fun showError(message: String, action: DialogInterface.OnClickListener? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.error_title))
        builder.setMessage(message)
        // With a null action the OK button simply dismisses the dialog.
        builder.setPositiveButton(getString(R.string.ok), action)
        builder.create().show()
    }

    /**
     * If a given TextView displays raw HTML, extract links from that HTML,
     * and make them clickable to a web view.
     */
    protected fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan?, activity: BaseActivity) {
        // The span's range and flags are read before it is removed so the replacement covers
        // exactly the same text.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)

        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                span?.url?.let {
                    // Links open in the in-app web view instead of the default handler for
                    // URLSpan.
                    WebViewUrlActivity.start(activity, it)
                }
            }
        }

        strBuilder.setSpan(clickable, start, end, flags)
        // The URLSpan is removed so only the ClickableSpan reacts to a tap.
        strBuilder.removeSpan(span)
    }

    protected fun setTextViewHTML(text: TextView, html: String?) {
        val sequence = Html.fromHtml(html)
        val strBuilder = SpannableStringBuilder(sequence)
        // Collects every link span across the whole parsed text.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span, this)
        }
        text.text = strBuilder
        // A LinkMovementMethod is needed for taps on ClickableSpans to be delivered.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {

        // Key for extra info
        private const val THIS_INTENT_EXTRA_INFO = "dk.obmenex.Jobindex.extra_info"

        /**
         * allowBack decides whether the new screen can be left with back or the toolbar;
         * FLAG_ACTIVITY_NEW_TASK lets it be started from a context that is not an activity.
         */
        fun start(context: Context, allowBack: Boolean) {
            val intent = Intent(context, ConsentActivity::class.java)
            intent.putExtra(THIS_INTENT_EXTRA_INFO, allowBack)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

}
