/*
 * A bottom sheet of actions for one contact thread: retract feedback, block or unblock the
 * company, send a message, apply for the linked job, or close. It restores a contact id, an
 * optional job tid and an optional feedback flag, first from saved state and otherwise from the
 * arguments set by newInstance. It then looks up the contact in CvContactCache and the job in
 * Jobs. Each action calls back into the hosting CvContactActivity. Block and unblock requests run
 * on an IO thread and report back on the main thread.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.BlockTarget
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.DialogCvContactThreadBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.CustomWidthBottomSheetDialog
import dk.obmenex.jobindex.ui.util.JIXString
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CvContactThreadBottomSheet : BottomSheetDialogFragment() {
  private var cvContact: CvContact? = null
  private var blockTarget: BlockTarget? = null
  private var job: JobsearchItem? = null
  /**
   * Null means no status was given. The bundles hold this key only when it is set, so the
   * containsKey checks keep the null on restore.
   */
  private var newFeedbackStatus: Boolean? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    // These defaults are used when there is neither saved state nor arguments.
    var cvContactId = 0
    var tid: String? = null

    // Saved state takes precedence over the arguments, so a recreated sheet uses what
    // onSaveInstanceState wrote.
    if (savedInstanceState != null) {
      cvContactId = savedInstanceState.getInt("cvContactId")
      tid = savedInstanceState.getString("tid")
      if (savedInstanceState.containsKey("newFeedbackStatus")) {
        newFeedbackStatus = savedInstanceState.getBoolean("newFeedbackStatus")
      }
    } else if (arguments != null) {
      cvContactId = requireArguments().getInt("cvContactId")
      tid = requireArguments().getString("tid")
      if (requireArguments().containsKey("newFeedbackStatus")) {
        newFeedbackStatus = requireArguments().getBoolean("newFeedbackStatus")
      }
    }

    // Both values come from the same cached response. If nothing is cached for the id, both stay
    // null.
    cvContact = CvContactCache.getCvContact(cvContactId)?.response?.contact
    blockTarget = CvContactCache.getCvContact(cvContactId)?.response?.block_target
    job = tid?.let { Jobs.getJob(it) }

    val binding = DialogCvContactThreadBinding.inflate(requireActivity().layoutInflater)
    val dialog = CustomWidthBottomSheetDialog(requireContext(), this.theme)

    binding.cvContact = cvContact
    binding.isBlocked = blockTarget?.is_blocked
    binding.anonymous = cvContact?.isAnonymousCompany(job)
    binding.newFeedbackStatus = newFeedbackStatus

    // The sheet must be shown from a CvContactActivity; the cast fails otherwise.
    val cvContactActivity = (this.activity as CvContactActivity)

    binding.retractFeedback.setOnClickListener {
      cvContactActivity.retractFeedback(cvContact!!.id)
      dismiss()
    }

    val companyDivider = " ${getString(R.string.word_and)} "
    // Joins the companies with feedback access, putting the R.string.word_and text between each
    // pair. For example, [A, B, C] becomes "A <and> B <and> C". A null list gives an empty string.
    val companyNames =
      cvContact!!
        .feedback_access
        ?.joinToString(companyDivider) ?: ""

    binding.blockCompany.setOnClickListener {
      // Fills the {companies} placeholder in the text with the joined names.
      val message =
        getString(R.string.messages_block_text).replace("{companies}", companyNames)

      val feedbackText = getString(R.string.message_feedback_description_link)

      val url = "/betingelser"
      // Links in this message respond to taps only because LinkMovementMethod is set on the
      // message view after show().
      val spannedMessage = JIXString.addLinks(message, feedbackText, url)

      // The sheet closes before the confirm dialog opens, and the dialog is built on the sheet's
      // context.
      dismiss()
      AlertDialog.Builder(context)
        .setTitle(getString(R.string.messages_block_headline))
        .setMessage(spannedMessage)
        .setNegativeButton(getString(R.string.action_cancel)) { _, _ -> dismiss() }
        .setPositiveButton(getString(R.string.action_confirm)) { _, _ ->
          blockCompany(cvContact!!.id, cvContactActivity)
          dismiss()
        }
        .show()
        .findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    binding.unblockCompany.setOnClickListener {
      dismiss()
      // A company id takes precedence. The company-user id is used only when there is no company
      // id, and with neither, no request is sent.
      if (blockTarget?.target?.getCompanyid() != null) {
        unBlockCompany("company", blockTarget!!.target!!.getCompanyid()!!, cvContactActivity)
      } else if (blockTarget?.target?.getCompanyuserid() != null) {
        unBlockCompany("companyuser", blockTarget!!.target!!.getCompanyuserid()!!, cvContactActivity)
      }
    }

    binding.sendMessage.setOnClickListener {
      val title = getString(R.string.messages_send_message_to_jobindex)
      val sitename = GlobalState.getInstance().currentSite.displayName
      val editText = EditText(context).apply {
        setLines(4)
        gravity = Gravity.TOP
      }

      // The positive button gets a null listener here and its real listener after show(). That
      // way, a tap with empty text leaves the dialog open instead of closing it automatically.
      val alertDialog =
          AlertDialog.Builder(context)
            .setTitle(title.replace("{sitename}", sitename))
            .setView(editText)
            .setNegativeButton(R.string.action_cancel) { _, _ -> dismiss() }
            .setPositiveButton(R.string.action_send, null)
            .show()

      // Open keyboard
      Handler().postDelayed({
          // Runs 500 ms after the dialog is shown. The sheet itself is dismissed only if the text
          // field actually took focus.
          val focused = editText.requestFocus()
          if (focused) {
              val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
              inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
              dismiss()
          }
      }, 500)


      // Sending and closing only when user input is valid
      alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        // The text is trimmed, so input of only spaces counts as empty and triggers the warning
        // toast.
        val userText = editText.text.toString().trim()
        if (userText.isEmpty()) {
          Toast.makeText(
            cvContactActivity, R.string.messags_empty_message_warning, Toast.LENGTH_SHORT).show()
        } else {
          cvContactActivity.replyInternal(cvContact!!.id, userText)
          alertDialog.dismiss()
        }
      }
    }

    binding.applyForJob.setOnClickListener {
      // Does nothing when no job was found for the tid.
      if (job != null) {
        AdDisplayActivity.open(requireActivity(), job!!.tid!!)
      }
    }
    binding.closeMenu.setOnClickListener { dismiss() }

    dialog.setContentView(binding.root)
    return dialog
  }

  fun blockCompany(contactId: Int, cvContactActivity: CvContactActivity) {
    // The request body is a map with the single key contactid.
    val contactIdMap: HashMap<String, Int> = hashMapOf("contactid" to contactId)
    HTTPClient.service(ICvContact::class.java, false)
      .blockCompany(contactIdMap)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // On success, the activity marks the contact as blocked and reloads it by id. Errors go
          // to LogErrorToSentryAction and skip these steps.
          cvContactActivity.setIsBlocked(true)
          cvContactActivity.getCvContact(contactId)
        },
        LogErrorToSentryAction())
  }

  fun unBlockCompany(type: String, typeId: Int, cvContactActivity: CvContactActivity) {
    // type is "company" or "companyuser", as chosen in the unblock click handler, and typeId is
    // the matching id.
    HTTPClient.service(ICvContact::class.java, false)
      .unBlockCompany(type, typeId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          cvContactActivity.setIsBlocked(false)
          cvContactActivity.getCvContact()
        },
        LogErrorToSentryAction())
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Only the id is saved. After recreation, onCreateDialog looks the contact up in
    // CvContactCache again.
    outState.putInt("cvContactId", cvContact!!.id)
    if (job != null) {
      outState.putString("tid", job?.tid)
    }
    if (newFeedbackStatus != null) {
      outState.putBoolean("newFeedbackStatus", newFeedbackStatus!!)
    }
  }

  companion object {
    /**
     * Builds the sheet's argument bundle. tid and newFeedbackStatus are left out when null, and
     * onCreateDialog then treats them as absent.
     */
    fun newInstance(
      cvContactId: Int,
      tid: String?,
      newFeedbackStatus: Boolean?
    ): CvContactThreadBottomSheet {
      val cvContactThreadBottomSheet = CvContactThreadBottomSheet()
      val args = Bundle().apply {
        putInt("cvContactId", cvContactId)
        if (tid != null) {
          putString("tid", tid)
        }
        if (newFeedbackStatus != null) {
          putBoolean("newFeedbackStatus", newFeedbackStatus)
        }
      }

      cvContactThreadBottomSheet.arguments = args
      return cvContactThreadBottomSheet
    }
  }
}
