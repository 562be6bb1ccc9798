/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;

public class SendFileInfoParcelable implements Result {
    private final String taskId;
    private final Status status;

    public SendFileInfoParcelable(Status status) {
        this.taskId = null;
        this.status = status;
    }

    public SendFileInfoParcelable(String taskId) {
        this.taskId = taskId;
        this.status = Status.SUCCESS;
    }

    public String getTaskId() { return taskId; }

    @Override
    public Status getStatus() { return status; }
}
