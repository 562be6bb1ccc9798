/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;

public class ServiceVersionParcelable implements Result {
    private final int serviceVersion;
    private final int wearServiceVersion;
    private final Status status;

    public ServiceVersionParcelable(Status status) {
        this.serviceVersion = -1;
        this.wearServiceVersion = -1;
        this.status = status;
    }

    public ServiceVersionParcelable(int serviceVersion, int wearServiceVersion) {
        this.serviceVersion = serviceVersion;
        this.wearServiceVersion = wearServiceVersion;
        this.status = Status.SUCCESS;
    }

    public int getServiceVersion() { return serviceVersion; }

    public int getWearServiceVersion() { return wearServiceVersion; }

    @Override
    public Status getStatus() { return status; }
}
