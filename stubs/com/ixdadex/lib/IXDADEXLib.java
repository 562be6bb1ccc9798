/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK; the cuff is a device and is not
 * rebuilt). The SDK works only for an app registered with its vendor (requestIdentifier with the vendor's app id and
 * secret): that registration is a licence check and stays in force, so this stand-in always refuses it, and binding
 * or reading a cuff without it fails as "not registered". */
package com.ixdadex.lib;

import android.content.Context;

import com.ixdadex.lib.common.OMRONBLEErrMsg;
import com.ixdadex.lib.device.bp.IxdadexBpBleCallBack;

public final class IXDADEXLib {
    private static IXDADEXLib instance;

    private IXDADEXLib() {
    }

    public static synchronized void init(Context context) {
        if (instance != null) {
            throw new IllegalStateException("IXDADEXLib already initialised");
        }
        instance = new IXDADEXLib();
    }

    public static synchronized IXDADEXLib getInstance() {
        if (instance == null) {
            throw new IllegalStateException("IXDADEXLib not initialised");
        }
        return instance;
    }

    public void requestIdentifier(String appId, String appSecret, String packageName, String userId, String extra,
            IdentifierCallback callback) {
        callback.onFail(OMRONBLEErrMsg.IXDADEX_SDK_NOT_REGISTERED);
    }

    public void bindBpDevice(String deviceCode, IxdadexBpBleCallBack callBack, String extra) {
        callBack.onFailure(OMRONBLEErrMsg.IXDADEX_SDK_NOT_REGISTERED);
    }

    public void getBpDeviceData(String deviceCode, String deviceName, String address, IxdadexBpBleCallBack callBack) {
        callBack.onFailure(OMRONBLEErrMsg.IXDADEX_SDK_NOT_REGISTERED);
    }

    public void stopBpConnect() {
    }

    public void cleanRegistration() {
    }
}
