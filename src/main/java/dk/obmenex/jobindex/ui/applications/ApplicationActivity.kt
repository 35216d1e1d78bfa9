/*
 * Shows one job application's message thread, where the user can reply with text and attached
 * files, delete the application, open the job ad or jump to the reply field. The application is
 * loaded through ApplicationCache.getApplication in onResume, on pull-to-refresh and after a
 * LoginEvent, and each result is drawn by updateMessages. Files picked through the GetContent
 * launcher go into pendingFileUris, which the pending-file layout mirrors and which is saved
 * across recreation. submitReply sends the text and those files as multipart parts, and the
 * isSending flag blocks a second send while one is running.
 */
package dk.obmenex.jobindex.ui.applications

import android.app.AlertDialog
import android.app.TaskStackBuilder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NavUtils
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.trello.rxlifecycle3.android.ActivityEvent

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.ApplicationLog
import dk.obmenex.jobindex.data.Applications
import dk.obmenex.jobindex.data.File
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.RedirectUrlResult
import dk.obmenex.jobindex.databinding.ApplicationThreadFragmentBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.extensions.showKeyboard
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

class ApplicationActivity : BaseActivity() {
    /**
     * Nullable, but it is set by setContentView at the start of onCreate, before any other method
     * here reads it.
     */
    private var layoutBinding: ApplicationThreadFragmentBinding? = null
    /**
     * Placeholder until onCreate reads the intent extra. After that it holds the extra's value, or
     * -1 if the extra is absent.
     */
    private var applicationId = -2
    /**
     * Set true when a reply request starts and reset in both the success and failure handlers, so
     * a double tap sends only one request.
     */
    private var isSending = false
    var menu: Menu? = null
    /**
     * Registered in onCreate because an activity-result launcher has to be registered before the
     * activity reaches the started state.
     */
    private var getFile: ActivityResultLauncher<String>? = null
    var adapter: ApplicationThreadMessageItemRecyclerViewAdapter? = null
    /**
     * Content URIs picked but not yet sent, in pick order. The same URI may appear more than once
     * if it is picked twice.
     */
    var pendingFileUris: ArrayList<Uri> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = DataBindingUtil.setContentView(
            this, R.layout.application_thread_fragment
        )

        // Restores the pending files after recreation. The layout already exists at this point, so
        // the redraw can find the list view.
        if (savedInstanceState != null) {
            val temp =
                savedInstanceState.getParcelableArrayList<Uri>(KEY_FILE_URIS)
            if (temp != null) {
                pendingFileUris = temp
            }
            updatePendingFilesView()
        }

        // If the intent has no data, data.toString() gives the text "null", and that is what the
        // cache calls below receive.
        val data = intent?.data

        adapter = ApplicationThreadMessageItemRecyclerViewAdapter(this)

        layoutBinding?.applicationThreadMessageRecyclerview?.layoutManager =
            LinearLayoutManager(this)
        layoutBinding?.applicationThreadMessageRecyclerview?.adapter = adapter

        // Defaults to -1 when the activity was not opened through start().
        applicationId = intent.getIntExtra(ARG_APPLICATION_ID, -1)
        val sendBtn = findViewById<View>(R.id.application_thread_send_btn)

        sendBtn.setOnClickListener { submitReply() }

        findViewById<View>(R.id.application_thread_attach_file).setOnClickListener {
            attachFile()
        }
        findViewById<View>(R.id.application_thread_attach_cv).setOnClickListener {
            uploadCV()
        }
        findViewById<View>(R.id.application_thread_attach_coverletter).setOnClickListener {
            uploadCoverletter()
        }

        findViewById<LinearLayout>(R.id.applications_add_cv).setOnClickListener {
            uploadCV()
        }
        findViewById<LinearLayout>(R.id.applications_add_coverletter).setOnClickListener {
            uploadCoverletter()
        }

