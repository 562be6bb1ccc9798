/*
 * Forwards permission checks, permission requests and listener registration to a remote permission
 * service reached through the binder that BinderClient manages. Each call first checks
 * checkManagerStatus and returns that status unchanged if it failed. Otherwise it casts
 * getService() to IPermissionManager and calls it. A null service gives needSelfServiceVersion,
 * and any exception is logged and turned into Status(8). One stub listener is registered under the
 * app's package name, and it relays request results to notifyResult. obtain shares one instance
 * per process.
 */
package wear.permission

import android.content.Context
import android.os.IBinder
import com.oplus.ocs.wearengine.aidl.IPermissionListener
import com.oplus.ocs.wearengine.aidl.IPermissionManager
import com.oplus.ocs.wearengine.bean.PermissionResultParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.BinderClient
import com.oplus.ocs.wearengine.core.Logger2

class PermissionManagerProxy(context: Context) : BinderClient(context, 4, "PermissionManagerProxy"), IPermissionManager {
    /**
     * Receives results for earlier requestPermission calls, logs each permission's auth state, and
     * passes the result to notifyResult keyed by the same requestId.
     */
    private val clientListener: IPermissionListener.Stub = object : IPermissionListener.Stub() {
        override fun onRequestPermission(requestId: Int, packageInfo: PermissionResultParcelable) {
            Logger2.debug(tag, "onRequestPermission requestId=$requestId grantResults size=${packageInfo.permissionInfo.size}")
            for (next in packageInfo.permissionInfo) {
                Logger2.debug(tag, "onRequestPermission permission=${next.permission} isAuth=${next.isAuth}")
            }
            notifyResult(requestId, packageInfo)
        }
    }

    /**
     * Both this hook and onServiceLinked register the same stub, so it is registered again
     * whenever either hook fires.
     */
    override fun onConnected() {
        Logger2.debug(tag, "addClientListener")
        addListener(context.packageName, clientListener)
    }

    override fun checkPermission(packageName: String?, permissions: Array<String>): PermissionResultParcelable {
        Logger2.debug(tag, "checkPermission")
        val checkStatus = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            // A failed manager status is wrapped in a result object, because this method must
            // return a PermissionResultParcelable, not a bare Status.
            return PermissionResultParcelable(checkStatus)
        }
        return try {
            val service = getService() as IPermissionManager?
            value@ service?.checkPermission(packageName, permissions) ?: PermissionResultParcelable(Status.needSelfServiceVersion())
        } catch (e: Exception) {
            Logger2.error(tag, "checkPermission exception, $e")
            PermissionResultParcelable(Status(8))
        }
    }

    override fun onServiceLinked() {
        Logger2.debug(tag, "binderSuccess addListener")
        addListener(context.packageName, clientListener)
    }

    override fun asInterface(binder: IBinder?): IPermissionManager? {
        return IPermissionManager.Stub.asInterface(binder)
    }

    /**
     * Only starts the request and returns its status; the granted or denied permissions arrive
     * later through clientListener with the same requestId.
     */
    override fun requestPermission(packageName: String?, requestId: Int, permissions: Array<String>, permissionTip: String): Status {
        Logger2.debug(tag, "requestPermission")
        val checkStatus = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            val service = getService() as IPermissionManager?
            value@ service?.requestPermission(packageName, requestId, permissions, permissionTip) ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.error(tag, "requestPermission exception, $e")
            Status(8)
        }
    }

    /**
     * Uses the same guard, null-service and exception handling as the other two calls.
     */
    override fun addListener(packageName: String?, listener: IPermissionListener): Status {
        val checkStatus = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            val service = getService() as IPermissionManager?
            value@ service?.addListener(packageName, listener) ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.error(tag, "checkPermission exception, $e")
            Status(8)
        }
    }

    companion object {
        @Volatile
        private var instance: PermissionManagerProxy? = null
         fun getInstance(): PermissionManagerProxy? {
            return instance
        }

        private fun setInstance(instance: PermissionManagerProxy?) {
            this.instance = instance
        }

        /**
         * Double-checked locking: the unlocked volatile read skips the lock once an instance
         * exists. The read is repeated under the lock so two threads cannot each create one. The
         * application context is stored instead of the passed one, so the singleton keeps no
         * shorter-lived context reachable.
         */
        fun obtain(context: Context): PermissionManagerProxy {
            var value: PermissionManagerProxy? = getInstance()
            if (value == null) {
                synchronized(this) {
                    value = getInstance()
                    if (value == null) {
                        val context = context.applicationContext
                        value = PermissionManagerProxy(context)
                        setInstance(value)
                    }
                }
            }

            // The value is non-null here, either read from the existing instance or just created
            // under the lock.
            return value!!
        }
    }
}
