/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK): the app-registration answer. */
package com.ixdadex.lib;

import com.ixdadex.lib.common.OMRONBLEErrMsg;

public abstract class IdentifierCallback {
    public abstract void onSuccess();

    public abstract void onFail(OMRONBLEErrMsg errMsg);
}
