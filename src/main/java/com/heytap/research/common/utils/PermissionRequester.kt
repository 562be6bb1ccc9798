/*
 * Routes runtime permission requests and activity-for-result launches through a headless
 * ResultFragment attached to a given FragmentManager. The manager is held only weakly; once it has
 * been collected, both request methods return without doing anything or calling the callback. Each
 * request first finds the fragment by its class-name tag or adds a new one, then hands the
 * arguments and callback to that fragment. hasPermission is a separate stateless check that needs
 * no manager.
 */
package com.heytap.research.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.heytap.research.common.permission.ResultFragment
import java.lang.ref.WeakReference

class PermissionRequester(manager: FragmentManager) {
    private val resultFragmentTag: String = ResultFragment::class.java.simpleName
    /**
     * Weak so the requester does not keep the FragmentManager, and through it the host, alive.
     */
    private val managerRef: WeakReference<FragmentManager> =
        WeakReference(manager)
    /**
     * Fixed code passed with every permission request, so the callback passed in is what tells
     * requests apart.
     */
    private val requestCode: Int = 100

    /**
     * 权限请求回调
     */
    interface PermissionResultCallback {
        fun onPermissionsGranted(grantedList: List<String?>?)
        fun onPermissionsDenied(deniedList: List<String?>?)
    }

    /**
     * 结果回调
     */
    interface ActivityResultCallback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Reusing the tagged fragment means repeated requests share one fragment.
     * commitNowAllowingStateLoss attaches it synchronously, so the caller can use it at once, and
     * it still commits after the host state has been saved.
     */
    fun getOrAddResultFragment(manager: FragmentManager): ResultFragment {
        // 查找已添加的 ResultFragment，没有则添加
        var helperFragment = manager.findFragmentByTag(resultFragmentTag) as ResultFragment?
        if (helperFragment == null) {
            helperFragment = ResultFragment()
            val transaction = manager.beginTransaction()
            transaction.add(helperFragment, resultFragmentTag)
            transaction.commitNowAllowingStateLoss()
        }
        return helperFragment
    }

    /**
     * 请求权限
     *
     * @param permissions 请求的权限列表
     * @param callBack 权限结果回调
     */
    fun requestPermissions(permissions: Array<String>?, callBack: PermissionResultCallback) {
        val manager: FragmentManager = managerRef.get() ?: return
        val fragment = getOrAddResultFragment(manager)
        // permissions must be non-null; the !! throws NullPointerException otherwise.
        fragment.requestPermissionsWithCallback(permissions!!, requestCode, callBack)
    }

    /**
     * 请求结果
     *
     * @param intent intent
     * @param requestCode 请求码
     * @param callBack 回调
     */
    fun startActivityForResult(
        intent: Intent?,
        requestCode: Int,
        callBack: ActivityResultCallback
    ) {
        val manager: FragmentManager = managerRef.get() ?: return
        val fragment = getOrAddResultFragment(manager)
        // intent must be non-null, or the !! throws before anything is launched.
        fragment.startActivityForResultWithCallback(intent!!, requestCode, callBack)
    }

    companion object {
        /**
         * 是否有权限
         *
         * @param context    上下文对象
         * @param permission 权限请求
         * @return 是否授权
         */
        @JvmStatic
        fun hasPermission(context: Context?, permission: String?): Boolean {
            // Both arguments must be non-null. Any result other than PERMISSION_GRANTED counts as
            // not granted.
            val result = ContextCompat.checkSelfPermission(context!!, permission!!)
            return result == PackageManager.PERMISSION_GRANTED
        }
    }
}
