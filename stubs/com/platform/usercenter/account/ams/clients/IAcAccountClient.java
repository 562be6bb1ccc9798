// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.clients.IAcAccountClient:
// answers token, login, refresh and account-info calls for the one test account (TestAccount).
package com.platform.usercenter.account.ams.clients;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.platform.usercenter.account.ams.TestAccount;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

public class IAcAccountClient {
    private final String appId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int env;

    public IAcAccountClient(String appId) {
        this.appId = appId;
    }

    public boolean switchEnv(int env, Object callback) {
        this.env = env;
        return true;
    }

    /** Blocking token query. */
    public AcApiResponse<AcAccountToken> getAccountToken() {
        if (!TestAccount.signedIn) {
            return new AcApiResponse<>(AcApiResponse.NOT_LOGIN, "not login", null);
        }
        return new AcApiResponse<>(AcApiResponse.SUCCESS, "success",
                new AcAccountToken(TestAccount.accessToken(), TestAccount.SSOID, TestAccount.DEVICE_ID));
    }

    public void getAccountTokenAsync(AcCallback<AcAccountToken> callback) {
        main.post(() -> callback.onResponse(getAccountToken()));
    }

    /** Interactive login: the test account signs in at once (no screen on this host). */
    public void login(Activity activity, boolean showLoginPage, AcCallback<AcAccountToken> callback) {
        TestAccount.signedIn = true;
        main.post(() -> callback.onResponse(getAccountToken()));
    }

    public void refreshToken(AcCallback<AcAccountToken> callback) {
        if (TestAccount.signedIn) {
            TestAccount.tokenVersion++;
        }
        main.post(() -> callback.onResponse(getAccountToken()));
    }

    public void getAccountInfo(AcCallback<AcAccountInfo> callback) {
        main.post(() -> callback.onResponse(TestAccount.signedIn
                ? new AcApiResponse<>(AcApiResponse.SUCCESS, "success", new AcAccountInfo(TestAccount.AVATAR,
                        TestAccount.USER_NAME, TestAccount.ACCOUNT_NAME, TestAccount.SSOID))
                : new AcApiResponse<>(AcApiResponse.NOT_LOGIN, "not login", null)));
    }
}
