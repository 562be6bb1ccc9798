/*
 * Declares an ARouter provider for VIP features used from the JS bridge. Methods taking a
 * JsCallback return their results through it rather than directly. Others give version values,
 * headers for HTML5 requests, whitelist and remote-data refreshes, and launches driven by a
 * JSONObject.
 */
package com.torlevex.usercenter.api.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.usercenter.jsbridge.JsCallback;

import java.util.Map;

import org.json.JSONObject;

public interface IVipJsProvider extends IProvider {
    String getVipSdkVersion();

    void startOaps(final String str);

    String instantVerson();

    /**
     * The payment request arrives as a JSONObject, and its outcome goes back through jsCallback.
     */
    void nativePay(Context context, JSONObject json, JsCallback jsCallback);

    void requestVipData(JsCallback jsCallback);

    void queryVipStatus(JsCallback jsCallback);

    /**
     * Returns header name-to-value pairs as a plain String map.
     */
    Map<String, String> buildHtml5Header();

    void refreshWhiteList();

    void updateRemoteData();

    void launchActivity(Context context, JSONObject json);

    int getPayApkVersionCode(Context context);
}
