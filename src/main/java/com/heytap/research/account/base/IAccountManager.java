/*
 * Contract each account manager implements: live data for the token, bind result and login state,
 * SDK start-up, the login, bind and register flows, and listener registration. The default methods
 * at the end forward to these core members and hold no logic of their own.
 */
package com.heytap.research.account.base;

import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

public interface IAccountManager {

    MutableLiveData<String> getAccountToken();

    MutableLiveData<Boolean> getBindResult();

    void addListener(IAccountListener listener);

    void notifyLoginSuccess();

    void initSdk();

    MutableLiveData<AcAccountInfo> getLoginState();

    void cancelLogin();

    void clearToken();

    boolean isLoggedIn();

    void refreshAccount();

    void refreshUserState();

    void removeListener(IAccountListener listener);

    void startBind();

    void startLogin();

    void startRegister();

    /** Local sign-out: clears the stored account and project data and tells the listeners (BaseAccountManager). */
    void logout();

    // The names callers use for the members above.
    default MutableLiveData<Boolean> getLoginLiveData() { return getBindResult(); }
    /**
     * This method and getAccountInfo both return the same getLoginState data.
     */
    default MutableLiveData<AcAccountInfo> getAccountInfoLiveData() { return getLoginState(); }
    default MutableLiveData<AcAccountInfo> getAccountInfo() { return getLoginState(); }
    default boolean isLogin() { return isLoggedIn(); }
    /**
     * Forwards to refreshAccount, not to startLogin.
     */
    default void login() { refreshAccount(); }
    default void openAccountPage() { startRegister(); } // both managers open the account centre there
    default void registerListener(IAccountListener listener) { addListener(listener); }
    default void unregisterListener(IAccountListener listener) { removeListener(listener); }
    /**
     * Fires notifyLoginSuccess, so every listener gets onLoginSuccess, and in BaseAccountManager
     * tourist mode is also exited.
     */
    default void syncLoginState() { notifyLoginSuccess(); }
    default void refreshAccountInfo() { refreshUserState(); }
    default void release() { cancelLogin(); }
}
