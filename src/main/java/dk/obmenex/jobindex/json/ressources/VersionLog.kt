/*
 * Reports the OS version, app version and build, device name and phone-or-tablet layout to the
 * version log endpoint, skipping the report while the last send is less than a day old. The
 * request runs on the IO scheduler. The send time is stored on the main thread only after success,
 * so a failed report is tried again on the next call.
 */
package dk.obmenex.jobindex.json.ressources

import android.content.Context
import android.os.Build
import dk.obmenex.jobindex.BuildConfig
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

class VersionLog {
    companion object {

        @JvmStatic
        fun createVersionLog() {
            val sharedPref = JobindexApplication.getApplication().getSharedPreferences("lastVersionLogSendTime", Context.MODE_PRIVATE)
            // A missing value reads as 0, the epoch, so the first call always sends.
            val lastSendTime = Date(sharedPref.getLong("lastVersionLogSendTime", 0))
            val yesterdayDate = Calendar.getInstance()
            yesterdayDate.add(Calendar.DATE, -1)
            // The log is sent at most once per day
            if (lastSendTime.after(yesterdayDate.time)) {
                return
            }
            val device_type = if (DisplaySizeHelper.useTabletLayout()) "tablet" else "phone"
            HTTPClient.service(IVersionLog::class.java, true)
                    .createVersionLog(
                            "android",
                            Build.VERSION.SDK_INT.toString(),
                            "4.39.0",
                            BuildConfig.VERSION_CODE,
                            Build.DEVICE,
                            device_type
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ ->
                        sharedPref.edit().putLong("lastVersionLogSendTime",Date().time).apply()
                    }, LogErrorToSentryAction())
        }


    }
}
