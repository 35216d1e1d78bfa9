package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import dk.obmenex.jobindex.ui.util.JIXFile

class Application : BaseObservable() {
    @SerializedName(value = "application_thread")
    val applicationThread: ApplicationThread? = null

    @SerializedName(value = "application_logs")
    var applicationLogs: List<ApplicationLog>? = null
    var contact: Contact? = null

    /**
     * Returns the cv file or `null` if no cv file exists.
     *
     * @return File or null
     */
    fun getCvFile(): File? {
        // Returns the first OACV file across all logs in order. A null log list or file list is
        // treated as empty.
        for (applicationLog in applicationLogs.orEmpty()) {
            for (file in applicationLog.files.orEmpty()) {
                if (file.type === JIXFile.Companion.TypeId.OACV) {
                    return file
                }
            }
        }
        return null
    }

    /**
     * Returns the coverletter file or `null` if no coverletter file exists.
     *
     * @return File or null
     */
    val coverletterFile: File?
        get() {
            // Same scan as getCvFile but for OACOVERLETTER. The first match wins, and null lists
            // count as empty.
            for (applicationLog in applicationLogs.orEmpty()) {
                for (file in applicationLog.files.orEmpty()) {
                    if (file.type === JIXFile.Companion.TypeId.OACOVERLETTER) {
                        return file
                    }
                }
            }
            return null
        }
}
