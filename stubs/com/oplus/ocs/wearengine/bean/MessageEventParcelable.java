/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;
import com.oplus.ocs.wearengine.p2pclient.MessageEvent;

public class MessageEventParcelable implements MessageEvent, Result {
    private final String path;
    private final byte[] data;
    private final int requestId;
    private final String sourceNodeId;

    public MessageEventParcelable(String path, byte[] data, int requestId, String sourceNodeId) {
        this.path = path;
        this.data = data;
        this.requestId = requestId;
        this.sourceNodeId = sourceNodeId;
    }

    @Override
    public String getPath() { return path; }

    @Override
    public byte[] getData() { return data; }

    @Override
    public int getRequestId() { return requestId; }

    @Override
    public String getSourceNodeId() { return sourceNodeId; }

    @Override
    public Status getStatus() { return Status.SUCCESS; }
}
