/*
 * Retries a request once after the server answers with HTTP 222. The body is Base64-decoded and
 * passed to KeyDecoder, and a non-empty result is saved with KeyStore.saveKey before the request
 * is sent again. Any other response passes through.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import accountutil.AcLogger;
import accountutil.KeyDecoder;
import accountutil.KeyStore;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServerCode222Interceptor extends AcBaseInterceptor {

    private Context context;

    public ServerCode222Interceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();

        if (isIgnoreIntercept(request)) {
            AcLogger.info("AcIntercept.Code222", "ignore intercept!");
            return chain.proceed(request);
        }

        Response response = chain.proceed(request);
        // HTTP 222: the body carries a new key; store it and send the request again.
        if (response != null && 222 == response.code()) {
            if (response.body() == null) {
                AcLogger.info("AcIntercept.Code222", "Server Code 222 but body null return.");
                return response;
            }

            // string() reads the whole body, so it can be read only once; a malformed Base64 body
            // makes decode throw, and that exception is not caught here.
            String responseBodyStr = response.body().string();
            byte[] data = Base64.decode(responseBodyStr, Base64.NO_WRAP);
            String keyVer = KeyDecoder.decode(data);
            if (TextUtils.isEmpty(keyVer)) {
                AcLogger.info("AcIntercept.Code222", "decode key failed then return");
                return response;
            }

            KeyStore.saveKey(context, keyVer);

            AcLogger.info("AcIntercept.Code222", "Server Code 222 create newRequest proceed request.");
            // The retried response is returned as is, even if it is another 222, so each pass
            // through this interceptor retries a request at most once.
            return chain.proceed(request.newBuilder().build());
        } else {
            AcLogger.info("AcIntercept.Code222", "not intercept!, response http code is: " + (response != null ? response.code() : "null"));
        }

        return response;
    }
}
