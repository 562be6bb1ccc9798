/*
 * Checks whether runtime permissions are already granted, asking ContextCompat about each one, and
 * declares a callback interface that only inherits the platform's permission-result callback.
 */
package com.heytap.research.common.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 动态权限申请工具类
 */
object PermissionsUtil {
    private val permissionList = mutableListOf<Any>()

    /**
     * 判断权限集合
     * 是否都已授权
     * perms 权限组
     * @return 返回false 表示权限未授权
     */
    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean {
        // An empty perms list yields true, and checking stops at the first permission that is not
        // granted.
        return perms.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }


    interface PermissionCallbacks : ActivityCompat.OnRequestPermissionsResultCallback
}
