/*
 * Publishes a battery reading from the wear engine into the client's statusLiveData: the current
 * battery level, or -1 when no BatteryInfo arrived.
 */
package com.heytap.research.talvetor

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.oplus.ocs.wearengine.capabilityclient.BatteryInfo

internal class BatteryInfoHandler(private val client: TalveTorClient) : (BatteryInfo?) -> Unit {

    override fun invoke(batteryInfo: BatteryInfo?) {
        LogUtils.log("wear batteryInfo:${GsonUtils.toJson(batteryInfo)}")
        if (null != batteryInfo) {
            client.statusLiveData.value = (batteryInfo.getCurrentBattery())
        } else {
            client.statusLiveData.value = (-1)
        }
    }
}
