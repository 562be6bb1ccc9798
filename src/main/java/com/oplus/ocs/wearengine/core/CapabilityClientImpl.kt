/*
 * Implements CapabilityClient by sending each query through the CapabilityManagerProxy singleton,
 * with requestFunc wrapping the query in an AsyncResult. Every method gives requestFunc two
 * lambdas. The request lambda receives a context and a request id and calls the proxy. The
 * createFailedResult lambda wraps a failure Status in that method's result type. findTarget is
 * true exactly for the methods that take a tryAwaken flag.
 */
package com.oplus.ocs.wearengine.core

import android.content.Context
import com.oplus.ocs.wearengine.WESdk
import com.oplus.ocs.wearengine.bean.BatteryInfoParcelable
import com.oplus.ocs.wearengine.bean.DeviceListParcelable
import com.oplus.ocs.wearengine.bean.DeviceModuleParcelable
import com.oplus.ocs.wearengine.bean.PackageInfoParcelable
import com.oplus.ocs.wearengine.bean.ServiceVersionParcelable
import com.oplus.ocs.wearengine.capabilityclient.CapabilityClient
import com.oplus.ocs.wearengine.common.Status
import result.AsyncResult
import talvetor.capability.CapabilityManagerProxy

class CapabilityClientImpl(context: Context) : CapabilityClient(), ClientProvider {
    /**
     * getInstance may return null, and the !! then makes construction throw NullPointerException.
     */
    val proxy: CapabilityManagerProxy = CapabilityManagerProxy.getInstance(context)!!

    /**
     * Returns the same proxy that the request lambdas call, as this ClientProvider's BinderClient.
     */
    override fun getClient(): BinderClient {
        return proxy
    }

    /**
     * When targetPackageName is non-empty, the caller's package and the target are sent joined by
     * a comma: callers app.one and app.two become "app.one,app.two". An empty target sends only
     * the caller's package. On failure the Status itself is the result.
     */
    override fun checkInstalled(tryAwaken: Boolean, targetPackageName: String): AsyncResult<Status> {
        return requestFunc(this,
            request = { context, requestId ->
                Logger2.info(TAG, "checkInstalled awake=$tryAwaken requestId=$requestId")
                val requestPackageName =
                    if (targetPackageName.isNotEmpty()) "${context.packageName},${targetPackageName}" else context.packageName
                proxy.checkInstalled(requestPackageName, requestId, tryAwaken)
            },
            createFailedResult = { requestId, status ->
                Logger2.error(
                    TAG,
                    "checkInstalled createFailedResult(), status=${status.statusMessage} requestId=$requestId"
                )
                status
            },
            findTarget = true
        )
    }

    /**
     * No target and no awaken flag are involved: only the caller's package name and the request id
     * are sent. A failure wraps the Status in a BatteryInfoParcelable.
     */
    override fun getBatteryInfo(): AsyncResult<BatteryInfoParcelable> {
        return requestFunc(this,
            request = { context, requestId ->
                Logger2.info(TAG, "getBatteryInfo")
                proxy.getBatteryInfo(context.packageName, requestId)
            },
            createFailedResult = { _, status ->
                Logger2.error(TAG, "getBatteryInfo createFailedResult(), status=${status.statusMessage}")
                BatteryInfoParcelable(status)
            },
            findTarget = false
        )
    }

    /**
     * Same pattern as getBatteryInfo, with a failure wrapped in a DeviceListParcelable.
     */
    override fun getBindDeviceList(): AsyncResult<DeviceListParcelable> {
        return requestFunc(this,
            request = { context, requestId ->
                Logger2.info(TAG, "getBindDeviceList")
                proxy.getBindDeviceList(context.packageName, requestId)
            },
            createFailedResult = { _, status ->
                Logger2.error(TAG, "getBindDeviceList createFailedResult(), status=${status.statusMessage}")
                DeviceListParcelable(status)
            },
            findTarget = false
        )
    }

    /**
     * Same pattern as getBatteryInfo, with a failure wrapped in a DeviceModuleParcelable.
     */
    override fun getDeviceModule(): AsyncResult<DeviceModuleParcelable> {
        return requestFunc(this,
            request = { context, requestId ->
                Logger2.info(TAG, "getDeviceModule")
                proxy.getDeviceModule(context.packageName, requestId)
            },
            createFailedResult = { _, status ->
                Logger2.error(TAG, "getDeviceModule createFailedResult(), status=${status.statusMessage}")
                DeviceModuleParcelable(status)
            },
            findTarget = false
        )
    }

