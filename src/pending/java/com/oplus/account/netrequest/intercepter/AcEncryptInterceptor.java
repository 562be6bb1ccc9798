/*
 * Encrypts the bodies of POST requests annotated with AcNeedEncrypt before they are sent.
 * intercept checks, in order, the base ignore flag, the encrypt annotation, a GET or POST
 * annotation, and the debug-skip flag, and forwards the request untouched when any check says so.
 * A GET request is rebuilt as a plain GET. For a POST with a body, encryptV1Body serializes the
 * body and wraps the CryptoUtil key and IV with RSA-OAEP under a public key loaded through the
 * stored context. It then encrypts the text with AES/CTR, and the three dot-separated parts
 * replace the body.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.util.Base64;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;

import annotations.GetRequest;
import annotations.PostRequest;

import util.AcLogger;
import util.AnnotationUtil;
import util.CryptoUtil;
import util.KeyDecoder;
import util.KeyStore;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class AcEncryptInterceptor extends AcBaseInterceptor {

    private static final String TAG = "AcIntercept.Encrypt";

    /**
     * Used only to load the public key in encryptV1Body.
     */
    private Context context;

    public AcEncryptInterceptor(Context ctx) {
        super();

        context = ctx;
    }

    /**
     * Returns key.iv.content, where key and iv are Base64 RSA ciphertexts without line wraps and
     * content is the AES output from CryptoUtil. On any exception it logs and returns an empty
     * string, so the request then goes out with an empty body.
     */
    private String encryptV1Body(RequestBody body) {
        AcLogger.d(TAG, "generateEncryptV1Body begin!!!!");
        byte[] randomKey = CryptoUtil.keyBytes;
        byte[] randomIv = CryptoUtil.ivBytes;

        try {
            Buffer buffer = new Buffer();
            // writeTo copies the body into an in-memory buffer so its text can be read here as
            // UTF-8.
            body.writeTo(buffer);
            String srcBody = buffer.readString(StandardCharsets.UTF_8);
            buffer.close();

            AcLogger.d(TAG, "read body content length is:" + srcBody.length());
            String encryptBody = "";

            // The key and IV are wrapped separately, each with OAEP padding, so a receiver holding
            // the matching private key can recover both and then decrypt the third part.
            byte[] ack_pubkey = KeyDecoder.decode(KeyStore.loadPublicKey(context));

            String encryptKeyStr = Base64.encodeToString(
                    KeyStore.rsaEncrypt("RSA/NONE/OAEPPadding", randomKey, ack_pubkey),
                    Base64.NO_WRAP);
            String encryptIVStr = Base64.encodeToString(
                    KeyStore.rsaEncrypt("RSA/NONE/OAEPPadding", randomIv, ack_pubkey),
                    Base64.NO_WRAP);
            String encryptContent = CryptoUtil.aesEncrypt("AES/CTR/NoPadding", srcBody, randomKey, randomIv);

            encryptBody = encryptKeyStr + "." + encryptIVStr + "." + encryptContent;

            AcLogger.d(TAG, "body length is:" + srcBody.length()
                    + ",Encrypt result length is:" + encryptBody.length());

            return encryptBody;
        } catch (Exception e) {
            AcLogger.d(TAG, "generateEncryptV1Body error：" + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (isIgnoreIntercept(request)) {
            AcLogger.d(TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        AcNeedEncrypt acNeedEncryptAnno =
                AnnotationUtil.getAnnotation(request, AcNeedEncrypt.class);
        if (acNeedEncryptAnno == null) {
            AcLogger.d(TAG, "ignore intercept! AcNeedEncrypt null");
            return chain.proceed(request);
        }

        Annotation httpMethodAnno;
        // GetRequest takes precedence, so a request annotated with both is treated as GET.
        if (AnnotationUtil.getAnnotation(request, GetRequest.class) != null) {
            httpMethodAnno = AnnotationUtil.getAnnotation(request, GetRequest.class);
        } else {
            httpMethodAnno = AnnotationUtil.getAnnotation(request, PostRequest.class);
        }

        if (httpMethodAnno == null) {
            AcLogger.d(TAG, "ignore intercept! httpMethodAnno null");
            return chain.proceed(request);
        }

        if (isDebugSkipInterceptor(request)) {
            AcLogger.d(TAG, "ignore intercept! debug skip");
            return chain.proceed(request);
        }
        // GET requests carry no body, so they are only rebuilt with get() and never encrypted.
        if (httpMethodAnno instanceof GetRequest) {
            AcLogger.d(TAG, "ignore intercept! Get Method Request");
            return chain.proceed(request.newBuilder().get().build());
        }

        //post
        AcLogger.d(TAG, "Post Method Request prepare to encrypt body:" + request.body());

        if (httpMethodAnno instanceof PostRequest) {
            // A POST without a body falls through and is sent unchanged.
            if (request.body() != null) {
                AcLogger.d(TAG, "begin encrypt........");
                RequestBody encryptedBody = RequestBody.create(
                        MediaType.g("application/json; charset=UTF-8"),
                        encryptV1Body(request.body()));
                return chain.proceed(request.newBuilder().post(encryptedBody).build());
            }
        }

        return chain.proceed(request);
    }
}
