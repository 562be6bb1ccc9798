/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;
import com.oplus.ocs.wearengine.nodeclient.Node;

public class NodeParcelable implements Node, Result {
    private final String nodeId;
    private final Status status;

    public NodeParcelable(Status status) {
        this("", status);
    }

    public NodeParcelable(String nodeId, Status status) {
        this.nodeId = nodeId;
        this.status = status;
    }

    @Override
    public String getNodeId() { return nodeId; }

    @Override
    public Status getStatus() { return status; }

    @Override
    public String toString() { return "NodeParcelable(status=" + status + ")"; }
}
