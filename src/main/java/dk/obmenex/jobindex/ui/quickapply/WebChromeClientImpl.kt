/*
 * Handles file-chooser requests from a WebView for QuickApplyJobActivity. Each request first
 * stores the WebView's callback on the activity. If the needed storage or media permissions are
 * granted, it opens a content picker. If not, it asks for the missing ones. Both the picker and
 * the permission request use PICK_FILE as their request code, so the activity receives both under
 * that code.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.helper.PermissionHelper

class WebChromeClientImpl : WebChromeClient {
    private var activity: QuickApplyJobActivity?

    constructor(activity: QuickApplyJobActivity) : super() {
        this.activity = activity
    }

    private fun pickFile() {
        val i =  Intent(Intent.ACTION_GET_CONTENT).apply {
            putExtra("return-data", true)
            // The wildcard type admits any content, and EXTRA_MIME_TYPES narrows it to the types
            // OptionsState returns.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.getMimeTypes())
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        activity?.startActivityForResult(i, QuickApplyJobActivity.PICK_FILE)
    }

    private fun hasPermissions() : Boolean {
        // From Android 13, only the media-images permission is checked. Older versions check
        // external storage read and write.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.checkPermissions(arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
            ))
        } else {
            PermissionHelper.checkPermissions(arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        }

        // A non-empty result is the list of permissions still to request, so the picker does not
        // open this time.
        if(permissions.isNotEmpty()) {
            activity?.requestPermissions(permissions, QuickApplyJobActivity.PICK_FILE)
            return false
        }
        return true
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        activity?.filePathCallback = filePathCallback
        if(hasPermissions()) {
            pickFile()
            return true
        }
        // Returning false reports that no chooser was shown, even though the callback is already
        // stored on the activity.
        return false
    }
}
