// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.apis.beans.AcAccountToken.
package com.platform.usercenter.account.ams.apis.beans;

public class AcAccountToken {
    private final String accessToken;
    private final String ssoid;
    private final String deviceId;

    public AcAccountToken(String accessToken, String ssoid, String deviceId) {
        this.accessToken = accessToken;
        this.ssoid = ssoid;
        this.deviceId = deviceId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSsoid() {
        return ssoid;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
