/*
 * Redirects requests to a host configured globally in AcHostConfigMgr. Unless the base ignore
 * check applies, it first records the request's current host key with the manager. When a global
 * host is configured, it rebuilds the URL from the original, replacing three parts with values
 * taken from the parsed global host URL. The rebuilt request is then sent.
 */
package com.oplus.account.netrequest.intercepter;

import android.text.TextUtils;

import java.io.IOException;

import app.account2.AcHostConfigMgr;

import util.AcLogger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostInterceptor extends AcBaseInterceptor {
    private static final String TAG = "AcIntercept.Host";
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (isIgnoreIntercept(request)){
            AcLogger.d(TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        String currentHost = request.url().t()
                + request.url().j();
        // The key is recorded before the config lookup, so it is set even when no global host is
        // configured.
        AcHostConfigMgr.getInstance().setActiveHostKey(currentHost);

        String globalHost = AcHostConfigMgr.getInstance().getHostConfig();
        // A null or empty configured host leaves the request untouched.
        if (TextUtils.isEmpty(globalHost)){
            AcLogger.d(TAG, "ignore intercept: global domain empty!");
            return chain.proceed(request);
        }

        AcLogger.d(TAG, "change host to : " + globalHost);

        Request.Builder newRequestBuilder = request.newBuilder();

        HttpUrl originUrl = request.url();
        HttpUrl globalHostUrl = HttpUrl.n(globalHost);

        // The builder starts from the original URL, so any part not set here is carried over
        // unchanged.
        HttpUrl.Builder newUrlBuilder = originUrl.newBuilder()
                .x(globalHostUrl.t())
                .n(globalHostUrl.j())
                .t(globalHostUrl.p());

        HttpUrl newUrl = newUrlBuilder.build();
        Request newRequest = newRequestBuilder
                .url(newUrl)
                .build();

        return chain.proceed(newRequest);
    }
}
