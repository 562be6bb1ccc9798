/*
 * Declares one hook that receives a JS API method name, its context, its parameters and its
 * callback, and returns a boolean.
 */
package com.platform.account.webview.api;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;

@Keep
public interface IJsApiInterceptor {
    boolean intercept(String methodName, e_2 jsApiContext, h_2 params, com.heytap.webpro.jsapi.c_2 callback);
}
