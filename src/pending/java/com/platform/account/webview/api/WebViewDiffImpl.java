/*
 * Implements the WebViewDiff setup. init starts foreground-state tracking, builds the JS bridge
 * with three handlers under the config's business id, and then runs the startup task.
 * setDomainWhiteList turns each domain string into a DomainEntity, serializes the list with Gson
 * and hands the JSON to the white-list store.
 */
package com.platform.account.webview.api;

import android.content.Context;

import com.google.gson.Gson;
import com.platform.account.webview.api.config.AppConfig;
import com.platform.account.webview.bean.DomainEntity;

import bridge.FirstBridgeHandler;
import bridge.SecondBridgeHandler;
import bridge.ThirdBridgeHandler;
import domain.DomainWhiteListStore;
import app.jsbridge.WebJsBridge;
import lifecycle.AppForegroundState;
import startup.StartupTask;
import util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WebViewDiffImpl implements WebViewDiff {

    @Override
    public void init(AppConfig appConfig) {
        // A null config skips every setup step without logging, including the startup task.
        if (appConfig == null) {
            return;
        }
        initLifecycle(appConfig.getContext());
        initJsccApi(appConfig.getContext(), appConfig.getBusinessId());

        // Runs only after lifecycle tracking and the bridge have been set up.
        StartupTask.run();
    }

    /**
     * 初始化 lifecycle
     */
    private void initLifecycle(Context context) {
        AppForegroundState.getInstance(context).init();
    }

    /**
     * 初始化 jsbridge
     */
    private void initJsccApi(Context context, String businessId) {
        WebJsBridge.builder(context, businessId)
                .add(new FirstBridgeHandler())
                .add(new SecondBridgeHandler())
                .add(new ThirdBridgeHandler())
                .build();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void setDomainWhiteList(List domainList) {
        // Null or empty input is logged and leaves the stored white list as it was.
        if (domainList == null || domainList.isEmpty()) {
            LogUtil.error("WebViewDiff", "domain white list is null or empty");
            return;
        }

        List domainEntityList = new ArrayList();
        // The raw list is cast per element, so a non-String element throws ClassCastException
        // inside the loop, before anything is stored.
        for (String domain : (List<String>) domainList) {
            DomainEntity domainEntity = new DomainEntity();
            domainEntity.setUrl(domain);
            // Every domain gets the same fixed score of 100. For example, a list of two domains
            // yields two entities, each with score 100, in list order.
            domainEntity.setScore(100);
            domainEntityList.add(domainEntity);
        }
        // The JSON string of the whole list is what the store receives, not the entity objects.
        String json = new Gson().toJson(domainEntityList);
        DomainWhiteListStore.getInstance().setDomainWhiteList(json);
    }
}
