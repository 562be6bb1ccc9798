/* Stand-in for a public type of the wear-engine SDK (missing from the tree): called members only. */
package com.oplus.ocs.wearengine.p2pclient;

/** A message from a watch app: its path (the command), payload, request id and sending node. */
public interface MessageEvent {
    String getPath();
    byte[] getData();
    int getRequestId();
    String getSourceNodeId();
}
