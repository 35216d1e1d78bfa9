package dk.obmenex.jobindex.ui.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import dk.obmenex.jobindex.BuildConfig
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IFile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Files the user picks or uploads: reading them from content URIs for upload, and deleting
 * uploaded ones.
 */
class JIXFile {
    companion object {
        /**
         * Authority of the app's FileProvider, as declared in the manifest; its paths are in
         * res/xml/file_paths.xml.
         */
        const val fileProvider = BuildConfig.APPLICATION_ID + ".fileprovider"

        /**
         * Largest file the app uploads, in bytes.
         */
        private const val MAX_FILE_SIZE = 10L * 1024 * 1024

        /**
         * Part name used when the caller names none.
         */
        private const val DEFAULT_PART_NAME = "file"

        fun getFileProvider(): String {
            return fileProvider
        }

        /**
         * Deletes an uploaded file on the server. Runs on the io thread and reports on the main
         * thread.
         */
        fun deleteFile(fileId: Int): Observable<ResponseBody> {
            return HTTPClient.service(IFile::class.java)
                .deleteFile(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Reads the file behind uri into a multipart part named partName, carrying the file's
         * display name and MIME type. Returns null when the file can't be read.
         */
        fun uriLoadToMultipartBody(context: Context, uri: Uri, partName: String = DEFAULT_PART_NAME): MultipartBody.Part? {
            val resolver = context.contentResolver
            val bytes = try {
                resolver.openInputStream(uri)?.use { it.readBytes() }
            } catch (e: IOException) {
                null
            } ?: return null
            val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
            return MultipartBody.Part.createFormData(partName, queryName(resolver, uri), body)
        }

        /**
         * False when the file is larger than the app uploads. A size the provider doesn't report
         * counts as acceptable.
         */
        fun hasCorrectFileSize(uri: Uri, resolver: ContentResolver): Boolean {
            resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0) <= MAX_FILE_SIZE
                }
            }
            return true
        }

        /**
         * The file's display name, or the last segment of the uri when the provider has none.
         */
        fun queryName(resolver: ContentResolver, uri: Uri): String {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0)
                }
            }
            return uri.lastPathSegment ?: ""
        }

        /**
         * Kinds of files attached to an application; data.File.type holds one.
         */
        enum class TypeId {
            OACV,
            OACOVERLETTER
        }
    }
}
