/*
 * Forwards capability requests from the app to a remote capability service through the binder
 * object that BinderClient holds, and receives that service's asynchronous callbacks. The listener
 * stub passes each callback to notifyResult or notifyStatus by requestId, so a result reaches the
 * request that asked for it. The listener is registered under the app's own package name when
 * onConnected or onServiceLinked runs. Methods that return a parcelable put any failure Status
 * inside that parcelable type, so callers always read a status the same way. getInstance keeps one
 * proxy per process, built from the application context.
 */
package talvetor.capability

import android.content.Context
import android.os.IBinder
import com.oplus.ocs.wearengine.aidl.ICapabilityListener
import com.oplus.ocs.wearengine.aidl.ICapabilityManager
import com.oplus.ocs.wearengine.bean.BatteryInfoParcelable
import com.oplus.ocs.wearengine.bean.DeviceListParcelable
import com.oplus.ocs.wearengine.bean.DeviceModuleParcelable
import com.oplus.ocs.wearengine.bean.PackageInfoParcelable
import com.oplus.ocs.wearengine.bean.ServiceVersionParcelable
import com.oplus.ocs.wearengine.common.Status
import com.oplus.ocs.wearengine.core.BinderClient
import com.oplus.ocs.wearengine.core.Logger2

/**
 * Each call returns a failing checkManagerStatus() status unchanged, uses Status.needSelfServiceVersion() when getService() is null, and
 * turns any exception from the call into Status(8).
 */
class CapabilityManagerProxy(context: Context) : BinderClient(context, 0, "CapabilityManagerProxy"), ICapabilityManager {

    // Receives the service's callbacks and hands them to the pending requests
    private val listener = object : ICapabilityListener.Stub() {
        // Logs the status message, then hands the whole parcelable to notifyResult under the same
        // requestId.
        override fun onGetServiceVersion(
            requestId: Int,
            serviceVersion: ServiceVersionParcelable
        ) {
            Logger2.i(tag, "onGetServiceVersion(), requestId=${requestId}, result=${serviceVersion.getStatus().statusMessage}")
            notifyResult(requestId, serviceVersion)
        }

        // Handled the same way as onGetServiceVersion, but for package info.
        override fun onGetPackageInfo(
            requestId: Int,
            packageInfo: PackageInfoParcelable
        ) {
            Logger2.i(tag, "onGetPackageInfo(), requestId=${requestId}, result=${packageInfo.getStatus().statusMessage}")
            notifyResult(requestId, packageInfo)
        }

        // An ack carries only a Status and no parcelable, so it goes to notifyStatus rather than
        // notifyResult.
        override fun onAck(requestId: Int, status: Status) {
            notifyStatus(requestId, status)
        }
    }

    // Registers the callback listener with the service
    override fun onConnected() {
        val packageName: String = context.packageName
        addListener(packageName, listener)
    }

    /**
     * Passes the same package name and listener as onConnected().
     */
    override fun onServiceLinked() {
        // Whichever of the two hooks runs, the same package name and listener object are
        // registered. removeListener takes this same pair of arguments.
        val packageName: String = context.packageName
        addListener(packageName, listener)
    }

