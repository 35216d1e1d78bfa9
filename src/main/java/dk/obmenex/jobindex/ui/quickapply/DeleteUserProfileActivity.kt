/*
 * Screen where the signed-in user deletes their profile. onCreate builds the explanatory texts,
 * with the user's email and a fixed phrase in bold. It also loads deletion warnings from the
 * server into a bullet list and, when the deleteReason feature flag is on, fills a spinner with
 * reasons from OptionsState. Selecting a reason shows or hides a free-text field depending on its
 * has_input value. Both the button and the delete menu item open a confirmation dialog; confirming
 * sends the chosen reason and text to the server, then logs out and finishes the activity.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.DeleteUserReason
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteUserProfileActivity : BaseActivity(), AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Launches the screen from any activity, with no extras.
         */
        fun start(activity: Activity) {
            Intent(activity, DeleteUserProfileActivity::class.java).run {
                activity.startActivity(this)
            }
        }
    }

    /**
     * Spinner position of the chosen reason, used as an index into deleteReasons; it stays 0 until
     * the spinner reports a selection.
     */
    private var selectedDeleteReasonIdx = 0

    /**
     * Reasons loaded in onCreate; the spinner entries are built from this array in the same order,
     * so a spinner position maps directly to an element here.
     */
    private var deleteReasons = emptyArray<DeleteUserReason>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_user_profile)

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.user_profile_delete_headline)

        deleteReasons = OptionsState.getUserDeleteReasons()

        // text 1
        var text1: String = getString(R.string.user_profile_delete_text1)
        val displayName = GlobalState.getInstance().currentSite.displayName
        // Placeholders are replaced before styling so that the span offsets refer to the final
        // text.
        text1 = text1.replace("{company}", displayName)

        val email: String = UserState.getState()?.email ?: ""
        text1 = text1.replace("{email}", email)

        // Offset of the email within the finished text; for an 8-character email found at offset
        // 30, the bold span covers 30 up to 38.
        val index = text1.indexOf(email)
        val span = SpannableStringBuilder(text1)
        span.setSpan(StyleSpan(Typeface.BOLD),
                index,
                index + email.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.delete_user_profile_text1).text = span

        // text2
        val text2: String = getString(R.string.user_profile_delete_text2)
        findViewById<TextView>(R.id.delete_user_profile_text2).text = text2
        // Stays hidden until the warnings request returns at least one warning.
        findViewById<TextView>(R.id.delete_user_profile_text2).visibility = TextView.GONE

        // text3
        val text31 = getString(R.string.user_profile_delete_text3)
        val text32 = getString(R.string.user_profile_delete_text3_bold)
        // Same bolding as for the email, applied here to the fixed bold phrase inside text3.
        val index3 = text31.indexOf(text32)
        val span3 = SpannableStringBuilder(text31)
        span3.setSpan(StyleSpan(Typeface.BOLD),
                index3,
                index3 + text32.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.delete_user_profile_text3).text = span3

        // The elaboration field starts hidden; onItemSelected shows it for reasons that ask for
        // input.
        findViewById<TextView>(R.id.delete_user_profile_elaborate_header).visibility = TextView.GONE
        findViewById<EditText>(R.id.delete_user_profile_elaborate).visibility = EditText.GONE

        findViewById<PrimaryButton>(R.id.delete_user_profile_button).isActivated = true
        // Button clicks, composed with bindToLifecycle, lead to the same confirmation as the
        // delete menu item.
        RxView.clicks(findViewById(R.id.delete_user_profile_button))
                .compose(bindToLifecycle())
                .subscribe({ deleteUserClicked() })

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched; failures are only logged.
        HTTPClient.service(IUser::class.java)
                .deleteWarnings
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { warnings ->
                            if (warnings.size > 0) {
                                findViewById<TextView>(R.id.delete_user_profile_text2).visibility =
                                        TextView.VISIBLE
                                // Each warning becomes a new bullet-prefixed TextView appended to
                                // the warning list container, in the order returned.
                                for (warning in warnings) {
                                    val tv = TextView(this)
                                    val lp = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT)
                                    tv.layoutParams = lp
                                    tv.setTextAppearance(R.style.deleteUserText)
                                    tv.text = "\u2022 " + warning.label
                                    findViewById<LinearLayout>(R.id.delete_user_profile_warning_list)
                                            .addView(tv)
                                }
                            }
                        },
                        { LogErrorToSentryAction().accept(it) }
                )

        // With the flag off, the reason controls stay hidden and deleteUser sends no reason
        // parameters.
        if (FeatureFlags.enabled(FeatureFlagType.deleteReason)) {
            findViewById<Spinner>(R.id.delete_user_profile_reason_spinner).onItemSelectedListener = this
            // Labels are added in deleteReasons order, which onItemSelected relies on to map
            // positions back to reasons.
            val list: MutableList<String?> = ArrayList(deleteReasons.size)
            for (reason in deleteReasons) {
                list.add(reason.label)
            }
            val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            findViewById<Spinner>(R.id.delete_user_profile_reason_spinner).adapter = dataAdapter
        } else {
            findViewById<TextView>(R.id.delete_user_profile_reason_spinner_header).visibility =
                    TextView.GONE
            findViewById<Spinner>(R.id.delete_user_profile_reason_spinner).visibility = Spinner.GONE
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        selectedDeleteReasonIdx = pos
        // A has_input of 1 marks a reason that asks for a free-text explanation; any other value
        // hides the field again.
        if (deleteReasons[selectedDeleteReasonIdx].has_input == 1) {
            findViewById<TextView>(R.id.delete_user_profile_elaborate_header).visibility = TextView.VISIBLE
            findViewById<EditText>(R.id.delete_user_profile_elaborate).visibility = EditText.VISIBLE
        } else {
            findViewById<TextView>(R.id.delete_user_profile_elaborate_header).visibility = TextView.GONE
            findViewById<EditText>(R.id.delete_user_profile_elaborate).visibility = EditText.GONE
        }
    }

    override fun onNothingSelected(arg0: AdapterView<*>?) {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.delete_user_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> deleteUserClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun deleteUserClicked() {
        // Nothing is deleted until the user confirms; cancel only dismisses the dialog.
        AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage(getString(R.string.user_profile_delete_description))
                .setNegativeButton(getString(R.string.action_cancel)) { dialog, whichButton -> // Canceled.
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.action_confirm)) { dialog, whichButton ->
                    deleteUser()
                }.show()
    }

    private fun deleteUser() {
        // The size check guards the index, so an empty reason list gives a null reason rather than
        // an out-of-range access.
        val reason: DeleteUserReason? = if (deleteReasons.size > selectedDeleteReasonIdx)
            deleteReasons[selectedDeleteReasonIdx]
        else
            null
        val params: MutableMap<String, String?> = HashMap()
        if (FeatureFlags.enabled(FeatureFlagType.deleteReason)) {
            // Sends the reason's name, not its label; with a null reason the value put in the map
            // is null.
            params["reasonbox"] = reason?.name
            if (reason != null && reason.has_input == 1) {
                var input: String = findViewById<EditText>(R.id.delete_user_profile_elaborate).text.toString()
                // Blank text is left out, so reason_textarea is sent only when the user wrote
                // something.
                if (!input.isBlank()) {
                    params["reason_textarea"] = input
                }
            }
        }

        HTTPClient.service(IUser::class.java)
                .deleteUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // After the server confirms deletion, the local session is ended, and
                            // the activity finishes only once logout completes; a logout error is
                            // logged and the screen stays open.
                            AuthController.logout()
                                    .compose(bindToLifecycle())
                                    .subscribe({ finish() }, { LogErrorToSentryAction().accept(it) })
                        },
                        { LogErrorToSentryAction().accept(it) })
    }

}
