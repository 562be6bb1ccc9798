/*
 * Handles a wear engine Status for one pending app-install request: it logs the status, then hands
 * the entry stored under callbackKey to d_2.a and removes it.
 */
package com.heytap.research.talvetor

import android.text.TextUtils
import com.airbnb.lottie.d_2
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.oplus.ocs.wearengine.common.Status

internal class AppInstallStatusHandler(
    private val client: TalveTorClient,
    private val callbackKey: String,
) : (Status) -> Unit {

    override fun invoke(status: Status) {
        LogUtils.log("TalveTorClient", "checkWearAppInstalled status:${GsonUtils.toJson(status)}")
        // Locks the same map that removeAppInstallStatusCallback locks, so an empty key, or a key
        // already removed, makes a repeated status a no-op.
        synchronized(client.appInstallStatusCallbacks) {
            if (!TextUtils.isEmpty(callbackKey) && client.appInstallStatusCallbacks.containsKey(callbackKey)) {
                d_2.a(client.appInstallStatusCallbacks[callbackKey])
                client.appInstallStatusCallbacks.remove(callbackKey)
                LogUtils.log("TalveTorClient", "remove AppInstallStatusCallbackMap:$callbackKey")
            }
        }
    }
}
