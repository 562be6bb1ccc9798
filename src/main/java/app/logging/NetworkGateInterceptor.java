/*
 * Stops HTTP calls until NetworkUtils.isStatementAgreed returns true. Before that, each request is
 * answered locally with a 401 response and never sent. The first true result is latched in a
 * static flag shared by all instances; after that, requests pass straight through without checking
 * again.
 */
package app.logging;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Protocol;
import okhttp3.Response;

public class NetworkGateInterceptor implements Interceptor {
    private static final String TAG = "g";
    /**
     * Set once and never cleared in this class, so the pass-through lasts for the rest of the
     * process.
     */
    private static boolean networkGranted = false;

    /**
     * 查询网络状态
     */
    private static boolean hasNetwork() {
        LogUtils.logInfoWithTag(TAG, "queryNetworkState() begin");
        boolean hasInternet = NetworkUtils.isStatementAgreed();
        LogUtils.logInfoWithTag(TAG, "queryNetworkState(), hasInternet: " + hasInternet);
        return hasInternet;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (!networkGranted) {
            if (!hasNetwork()) {
                LogUtils.logInfoWithTag(TAG, "network permission not grant, do nothing");
                // Synthetic response with no body. LogHttpDelegate reads its status code as 401.
                return new Response.Builder()
                        .code(401)
                        .protocol(Protocol.HTTP_1_1)
                        .message("network not granted")
                        .request(chain.request())
                        .build();
            } else {
                LogUtils.logInfoWithTag(TAG, "network grant");
                networkGranted = true;
            }
        }

        return chain.proceed(request);
    }
}
