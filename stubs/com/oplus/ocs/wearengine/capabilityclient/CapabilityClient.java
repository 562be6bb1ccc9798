/* Stand-in for a public type of the wear-engine SDK (missing from the tree): the calls CapabilityClientImpl serves. */
package com.oplus.ocs.wearengine.capabilityclient;

import com.oplus.ocs.wearengine.bean.BatteryInfoParcelable;
import com.oplus.ocs.wearengine.bean.DeviceListParcelable;
import com.oplus.ocs.wearengine.bean.DeviceModuleParcelable;
import com.oplus.ocs.wearengine.bean.PackageInfoParcelable;
import com.oplus.ocs.wearengine.bean.ServiceVersionParcelable;
import com.oplus.ocs.wearengine.common.Status;

import result.AsyncResult;

public abstract class CapabilityClient {
    public abstract AsyncResult<Status> checkInstalled(boolean tryAwaken, String targetPackageName);

    public abstract AsyncResult<BatteryInfoParcelable> getBatteryInfo();

    public abstract AsyncResult<DeviceListParcelable> getBindDeviceList();

    public abstract AsyncResult<DeviceModuleParcelable> getDeviceModule();

    public abstract AsyncResult<PackageInfoParcelable> getPackageInfo(boolean tryAwaken, String targetPackageName);

    public abstract AsyncResult<ServiceVersionParcelable> getSelfServiceVersion();

    public abstract AsyncResult<ServiceVersionParcelable> getServiceVersion(boolean tryAwaken);

    public abstract AsyncResult<Status> tryAwaken(String action, int type, String extraName, String extraValue,
                                                  boolean tryAwaken, String targetPackageName);

    public abstract AsyncResult<Status> tryOpenUrl(String url, boolean tryAwaken);
}
