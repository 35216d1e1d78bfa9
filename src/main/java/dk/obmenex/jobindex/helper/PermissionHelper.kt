/*
 * Reports which of the requested runtime permissions the application context has not been granted.
 */
package dk.obmenex.jobindex.helper

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import dk.obmenex.jobindex.JobindexApplication

class PermissionHelper {

    companion object {

        /** Checks if we have the given permissions and returns a list of the missing permissions */
        fun checkPermissions(permissionList: Array<String>): Array<String> {
            // The missing permissions are collected in input order, and an empty result means
            // every permission is granted.
            val list = ArrayList<String>()

            for (permission in permissionList) {
                if (ContextCompat.checkSelfPermission(
                        JobindexApplication.application.applicationContext,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    list.add(permission)
                }
            }

            return list.toTypedArray()
        }
    }

}
