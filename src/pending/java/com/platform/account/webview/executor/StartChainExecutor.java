/*
 * JS API handler that starts a log chain in LogReportManager, either plain or seeded with one H5
 * node parsed from the log parameter. An empty parameter, JSON that fails to parse, and JSON that
 * parses to null all fall back to a plain start, so the page always receives success.
 */
package com.platform.account.webview.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.heytap.webpro.jsapi.c_2;
import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.account.webview.logreport.LogReportManager;
import com.platform.account.webview.logreport.bean.Node;
import com.platform.account.webview.logreport.bean.NodeSource;

import annotation.AutoMigration1;
import util.LogUtil;

/**
 * 上传 H5 的报告并启动链路，或只启动链路
 */
@AutoMigration1(method = "startChain", product = "vip")
@Keep
public class StartChainExecutor extends BaseJsApiExecutor {
    private static final String TAG = "StartChainExecutor";

    @Override
    protected void handleJsApi(e_2 jsApiContext, h_2 params,
            c_2 callback) {
        LogUtil.info(TAG, "start chain");
        // A missing log key gives an empty string, which selects the plain start below.
        String logInfoJson = params.f("log", "");
        if (TextUtils.isEmpty(logInfoJson)) {
            LogUtil.info(TAG, "log is null or empty");
            // 启动链路
            LogReportManager.getInstance().startChain();
        } else {
            Gson gson = new Gson();
            Node node = null;
            // Expects a single JSON object, not an array. Parse errors are logged and leave node
            // null, which leads to the plain startChain branch.
            try {
                node = gson.fromJson(logInfoJson, Node.class);
            } catch (Exception e) {
                LogUtil.error(TAG, e.getMessage());
            }
            if (node == null) {
                LogUtil.error(TAG, "node is null");
                // 启动链路
                LogReportManager.getInstance().startChain();
            } else {
                node.setSource(NodeSource.H5.getSource()); // 来源是H5
                // 启动上报
                LogReportManager.getInstance().startChain(node);
            }
        }
        // Reached on every path, so parse failures are never reported to the page as errors.
        invokeSuccess(callback);
    }
}
