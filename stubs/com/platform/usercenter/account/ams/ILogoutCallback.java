// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.ILogoutCallback.
package com.platform.usercenter.account.ams;

/** Told when the account is logged out in the account centre. */
public interface ILogoutCallback {
    void onLogout();
}
