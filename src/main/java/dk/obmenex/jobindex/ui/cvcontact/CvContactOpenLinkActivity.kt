/*
 * Handles an incoming link to a contact once site state is loaded. It reads a numeric contact id
 * from the link and opens that contact. If no id can be read, it opens the contact list in the
 * main screen instead. Either way, the activity then finishes.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.util.ActivityUtils

class CvContactOpenLinkActivity : BaseActivity() {
  override fun onResume() {
    super.onResume()
    ActivityUtils.setActionBar(this, R.id.toolbar, true)
    intent?.data?.also { uri ->
      if (GlobalState.getInstance()
          .isSiteStateLoaded) openLinkFromUri(uri) // This will kill the activity
    }
  }

  fun openLinkFromUri(uri: Uri) {
    // With a "u" query parameter, the id comes from "r". Otherwise it comes from the path with its
    // fixed prefix removed. A missing "r" renders as "null", so toIntOrNull gives null just as it
    // does for any other non-integer.
    val contactId =
      (if (uri.getQueryParameter("u") != null) {
        "${uri.getQueryParameter("r")}"
      } else {
        "${uri.path}"
      }).replace("/bruger/henvendelser/", "").toIntOrNull()

    if (contactId == null) {
      val intent =
        Intent(this, MainActivity::class.java).apply {
          action = "dk.obmenex.Jobindex.CV_CONTACTS"
        }

      TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).startActivities()
    } else {
      startActivity(CvContactActivity.create_intent(this, contactId, false).apply {
        putExtra("uri", uri.toString())
      })
    }
    finish()
  }

  companion object {
    const val TAG = "CvContactOpenLinkActivity"
  }
}
