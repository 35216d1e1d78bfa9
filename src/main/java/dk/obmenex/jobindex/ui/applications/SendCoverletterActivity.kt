/*
 * Lets the user attach a cover letter to an existing application, either by picking a document or
 * by typing text, and uploads it as a multipart part through attachApplication. onCreate reads the
 * application id, wires the buttons and registers the document-picker callback that performs the
 * file upload. On success, both send paths store the returned application in ApplicationCache and
 * close the screen. The isInFileMode flag decides which of the two input panels is visible. The
 * picker launcher is registered in onCreate, and uploadApplication can only launch it after that.
 */
package dk.obmenex.jobindex.ui.applications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ApplicationSendCoverletterFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SendCoverletterActivity : BaseActivity() {

    private var layoutBinding: ApplicationSendCoverletterFragmentBinding? = null
    /**
     * Starts true, so the argument-less updateViewMode() call in onCreate shows the file panel
     * first.
     */
    private var isInFileMode = true
    private var applicationId: Int = -3

    companion object {
        /**
         * Stores the id under the same "applicationId" extra key that onCreate reads back.
         */
        fun start(context: Context, applicationId: Int) {
            val intent = Intent(context, SendCoverletterActivity::class.java).apply {
                putExtra("applicationId", applicationId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until onCreate registers it; uploadApplication does nothing while it is null.
     */
    private var getFile: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applicationId = intent.getIntExtra("applicationId", -4)

        layoutBinding = DataBindingUtil.setContentView(this, R.layout.application_send_coverletter_fragment)

        layoutBinding?.applicationSendCoverletterToFileMode?.setOnClickListener { updateViewMode(true) }
        layoutBinding?.applicationSendCoverletterToTextMode?.setOnClickListener { updateViewMode(false) }
        layoutBinding?.applicationSendCoverletterTextBtn?.setOnClickListener { sendText() }
        layoutBinding?.applicationSendCoverletterTextBtn?.isActivated = true
        layoutBinding?.applicationSendCoverletterFileBtn?.setOnClickListener { uploadApplication() }

        // Called without an argument, so it only applies the current isInFileMode to the panels.
        updateViewMode()

        getFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Returns early when the picker was cancelled or gave no URI, so nothing is uploaded.
            val data = it?.data?.dataString?.let { d -> Uri.parse(d) } ?: return@registerForActivityResult
            //TODO maybe set a progress bar or something while loading document
            val file = JIXFile.uriLoadToMultipartBody(this, data) ?: return@registerForActivityResult

            HTTPClient.service(IApplications::class.java)
                    .attachApplication(applicationId, file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ application ->
                        ApplicationCache.addOrReplaceApplication(application)
                        // The cache is updated before finishing so that ApplicationCache already
                        // holds the application with its new attachment.
                        finish()
                    }, { error ->
                        LogErrorToSentryAction().accept(error)
                        // Unlike sendText, a failed file upload is both logged and passed to
                        // ErrorHelper for handling.
                        ErrorHelper.handleError(error, this, null)
                    })
        }
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        // The !! relies on setContentView above having assigned the binding.
        DisplaySizeHelper.addPaddingOnTablet(layoutBinding!!.applicationSendCoverletterContainer, this)
    }

    private fun uploadApplication() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // A wildcard type is needed for EXTRA_MIME_TYPES to take effect; that extra narrows
            // the pickable documents to the types OptionsState returns.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.getMimeTypes())
            getFile?.launch(this)
        }
    }

    private fun sendText() {
        val textBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), layoutBinding?.applicationSendCoverletterTextInput?.text.toString())
        // The typed text goes out as a form part named "text" with an empty filename, through the
        // same endpoint as the file upload.
        val filePart = MultipartBody.Part.createFormData("text", "", textBody)
        HTTPClient.service(IApplications::class.java)
                .attachApplication(applicationId, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ application ->
                    ApplicationCache.addOrReplaceApplication(application)
                    finish()
                }, LogErrorToSentryAction())
    }

    /**
     * Null keeps the current mode. True shows the file panel and false shows the text panel. The
     * hidden panel uses GONE, so it takes up no layout space.
     */
    private fun updateViewMode(changeMode: Boolean? = null) {

        changeMode?.let { isInFileMode = it }

        if(isInFileMode){
            layoutBinding?.applicationSendCoverletterFile?.visibility = View.VISIBLE
            layoutBinding?.applicationSendCoverletterText?.visibility = View.GONE
        }else{
            layoutBinding?.applicationSendCoverletterFile?.visibility = View.GONE
            layoutBinding?.applicationSendCoverletterText?.visibility = View.VISIBLE
        }

    }
}
