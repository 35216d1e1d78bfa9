/*
 * Turns a CvContactResponse into a launch of CvContactConfirmShareInformationActivity and turns
 * that activity's reply back into the typed feedback text. It passes the contact's is_no flag, the
 * shared user info and the company name as extras.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import dk.obmenex.jobindex.data.CvContactResponse

class ContactConfirmContract : ActivityResultContract<CvContactResponse, String>() {
    override fun createIntent(
        context: Context,
        cvContactResponse: CvContactResponse
    ): Intent {
        val intent = Intent(context, CvContactConfirmShareInformationActivity::class.java)
        intent.putExtra("feedbackChanged", cvContactResponse.contact!!.is_no)
        intent.putExtra("sharedUserInfo", cvContactResponse.shared_user_info)
        intent.putExtra("companyName", cvContactResponse.contact!!.company!!.name)
        return intent
    }

    /**
     * Ignores resultCode; when the activity closes without setting a result the intent is null, so
     * this returns null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return intent?.getStringExtra("result");
    }

}
