// Stand-in for com.zhouyou.http.request.PostRequest of RxEasyHttp (not on Maven Central).
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A POST to the research server: form params, a JSON body (upJson) or files (multipart). execute()
 * gives a cold Observable that sends it when subscribed, unwraps the envelope ({@link ApiResult})
 * and emits the data parsed to the asked type; any failure arrives as an {@link ApiException}.
 */
public class PostRequest {
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final EasyHttp<?> http;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();
    private String json;
    /**
     * The cache mode and cacheKey are only stored here and send never reads them, so every call
     * goes to the server, whereas RxEasyHttp can answer from its cache by mode and key.
     */
    private CacheMode cacheMode;
    private String cacheKey;
    private long readTimeOut = -1;
    private int retryCount;

    public PostRequest(EasyHttp<?> http, String url) {
        this.http = http;
        this.url = url;
        this.cacheMode = http.getCacheMode();
        this.retryCount = http.getRetryCount();
    }

    public PostRequest params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public PostRequest params(String key, File file, ProgressResponseCallBack callBack) {
        files.add(new Object[]{key, file, callBack});
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public PostRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public PostRequest readTimeOut(long millis) {
        this.readTimeOut = millis;
        return this;
    }

    public PostRequest retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    private static final Scheduler MAIN = Schedulers.from(command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public <T> Observable<T> execute(Class<T> clazz) {
        return execute((Type) clazz);
    }

    public <T> Observable<T> execute(Type type) {
        // As an asynchronous request: its result is handed on on the main thread (callers set
        // LiveData values in their chains), at once when it was made there.
        return Observable.<T>fromCallable(() -> send(type))
                .onErrorResumeNext((Throwable e) -> Observable.error(ApiException.handleException(e)))
                .observeOn(MAIN);
    }

    @SuppressWarnings("unchecked")
    private <T> T send(Type type) throws Exception {
        OkHttpClient client = http.getOkHttpClient();
        if (readTimeOut > 0) {
            client = client.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        }
        Request.Builder builder = new Request.Builder().url(resolve()).post(body());
        for (Map.Entry<String, String> header : http.getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        String text;
        // Only an IOException is retried, right away and up to retryCount extra times, while
        // RxEasyHttp waits its retry delay between attempts.
        for (int attempt = 0; ; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message());
                }
                text = response.body() == null ? "" : response.body().string();
                break;
            } catch (IOException e) {
                if (attempt >= retryCount) {
                    throw e;
                }
            }
        }
        ApiResult result = GSON.fromJson(text, ApiResult.class);
        if (result == null) {
            throw new ApiException(ApiException.ERROR.PARSE_ERROR, "empty reply from " + url);
        }
        if (!result.isOk()) {
            throw new ApiException(result.code, result.msg);
        }
        JsonElement data = result.data;
        if (data == null || data.isJsonNull()) {
            throw new ApiException(ApiException.ERROR.NULLPOINTER_EXCEPTION, "no data in reply from " + url);
        }
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return GSON.fromJson(data, type);
    }

    private HttpUrl resolve() {
        HttpUrl base = HttpUrl.get(http.getBaseUrl());
        HttpUrl resolved = base.resolve(url.startsWith("/") ? url.substring(1) : url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return resolved;
    }

    private RequestBody body() {
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] part : files) {
                File file = (File) part[1];
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                multipart.addFormDataPart((String) part[0], file.getName(),
                        withProgress(fileBody, (ProgressResponseCallBack) part[2]));
            }
            return multipart.build();
        }
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }

    private static RequestBody withProgress(RequestBody body, ProgressResponseCallBack callBack) {
        if (callBack == null) {
            return body;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        callBack.onResponseProgress(written, total, written == total);
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
