// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.heytap.usercenter.accountsdk.http.AccountNameTask (its callback type).
package com.heytap.usercenter.accountsdk.http;

public final class AccountNameTask {
    private AccountNameTask() {
    }

    public interface onReqAccountCallback<T> {
        void onReqStart();

        void onReqLoading();

        void onReqFinish(T result);
    }
}
