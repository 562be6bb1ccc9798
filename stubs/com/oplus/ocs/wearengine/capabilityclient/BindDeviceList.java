/* Stand-in for a public type of the wear-engine SDK (missing from the tree): called members only. */
package com.oplus.ocs.wearengine.capabilityclient;

import java.util.List;

public class BindDeviceList {
    private final List<BindDeviceInfo> deviceList;

    public BindDeviceList(List<BindDeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public List<BindDeviceInfo> getDeviceList() { return deviceList; }
}
