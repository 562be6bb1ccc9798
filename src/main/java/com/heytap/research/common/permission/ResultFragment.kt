/*
 * Runs activity-result and permission requests from a fragment with no page of its own, routing
 * each result to a callback kept in a map under its request code. A start method stores the
 * callback and then launches the request. The matching override removes the callback by that code
 * and invokes it, so each stored callback fires at most once.
 */
package com.heytap.research.common.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.PermissionRequester

/**
 * A fragment that request a permission and return it's request result to the caller
 * 主要思想，不用创建一个请求页面，直接用fragment 来完成权限请求，并将请求结果回调给调用者
 */
class ResultFragment : Fragment() {

    /**
     * Activity结果回调
     */
    private val activityResultCallbacks  =
        hashMapOf<Int, PermissionRequester.ActivityResultCallback>()
    /**
     * 权限结果回调
     */
    private val permissionCallbacks  =
        hashMapOf<Int, PermissionRequester.PermissionResultCallback>()

    private val animationTasks = hashMapOf<Int, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is kept across configuration changes, so the callback maps still hold
        // pending entries when the result arrives.
        retainInstance = true
    }

    /**
     * 打开activity
     * 回调
     * @param requestCode  返回码
     * @param callBack 回调
     */
    fun startActivityForResultWithCallback(
        intent: Intent,
        requestCode: Int,
        callBack: PermissionRequester.ActivityResultCallback
    ) {
        // Stored before launching so the result can find it; reusing a request code replaces the
        // earlier callback.
        activityResultCallbacks[requestCode] = callBack
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing rather than reading makes the callback one-shot; an unknown request code leaves
        // callback null and nothing is invoked.
        val callback = activityResultCallbacks.remove(requestCode)
        callback?.onActivityResult(requestCode, resultCode, data)
    }


    fun requestPermissionsWithCallback(
        permissions: Array<String>,
        requestCode: Int,
        callBack: PermissionRequester.PermissionResultCallback
    ) {
        // Each permission is checked against the application context, not this fragment's host.
        val hasAllPermission = permissions.all {
            PermissionRequester.hasPermission(BaseApplication.getAppContext(), it)
        }

        if (!hasAllPermission) {
            permissionCallbacks[requestCode] = callBack
            // The result comes back to this fragment's onRequestPermissionsResult under the same
            // requestCode.
            requestPermissions(permissions, requestCode)
        } else {
            callBack.onPermissionsDenied(permissions.toList())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // If grantResults is empty, nothing is dispatched and the stored callback stays in the
        // map.
        if (grantResults.isNotEmpty()) {
            val deniedList = mutableListOf<String>()
            val grantedList = mutableListOf<String>()
            // permissions and grantResults are parallel arrays: [CAMERA, LOCATION] with [GRANTED,
            // DENIED] gives deniedList [LOCATION] and grantedList [CAMERA].
            grantResults.forEachIndexed { index, grantResult ->
                if (grantResult == PackageManager.PERMISSION_DENIED) deniedList.add(permissions[index])
                else grantedList.add(permissions[index])
            }
            val callback = permissionCallbacks.remove(requestCode)
            val animationTask = animationTasks.remove(requestCode)
            (animationTask as? Runnable)?.let { app.activity.ThreadManager.getInstance().removeMainCallbacks(it) }
            // Both maps are cleared for this code before this early return.
            if (callback == null) return

            LogUtils.logInfoWithTag(
                "ResultFragment",
                "onRequestPermissionsResult: deniedList = $deniedList  grantedList = $grantedList"
            )

            callback.onPermissionsGranted(deniedList)
            callback.onPermissionsDenied(grantedList)
        }
    }

    companion object
}
