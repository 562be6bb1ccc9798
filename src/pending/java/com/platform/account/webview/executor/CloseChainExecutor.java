/*
 * JS API handler that ends the current log chain in LogReportManager, passing along the page's
 * reportImmediately flag, and then reports success to the page.
 */
package com.platform.account.webview.executor;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.account.webview.logreport.LogReportManager;

import annotation.AutoMigration1;
import util.LogUtil;

/**
 * 结束日志链
 */
@AutoMigration1(method = "closeChain", product = "vip")
@Keep
public class CloseChainExecutor extends BaseJsApiExecutor {
    private static final String TAG = "CloseChainExecutor";

    @Override
    protected void handleJsApi(e_2 jsApiContext, h_2 params,
            com.heytap.webpro.jsapi.c_2 callback) {
        LogUtil.info(TAG, "close chain");
        // A missing reportImmediately key falls back to false.
        boolean reportImmediately = params.b("reportImmediately", false);
        LogReportManager.getInstance().closeChain(reportImmediately);
        // Success is reported whatever closeChain does, since nothing here checks its outcome.
        invokeSuccess(callback);
    }
}
