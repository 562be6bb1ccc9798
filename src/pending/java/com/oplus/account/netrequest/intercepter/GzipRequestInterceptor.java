/*
 * Compresses outgoing request bodies with gzip. intercept passes on ignored requests, requests
 * without a body and requests that already carry a Content-Encoding header. It rebuilds every
 * other request with a gzip Content-Encoding header and a body that gzipBody compresses as it is
 * written.
 */
package com.oplus.account.netrequest.intercepter;

import accountutil.AcLogger;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor extends AcBaseInterceptor {

    // Wraps the body so that it is gzip-compressed while written; the length is unknown beforehand.
    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // Returning -1 tells OkHttp that the length is unknown, since the compressed size
                // is only known after writing; the new size logged in intercept is therefore -1.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) {
                try {
                    BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                    body.writeTo(gzipSink);
                    // Closing the gzip sink writes the gzip trailer; without it the receiver would
                    // get a truncated stream.
                    gzipSink.close();
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // Generic trick that rethrows any throwable unchanged, checked ones included, because
            // writeTo here declares no exceptions.
            private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                throw (T) t;
            }
        };
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        if (isIgnoreIntercept(request)) {
            AcLogger.info("AcIntercept.Gzip", "ignore intercept!");
            return chain.proceed(request);
        }

        // Skipping a request that already has a Content-Encoding keeps its body from being
        // compressed twice.
        if (request.body() == null || request.header("Content-Encoding") != null) {
            AcLogger.info("AcIntercept.Gzip", "not interceptor!");
            return chain.proceed(request);
        }

        long oldSize = request.body().contentLength();
        Request newRequest = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), gzipBody(request.body()))
                .build();

        AcLogger.info("AcIntercept.Gzip", "compressed, body size from " + oldSize + " to " + newRequest.body().contentLength());
        return chain.proceed(newRequest);
    }
}