    override fun addListener(
        packageName: String,
        listener: ICapabilityListener?
    ): Status {
        // Checked before touching getService(), so nothing is sent while checkManagerStatus() reports failure.
        val checkStatus: Status = checkManagerStatus()
        // For example, if checkManagerStatus() fails, that same Status object goes back to the
        // caller and no binder call is made.
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        // If getService() is null, the safe call gives null, so the elvis operator returns
        // needSelfServiceVersion() without sending anything.
        return try {
            (getService() as ICapabilityManager?)?.addListener(packageName, listener)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "addListener exception, $e")
            // The catch covers remote call failures and also a ClassCastException from the cast
            // when getService() holds some other type.
            Status(8)
        }
    }

    /**
     * Uses the AIDL Stub helper to turn a raw binder into an ICapabilityManager. The cast in each
     * forwarding method depends on getService() holding an object of this type.
     */
    override fun asInterface(binder: IBinder?): ICapabilityManager {
        return ICapabilityManager.Stub.asInterface(binder)
    }

    /**
     * Only a Status comes back here, and a successful call is not logged.
     */
    override fun checkInstalled(
        targetPackageName: String?,
        deviceId: Int,
        newCheckInstalled: Boolean
    ): Status {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            (getService() as ICapabilityManager?)?.checkInstalled(targetPackageName, deviceId, newCheckInstalled)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "checkInstalled exception, $e")
            Status(8)
        }
    }

    /**
     * The three failure paths differ only in the Status placed inside BatteryInfoParcelable: the
     * failed check status, needSelfServiceVersion(), or Status(8).
     */
    override fun getBatteryInfo(
        pkgName: String?,
        deviceId: Int
    ): BatteryInfoParcelable {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return BatteryInfoParcelable(checkStatus)
        }
        return try {
            (getService() as ICapabilityManager?)?.getBatteryInfo(pkgName, deviceId)
                ?: BatteryInfoParcelable(Status.needSelfServiceVersion())
        } catch (e: Exception) {
            Logger2.e(tag, "getBatteryInfo exception, $e")
            BatteryInfoParcelable(Status(8))
        }
    }

    /**
     * Wraps failures in DeviceListParcelable the same way getBatteryInfo wraps them in
     * BatteryInfoParcelable.
     */
    override fun getBindDeviceList(pkgName: String?, deviceId: Int): DeviceListParcelable {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return DeviceListParcelable(checkStatus)
        }
        return try {
            (getService() as ICapabilityManager?)?.getBindDeviceList(pkgName, deviceId)
                ?: DeviceListParcelable(Status.needSelfServiceVersion())
        } catch (e: Exception) {
            Logger2.e(tag, "getBindDeviceList exception, $e")
            DeviceListParcelable(Status(8))
        }
    }

    /**
     * Both arguments go to the service unchanged, and failures come back inside a
     * DeviceModuleParcelable.
     */
    override fun getDeviceModule(error: String?, flag: Int): DeviceModuleParcelable {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return DeviceModuleParcelable(checkStatus)
        }
        return try {
            (getService() as ICapabilityManager?)?.getDeviceModule(error, flag)
                ?: DeviceModuleParcelable(Status.needSelfServiceVersion())
        } catch (e: Exception) {
            Logger2.e(tag, "getBindDeviceList exception, $e")
            DeviceModuleParcelable(Status(8))
        }
    }

    /**
     * Only a Status is returned here. A PackageInfoParcelable reaches this client through the
     * listener's onGetPackageInfo.
     */
    override fun getPackageInfo(
        targetPackageName: String?,
        deviceId: Int,
        newCheckInstalled: Boolean
    ): Status {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            (getService() as ICapabilityManager?)?.getPackageInfo(targetPackageName, deviceId, newCheckInstalled)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "getPackageInfo exception, $e")
            Status(8)
        }
    }

    /**
     * Same pattern as getPackageInfo. A ServiceVersionParcelable arrives through
     * onGetServiceVersion.
     */
    override fun getServiceVersion(
        packageName: String,
        deviceId: Int,
        newCheckInstalled: Boolean
    ): Status {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            (getService() as ICapabilityManager?)?.getServiceVersion(packageName, deviceId, newCheckInstalled)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "getServiceVersion exception, $e")
            Status(8)
        }
    }

    /**
     * Takes the same package name and listener pair that onConnected registers.
     */
    override fun removeListener(
        packageName: String,
        listener: ICapabilityListener?
    ): Status {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            (getService() as ICapabilityManager?)?.removeListener(packageName, listener)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "removeListener exception, $e")
            Status(8)
        }
    }

    /**
     * All seven arguments go to the service in the order they are declared. If any argument is
     * reordered, the wrong values reach the service.
     */
    override fun tryAwaken(
        srcPackageName: String?,
        deviceId: Int,
        targetPackageName: String?,
        sourceUid: Int,
        extraName: String,
        extraValue: String,
        isUid: Boolean
    ): Status {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            (getService() as ICapabilityManager?)?.tryAwaken(
                srcPackageName,
                deviceId,
                targetPackageName,
                sourceUid,
                extraName,
                extraValue,
                isUid
            ) ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "tryAwaken exception, $e")
            Status(8)
        }
    }

    /**
     * The url string is passed through without any checks in this method.
     */
    override fun tryOpenUrl(
        packageName: String,
        deviceId: Int,
        url: String,
        isUid: Boolean
    ): Status {
        val checkStatus: Status = checkManagerStatus()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            (getService() as ICapabilityManager?)?.tryOpenUrl(packageName, deviceId, url, isUid)
                ?: Status.needSelfServiceVersion()
        } catch (e: Exception) {
            Logger2.e(tag, "tryOpenUrl exception, $e")
            Status(8)
        }
    }

    companion object {
        /**
         * Makes a write to INSTANCE visible to threads that read it outside the synchronized
         * block.
         */
        @Volatile
        private var INSTANCE: CapabilityManagerProxy? = null

        fun getInstance(context: Context): CapabilityManagerProxy {
            // Double-checked locking: the first read avoids taking the lock once an instance
            // exists, and the second check inside the lock stops two threads from each building a
            // proxy.
            return INSTANCE ?: synchronized(this) {
                // The proxy is built from applicationContext so that it does not keep an Activity
                // alive. Contexts passed in later calls are ignored once INSTANCE is set.
                INSTANCE ?: CapabilityManagerProxy(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
}
