/*
 * JS API handler that forwards a raw H5 log string and its start and end times to the host's
 * IWebLogCallback, keyed by the trace id of the page's activity. An empty log fails the callback,
 * while a missing host callback is only logged.
 */
package com.platform.account.webview.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;
import com.platform.account.webview.api.GlobalConfig;
import com.platform.account.webview.api.IWebLogCallback;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;

import annotation.AutoMigration1;

import util.LogUtil;
import util.TraceIdUtil;

/**
 * 上传H5日志
 */
@AutoMigration1(method = "reportWebLog", product = "vip")
@Keep
public class ReportWebLogExecutor extends BaseJsApiExecutor {
    private static final String TAG = "ReportWebLogExecutor";

    @Override
    protected void handleJsApi(e_2 jsApiContext, h_2 params, com.heytap.webpro.jsapi.c_2 callback) {
        String log = params.f("log", "");
        // Missing timestamps default to 0L.
        long startTimeMillis = params.d("startMillis", 0L);
        long endTimeMillis = params.d("endMillis", 0L);
        // Zero timestamps are only logged, and the log is still forwarded with the 0 values.
        if (startTimeMillis == 0L || endTimeMillis == 0L) {
            LogUtil.error(TAG, "startTimeMillis or endTimeMillis is 0");
        }
        if (TextUtils.isEmpty(log)) {
            LogUtil.error(TAG, "log is null or empty");
            invokeFailed(callback, "param is null or empty");
            return;
        }
        // Reads the config stored by WebViewManager.init through GlobalConfig.
        IWebLogCallback webLogCallback = GlobalConfig.getAppConfig().getWebLogCallback();
        if (webLogCallback != null) {
            // The final true argument is passed on every call from this executor.
            webLogCallback.addWebLog(TraceIdUtil.getTraceId(jsApiContext.getActivity()), log, startTimeMillis, endTimeMillis, true);
        } else {
            LogUtil.error(TAG, "webLogCallback is null");
        }
        // The page gets success even when no host callback was set and the log went nowhere.
        invokeSuccess(callback);
    }
}
