/*
 * Declares an ARouter provider contract for reading several app and device strings, and for
 * refreshing and then querying a whitelist.
 */
package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICommonExtProvider extends IProvider {
    String getRegisterID();

    String getWifiSsid();

    String instantVerson();

    String getAppSecret();

    void refreshWhiteList();

    boolean isInWhiteList();
}
