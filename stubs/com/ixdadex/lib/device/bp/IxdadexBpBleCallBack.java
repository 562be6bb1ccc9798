/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK): the bind and read callbacks. */
package com.ixdadex.lib.device.bp;

import com.ixdadex.lib.common.OMRONBLEErrMsg;
import com.ixdadex.lib.device.DeviceInfo;
import com.ixdadex.lib.model.BPData;

import java.util.List;

public abstract class IxdadexBpBleCallBack {
    public abstract void onBindComplete(String deviceType, String deviceName, String address, DeviceInfo deviceInfo,
            List<BPData> bpDataList);

    public abstract void onDataReadComplete(String bleType, String deviceName, String address, List<BPData> bpDataList);

    public abstract void onFailure(OMRONBLEErrMsg errMsg);
}
