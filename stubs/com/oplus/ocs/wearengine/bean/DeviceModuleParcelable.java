/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;

public class DeviceModuleParcelable implements Result {
    private final String deviceModule;
    private final Status status;

    public DeviceModuleParcelable(Status status) {
        this.deviceModule = null;
        this.status = status;
    }

    public DeviceModuleParcelable(String deviceModule) {
        this.deviceModule = deviceModule;
        this.status = Status.SUCCESS;
    }

    public String getDeviceModule() { return deviceModule; }

    @Override
    public Status getStatus() { return status; }
}
