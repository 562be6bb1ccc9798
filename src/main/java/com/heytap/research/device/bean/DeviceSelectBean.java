/*
 * Holds what one selectable device row shows and tracks: a cover image, name, status text, code,
 * serial, and two flags for connection and selection. Every value is a plain field with a getter
 * and setter, so nothing keeps the values consistent with each other or with the device.
 */
package com.heytap.research.device.bean;

import android.graphics.drawable.Drawable;

public class DeviceSelectBean {
    /**
     * The cover may come from this URL or from deviceCoverDrawable. Both can be set at once, and
     * this class does not choose between them.
     */
    private String deviceCoverUrl;
    private Drawable deviceCoverDrawable;
    private String deviceName;
    private String deviceStatusText;
    private String deviceCode;
    private String deviceSn;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean deviceConnected;
    private boolean deviceSelected;

    public String getDeviceCode() {
        return deviceCode;
    }

    public Drawable getDeviceCoverDrawable() {
        return deviceCoverDrawable;
    }

    public String getDeviceCoverUrl() {
        return deviceCoverUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceStatusText() {
        return deviceStatusText;
    }

    public boolean isDeviceConnected() {
        return deviceConnected;
    }

    public boolean isDeviceSelected() {
        return deviceSelected;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceConnected(boolean deviceConnected) {
        this.deviceConnected = deviceConnected;
    }

    public void setDeviceCoverDrawable(Drawable deviceCoverDrawable) {
        this.deviceCoverDrawable = deviceCoverDrawable;
    }

    public void setDeviceCoverUrl(String deviceCoverUrl) {
        this.deviceCoverUrl = deviceCoverUrl;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSelected(boolean deviceSelected) {
        this.deviceSelected = deviceSelected;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceStatusText(String deviceStatusText) {
        this.deviceStatusText = deviceStatusText;
    }
}
