/*
 * Sets up the shared HTTP request factory, but only in the lazy-init stage; onInit and onPostInit
 * do no network setup. onLazyInit initialises the factory with the application and turns on debug
 * logging in debug builds. It then builds common headers and chains base URL, timeouts, retry
 * count, three interceptors and no-cache mode onto the factory's single instance. Each of the
 * three hooks returns false.
 */
package com.zhouyou.http;

import network.ApiRequestFactory;
import config.ClientOption;
import moduleinit.ModuleInit;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristNetworkInterceptor;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;

import interceptor.AutoMigration5;

import app.logging.NetworkGateInterceptor;

public class NetworkModuleInit extends ModuleInit {
    @Override
    public boolean onInit(BaseApplication app) {
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication app) {
        LogUtils.logInfo("NetworkModuleInitAfterPrivacyAgreed");
        return false;
    }

    @Override
    public boolean onLazyInit(BaseApplication app) {
        LogUtils.logInfo("NetworkModuleBasicPrivacyAgreed");
        // This must run first, because getInstance and getContext below read state that init sets
        // up.
        ApiRequestFactory.init(app);
        if (app.isDebug()) {
            ApiRequestFactory.getInstance().debug("easyhttp", true);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("App-Version", String.valueOf(SystemUtils.getVersionCode2(ApiRequestFactory.getContext())));
        headers.put("App-Id", "YOUR_APP_ID");
        // The base URL comes from the system property research.baseUrl, with the literal default
        // used when the property is unset. Read, connect and write timeouts are 15000 ms each,
        // with up to 3 retries.
        ApiRequestFactory.getInstance()
                .setBaseUrl(System.getProperty("research.baseUrl", "https://api.example"))
                .addCommonHeaders(headers)
                .setReadTimeout(15000L)
                .setConnectTimeout(15000L)
                .setWriteTimeout(15000L)
                .setRetryCount(3)
                .setClientOption(new ClientOption())
                .addInterceptor(new NetworkGateInterceptor())
                .addInterceptor(new TouristNetworkInterceptor())
                .addInterceptor(new AutoMigration5())
                .setCacheMode(CacheMode.NO_CACHE);
        return false;
    }
}
