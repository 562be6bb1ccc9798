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
import com.oplus.ocs.wearengine.core.g_2
import com.oplus.ocs.wearengine.core.h_2

/**
 * Each call returns a failing f() status unchanged, uses Status.b_2.a() when a() is null, and
 * turns any exception from the call into Status(8).
 */
class CapabilityManagerProxy(context: Context) : g_2<ICapabilityManager>(context, 0, "CapabilityManagerProxy"), ICapabilityManager {

    // Receives the service's callbacks and hands them to the pending requests
    private val listener = object : ICapabilityListener.Stub() {
        override fun onGetServiceVersion(
            requestId: Int,
            serviceVersion: ServiceVersionParcelable
        ) {
            h_2.b(j(), "onGetServiceVersion(), requestId=${requestId}, result=${serviceVersion.status.statusMessage}")
            k(requestId, serviceVersion)
        }

        override fun onGetPackageInfo(
            requestId: Int,
            packageInfo: PackageInfoParcelable
        ) {
            h_2.b(j(), "onGetPackageInfo(), requestId=${requestId}, result=${packageInfo.status.statusMessage}")
            k(requestId, packageInfo)
        }

        override fun onAck(requestId: Int, status: Status) {
            l(requestId, status)
        }
    }

    // Registers the callback listener with the service
    override fun c() {
        // The Status returned by addListener is discarded, so a refused registration goes
        // unreported from here.
        val packageName: String = h().packageName
        addListener(packageName, listener)
    }

    /**
     * Passes the same package name and listener as c().
     */
    override fun e() {
        val packageName: String = h().packageName
        addListener(packageName, listener)
    }

    override fun addListener(
        packageName: String,
        listener: ICapabilityListener?
    ): Status {
        // Checked before touching a(), so nothing is sent while f() reports failure.
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            // The fallback also applies when the remote call itself returns null, since the AIDL
            // result is a platform type.
            a()?.addListener(packageName, listener)
                ?: Status.b_2.a()
        } catch (e: Exception) {
            h_2.c(j(), "addListener exception, $e")
            Status(8)
        }
    }

    /**
     * asInterface gives the local object for an in-process binder and a proxy otherwise.
     */
    override fun i(binder: IBinder): ICapabilityManager {
        return ICapabilityManager.Stub.asInterface(binder)
    }

    override fun checkInstalled(
        targetPackageName: String?,
        deviceId: Int,
        newCheckInstalled: Boolean
    ): Status {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            a()?.checkInstalled(targetPackageName, deviceId, newCheckInstalled)
                ?: Status.b_2.a()
        } catch (e: Exception) {
            h_2.c(j(), "checkInstalled exception, $e")
            Status(8)
        }
    }

    override fun getBatteryInfo(
        pkgName: String?,
        deviceId: Int
    ): BatteryInfoParcelable {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            // The failure status travels inside the parcel, so callers always get a non-null
            // BatteryInfoParcelable back.
            return BatteryInfoParcelable(checkStatus)
        }
        return try {
            a()?.getBatteryInfo(pkgName, deviceId)
                ?: BatteryInfoParcelable(Status.b_2.a())
        } catch (e: Exception) {
            h_2.c(j(), "getBatteryInfo exception, $e")
            BatteryInfoParcelable(Status(8))
        }
    }

    override fun getBindDeviceList(pkgName: String?, deviceId: Int): DeviceListParcelable {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return DeviceListParcelable(checkStatus)
        }
        return try {
            a()?.getBindDeviceList(pkgName, deviceId)
                ?: DeviceListParcelable(Status.b_2.a())
        } catch (e: Exception) {
            h_2.c(j(), "getBindDeviceList exception, $e")
            DeviceListParcelable(Status(8))
        }
    }

    override fun getDeviceModule(error: String?, flag: Int): DeviceModuleParcelable {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return DeviceModuleParcelable(checkStatus)
        }
        return try {
            a()?.getDeviceModule(error, flag)
                ?: DeviceModuleParcelable(Status.b_2.a())
        } catch (e: Exception) {
            h_2.c(j(), "getBindDeviceList exception, $e")
            DeviceModuleParcelable(Status(8))
        }
    }

    /**
     * Only a Status is returned; within this class a PackageInfoParcelable arrives solely through
     * onGetPackageInfo.
     */
    override fun getPackageInfo(
        targetPackageName: String?,
        deviceId: Int,
        newCheckInstalled: Boolean
    ): Status {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            a()?.getPackageInfo(targetPackageName, deviceId, newCheckInstalled)
                ?: Status.b_2.a()
        } catch (e: Exception) {
            h_2.c(j(), "getPackageInfo exception, $e")
            Status(8)
        }
    }

    /**
     * Likewise, ServiceVersionParcelable reaches this class only via onGetServiceVersion.
     */
    override fun getServiceVersion(
        packageName: String,
        deviceId: Int,
        newCheckInstalled: Boolean
    ): Status {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            a()?.getServiceVersion(packageName, deviceId, newCheckInstalled)
                ?: Status.b_2.a()
        } catch (e: Exception) {
            h_2.c(j(), "getServiceVersion exception, $e")
            Status(8)
        }
    }

    override fun removeListener(
        packageName: String,
        listener: ICapabilityListener?
    ): Status {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            a()?.removeListener(packageName, listener)
                ?: Status.b_2.a()
        } catch (e: Exception) {
            h_2.c(j(), "removeListener exception, $e")
            Status(8)
        }
    }

    override fun tryAwaken(
        srcPackageName: String?,
        deviceId: Int,
        targetPackageName: String?,
        sourceUid: Int,
        extraName: String,
        extraValue: String,
        isUid: Boolean
    ): Status {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            a()?.tryAwaken(
                srcPackageName,
                deviceId,
                targetPackageName,
                sourceUid,
                extraName,
                extraValue,
                isUid
            ) ?: Status.b_2.a()
        } catch (e: Exception) {
            h_2.c(j(), "tryAwaken exception, $e")
            Status(8)
        }
    }

    override fun tryOpenUrl(
        packageName: String,
        deviceId: Int,
        url: String,
        isUid: Boolean
    ): Status {
        val checkStatus: Status = f()
        if (!checkStatus.isSuccess) {
            return checkStatus
        }
        return try {
            a()?.tryOpenUrl(packageName, deviceId, url, isUid)
                ?: Status.b_2.a()
        } catch (e: Exception) {
            h_2.c(j(), "tryOpenUrl exception, $e")
            Status(8)
        }
    }

    companion object {
        /**
         * Volatile makes a published instance visible to threads that skip the lock.
         */
        @Volatile
        private var INSTANCE: CapabilityManagerProxy? = null

        fun getInstance(context: Context): CapabilityManagerProxy {
            // The second null check inside the lock stops two racing threads from each building an
            // instance.
            return INSTANCE ?: synchronized(this) {
                // Holding the application context keeps the singleton from retaining an Activity;
                // contexts passed after the first call are ignored.
                INSTANCE ?: CapabilityManagerProxy(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
}