        // An empty photo string is turned into null instead of being passed to ImageCache as it
        // is.
        val profilePhoto = UserState.getState()?.profilePhoto?.takeIf { it.isNotEmpty() }
        ImageCache.load(
            profilePhoto,
            findViewById(R.id.application_thread_message_item_portrait),
            R.drawable.ic_user_silhuette,
            R.drawable.ic_user_silhuette
        )

        // The callback gets a null URI when the picker is cancelled. A file that fails the size
        // check is rejected with a toast and is not added.
        getFile =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                if (uri == null) {
                    return@registerForActivityResult
                }
                if (!JIXFile.hasCorrectFileSize(uri, contentResolver)) {
                    Toast.makeText(
                        this@ApplicationActivity,
                        this@ApplicationActivity.getString(R.string.error_file_too_large),
                        Toast.LENGTH_LONG
                    ).show()
                    return@registerForActivityResult
                }
                // Only the new file's view is appended here. A full redraw is needed only when the
                // list changes in bulk.
                pendingFileUris.add(uri)
                appendFileToPendingFilesView(uri)
            }

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, this.getString(R.string.applications_application))

        // Pull-to-refresh passes true as the extra argument, which onResume and the login reload
        // do not. The spinner is turned off only in the success callback.
        layoutBinding?.applicationThreadRefresher?.setOnRefreshListener {
            ApplicationCache.getApplication(applicationId, this, data.toString(), true)
                .compose(bindToLifecycle())
                .subscribe { application: Application ->
                    updateMessages(application)
                    layoutBinding?.applicationThreadRefresher?.isRefreshing = false
                }
        }

        // After a login the thread is reloaded for the same id. After a logout the whole
        // application cache is cleared.
        EventBus.getInstance().asObservable()
            .compose<Any>(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ event ->
                if (event is LoginEvent) {
                    ApplicationCache.getApplication(applicationId, this, data.toString())
                        .compose(bindToLifecycle())
                        .subscribe { application -> updateMessages(application) }
                } else if (event is LogoutEvent) {
                    ApplicationCache.clear()
                }
            }, LogErrorToSentryAction())

        // Safe to assert here because the binding was assigned by setContentView at the top of
        // this method.
        val binding = layoutBinding!!
        DisplaySizeHelper.addPaddingOnTablet(binding.applicationThreadScrollView, this)
    }

    override fun onResume() {
        super.onResume()

        val data = intent?.data
        // Reloads every time the screen comes to the foreground, for example after returning from
        // the CV or cover letter screens that start() opens.
        ApplicationCache.getApplication(applicationId, this, data.toString())
            .compose(bindToLifecycle())
            .subscribe { application: Application ->
                updateMessages(
                    application
                )
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before calling super so the URIs are in the bundle that is saved.
        outState.putParcelableArrayList(KEY_FILE_URIS, pendingFileUris)
        super.onSaveInstanceState(outState)
    }

    /**
     * Finishing and relaunching makes onCreate read the new intent's extras and data again, so
     * applicationId and the loaded thread are never left stale.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Restart this screen with the new intent
        finish()
        startActivity(intent)
    }

    private fun uploadCV() {
        // The chosen CV is sent by SendCvActivity for this application id; onResume reloads the
        // thread when the user comes back.
        SendCvActivity.start(this, applicationId)
    }

    private fun uploadCoverletter() {
        SendCoverletterActivity.start(this, applicationId)
    }

    private fun attachFile() {
        val showFilePickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        showFilePickerIntent.putExtra("return-data", true)
        showFilePickerIntent.setType("*/*")
        showFilePickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.mimeTypesAsCommaList)
        // Opens the system content picker for any MIME type. The chosen URI arrives in the
        // callback registered in onCreate.
        getFile?.launch("*/*")
    }

    /**
     * Collects the typed text and the pending files into multipart parts and posts them as a
     * reply, then updates the cache and clears the input on success.
     */
    private fun submitReply() {
        val textView = findViewById<TextView>(R.id.application_thread_message_text)
        val text = textView.text
        // Example: text "  " with no pending files returns here, while blank text with one file
        // still sends.
        if (text.isBlank() && pendingFileUris.size == 0) {
            return
        }
        // A tap during a send is ignored rather than queued.
        if (isSending) {
            return
        }
        isSending = true
        layoutBinding?.applicationThreadRefresher?.isRefreshing = true
        val message = MultipartBody.Part.createFormData(
            "message", textView.text.toString()
        )
        val fileList = ArrayList<MultipartBody.Part>()
        for (file in pendingFileUris) {
            // A file that cannot be loaded is skipped with a toast, and the other files are still
            // sent.
            val part = JIXFile.uriLoadToMultipartBody(this, file)
            if (part != null) {
                fileList.add(part)
            } else {
                Toast.makeText(
                    this,
                    this.getString(R.string.error_file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The pending list is kept until the request succeeds. The failure handler's redraw
        // therefore still shows the pending files, and they can be sent again on the next tap.
        HTTPClient.service(
            IApplications::class.java
        )
            .submitReply(applicationId, message, fileList)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ application: Application ->
                isSending = false
                layoutBinding?.applicationThreadRefresher?.isRefreshing = false
                // The returned application replaces the cached copy. The pending list is cleared
                // only at this point.
                ApplicationCache.addOrReplaceApplication(application)
                textView.text = ""
                textView.clearFocus()
                pendingFileUris.clear()
                updatePendingFilesView()
                // Scrolls to the bottom after a 500 ms delay so the new message is in view.
                Handler(Looper.getMainLooper()).postDelayed({
                    val scrollView =
                        findViewById<NestedScrollView>(R.id.application_thread_scroll_view)
                    scrollView.fullScroll(View.FOCUS_DOWN)
                }, 500)
            }) { e: Throwable ->
                isSending = false
                layoutBinding?.applicationThreadRefresher?.isRefreshing = false
                // On failure the text and pending files are kept, so the user can tap send again.
                LogErrorToSentryAction().accept(e)
                Toast.makeText(this, this.getString(R.string.error_title), Toast.LENGTH_SHORT).show()
                updatePendingFilesView()
            }
    }

    /**
     * Clears the layout and rebuilds one view for each pending URI, so the layout matches the list
     * after a restore, a clear or a failed send.
     */
    private fun updatePendingFilesView() {
        findViewById<LinearLayout>(R.id.application_thread_pending_file_list).removeAllViews()
        for (contentUri in pendingFileUris) {
            appendFileToPendingFilesView(contentUri)
        }
    }

    /**
     * Adds one removable row for a pending file, named by the content resolver query.
     */
    private fun appendFileToPendingFilesView(contentUri: Uri) {
        val fileName = JIXFile.queryName(contentResolver, contentUri)
        val fileListView = findViewById<LinearLayout>(R.id.application_thread_pending_file_list)
        val inflatedFileView = JixFile(this, fileName, null, contentUri.toString())
        inflatedFileView.setOnDeleteListener {
            fileListView.removeView(inflatedFileView)
            // ArrayList.remove drops only the first equal entry. If the same URI was picked twice,
            // one delete removes one copy and one row.
            pendingFileUris.remove(contentUri)
        }
        fileListView.addView(inflatedFileView)
    }

    /**
     * Draws a loaded application: the binding, the sent files, the missing-document hints, the
     * status badge, the video interview buttons and the message list. It also marks the thread as
     * read when it has a notification.
     */
    private fun updateMessages(application: Application) {
        val threadStatus = application.applicationThread
        // A partial thread opens the quick-apply flow for its job and closes this screen.
        if (threadStatus?.isPartial == true) {
            QuickApplyJobActivity.start(
                this@ApplicationActivity, threadStatus.job!!.tid!!
            )
            finish()
        }
        layoutBinding?.application = application
        layoutBinding?.notifyChange()
        // Rebuilds the sent-file list from all log entries in order. A missing log or file list
        // counts as empty, and a missing file name shows as blank.
        val fileList = findViewById<LinearLayout>(R.id.application_thread_current_file_list)
        fileList.removeAllViews()
        for (applicationLog in application.applicationLogs ?: emptyList<ApplicationLog>()) {
            for (file in applicationLog.files ?: emptyList<File>()) {
                val fileName = file.filename ?: ""
                val inflated = JixFile(this, fileName, file.id, file.url)
                // Deleting a sent file only calls ApplicationCache.removeFile. The row itself is
                // not removed here.
                inflated.setOnDeleteListener {
                    ApplicationCache.removeFile(applicationId, file.id!!)
                }
                fileList.addView(inflated)
            }
        }
        // The CV hint appears only when the thread requires a CV and the application has no CV
        // file. The cover letter hint below follows the same rule.
        layoutBinding?.missingCv =
            threadStatus?.requiresCv == true && application.getCvFile() == null
        layoutBinding?.missingCvString = "- " + this.getString(R.string.applications_cv)
        layoutBinding?.missingCoverletter =
            threadStatus?.requiresCoverletter == true && application.coverletterFile == null
        layoutBinding?.missingCoverletterString =
            "- " + this.getString(R.string.applications_application)
        val statusBadge = layoutBinding?.applicationThreadItemStatus
        statusBadge?.setBadgeText(threadStatus?.status?.text)
        // The badge type is the ordinal of the status colour enum, so reordering that enum changes
        // which badge type each status gets.
        statusBadge?.setBadgeType(application.applicationThread!!.status!!.color!!.ordinal)
        // The marked-read result is stored in the cache but is not redrawn here.
        if (threadStatus?.hasNotification == true) {
            HTTPClient.service(
                IApplications::class.java
            )
                .markAsRead(threadStatus.id!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ newApplication: Application ->
                    ApplicationCache.addOrReplaceApplication(newApplication)
                }) { e: Throwable -> LogErrorToSentryAction().accept(e) }
        }
        // The scroll view is made visible once an application has been drawn.
        layoutBinding?.applicationThreadScrollView?.visibility = View.VISIBLE

        updateVideoInterviewButton(application)

        // The adapter gets the whole application and a full refresh on every update.
        adapter?.setData(application)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.application_thread_menu, menu)
        // Kept so other code can reach the inflated menu later.
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> actionDelete()
            R.id.action_view_job -> actionViewJob()
            R.id.action_write_message -> actionWriteMessage()
            else -> LogErrorToSentryAction()
        }
        // The super result is returned for every item, including the three that are handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Updates video interview button to either of two, indicating a done or unfinished interview.
     */
    private fun updateVideoInterviewButton(application: Application) {
        // This value has three states. Null hides both controls, true shows the finished button,
        // and false shows the unfinished container.
        val videoInterviewIsFinished = application.applicationThread?.videoInterviewIsFinished

        when {
            videoInterviewIsFinished == null -> {
                layoutBinding?.applicationThreadVideoInterviewFinishedButton?.visibility = View.GONE
                layoutBinding?.applicationThreadVideoInterviewUnfinishedContainer?.visibility = View.GONE
            }

            videoInterviewIsFinished -> {
                layoutBinding?.applicationThreadVideoInterviewFinishedButton?.visibility = View.VISIBLE
                layoutBinding?.applicationThreadVideoInterviewUnfinishedContainer?.visibility = View.GONE
                val finishedButton = layoutBinding?.applicationThreadVideoInterviewFinishedButton

                // Fetches an auto-login redirect for this application and opens it in the video
                // interview web view. Errors are only logged.
                finishedButton!!.setOnClickListener {
                    HTTPClient.service(IApplications::class.java).getVideoInterviewAutologin(applicationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({ result: RedirectUrlResult ->
                            runOnUiThread {
                                VideoInterviewWebViewActivity.start(this, result.redirect_url!!)
                            }
                        }) { e: Throwable -> LogErrorToSentryAction().accept(e) }
                }
            }

            else -> {
                layoutBinding?.applicationThreadVideoInterviewFinishedButton?.visibility = View.GONE
                layoutBinding?.applicationThreadVideoInterviewUnfinishedContainer?.visibility = View.VISIBLE
                val unfinishedButton = layoutBinding?.applicationThreadVideoInterviewUnfinishedButton

                // Does the same as the finished button, but from the unfinished container's
                // button.
                unfinishedButton!!.setOnClickListener {
                    HTTPClient.service(IApplications::class.java).getVideoInterviewAutologin(applicationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe({ result: RedirectUrlResult ->
                            runOnUiThread {
                                VideoInterviewWebViewActivity.start(this, result.redirect_url!!)
                            }
                        }) { e: Throwable -> LogErrorToSentryAction().accept(e) }
                }
            }
        }
    }

    /**
     * Gets the application from the cache and makes sure its job is loaded, then opens the ad by
     * the thread's job tid.
     */
    private fun actionViewJob() {
        ApplicationCache.getApplication(applicationId, this, null)
            .compose(bindToLifecycle())
            .subscribe { application: Application ->
                Jobs.getOrLoadJob(application.applicationThread!!.job!!.tid!!)
                    .subscribe { jobsearchItem: JobsearchItem? ->
                        AdDisplayActivity.open(this@ApplicationActivity, application.applicationThread.job!!.tid!!)
                    }
            }
    }

    /**
     * Uses two chained 300 ms delays. The first shows the keyboard, and 300 ms later (600 ms in
     * total) the view scrolls to the bottom and the message field takes focus.
     */
    private fun actionWriteMessage() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                showKeyboard(this, findViewById<EditText>(R.id.application_thread_message_text))
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        val scrollView =
                            findViewById<NestedScrollView>(R.id.application_thread_scroll_view)
                        scrollView.fullScroll(View.FOCUS_DOWN)
                        findViewById<EditText>(R.id.application_thread_message_text)
                            .requestFocus()
                    },
                    300
                )
            },
            300
        )
    }

    /**
     * Asks for confirmation first. On confirm the application is deleted on the server, removed
     * from the cache, and the screen closes. A failure is only logged and the screen stays open.
     */
    private fun actionDelete() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.applications_delete))
            .setMessage(getString(R.string.applications_delete_description))
            .setNegativeButton(
                this.getString(R.string.action_cancel)
            ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
            .setPositiveButton(
                this.getString(R.string.action_confirm)
            ) { _: DialogInterface?, _: Int ->
                HTTPClient.service(
                    IApplications::class.java
                )
                    .deleteApplications(applicationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({ applications: Applications ->
                        ApplicationCache.deleteApplication(applicationId)
                        finish()
                    }, LogErrorToSentryAction())
            }.show()
    }

    override fun onBackPressed() {
        // Example: when this screen is the task root, such as when it was launched alone, back
        // builds the parent stack with the applications action instead of leaving the app.
        var upIntent: Intent? = NavUtils.getParentActivityIntent(this)
        if (upIntent != null
            && (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot)
        ) {
            upIntent.action = "dk.obmenex.Jobindex.APPLICATIONS"
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(upIntent)
            stackBuilder.startActivities()
        } else {
            // Otherwise back behaves as normal and returns to the previous screen in the task.
            super.onBackPressed()
        }
    }

    companion object {
        private const val ARG_APPLICATION_ID = "applicationId"
        private const val KEY_FILE_URIS = "fileUris"

        /**
         * Puts the id under the key that onCreate reads. Callers must use this method, or
         * applicationId falls back to -1.
         */
        fun start(context: Context, applicationId: Int) {
            val intent = Intent(context, ApplicationActivity::class.java)
            intent.putExtra(ARG_APPLICATION_ID, applicationId)
            context.startActivity(intent)
        }
    }
}
