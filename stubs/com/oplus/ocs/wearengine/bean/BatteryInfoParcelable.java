/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.capabilityclient.BatteryInfo;
import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;

public class BatteryInfoParcelable extends BatteryInfo implements Result {
    private final Status status;

    public BatteryInfoParcelable(Status status) {
        super(-1);
        this.status = status;
    }

    public BatteryInfoParcelable(int currentBattery) {
        super(currentBattery);
        this.status = Status.SUCCESS;
    }

    @Override
    public Status getStatus() { return status; }
}
