/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Status;
import com.oplus.ocs.wearengine.permissionclient.PermissionInfo;
import com.oplus.ocs.wearengine.permissionclient.PermissionResult;

import java.util.Collections;
import java.util.List;

public class PermissionResultParcelable implements PermissionResult {
    private final List<PermissionInfo> permissionInfo;
    private final Status status;

    public PermissionResultParcelable(Status status) {
        this.permissionInfo = Collections.emptyList();
        this.status = status;
    }

    public PermissionResultParcelable(List<PermissionInfo> permissionInfo) {
        this.permissionInfo = permissionInfo;
        this.status = Status.SUCCESS;
    }

    @Override
    public List<PermissionInfo> getPermissionInfo() { return permissionInfo; }

    @Override
    public Status getStatus() { return status; }
}
