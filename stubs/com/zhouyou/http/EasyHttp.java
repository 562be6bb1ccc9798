// Stand-in for com.zhouyou.http.EasyHttp of RxEasyHttp (not on Maven Central): the shared settings and OkHttp client.
package com.zhouyou.http;

import android.app.Application;
import android.util.Log;

import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Settings every request shares (base URL, common headers, timeouts, retries, interceptors) and the
 * OkHttp client built from them. S is the subclass, so that chained setters keep its type.
 */
public abstract class EasyHttp<S extends EasyHttp<S>> {
    private final Application context;
    private String baseUrl;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private long readTimeout = 60000L;
    private long connectTimeout = 60000L;
    private long writeTimeout = 60000L;
    private int retryCount = 0;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String logTag;
    private OkHttpClient client;

    protected EasyHttp(Application context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private S self() {
        client = null; // settings changed: build the client again on next use
        return (S) this;
    }

    public Application getApplication() {
        return context;
    }

    /** Logs each request and its status under the tag when isPrint is set. */
    public S debug(String tag, boolean isPrint) {
        // This stub logs only the method, URL and status code, while RxEasyHttp's debug adds its
        // HttpLoggingInterceptor, which also logs headers and bodies.
        logTag = isPrint ? tag : null;
        return self();
    }

    public S setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public S addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return self();
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public S setReadTimeout(long millis) {
        readTimeout = millis;
        return self();
    }

    public S setConnectTimeout(long millis) {
        connectTimeout = millis;
        return self();
    }

    public S setWriteTimeout(long millis) {
        writeTimeout = millis;
        return self();
    }

    public S setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public S addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return self();
    }

    public S setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Lets a subclass add its own client settings. */
    protected OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        return builder;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            final String tag = logTag;
            if (tag != null) {
                builder.addInterceptor(chain -> {
                    Log.d(tag, "--> " + chain.request().method() + " " + chain.request().url());
                    Response response = chain.proceed(chain.request());
                    Log.d(tag, "<-- " + response.code() + " " + chain.request().url());
                    return response;
                });
            }
            client = configure(builder).build();
        }
        return client;
    }
}
