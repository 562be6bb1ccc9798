// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.heytap.usercenter.accountsdk.model.SignInAccount.
package com.heytap.usercenter.accountsdk.model;

public class SignInAccount {
    public final boolean isLogin;
    public final String token;

    public SignInAccount(boolean isLogin, String token) {
        this.isLogin = isLogin;
        this.token = token;
    }
}
