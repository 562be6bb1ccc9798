/* Stand-in for a parcel of the wear-engine SDK binder protocol (missing from the tree): called members only; the
 * companion-service stand-in runs in process, so nothing is marshalled. */
package com.oplus.ocs.wearengine.bean;

import com.oplus.ocs.wearengine.common.Result;
import com.oplus.ocs.wearengine.common.Status;
import com.oplus.ocs.wearengine.p2pclient.PackageInfo;

public class PackageInfoParcelable implements PackageInfo, Result {
    private final long versionCode;
    private final String versionName;
    private final Status status;

    public PackageInfoParcelable(Status status) {
        this.versionCode = 0;
        this.versionName = "";
        this.status = status;
    }

    public PackageInfoParcelable(long versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.status = Status.SUCCESS;
    }

    @Override
    public long getVersionCode() { return versionCode; }

    @Override
    public String getVersionName() { return versionName; }

    @Override
    public Status getStatus() { return status; }
}
