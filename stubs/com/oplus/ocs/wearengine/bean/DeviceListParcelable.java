/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceList;
import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;

import java.util.List;

public class DeviceListParcelable extends BindDeviceList implements Result {
    private final Status status;

    public DeviceListParcelable(Status status) {
        super(null);
        this.status = status;
    }

    public DeviceListParcelable(List<BindDeviceInfo> deviceList) {
        super(deviceList);
        this.status = Status.SUCCESS;
    }

    @Override
    public Status getStatus() { return status; }
}
