/*
 * Sends the request down the chain unless the base class says to skip it. When the response's d
 * field equals 200, it runs preParseResponse on the response with the CommonResponse type. The
 * response is returned unchanged in every case.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import accountutil.AcLogger;
import model.CommonResponse;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonResponseInterceptor extends AcBaseInterceptor {

    private Context context;
    private Gson gson;

    public CommonResponseInterceptor(Context context) {
        this.context = context;
        gson = new Gson();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        if (isIgnoreIntercept(request)) {
            AcLogger.info("AcIntercept.Code301", "ignore intercept!");
            return chain.proceed(request);
        }
        Response response = chain.proceed(request);
        if (response != null && 200 == response.d) {
            // The anonymous TypeToken subclass captures the generic type, so it can be passed to
            // preParseResponse as a reflective Type.
            Type commonResponseType = new TypeToken<CommonResponse>() {
            }.getType();
            try {
                preParseResponse(response, commonResponseType);
            } catch (Exception e) {
                AcLogger.info("AcIntercept.Code301", "parse CommonResponse in 301 error:" + e.getMessage());
            }
            AcLogger.info("AcIntercept.Code301", "response or error, errorData null return response! ");
            return response;
        }
        AcLogger.info("AcIntercept.Code301", "response null or code: " + (response != null ? response.d : "") + " return response!");
        return response;
    }
}
