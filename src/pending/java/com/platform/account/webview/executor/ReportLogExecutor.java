/*
 * JS API handler that reads a JSON array of log nodes from the log parameter, parses it with Gson,
 * marks each node as coming from H5 and adds it to LogReportManager. An empty parameter, JSON that
 * fails to parse, and an array that is null or empty after parsing all fail the callback.
 */
package com.platform.account.webview.executor;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;
import com.platform.account.webview.logreport.LogReportManager;
import com.platform.account.webview.logreport.bean.Node;
import com.platform.account.webview.logreport.bean.NodeSource;

import annotation.AutoMigration1;
import util.LogUtil;

import java.util.List;

/**
 * 上传日志
 */
@AutoMigration1(method = "reportLog", product = "vip")
@Keep
public class ReportLogExecutor extends BaseJsApiExecutor {
    private static final String TAG = "ReportLogExecutor";

    @Override
    protected void handleJsApi(e_2 jsApiContext, h_2 params, com.heytap.webpro.jsapi.c_2 callback) {
        // A missing log key defaults to an empty string, which the next check rejects.
        String logInfoListJson = params.f("log", "");
        if (TextUtils.isEmpty(logInfoListJson)) {
            LogUtil.error(TAG, "log list is null or empty");
            invokeFailed(callback, "param is null or empty");
            return;
        }
        Gson gson = new Gson();
        List<Node> nodeList = null;
        // The anonymous TypeToken keeps the generic element type, so Gson builds Node objects
        // rather than maps. Parse errors are only logged, leaving nodeList null for the check
        // below.
        try {
            nodeList = gson.fromJson(logInfoListJson, new TypeToken<List<Node>>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        if (nodeList == null || nodeList.isEmpty()) {
            LogUtil.error(TAG, "nodeList is null or empty");
            invokeFailed(callback, "nodeList is null or empty");
            return;
        }
        for (Node node : nodeList) {
            // Any source sent by the page is overwritten. For example, two parsed nodes are both
            // tagged H5 and then added in array order.
            node.setSource(NodeSource.H5.getSource());
            LogReportManager.getInstance().addNode(node);
        }
        invokeSuccess(callback);
    }
}
