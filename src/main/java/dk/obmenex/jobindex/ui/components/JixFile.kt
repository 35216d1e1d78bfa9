package dk.obmenex.jobindex.ui.components

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.file.FileDownloader
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * The view is only built from code, since it has no `(Context, AttributeSet)` constructor for
 * layout inflation.
 */
@SuppressLint("ViewConstructor")
class JixFile(
    context: Context,
    private val fileName: String,
    private val fileId: Int?,
    fileUrl: String?,
    private val isDeletable: Boolean = true
) : LinearLayout(context) {
    /**
     * Defaults to a no-op so delete clicks work even if no listener was set.
     */
    private var onDeleteListener: () -> Unit = {}
    /**
     * Setting both this and `deleteMessage` to null skips the confirmation dialog.
     */
    private var deleteTitle: String? = context.getString(R.string.applications_delete_document)
    private var deleteMessage: String? = context.getString(R.string.applications_delete_document_description)
    /**
     * Lazy, so the HTTP client is only built on the first web download.
     */
    private val fileDownloader by lazy { FileDownloader(OkHttpClient.Builder().build()) }

    var view: View? = null

    init {
        // Inflating with `this` as root attaches the layout's children to this view.
        view = View.inflate(context, R.layout.jix_file, this)

        view?.findViewById<View>(R.id.jix_file_download)?.let { downloadButton ->
            if (fileUrl != null) {
                downloadButton.setOnClickListener {
                    if (fileUrl.startsWith("content://")) {
                        openFile(Uri.parse(fileUrl))

                    } else if (fileUrl.startsWith("https://") || fileUrl.startsWith("http://")) {
                        // Target path in app-specific external storage, named after `fileName`.
                        val file = File(context.getExternalFilesDir(null), fileName)

                        // Emitted items are ignored; only completion opens the file, on the main
                        // thread because of `observeOn`.
                        fileDownloader
                            .download(fileUrl, file)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .toFlowable(BackpressureStrategy.LATEST)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({/*noop*/},
                                {
                                    LogErrorToSentryAction().accept(it)
                                },
                                {
                                    // Rebuilds the same path as the download target so it can be
                                    // turned into a shareable content URI.
                                    val newFile = File(context.getExternalFilesDir(null), fileName)

                                    // The authority in `JIXFile.fileProvider` must match a
                                    // `FileProvider` declared in the manifest, or `getUriForFile`
                                    // throws.
                                    val uri = FileProvider.getUriForFile(context, JIXFile.fileProvider, newFile)
                                    val mime = context.contentResolver.getType(uri).toString()

                                    openFile(uri, mime)
                                }
                            )
                    } else {
                        LogErrorToSentryAction().accept(IllegalArgumentException("Unsupported file URL scheme"))
                    }
                }
            }
        }

        view?.findViewById<View>(R.id.jix_file_delete)?.let { deleteButton ->
            if (isDeletable) {
                deleteButton.setOnClickListener {
                    // The highlight is cleared when the dialog is dismissed, or after the delete
                    // or listener call in the other branches.
                    setActive(true)

                    if (fileId != null) {
                        // The dialog is shown when either text is set; the one left null is simply
                        // not shown.
                        if (deleteTitle != null || deleteMessage != null) {

                            AlertDialog.Builder(context)
                                .setTitle(deleteTitle)
                                .setMessage(deleteMessage)
                                .setOnDismissListener { setActive(false) }
                                .setNegativeButton(R.string.action_cancel) { _, _ -> }
                                .setPositiveButton(R.string.button_delete) { _, _ ->
                                    JIXFile
                                        .deleteFile(fileId)
                                        .subscribe { onDeleteListener() }
                                }
                                .show()
                        } else {
                            // No confirmation, so the server delete starts immediately and the
                            // highlight is cleared once it emits.
                            JIXFile
                                .deleteFile(fileId)
                                .subscribe {
                                    onDeleteListener()
                                    setActive(false)
                                }
                        }
                    } else {
                        // Without an id the document has no server copy, so only the listener is
                        // notified.
                        onDeleteListener()
                        setActive(false)
                    }
                }
            } else {
                // `GONE` also removes the button's space from the row.
                deleteButton.visibility = View.GONE
            }
        }

        view?.findViewById<TextView>(R.id.jix_file_name)?.let { fileNameView ->
            fileNameView.text = fileName
        }
    }

    @SuppressLint("ResourceType")
    fun setActive(isActive: Boolean) {
        if (isActive) {
            findViewById<LinearLayout>(R.id.jix_file_container)
                .setBackgroundColor(resources.getColor(R.color.actionInfo20))
        } else {
            findViewById<LinearLayout>(R.id.jix_file_container)
                .setBackgroundColor(Color.WHITE)
        }
    }

    fun setOnDeleteListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    fun setDeleteTitle(title: String?) {
        deleteTitle = title
    }

    fun setDeleteMessage(message: String?) {
        deleteMessage = message
    }

    /**
     * Shows the given URI in another app; when `mimeType` is null or empty, only the data is set
     * and the receiving side works out the type.
     */
    private fun openFile(fileUri: Uri, mimeType: String? = null) {
        val intent = Intent()

        intent.action = Intent.ACTION_VIEW

        if (mimeType.isNullOrEmpty()) {
            intent.data = fileUri
        } else {
            intent.setDataAndType(fileUri, mimeType)
        }

        // Lets the receiving app read the content URI without holding its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            android.app.AlertDialog
                .Builder(context)
                .setTitle(null)
                .setMessage(context.getString(R.string.file_open_failed))
                .setPositiveButton(context.getString(R.string.action_ok)) { _, _ -> }
                .show()
        }
    }
}
