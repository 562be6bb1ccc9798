/*
 * Lazily created singleton: init hands the log listener to AcLogger, stores context, host config
 * and interceptors in AppJsBridge, and configures AcHeaderInterceptor. getService asks that same
 * bridge to create service instances.
 */
package app.account2;

import android.content.Context;

import com.oplus.account.netrequest.intercepter.AcHeaderInterceptor;

import java.util.List;

import accountsupport.AcLogger;

public class AcAccountSdk {
    private AcAccountSdk() {
    }

    public static AcAccountSdk getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context, HostConfig hostConfig, boolean isOversea, List requestIntercepterList, LogListener logListener) {
        AcLogger.setLogListener(logListener);
        AppJsBridge.getInstance().setContext(context);
        AppJsBridge.getInstance().setHostConfig(hostConfig);
        AppJsBridge.getInstance().setInterceptors(requestIntercepterList);

        AcHeaderInterceptor.setOverseaClient(isOversea);
        // A null config leaves the sign key and app secret unset; otherwise domain supplies the
        // key and gateway supplies the secret.
        if (hostConfig != null) {
            AcHeaderInterceptor.setSignKey(hostConfig.domain);
            AcHeaderInterceptor.setAppSecret(hostConfig.gateway);
        }
    }

    public Object getService(Class serviceClass) {
        return AppJsBridge.getInstance().createService(serviceClass);
    }

    /**
     * The instance is built when Holder first loads, on the first getInstance call, under JVM
     * class-initialization locking.
     */
    private abstract static class Holder {
        private static AcAccountSdk INSTANCE = new AcAccountSdk();
    }
}
