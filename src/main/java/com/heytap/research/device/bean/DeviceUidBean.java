/*
 * Pairs a device serial number with a third-party account string; both stay null until their
 * setters run.
 */
package com.heytap.research.device.bean;

public class DeviceUidBean{

    private String sn;
    private String thirdAccount;

    public String getSn() {
        return sn;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
