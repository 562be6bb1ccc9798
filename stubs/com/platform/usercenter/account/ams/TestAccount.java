// Stand-in for the closed account SDK (sign-in service, not served by any registry): the one signed-in account
// that both stand-in SDK faces (com.platform.usercenter.account.ams, com.heytap.usercenter.accountsdk) answer with.
package com.platform.usercenter.account.ams;

/** The device's signed-in account; signedIn goes false when the user logs out in the account centre. */
public final class TestAccount {
    public static final String SSOID = "100000001";
    public static final String ACCESS_TOKEN = "test-access-token-100000001";
    public static final String DEVICE_ID = "test-device-id";
    public static final String ACCOUNT_NAME = "Test User";
    public static final String USER_NAME = "testuser";
    public static final String AVATAR = "";
    public static volatile boolean signedIn = true;
    /** Bumped on each token refresh, so a refreshed token differs from the old one. */
    public static volatile int tokenVersion = 0;

    private TestAccount() {
    }

    public static String accessToken() {
        return tokenVersion == 0 ? ACCESS_TOKEN : ACCESS_TOKEN + "-r" + tokenVersion;
    }
}
