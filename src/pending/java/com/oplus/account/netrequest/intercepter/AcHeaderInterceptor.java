/*
 * Adds device, system, app and signing headers to each request before it is sent. Static setters
 * supply the sign key, the app secret and the oversea flag, which all instances share. They should
 * be set before requests go out, because the sign headers and the HMAC key read the current values
 * on every call. intercept copies DeviceInfo values into headers and takes the envelope version
 * from the AcNeedEncrypt annotation. It then stamps the current time and signs it with
 * buildSignature, which hashes the body, builds a sorted query string and signs it with HMAC-SHA1
 * under the app secret. Unlike the other interceptors shown, it has no ignore check.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.AnnotationUtil;
import util.DeviceInfo;
import util.Md5Util;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class AcHeaderInterceptor extends AcBaseInterceptor {
    private static final String TAG = "AcIntercept.AcHeader";
    private Context context;
    // Sent as X-Sign-Key / X-App-AcAppKey and appended to the signed string for HMAC1_SK
    private static String signKey;
    // HMAC-SHA1 key used for the X-Sign header
    private static String appSecret;
    /**
     * Sent as X-App-OverseaClient and passed to DeviceInfo for Accept-Language; it stays false
     * until set.
     */
    private static boolean overseaClient = false;

    public static void setSignKey(String signKey) {
        AcHeaderInterceptor.signKey = signKey;
    }

    public static void setAppSecret(String appSecret) {
        AcHeaderInterceptor.appSecret = appSecret;
    }

    public static void setOverseaClient(boolean overseaClient) {
        AcHeaderInterceptor.overseaClient = overseaClient;
    }

    /**
     * Defaults to "V1" when the request has no AcNeedEncrypt annotation; otherwise it uses the
     * annotation's version value.
     */
    private String getEnvelopeVersion(Request request) {
        String envelopeVersion = "V1";

        AcNeedEncrypt acNeedEncrypt =
                AnnotationUtil.getAnnotation(request, AcNeedEncrypt.class);
        if (null != acNeedEncrypt) {
            envelopeVersion = acNeedEncrypt.version();
        }

        return envelopeVersion;
    }

    public AcHeaderInterceptor(Context ctx) {
        super();

        context = ctx;
    }

    /**
     * Returns Md5Util's hash of the body bytes, or an empty string when the body is null or cannot
     * be written. In that case the signed string still has a requestBody entry, with an empty
     * value.
     */
    private static String calculateBodyMd5(RequestBody body) {
        byte[] byteArray = null;
        try{
            if (null != body){
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                // getBuffer returns this same buffer, so readByteArray takes every byte writeTo
                // produced.
                byteArray = buffer.getBuffer().readByteArray();
                buffer.close();
            }
        } catch (IOException e){
            Log.e(TAG, "calculateBodyMd5 Exception " + e.getMessage());
        }

        String md5Ret = "";
        if (null != byteArray){
            md5Ret = Md5Util.md5(byteArray);
            Log.i(TAG, "calculate  bytes.length:" + byteArray.length
                    + ", md5:" + md5Ret);
        } else {
            Log.e(TAG, "calculateBodyMd5 readByteArray empty");
        }

        return md5Ret;
    }

    /**
     * Returns the Base64 HMAC-SHA1 of the text, without line wraps, keyed by the UTF-8 bytes of
     * encryptKey. It returns an empty string if anything throws, including a null key or text.
     */
    private static String hmacSha1Encrypt(String encryptText, String encryptKey) {
        try {
            byte[] data = encryptKey.getBytes(StandardCharsets.UTF_8);
            // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
            SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA1");
            //生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance("HmacSHA1");
            //用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text = encryptText.getBytes(StandardCharsets.UTF_8);
            //完成 Mac 操作
            byte[] byteResult = mac.doFinal(text);
            return Base64.encodeToString(byteResult, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "hmacSHA1Encrypt Exception " + e.getMessage());
        }
        return "";
    }

    /**
     * Filter and mapping helpers for the parameter stream in buildSignature.
     */
    static private boolean hasNonNullValue(Map.Entry<String, String> entry) {
        return entry.getValue() != null;
    }

    static private String toQueryPair(Map.Entry<String, String> entry) {
        return entry.getKey() + "=" + entry.getValue();
    }

    /**
     * The TreeMap joins entries in key order: requestBody, requestTime, signAlgorithm. For
     * example, with a body MD5 of m and time 1000 the string is
     * requestBody=m&requestTime=1000&signAlgorithm=HMAC1_SK. For HMAC1_SK the sign key is appended
     * directly, with no separator, and the whole string is signed with appSecret.
     */
    public static String buildSignature(Request request, String signAlgorithm, String requestTime) {
        TreeMap<String, String> parameters = new TreeMap<>();
        parameters.put("signAlgorithm", signAlgorithm);
        parameters.put("requestBody", calculateBodyMd5(request.body()));
        parameters.put("requestTime", requestTime);

        // Entries with null values are dropped, for example a null requestTime. The body entry
        // always stays, because calculateBodyMd5 falls back to an empty string.
        String sortStr = parameters.entrySet().stream()
                .filter(AcHeaderInterceptor::hasNonNullValue)
                .map(AcHeaderInterceptor::toQueryPair)
                .collect(Collectors.joining("&"));

        // The match ignores case; any other algorithm signs the query string alone.
        if ("HMAC1_SK".equalsIgnoreCase(signAlgorithm)){
            sortStr += signKey;
        }

        String hmac1Ret = hmacSha1Encrypt(sortStr, appSecret);

        return hmac1Ret;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // addHeader keeps any header of the same name already on the request, so both values are
        // sent.
        Request.Builder newRequest = request.newBuilder();

        // Free-text device values are URL-encoded as UTF-8 so non-ASCII characters form valid
        // header values, and the "" + prefix turns a null into the text "null".
        newRequest.addHeader("X-Device-Model",
                URLEncoder.encode("" + DeviceInfo.getModel(), StandardCharsets.UTF_8.name()));
        newRequest.addHeader("X-Device-HT", "" + DeviceInfo.getScreenHeight(context));
        newRequest.addHeader("X-Device-WD", "" + DeviceInfo.getScreenWidth(context));
        newRequest.addHeader("X-Device-Brand",
                URLEncoder.encode("" + DeviceInfo.getBrand(), StandardCharsets.UTF_8.name()));
        newRequest.addHeader("X-Device-HardwareType",
                URLEncoder.encode("" + DeviceInfo.getHardwareType(context), StandardCharsets.UTF_8.name()));
        newRequest.addHeader("X-Device-LSD", "" + DeviceInfo.getDeviceLsd(context));
        newRequest.addHeader("X-Context-Country", DeviceInfo.getCountry());
        newRequest.addHeader("X-Context-TimeZone", DeviceInfo.getTimeZone());
        newRequest.addHeader("X-Context-MaskRegion", DeviceInfo.getMaskRegion());
        newRequest.addHeader("X-Context-Locale", DeviceInfo.getLocale());
        newRequest.addHeader("X-Sys-RomVersion",
                URLEncoder.encode("" + DeviceInfo.getRomVersion(), StandardCharsets.UTF_8.name()));
        newRequest.addHeader("X-Sys-OsVersion", DeviceInfo.getOsVersion());
        newRequest.addHeader("X-Sys-AndroidVersion", DeviceInfo.getAndroidVersion());
        newRequest.addHeader("X-Sys-OsVersionCode", "" + DeviceInfo.getOsVersionCode());
        newRequest.addHeader("X-Sys-OsBuildTime", "" + DeviceInfo.getOsBuildTime());
        newRequest.addHeader("X-Sys-RpName",
                URLEncoder.encode("" + DeviceInfo.getRpName(), StandardCharsets.UTF_8.name()));
        newRequest.addHeader("X-Sys-Rotaver",
                URLEncoder.encode("" + DeviceInfo.getRotaVersion(), StandardCharsets.UTF_8.name()));
        newRequest.addHeader("X-App-AcPackage", "" + DeviceInfo.getAcPackage(context));
        newRequest.addHeader("X-App-AcVersion", "" + DeviceInfo.getAcVersion(context));
        newRequest.addHeader("X-App-OverseaClient", "" + overseaClient);
        newRequest.addHeader("X-App-HostPackage", DeviceInfo.getHostPackage(context));
        newRequest.addHeader("X-App-HostVersion", DeviceInfo.getHostVersion(context));
        newRequest.addHeader("X-App-FoldMode", DeviceInfo.getFoldMode(context));
        newRequest.addHeader("X-Safety-DeviceName",
                URLEncoder.encode("" + DeviceInfo.getDeviceName(context), StandardCharsets.UTF_8.name()));
        newRequest.addHeader("X-Safety-MarketName",
                URLEncoder.encode("" + DeviceInfo.getMarketName(), StandardCharsets.UTF_8.name()));

        String envelopeVer = getEnvelopeVersion(request);
        newRequest.addHeader("X-Envelope-Version", envelopeVer);

        newRequest.addHeader("X-Sign-Key", signKey);
        newRequest.addHeader("X-App-AcAppKey", signKey);
        newRequest.addHeader("X-Sign-Algorithm", "HMAC1_SK");
        // The same timestamp goes into X-RequestTime and into the signature, so the signed string
        // can be rebuilt from the headers and the body MD5.
        long currTime = System.currentTimeMillis();
        newRequest.addHeader("X-RequestTime", "" + currTime);
        // Signing the original request gives the same body hash as the rebuilt one, since only
        // headers are added.
        String signature = buildSignature(request, "HMAC1_SK", "" + currTime);
        newRequest.addHeader("X-Sign", "" + signature);
        newRequest.addHeader("X-LanguageTag", "" + DeviceInfo.getLanguageTag());
        newRequest.addHeader("Accept-Language", "" + DeviceInfo.getAcceptLanguage(context, overseaClient));

        return chain.proceed(newRequest.build());
    }
}
