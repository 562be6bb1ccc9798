/*
 * Decrypts the response bodies of requests whose annotations carry AcNeedEncrypt. The request is
 * forwarded first. A non-null response whose status is neither 233 nor 222 then has its body read
 * as text and decrypted with AES/CTR, using the shared key and IV from CryptoUtil. That body is
 * replaced by a JSON body holding the plain text. Requests caught by the base class's ignore or
 * debug-skip checks pass through unchanged.
 */
package com.oplus.account.netrequest.intercepter;

import android.text.TextUtils;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;

import util.AcLogger;
import util.AnnotationUtil;
import util.CryptoUtil;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AcDecryptInterceptor extends AcBaseInterceptor {

    private static final String TAG = "AcIntercept.Decrypt";

    /**
     * These are the same CryptoUtil arrays that AcEncryptInterceptor wraps with RSA and uses to
     * encrypt the request body.
     */
    private static byte[] aesKey = CryptoUtil.keyBytes;
    private static byte[] aesIv = CryptoUtil.ivBytes;
    private final String cipherTransformation;
    private final MediaType jsonMediaType;

    public AcDecryptInterceptor() {
        jsonMediaType = MediaType.g(
                "application/json; charset=UTF-8");
        cipherTransformation = "AES/CTR/NoPadding";
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (isIgnoreIntercept(request)) {
            AcLogger.d(TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        // The response is fetched before the annotation check, so an unannotated request still
        // reaches the server once and its response is returned as is.
        Response response = chain.proceed(request);

        AcNeedEncrypt acNeedEncryptAnno =
                AnnotationUtil.getAnnotation(request, AcNeedEncrypt.class);
        if (null == acNeedEncryptAnno) {
            AcLogger.d(TAG, "ignore intercept! AcNeedEncrypt null");
            return response;
        }

        if (isDebugSkipInterceptor(request)) {
            AcLogger.d(TAG, "ignore intercept! debug skip");
            return response;
        }

        // A 222 response skips both the decryption and the log in the else branch.
        if (response != null && 233 != response.code()) {
            if (222 != response.code()) {
                // string() consumes the body, which is why a new body must be built and attached
                // below. An empty decrypt result is only logged and is still sent onward as a JSON
                // body.
                String cipherBody = response.body().string();
                String decryptedBody = CryptoUtil.aesDecrypt(cipherTransformation, cipherBody, aesKey, aesIv);
                if (TextUtils.isEmpty(decryptedBody)) {
                    AcLogger.w(TAG, "intercept decryptedBody is empty");
                }

                ResponseBody body = ResponseBody.create(jsonMediaType, decryptedBody);
                response = response.newBuilder().body(body).build();
            }
        } else {
            AcLogger.d(TAG, "not intercept!, response http code is: "
                    + (response != null ? response.code() : "null"));
        }
        return response;
    }
}
