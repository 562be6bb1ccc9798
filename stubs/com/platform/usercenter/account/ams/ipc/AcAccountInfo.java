// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.ipc.AcAccountInfo.
package com.platform.usercenter.account.ams.ipc;

public class AcAccountInfo {
    private final String avatarUrl;
    private final String userName;
    private final String accountName;
    private final String ssoid;

    public AcAccountInfo(String avatarUrl, String userName, String accountName, String ssoid) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.accountName = accountName;
        this.ssoid = ssoid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSsoid() {
        return ssoid;
    }
}
