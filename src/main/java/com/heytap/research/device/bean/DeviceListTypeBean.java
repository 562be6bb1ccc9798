/*
 * Groups a list of DeviceBean entries under one device type, which is identified by a name, a
 * numeric id and a code string.
 */
package com.heytap.research.device.bean;

import com.heytap.research.device.router.bean.DeviceBean;

import java.util.List;

public class DeviceListTypeBean {
    private String deviceTypeCode;

    private int deviceTypeId;

    private String deviceTypeName;

    /**
     * Null until setDeviceListBeans is called. The setter keeps the caller's list reference, so
     * later changes to that list show here.
     */
    private List<DeviceBean> deviceListBeans;

    /**
     * Leaves deviceTypeId at 0 and deviceTypeCode null, so callers using this form must not rely
     * on either of those two values.
     */
    public DeviceListTypeBean(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public DeviceListTypeBean(String deviceTypeName, int deviceTypeId, String deviceTypeCode) {
        this.deviceTypeName = deviceTypeName;
        this.deviceTypeId = deviceTypeId;
        this.deviceTypeCode = deviceTypeCode;
    }

    public List<DeviceBean> getDeviceListBeans() {
        return deviceListBeans;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceListBeans(List<DeviceBean> deviceListBeans) {
        this.deviceListBeans = deviceListBeans;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }
}
