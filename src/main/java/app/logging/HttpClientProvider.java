/*
 * Supplies one OkHttpClient for the whole process, built lazily through the holder idiom. The JVM
 * initialises ClientHolder, and so builds CLIENT, on the first getClient call, and does this only
 * once even under concurrent calls. Each request passes NetworkGateInterceptor first, then the
 * body-level logging interceptor, whose output logHttp discards.
 */
package app.logging;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

abstract class HttpClientProvider {

    static OkHttpClient getClient() {
        return ClientHolder.getSharedClient();
    }

    private static abstract class ClientHolder {
        // 确保拿到的OkHttpClient内部的连接池、调度器等在整个进程内是同一份
        private static final OkHttpClient CLIENT = createClient();

        static OkHttpClient getSharedClient() {
            return CLIENT;
        }

        private static OkHttpClient createClient() {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                    message -> logHttp(message)
            );
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Interceptors run in the order they are added, so a request refused by the gate never
            // reaches the logging interceptor. Each timeout is 20 seconds.
            return new OkHttpClient.Builder()
                    .addInterceptor(new NetworkGateInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }

        private static void logHttp(String message) {
            // HTTP 日志不做输出
        }
    }
}
