/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;

public class FileTransferPackageNameParcelable implements Result {
    private final String fileTransferPackageName;
    private final Status status;

    public FileTransferPackageNameParcelable(Status status) {
        this.fileTransferPackageName = null;
        this.status = status;
    }

    public FileTransferPackageNameParcelable(String fileTransferPackageName) {
        this.fileTransferPackageName = fileTransferPackageName;
        this.status = Status.SUCCESS;
    }

    public String getFileTransferPackageName() { return fileTransferPackageName; }

    @Override
    public Status getStatus() { return status; }
}
