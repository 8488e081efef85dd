/*
 * Checks a runtime permission against the application context; an empty permission name counts as
 * not granted without asking the system.
 */
package com.dormelor.sdk.library

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.obdara.hledo.root.init.MyApplication

object PermissionUtils {
    @JvmStatic
    fun isGranted(permission: String): Boolean =
        permission.isNotEmpty() && ContextCompat.checkSelfPermission(MyApplication.instance, permission) == PackageManager.PERMISSION_GRANTED
}
