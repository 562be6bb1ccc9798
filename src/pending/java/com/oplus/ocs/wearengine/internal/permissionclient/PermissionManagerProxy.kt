/*
 * Forwards permission checks and permission requests from the app to a remote IPermissionManager
 * obtained through BaseManagerProxy, and registers one listener stub so results can come back
 * later. Each forwarding call first asks checkManagerStatus and returns that status unchanged if
 * it failed. A null remote manager yields code 1001, and an exception becomes Status(8). The
 * listener is registered from addClientListener and from binderSuccess, and each callback it
 * receives goes to notifyResult with its request id. One shared instance is built lazily from the
 * application context.
 */
package com.oplus.ocs.wearengine.internal.permissionclient

import android.annotation.SuppressLint
import android.content.Context
import android.os.IBinder
import com.oplus.ocs.wearengine.aidl.IPermissionListener
import com.oplus.ocs.wearengine.aidl.IPermissionManager
import com.oplus.ocs.wearengine.bean.PermissionResultParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.BaseManagerProxy
import com.oplus.ocs.wearengine.core.Logger
import kotlin.jvm.JvmStatic

class PermissionManagerProxy(context: Context) : BaseManagerProxy<IPermissionManager>(context,
    4, "PermissionManagerProxy"), IPermissionManager {

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PermissionManagerProxy? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second
         * check inside synchronized stops two threads from each creating one. Only the first
         * caller's context is used; later contexts are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): PermissionManagerProxy =
            instance ?: synchronized(this) {
                instance ?: PermissionManagerProxy(context.applicationContext).also {
                    instance = it
                }
            }
    }

    /**
     * Created once per proxy, so every registration passes this same stub object.
     */
    private val permissionListener: IPermissionListener.Stub = object : IPermissionListener.Stub() {
        override fun onRequestPermission(requestId: Int, packageInfo: PermissionResultParcelable) {
            Logger.debug(
                TAG, "onRequestPermission requestId=$requestId " +
                        "grantResults size=" + packageInfo.permissionInfo.size
            )
            for (info in packageInfo.permissionInfo) {
                Logger.debug(TAG, "onRequestPermission permission=${info.permission} isAuth=${info.isAuth}")
            }
            // Results are routed by requestId, and the permission entries are only logged here.
            notifyResult(requestId, packageInfo)
        }
    }

    override fun addClientListener() {
        Logger.debug(TAG, "addClientListener")
        addListener(context.packageName, permissionListener)
    }

    override fun addListener(packageName: String?, iPermissionListener: IPermissionListener): Status {
        val status = checkManagerStatus()
        return if (status.isSuccess) {
            try {
                // The safe call turns a missing remote manager into code 1001 rather than a null
                // status.
                remoteManager2?.addListener(packageName, iPermissionListener) ?: Status.fromCode(1001)
            } catch (e: Exception) {
                Logger.error(TAG, "checkPermission exception, $e")
                Status(8)
            }
        } else {
            status
        }
    }

    override fun binderSuccess() {
        Logger.debug(TAG, "binderSuccess addListener")
        // Registers the same stub again each time this runs, so a freshly bound manager also holds
        // the listener.
        addListener(context.packageName, permissionListener)
    }

    override fun getManager(binder: IBinder?): IPermissionManager? {
        // A null binder gives a null manager.
        return IPermissionManager.Stub.asInterface(binder)
    }

    override fun checkPermission(packageName: String?, permissions: Array<out String>): PermissionResultParcelable {
        Logger.debug(TAG, "checkPermission")
        val status = checkManagerStatus()
        return if (status.isSuccess) {
            try {
                // Errors come back wrapped in a PermissionResultParcelable, so callers read the
                // status from the result object rather than a separate return.
                remoteManager2?.checkPermission(packageName, permissions)
                    ?: PermissionResultParcelable(Status.fromCode(1001))
            } catch (e: Exception) {
                Logger.error(TAG, "checkPermission exception, $e")
                PermissionResultParcelable(Status(8))
            }
        } else {
            PermissionResultParcelable(status)
        }
    }

    override fun requestPermission(
        packageName: String?,
        requestCode: Int,
        permissions: Array<out String>,
        permissionTip: String
    ): Status {
        Logger.debug(TAG, "requestPermission")
        val status = checkManagerStatus()
        return if (status.isSuccess) {
            try {
                remoteManager2?.requestPermission(packageName, requestCode, permissions, permissionTip)
                    ?: Status.fromCode(1001)
            } catch (e: Exception) {
                Logger.error(TAG, "requestPermission exception, $e")
                Status(8)
            }
        } else {
            status
        }
    }
}
