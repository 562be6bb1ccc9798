/*
 * Gives the app one shared ICapabilityManager proxy that forwards every call to a remote manager
 * reached through a binder set up by BaseManagerProxy. Every forwarding method follows the same
 * steps. It first checks checkManagerStatus and returns that status if it fails. It then calls the
 * remote manager, using code 1001 when no manager is available and Status(8) when the call throws.
 * Asynchronous replies come back through one ICapabilityListener stub, which hands them to
 * notifyStatus or notifyResult keyed by the caller's requestId. That stub is registered for this
 * app's package once binding succeeds.
 */
package com.oplus.ocs.wearengine.internal.capabilityclient

import android.annotation.SuppressLint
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
import com.oplus.ocs.wearengine.core.BaseManagerProxy
import com.oplus.ocs.wearengine.core.Logger2

class CapabilityManagerProxy(
  context: Context
): BaseManagerProxy<ICapabilityManager>(context, 0, "CapabilityManagerProxy"), ICapabilityManager {
  companion object {
    @JvmStatic
    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var instance: CapabilityManagerProxy? = null

    /**
     * Uses double-checked locking, re-reading instance inside synchronized so concurrent first
     * calls build only one proxy. Only the application context is kept, not the caller's context.
     */
    @JvmStatic
    fun getInstance(context: Context): CapabilityManagerProxy = instance ?: synchronized(this){
      val application = context.applicationContext
      instance ?: CapabilityManagerProxy(application).also {
        instance = it
      }
    }
  }

  /**
   * A single stub per proxy receives every reply. Replies are matched to pending requests only by
   * requestId, so ids must be unique among in-flight requests.
   */
  private val iCapabilityListener = object : ICapabilityListener.Stub(){
    // Acks carry only a Status, which goes to notifyStatus rather than notifyResult.
    override fun onAck(requestId: Int, status: Status) {
      notifyStatus(requestId, status)
    }

    override fun onGetPackageInfo(requestId: Int, packageInfo: PackageInfoParcelable) {
      Logger2.debug(TAG, "onGetPackageInfo(), requestId=$requestId, result=${packageInfo.status.statusMessage}")
      notifyResult(requestId, packageInfo)
    }

    override fun onGetServiceVersion(requestId: Int, serviceVersion: ServiceVersionParcelable) {
      Logger2.debug(TAG, "onGetServiceVersion(), requestId=$requestId, result=${serviceVersion.status.statusMessage}")
      notifyResult(requestId, serviceVersion)
    }
  }

  /**
   * Registers under this app's own package name, going through the same status and exception
   * checks as any other call.
   */
  override fun addClientListener() {
    addListener(context.packageName, iCapabilityListener)
  }

  /**
   * A standard AIDL asInterface, which returns null for a null binder; the forwarding methods then
   * report code 1001.
   */
  override fun getManager(binder: IBinder?): ICapabilityManager? {
    return ICapabilityManager.Stub.asInterface(binder)
  }

  /**
   * Registers the listener once the bind has succeeded, since addListener fails its status check
   * while the manager is unavailable.
   */
  override fun binderSuccess() {
    addClientListener()
  }

  /**
   * The three outcomes are the failing pre-check status, the remote result (or 1001 with no
   * manager), and Status(8) on an exception. The later methods repeat this pattern.
   */
  override fun addListener(packageName: String, listener: ICapabilityListener?): Status {
    val status = checkManagerStatus()
    if (!status.isSuccess) return status
    return try {
      val manager = getRemoteManager()
      manager?.addListener(packageName, listener) ?: Status.fromCode(1001)
    } catch (ex: Exception) {
      Logger2.error(TAG,"addListener exception, $ex")
      Status(8)
    }
  }

  override fun removeListener(packageName: String, listener: ICapabilityListener?): Status {
    val status = checkManagerStatus()
    if (!status.isSuccess) return status
    return try {
      val manager = getRemoteManager()
      manager?.removeListener(packageName, listener) ?: Status.fromCode(1001)
    } catch (ex: Exception) {
      Logger2.error(TAG,"removeListener exception, $ex")
      Status(8)
    }
  }

  /**
   * Methods that return parcels wrap a failing status in that parcel type, so callers always get a
   * non-null object and must read its status.
   */
  override fun getBindDeviceList(packageName: String?, requestId: Int): DeviceListParcelable {
    val status = checkManagerStatus()
    if (!status.isSuccess) return DeviceListParcelable(status)
    return try {
      val manager = getRemoteManager()
      manager?.getBindDeviceList(packageName, requestId) ?: DeviceListParcelable(Status.fromCode(1001))
    } catch (ex: Exception) {
      Logger2.error(TAG,"getBindDeviceList exception, $ex")
      DeviceListParcelable(Status(8))
    }
  }

  override fun getBatteryInfo(packageName: String?, requestId: Int): BatteryInfoParcelable {
    val status = checkManagerStatus()
    if (!status.isSuccess) return BatteryInfoParcelable(status)
    return try {
      val manager = getRemoteManager()
      manager?.getBatteryInfo(packageName, requestId) ?: BatteryInfoParcelable(Status.fromCode(1001))
    } catch (ex: Exception) {
      Logger2.error(TAG,"getBatteryInfo exception, $ex")
      BatteryInfoParcelable(Status(8))
    }
  }

  override fun getDeviceModule(packageName: String?, requestId: Int): DeviceModuleParcelable {
    val status = checkManagerStatus()
    if (!status.isSuccess) return DeviceModuleParcelable(status)
    return try {
      val manager = getRemoteManager()
      manager?.getDeviceModule(packageName, requestId) ?: DeviceModuleParcelable(Status.fromCode(1001))
    } catch (ex: Exception) {
      Logger2.error(TAG,"getBindDeviceList exception, $ex")
      DeviceModuleParcelable(Status(8))
    }
  }

  /**
   * isFront and requestId are passed through unchanged. The package info itself arrives later
   * through onGetPackageInfo.
   */
  override fun getPackageInfo(packageName: String?, requestId: Int, isFront: Boolean): Status {
    val status = checkManagerStatus()
    if (!status.isSuccess) return status
    return try {
      val manager = getRemoteManager()
      manager?.getPackageInfo(packageName, requestId, isFront) ?: Status.fromCode(1001)
    } catch (ex: Exception) {
      Logger2.error(TAG, "getPackageInfo exception, $ex")
      Status(8)
    }
  }

  override fun checkInstalled(packageName: String?, requestId: Int, isFront: Boolean): Status {
    val status = checkManagerStatus()
    if (!status.isSuccess) return status
    return try {
      val manager = getRemoteManager()
      manager?.checkInstalled(packageName, requestId, isFront) ?: Status.fromCode(1001)
    } catch (ex: Exception) {
      Logger2.error(TAG, "checkInstalled exception, $ex")
      Status(8)
    }
  }

  /**
   * All seven arguments are forwarded unchanged. No argument is checked locally, so path, type and
   * the extra name and value are interpreted only by the remote manager.
   */
  override fun tryAwaken(
    packageName: String?,
    requestId: Int,
    path: String?,
    type: Int,
    extraName: String,
    extraValue: String,
    isFront: Boolean
  ): Status {
    val status = checkManagerStatus()
    if (!status.isSuccess) return status
    return try {
      val manager = getRemoteManager()
      manager?.tryAwaken(packageName, requestId, path, type, extraName, extraValue, isFront) ?: Status.fromCode(1001)
    } catch (ex: Exception) {
      Logger2.error(TAG, "tryAwaken exception, $ex")
      Status(8)
    }
  }

  /**
   * Unlike several methods above, packageName and url are non-null here, so Kotlin callers cannot
   * pass null.
   */
  override fun tryOpenUrl(packageName: String, requestId: Int, url: String, isFront: Boolean): Status {
    val status = checkManagerStatus()
    if (!status.isSuccess) return status
    return try {
      val manager = getRemoteManager()
      manager?.tryOpenUrl(packageName, requestId, url, isFront) ?: Status.fromCode(1001)
    } catch (ex: Exception) {
      Logger2.error(TAG, "tryOpenUrl exception, $ex")
      Status(8)
    }
  }

  /**
   * The returned Status only covers sending the request. The version parcel is delivered later
   * through onGetServiceVersion with the same requestId.
   */
  override fun getServiceVersion(packageName: String, requestId: Int, isFront: Boolean): Status {
    val status = checkManagerStatus()
    if (!status.isSuccess) return status
    return try {
      val manager = getRemoteManager()
      manager?.getServiceVersion(packageName, requestId, isFront) ?: Status.fromCode(1001)
    } catch (ex: Exception) {
      Logger2.error(TAG, "getServiceVersion exception, $ex")
      Status(8)
    }
  }
}
