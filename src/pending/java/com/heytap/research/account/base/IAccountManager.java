package com.heytap.research.account.base;

import androidx.lifecycle.MutableLiveData;

/**
 * BaseAccountManager supplies the listener handling, clearToken, notifyLoginSuccess and initSdk.
 * The LiveData getters and login flows are left to subclasses.
 */
public interface IAccountManager {

    MutableLiveData getAccountToken();

    MutableLiveData getBindResult();

    void addListener(IAccountListener listener);

    void notifyLoginSuccess();

    void initSdk();

    MutableLiveData getLoginState();

    void cancelLogin();

    void clearToken();

    boolean isLoggedIn();

    void refreshAccount();

    void refreshUserState();

    void removeListener(IAccountListener listener);

    void startBind();

    void startLogin();

    void startRegister();
}
