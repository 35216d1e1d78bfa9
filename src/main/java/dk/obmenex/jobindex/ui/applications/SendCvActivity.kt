/*
 * Lets the user attach a CV to the application whose id arrives in the "applicationId" extra,
 * either by asking the server to attach the CV stored in the quick-apply profile or by picking a
 * document and uploading it. On first creation the quick-apply profile is fetched, and its cv_file
 * sets the starting mode: import when a CV exists, file upload otherwise. cvFile and
 * isInImportMode are the shared state; they are saved and restored across recreation, and
 * updateViewMode shows one of the two panels from isInImportMode. Both attach paths put the
 * returned application into ApplicationCache and close the screen.
 */
package dk.obmenex.jobindex.ui.applications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.cv_file
import dk.obmenex.jobindex.databinding.ApplicationSendCvFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendCvActivity: BaseActivity() {
    private var cvFile: cv_file? = null
    private var layoutBinding: ApplicationSendCvFragmentBinding? = null
    private var getFile: ActivityResultLauncher<Intent>? = null
    /**
     * Starting value only: onCreate overwrites it from saved state or, once the profile request
     * answers, through initializeMode.
     */
    private var isInImportMode = true
    /**
     * Replaced in onCreate by the intent extra, which falls back to -4 when the extra is absent.
     */
    private var applicationId = -3

    companion object {
        private const val SAVED_INSTANCE_STATE_CV_FILE = "dk.obmenex.Jobindex.send_cv_activity_cv_file"
        private const val SAVED_INSTANCE_STATE_IN_IMPORT_MODE = "dk.obmenex.Jobindex.send_cv_activity_in_import_mode"

        /**
         * The extra key written here is the one onCreate reads back.
         */
        fun start(context: Context, applicationId: Int) {
            val intent = Intent(context, SendCvActivity::class.java)
            intent.putExtra("applicationId", applicationId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any listener can fire, since both attach requests send this id.
        applicationId = this.intent.getIntExtra("applicationId", -4)

        layoutBinding = DataBindingUtil.setContentView(this, R.layout.application_send_cv_fragment)

        // Set up listeners
        layoutBinding?.applicationSendCvToFileMode?.setOnClickListener {
            updateViewMode(false)
        }

        layoutBinding?.applicationSendCvToImportMode?.setOnClickListener {
            updateViewMode(true)
        }

        layoutBinding?.applicationImportCvBtn?.setOnClickListener {
            importCv()
        }

        layoutBinding?.applicationSendCvFileBtn?.setOnClickListener {
            uploadCv()
        }

        // Set up activity result launcher
        getFile = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->

            val uri = result.data?.dataString?.let { Uri.parse(it) } ?: return@registerForActivityResult
            // A URI that cannot be turned into a multipart body ends the callback with nothing
            // sent; a cancelled pick has no data and already stops one line above.
            val fileItem = JIXFile.uriLoadToMultipartBody(this, uri)
                ?: return@registerForActivityResult

            HTTPClient.service(IApplications::class.java)
                .attachCv(applicationId, fileItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The server's returned application replaces the cached copy before the screen
                    // closes, so lists built from the cache see the new CV.
                    ApplicationCache.addOrReplaceApplication(it)
                    finish()
                }, {
                    LogErrorToSentryAction().accept(it)
                    ErrorHelper.handleError(it, this, null)
                })
        }

        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        // On recreation the profile is not fetched again; the saved cvFile and mode are enough to
        // rebuild the views.
        if (savedInstanceState != null) {
            cvFile = savedInstanceState.getParcelable<cv_file>(SAVED_INSTANCE_STATE_CV_FILE)
            isInImportMode = savedInstanceState.getBoolean(SAVED_INSTANCE_STATE_IN_IMPORT_MODE)
            updateViewMode()
            updateQAPFileView()
        } else {
            // Load QAP
            HTTPClient.service(IQuickApply::class.java)
                .getQuickApplyProfile()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    QuickApplyState.fromServer(it)
                    // initializeMode must run first because updateQAPFileView reads cvFile.
                    initializeMode(it.cv_file)
                    updateQAPFileView()
                    updateViewMode()
                }, {
                    LogErrorToSentryAction().accept(it)
                    // A failed profile fetch is treated like a profile without a CV: file mode,
                    // with the import toggle hidden.
                    initializeMode(null)
                    updateQAPFileView()
                    updateViewMode()
                })
        }

        layoutBinding!!.applicationSendCvContainer?.apply { DisplaySizeHelper.addPaddingOnTablet(this, this@SendCvActivity) }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies panel visibility from isInImportMode each time the screen returns to the
        // foreground.
        updateViewMode()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SAVED_INSTANCE_STATE_CV_FILE, cvFile)
        outState.putBoolean(SAVED_INSTANCE_STATE_IN_IMPORT_MODE, isInImportMode)
    }

    private fun initializeMode(newCvFile: cv_file?) {
        this.cvFile = newCvFile

        // A profile with a CV starts in import mode; a null CV starts in file mode, for example
        // after the fetch fails.
        isInImportMode = newCvFile != null
    }

    private fun updateQAPFileView() {
        val qapFileHolder = layoutBinding!!.applicationSendCvFileHolder
        // Clearing first keeps repeated calls, such as after recreation, from stacking several
        // file views.
        qapFileHolder.removeAllViews()
        if (cvFile == null) {
            // With no profile CV the user cannot switch into import mode, so only the upload panel
            // stays reachable.
            layoutBinding?.applicationSendCvToImportMode?.visibility = View.GONE
        } else {
            // A CV without a name is shown with an empty label.
            val jixFile = JixFile(this, cvFile?.name ?: "", null, cvFile?.uri, false)
            qapFileHolder.addView(jixFile)

            updateViewMode()
        }
    }

    private fun uploadCv() {
        // Create the intent to use the file manager.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // The wildcard type is narrowed by the EXTRA_MIME_TYPES list, so only the types
        // OptionsState returns can be picked.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.getMimeTypes())

        // Launch the intent.
        // When the intent is complete, the result callback registered in onCreate will be called.
        getFile?.launch(intent)
    }

    /**
     * Asks the server to attach the profile CV. Failures are shown to the user, and the screen
     * stays open.
     */
    private fun importCv() {
        HTTPClient.service(IApplications::class.java)
            .attachQapCvFile(applicationId)
            .compose(this.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ApplicationCache.addOrReplaceApplication(it)
                finish()
            }, {
                LogErrorToSentryAction().accept(it)
                ErrorHelper.handleError(it, this, null)
            })
     }

    private fun updateViewMode(changeMode: Boolean? = null) {
        // Null keeps the current mode, so the call only refreshes visibility;
        // updateViewMode(false), for example, switches to the upload panel.
        if (changeMode != null) isInImportMode = changeMode

        if (isInImportMode) {
            layoutBinding?.applicationSendCvFile?.visibility = View.GONE
            layoutBinding?.applicationImportCv?.visibility = View.VISIBLE
        } else {
            layoutBinding?.applicationSendCvFile?.visibility = View.VISIBLE
            layoutBinding?.applicationImportCv?.visibility = View.GONE
        }
    }
}
