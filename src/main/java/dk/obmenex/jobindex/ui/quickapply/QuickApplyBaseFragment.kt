/*
 * Handles the profile photo and CV actions shared by the quick-apply screens: taking or picking a
 * photo, cropping, uploading and deleting it, and viewing, picking, uploading and deleting a CV.
 * Photo and CV actions first check storage or media permissions. When any are missing, they call
 * requestPermissions with a request code, and onRequestPermissionsResult runs the same action
 * again once every permission is granted. capturePhoto stores photoUri, which cropImage later
 * reads. Photo uploads and deletes are pushed through two PublishSubjects, which only act once
 * setupImageSubject and setupDeleteImageSubject have subscribed to them. Progress is reported
 * through the startProfileProgress and stopProfileProgress hooks.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.AlertDialog as PlatformAlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import com.yalantis.ucrop.UCrop

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.PhotoResult
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.file.FileDownloader
import dk.obmenex.jobindex.helper.PermissionHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.sentry.Sentry

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

open class QuickApplyBaseFragment : RxFragment() {

    /**
     * Request codes used both for requestPermissions and for startActivityForResult;
     * onRequestPermissionsResult dispatches on OPERATION_CAPTURE_PHOTO, OPERATION_CHOOSE_PHOTO,
     * SHOW_CV and PICK_CV.
     */
    val OPERATION_CAPTURE_PHOTO = 2
    val OPERATION_CHOOSE_PHOTO = 3
    val SUGGESTION_LATEST_JOBTITLE = 4
    val SUGGESTION_LATEST_COMPANY = 5
    val SUGGESTION_EDUCATION_TITLE = 6
    val QUICK_APPLY_EDUCATION_LEVEL = 7
    val OPERATION_CHOOSE_CV = 8
    val SHOW_CV = 9
    val PICK_CV = 10

    /**
     * The JVM name of the setter is changed so that it does not clash with the explicit
     * setPhotoUri function, which would otherwise have the same JVM signature.
     */
    var photoUri: Uri? = null
        @JvmName("photoUriValue") set
    fun setPhotoUri(uri: Uri?) { photoUri = uri }
    /**
     * Destination of the last crop, pointing at a fresh temp file created by cropImage.
     */
    var outputCropUri: Uri? = null
    /**
     * Each emitted value is a local file path that setupImageSubject uploads as the profile photo.
     */
    var imageSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Emitted values are ignored; each emission triggers one server-side profile photo deletion.
     */
    var deleteImageSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Built on first use, so the OkHttpClient is only created when a CV is first shown.
     */
    val fileDownloader: FileDownloader by lazy { FileDownloader(OkHttpClient.Builder().build()) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    fun deleteUserProfile() {
        // activity!! throws if the fragment is not attached.
        DeleteUserProfileActivity.start(activity!!)
    }

    fun deleteQuickApplyProfile() {
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        alertDialogBuilder.setTitle(R.string.quick_apply_delete_profile_description)
        // Delete sits on the negative button and Cancel on the positive one. On success the local
        // quick-apply state is cleared; on failure an error dialog is shown.
        alertDialogBuilder.setNegativeButton(R.string.button_delete) { dialog: DialogInterface, which: Int ->
            val client = HTTPClient.service(IQuickApply::class.java)
            client
                    .deleteQuickApplyProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        QuickApplyState.clear()
                    }, {
                        handleError(it)
                    })
        }
        alertDialogBuilder.setPositiveButton(R.string.action_cancel) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    fun captureImageCameraOrGallery() {
        // With no context, no builder is made and the whole dialog is skipped.
        val alertDialogBuilder = this.context?.let { AlertDialog.Builder(it) }
        alertDialogBuilder?.let {
            val items = mutableListOf(getString(R.string.profile_photo_camera), getString(R.string.profile_photo_gallery))
            val user = UserState.getState()
            // The delete option is only offered when the current user has a non-empty profile
            // photo, so index 2 exists only in that case.
            if (user?.profilePhoto?.isNotEmpty() == true) {
                items.add(getString(R.string.profile_photo_delete))
            }
            alertDialogBuilder.setItems(items.toTypedArray()) { dialog: DialogInterface, which: Int ->
                val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionHelper.checkPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES))
                } else {
                    PermissionHelper.checkPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                }

                // Matching is by label text against the list entries, so the first entry equal to
                // the tapped label wins. Deleting needs no permission, but the check above still
                // runs first.
                when (items[which]) {
                    items[0] -> {
                        if (requiredPermissions.isNotEmpty()) {
                            requestPermissions(requiredPermissions, OPERATION_CAPTURE_PHOTO)
                        } else {
                            capturePhoto()
                        }
                    }
                    items[1] -> {
                        if (requiredPermissions.isNotEmpty()) {
                            requestPermissions(requiredPermissions, OPERATION_CHOOSE_PHOTO)
                        } else {
                            openGallery()
                        }
                    }
                    items[2] -> deleteProfilePhoto()
                }
            }
            val dialog = alertDialogBuilder.create()
            dialog.show()
        }
    }

    fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // The picked image comes back as an activity result under OPERATION_CHOOSE_PHOTO.
            putExtra("return-data", true)
            type = "image/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        startActivityForResult(intent, OPERATION_CHOOSE_PHOTO)
    }

    /**
     * The name is "JPEG_" plus a second-resolution timestamp. createTempFile appends its own
     * unique part, so two calls in the same second still produce different files. Both
     * getExternalFilesDir!! and createTempFile can throw.
     */
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile(
                imageFileName, // prefix
                ".jpg", // suffix
                storageDir      // directory
        )
    }

    fun capturePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity!!.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                // Any failure is swallowed and photoFile stays null, so the camera is not
                // launched.
                photoFile = createImageFile()
            } catch (e: Exception) {
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // A FileProvider content URI lets the camera app write into the app's private
                // file. It is kept in photoUri so cropImage can read the captured image later.
                photoUri = FileProvider.getUriForFile(context!!, JIXFile.getFileProvider(), photoFile)
                // check for SDK version (>= 5.1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Asks for the front camera: from Android 5.1 with three extra keys, below
                    // that with CAMERA_FACING only.
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT)
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    // or less
                } else {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT)
                }
                // EXTRA_OUTPUT makes the camera write the full image to photoUri.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                takePictureIntent.putExtra("return-data", true)
                startActivityForResult(takePictureIntent, OPERATION_CAPTURE_PHOTO)
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<out String>, grantedResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantedResults)
        // True only when there is at least one result and all are granted. An empty array, as on a
        // cancelled request, counts as denied.
        val permissionsResult = grantedResults.isNotEmpty() && grantedResults.all { it == PackageManager.PERMISSION_GRANTED }
        // Each known code reruns its action when granted or shows a permission-denied error; any
        // other code is ignored.
        when (requestCode) {
            OPERATION_CHOOSE_PHOTO -> {
                if (permissionsResult) {
                    openGallery()
                } else {
                    showError(getString(R.string.permission_denied), null)
                }
            }
            OPERATION_CAPTURE_PHOTO -> {
                if (permissionsResult) {
                    capturePhoto()
                } else {
                    showError(getString(R.string.permission_denied), null)
                }
            }
            SHOW_CV -> {
                if (permissionsResult) {
                    showCV()
                } else {
                    showError(getString(R.string.permission_denied), null)
                }
            }
            PICK_CV -> {
                if (permissionsResult) {
                    pickCV()
                } else {
                    showError(getString(R.string.permission_denied), null)
                }
            }
        }
    }

    /**
     * Hook for subclasses, called when a photo upload or delete request starts; the default does
     * nothing.
     */
    open fun startProfileProgress() {}

    /**
     * Hook called when a photo request finishes, fails or is disposed; the default does nothing.
     */
    open fun stopProfileProgress() {}

    fun deleteProfilePhoto() {
        // The empty string is only a trigger; the value is never read.
        deleteImageSubject.onNext("")
    }

    /**
     * Must be called once before deleteProfilePhoto, because a PublishSubject drops emissions made
     * before anyone subscribes.
     */
    fun setupDeleteImageSubject() {
        deleteImageSubject.compose(bindToLifecycle())
                .retry()
                .flatMap {
                    val client = HTTPClient.service(IUser::class.java)
                    return@flatMap client
                            .deleteProfileImage()
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {
                                startProfileProgress()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally {
                                stopProfileProgress()
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // A failed delete shows an error. The retry below then resubscribes to the
                    // subject, so later delete requests still work instead of ending the stream.
                    handleError(it)
                }
                .retry()
                .subscribe {
                    // A successful delete is passed on as a PhotoResult with a null photo_url,
                    // which clears the photo in the site state. blockingFirst waits on the calling
                    // thread, here the main thread, until that state emits.
                    val photoResult = PhotoResult()
                    photoResult.photo_url = null
                    GlobalState.getInstance().requestSiteState().blockingFirst().handlePhotoResult(photoResult)
                }
    }

    fun handleError(error: Throwable, action: DialogInterface.OnClickListener? = null) {
        // When no structured errors can be extracted, the failure is reported as a missing
        // internet connection. Otherwise the first server error message is shown.
        when (val errors = error.getErrors()) {
            null -> showError(getString(R.string.error_no_internet), action)
            else -> showError(errors.errors.first().error_message, action)
        }
    }

    fun showError(message: String, action: DialogInterface.OnClickListener? = null) {
        // Without a context, no dialog is shown.
        val alertDialogBuilder = this.context?.let { AlertDialog.Builder(it) }
        alertDialogBuilder?.let {
            alertDialogBuilder.setTitle(getString(R.string.error_title))
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), action)
            val dialog = alertDialogBuilder.create()
            dialog.show()
        }
    }

    fun cropImage() {
        // Needs photoUri to be set first, by capturePhoto or by the caller. The cropped output
        // goes to a new temp file from createImageFile.
        outputCropUri = Uri.fromFile(createImageFile())
        val uCrop = UCrop.of(photoUri!!, outputCropUri!!)
        // Crops to a square and caps the result at 1024 by 1024 pixels; UCrop returns the result
        // to this fragment.
        uCrop.withAspectRatio(1f, 1f)
        uCrop.withMaxResultSize(1024, 1024)
        uCrop.start(context!!, this)
    }

    /**
     * Like setupDeleteImageSubject, this must subscribe before any path is emitted on
     * imageSubject. Errors show a dialog and retry keeps the stream alive for the next upload.
     */
    fun setupImageSubject() {
        imageSubject.compose(bindToLifecycle())
                .retry()
                .flatMap {
                    val file = File(it)
                    // The file is sent as a multipart part named "photo", using its own file name.
                    val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                    val data = MultipartBody.Part.createFormData("photo", file.name, requestBody)
                    val client = HTTPClient.service(IUser::class.java)
                    return@flatMap client
                            .uploadProfileImage(data)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {
                                startProfileProgress()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally {
                                stopProfileProgress()
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    handleError(it)
                }
                .retry()
                .subscribe {
                    val json = it.string()
                    // The response body is parsed as a PhotoResult and handed to the site state,
                    // as in the delete flow.
                    val photoResult = Gson().fromJson<PhotoResult>(json, PhotoResult::class.java)
                    GlobalState.getInstance().requestSiteState().blockingFirst().handlePhotoResult(photoResult)
                }
    }

    fun fileCV(): File {
        // The CV is stored under QuickApplyState.cv_file_name in the root of the app's external
        // files directory, which both showCV and openFile use.
        val fileCVName = QuickApplyState.cv_file_name
        val file = context!!.getExternalFilesDir(null)
        return File(file, fileCVName)
    }

    fun showCV() {
        val fileURI = QuickApplyState.cv_file_uri
        val cvFile = fileCV()
        // Requires QuickApplyState.cv_file_uri to be non-null. Download events are throttled to at
        // most one per two seconds and otherwise ignored. Only completion opens the file. The
        // subscription ends when the fragment is destroyed.
        fileDownloader.download(fileURI!!, cvFile)
            .throttleFirst(2, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {
                    // Errors are sent to Sentry and also shown to the user.
                    LogErrorToSentryAction().accept(it)
                    handleError(it)
                },
                {
                    openFile()
                }
            )
    }

    fun pickCV() {
        // Reached directly or after the PICK_CV permission request. The chosen file returns under
        // OPERATION_CHOOSE_CV.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra("return-data", true)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.getMimeTypes())
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, OPERATION_CHOOSE_CV)
    }

    fun openFile() {
        val content = fileCV()
        // Shares the downloaded CV through the FileProvider and takes its MIME type from the
        // content resolver, so a viewer app can open it with temporary read access.
        val contentURI: Uri = FileProvider.getUriForFile(context!!, JIXFile.getFileProvider(), content)
        val mime = context!!.contentResolver.getType(contentURI).toString()
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(contentURI, mime)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // With no app able to view the file, the error goes to Sentry and the log, and a plain
            // dialog tells the user.
            Sentry.captureException(ex)
            Log.w("Open CV", "Error trying to start activity: $ex")
            PlatformAlertDialog.Builder(requireContext())
                    .setTitle(null)
                    .setMessage(getString(R.string.cv_open_failed))
                    .setPositiveButton(getString(R.string.action_ok)) { _: DialogInterface, _: Int -> }
                    .show()
        }
    }

    fun uploadCV(uri: Uri) {
        // If the URI cannot be turned into a "cv_file" multipart part, nothing is uploaded and no
        // message is shown. On success the server response is stored through
        // QuickApplyState.uploadCv.
        JIXFile.uriLoadToMultipartBody(requireContext(), uri, "cv_file")?.let {
            HTTPClient.service(IQuickApply::class.java)
                .uploadCV(it)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { QuickApplyState.uploadCv(it) },
                    {
                        LogErrorToSentryAction().accept(it)
                        handleError(it)
                    }
                )
        }
    }

    fun editCV() {
        val bottomSheetDialog = BottomSheetDialog(context!!)
        // The sheet hides the add option and shows only delete and show, so it is meant for a CV
        // that already exists.
        val view = activity!!.layoutInflater.inflate(R.layout.fragment_qap_cv_bottom_sheet, null)
        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_add).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_delete).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_show).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_delete).setOnClickListener {
            deleteCV()
            bottomSheetDialog.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_show).setOnClickListener {
            // The sheet closes before the permission check. When permissions are missing, SHOW_CV
            // makes onRequestPermissionsResult call showCV after they are granted.
            bottomSheetDialog.dismiss()
            val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.checkPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES))
            } else {
                PermissionHelper.checkPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
            if (requiredPermissions.isNotEmpty()) {
                requestPermissions(requiredPermissions, SHOW_CV)
            } else {
                showCV()
            }
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    fun deleteCV() {
        // The local CV state is cleared only after the server confirms the delete; failures go to
        // Sentry and an error dialog.
        val client = HTTPClient.service(IQuickApply::class.java)
        client
            .deleteCV()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { QuickApplyState.deleteCv() },
                {
                    LogErrorToSentryAction().accept(it)
                    handleError(it)
                })
    }
}
