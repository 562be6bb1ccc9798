/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK): the errors it reports. */
package com.ixdadex.lib.common;

public enum OMRONBLEErrMsg {
    IXDADEX_SDK_NoDevice(1, "No blood pressure monitor found"),
    IXDADEX_SDK_NOT_REGISTERED(2, "SDK not registered"),
    IXDADEX_BLE_ERROR_DEVICE_TYPE_NOT_SUPPORT(3, "Device type not supported"),
    IXDADEX_BLE_ERROR_DEVICE_CATEGORY_NOT_SUPPORT(4, "Device category not supported");

    private final int errCode;
    private final String errMsg;

    OMRONBLEErrMsg(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
