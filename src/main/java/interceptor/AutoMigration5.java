package interceptor;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Puts the app's User-Agent on every request to the research server. */
public class AutoMigration5 implements Interceptor {

    public static String userAgent() {
        return "ResearchApp (Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " " + Build.MODEL + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent()).build());
    }
}
