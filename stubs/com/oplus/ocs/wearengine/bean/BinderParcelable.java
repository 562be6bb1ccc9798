/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import android.os.IBinder;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;

public class BinderParcelable implements Result {
    private final IBinder binder;
    private final Status status;

    public BinderParcelable(Status status) {
        this.binder = null;
        this.status = status;
    }

    public BinderParcelable(IBinder binder) {
        this.binder = binder;
        this.status = Status.SUCCESS;
    }

    public IBinder getIBinder() { return binder; }

    @Override
    public Status getStatus() { return status; }
}