    /**
     * Uses the same comma-joined package rule as checkInstalled. The proxy answers with a Status
     * only. On success the lambda returns a PackageInfoParcelable built from the fixed arguments 0
     * and an empty string. On failure it wraps the returned Status.
     */
    override fun getPackageInfo(tryAwaken: Boolean, targetPackageName: String): AsyncResult<PackageInfoParcelable> {
        return requestFunc(this,
            request = { context, requestId ->
                Logger2.info(TAG, "getPackageInfo awake=$tryAwaken requestId=$requestId")
                val requestPackageName = if (targetPackageName.isNotEmpty()) "${context.packageName},${targetPackageName}" else context.packageName
                val packageInfo = proxy.getPackageInfo(requestPackageName, requestId, tryAwaken)
                if (packageInfo.isSuccess) {
                    PackageInfoParcelable(0, "")
                } else {
                    PackageInfoParcelable(packageInfo)
                }
            },
            createFailedResult = { requestId, status ->
                Logger2.error(TAG, "getPackageInfo createFailedResult(), status=${status.statusMessage} requestId=$requestId")
                PackageInfoParcelable(status)
            },
            findTarget = true
        )
    }

    /**
     * Reads the version from TalveTorManagerProxy instead of going through proxy, so context and
     * requestId are unused.
     */
    override fun getSelfServiceVersion(): AsyncResult<ServiceVersionParcelable> {
        return requestFunc(this,
            request = { _, _ ->
                // 双重检查创建单例
                var managerProxy = TalveTorManagerProxy.getInstance()
                if (managerProxy == null) {
                    // This is double-checked creation. The instance is read again under the class
                    // lock, so two threads that both saw null create and register only one
                    // TalveTorManagerProxy.
                    synchronized(TalveTorManagerProxy::class.java) {
                        managerProxy = TalveTorManagerProxy.getInstance()
                        if (managerProxy == null) {
                            // Built from the SDK's application context, because the lambda ignores
                            // the context it is given.
                            managerProxy = TalveTorManagerProxy(WESdk.getApplicationContext())
                            TalveTorManagerProxy.setInstance(managerProxy)
                        }
                    }
                }
                ServiceVersionParcelable(managerProxy!!.getServiceVersion(), 0)
            },
            createFailedResult = { _, status ->
                Logger2.error(TAG, "getSelfServiceVersion() createFailedResult, status=${status.statusMessage}")
                ServiceVersionParcelable(status)
            },
            findTarget = false
        )
    }

    /**
     * Sends the caller's own package name with no target joining. A successful Status maps to
     * ServiceVersionParcelable(0, 0), and a failed Status is wrapped as it is.
     */
    override fun getServiceVersion(tryAwaken: Boolean): AsyncResult<ServiceVersionParcelable> {
        return requestFunc(this,
            request = { context, requestId ->
                val targetPackageName = context.packageName
                val status = proxy.getServiceVersion(targetPackageName, requestId, tryAwaken)
                if (status.isSuccess) {
                    ServiceVersionParcelable(0, 0)
                } else {
                    ServiceVersionParcelable(status)
                }
            },
            createFailedResult = { _, status ->
                Logger2.error(TAG, "getServiceVersion() createFailedResult, status=${status.statusMessage}")
                ServiceVersionParcelable(status)
            },
            findTarget = true
        )
    }

    /**
     * Forwards the action, the type and one extra name/value pair, using the same comma-joined
     * package rule as checkInstalled. On failure the Status itself is the result.
     */
    override fun tryAwaken(action: String, type: Int, extraName: String, extraValue: String,
                           tryAwaken: Boolean, targetPackageName: String): AsyncResult<Status> {
        return requestFunc(this,
            request = { context, requestId ->
                Logger2.info(TAG, "tryAwaken awake=$tryAwaken requestId=$requestId")
                val requestPackageName = if (targetPackageName.isNotEmpty()) "${context.packageName},${targetPackageName}" else context.packageName
                proxy.tryAwaken(requestPackageName, requestId, action, type, extraName, extraValue, tryAwaken)
            },
            createFailedResult = { requestId, status ->
                Logger2.error(TAG, "tryAwaken createFailedResult(), status=${status.statusMessage} requestId=$requestId")
                status
            },
            findTarget = true
        )
    }

    /**
     * Unlike the other target-finding calls, this always sends just the caller's package name,
     * since it has no targetPackageName to join.
     */
    override fun tryOpenUrl(url: String, tryAwaken: Boolean): AsyncResult<Status> {
        return requestFunc(this,
            request = { context, requestId ->
                Logger2.info(TAG, "tryOpenUrl awake=$tryAwaken requestId=$requestId")
                proxy.tryOpenUrl(context.packageName, requestId, url, tryAwaken)
            },
            createFailedResult = { requestId, status ->
                Logger2.error(TAG, "tryOpenUrl() createFailedResult, status=${status.statusMessage} requestId=$requestId")
                status
            },
            findTarget = true
        )
    }

    companion object {
        private const val TAG = "CapabilityClientImpl"
    }
}
