/* Stand-in for a public type of the wear-engine SDK (missing from the tree): called members only. */
package com.oplus.ocs.wearengine.permissionclient;

import com.oplus.ocs.wearengine.common.Result;

import java.util.List;

public interface PermissionResult extends Result {
    List<PermissionInfo> getPermissionInfo();
}
