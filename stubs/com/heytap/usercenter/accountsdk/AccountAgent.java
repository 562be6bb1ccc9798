// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.heytap.usercenter.accountsdk.AccountAgent,
// the older SDK face used on sell-mode devices; answers for the same test account as AcAccountManager.
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.account.ams.TestAccount;

public final class AccountAgent {
    /** Bind result codes of UserEntity. */
    public static final int RESULT_OK = 30001001;
    public static final int RESULT_NOT_LOGIN = 30001004;

    private AccountAgent() {
    }

    public static boolean isLogin(Context context, String appCode) {
        return TestAccount.signedIn;
    }

    public static String getToken(Context context, String appCode) {
        return TestAccount.signedIn ? TestAccount.accessToken() : null;
    }

    /** Sends the bind result to the handler as a UserEntity in msg.obj. */
    public static void reqToken(Context context, Handler handler, String appCode) {
        UserEntity entity = TestAccount.signedIn
                ? new UserEntity(RESULT_OK, "success", TestAccount.USER_NAME, TestAccount.accessToken())
                : new UserEntity(RESULT_NOT_LOGIN, "not login", "", "");
        handler.sendMessage(Message.obtain(handler, 0, entity));
    }

    public static void reqReSignin(Context context, Handler handler, String appCode) {
        TestAccount.signedIn = true;
        reqToken(context, handler, appCode);
    }

    public static void reqLogout(Context context, String appCode) {
        TestAccount.signedIn = false;
    }

    public static void startAccountSettingActivity(Context context, String appCode) {
        context.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static AccountResult getAccountResult(Context context, String appCode) {
        return TestAccount.signedIn
                ? new AccountResult(TestAccount.ACCOUNT_NAME, TestAccount.USER_NAME, TestAccount.AVATAR)
                : new AccountResult("", "", "");
    }

    public static void reqSignInAccount(Context context, String appCode,
                                        AccountNameTask.onReqAccountCallback<SignInAccount> callback) {
        callback.onReqStart();
        callback.onReqLoading();
        callback.onReqFinish(new SignInAccount(TestAccount.signedIn, getToken(context, appCode)));
    }
}
