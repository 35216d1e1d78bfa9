/*
 * Shows the handicap information screen with padding widened on tablets and an empty toolbar
 * title. The read-more button opens a confirmation dialog, and the browser only opens if the user
 * picks the positive option. The click subscription is bound to the activity lifecycle, so it ends
 * when the activity is destroyed.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils

class QuickApplyHandicapActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_handicap)

        val scrollView = findViewById<LinearLayout>(R.id.quick_apply_handicap_container)
        // Adds side insets only when the tablet layout is in use; otherwise the padding is
        // unchanged.
        QuickApplyHelper.adjustPaddingOnTablet(scrollView)

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        // The title is set to an empty string so the toolbar shows no text.
        ActivityUtils.setActionBarTitle(this, "")
        findViewById<PrimaryButton>(R.id.quick_apply_handicap_read_more).isActivated = true
        RxView.clicks(findViewById<PrimaryButton>(R.id.quick_apply_handicap_read_more))
                .compose(bindToLifecycle())
                .subscribe {
                    val toUri = Uri.parse("https://star.dk/indsatser-og-ordninger/handicapomraadet/fortrinsadgang/")
                    // The dialog is built on each click, so repeated taps can open more than one
                    // dialog.
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.quick_apply_leave_app))
                    // A null listener lets the negative button simply dismiss the dialog.
                    builder.setNegativeButton(R.string.cancel, null)
                    // The browser is opened only from this positive button, so the user leaves the
                    // app only after confirming.
                    builder.setPositiveButton(R.string.open_url_action_open_browser) { _: DialogInterface, i: Int -> URLHelper.openBrowser(this, toUri) }
                    builder.show()
                }

    }

    companion object {

        fun start(activity: Activity) {
            val intent = Intent(activity, QuickApplyHandicapActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
