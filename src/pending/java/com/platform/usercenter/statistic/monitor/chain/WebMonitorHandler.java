/*
 * Parses a raw report body as WebView monitoring records and uploads those that pass in one POST
 * to the shared report endpoint. The converter accepts only records whose business is
 * "webview_monitor" or "h5_time_consume", in any letter case. Each accepted record's properties
 * become a StatisticReportBean. Unlike the other handlers, an empty result returns silently
 * without an info log, and the debug "handle" log is written only when there is data to send.
 * Failures leave a null response inside a handled result.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.oplus.ocs.talvetor.core.c33;
import com.oplus.ocs.talvetor.core.k02;
import com.oplus.ocs.talvetor.core.le2;
import com.oplus.ocs.talvetor.core.y33;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.StatUploadMonitorParam;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;
import com.platform.usercenter.statistic.monitor.bean.WebViewMonitorBean;
import com.platform.usercenter.tools.datastructure.Lists;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.tools.log.UCLogUtil;

import java.util.List;
import java.util.Map;

import okhttp3.j;

@Keep
public class WebMonitorHandler implements IHandler {

    private static final String TAG = "WebMonitorHandler";
    /**
     * Concatenated with mBaseUrl without a separator, so the base URL must already end in "/".
     */
    private static final String REQUEST_PATH = "api/client/account/report";

    private final String mOriginBody;
    private final le2 mOkHttpClient;
    private final String mBaseUrl;
    private final k02 mMediaType = k02.g("application/encrypted-json;charset=utf-8");

    public WebMonitorHandler(
            String originBody,
            le2 okHttpClient,
            String baseUrl) {
        mOriginBody = originBody;
        mOkHttpClient = okHttpClient;
        mBaseUrl = baseUrl;
    }

    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<WebViewMonitorBean, StatisticReportBean>() {

        @Override
        public boolean checkSkipCondition(WebViewMonitorBean b) {
            // "H5_TIME_CONSUME" passes the case-insensitive check and returns false (kept); a null
            // record, a null business or any other value returns true.
            if (b != null
                    && b.business != null
                    && ("webview_monitor".equalsIgnoreCase(b.business) || "h5_time_consume".equalsIgnoreCase(b.business))) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public StatisticReportBean genStaticDataNode(WebViewMonitorBean b) {
            Map<String, Object> mapProperty = BeanMapUtil.hashJavaBeanToMap(b);
            // A null or empty property map makes this record produce null.
            if (mapProperty != null && mapProperty.size() > 0) {
                StatisticReportBean reportBean = new StatisticReportBean();
                reportBean.logContext = mapProperty;
                return reportBean;
            }
            return null;
        }
    };

    @Override
    public ChainResult handle() {

        List<StatisticReportBean> bodyData = mCoreDataConvert.convert(mOriginBody, WebViewMonitorBean.class);

        // No WebView records left, so nothing is logged or sent and handle=false is returned.
        if (Lists.isNullOrEmpty(bodyData)) {
            return new ChainResult(false, null);
        }

        UCLogUtil.d(TAG, "handle");
        StatUploadMonitorParam uploadMonitorParam = new StatUploadMonitorParam(bodyData);
        c33.a_2 builder = new c33.a_2();
        // The whole batch is sent as one JSON document inside StatUploadMonitorParam.
        builder.h(j.d(mMediaType, JsonUtil.toJson(uploadMonitorParam)));
        builder.m(mBaseUrl + REQUEST_PATH);

        y33 response = null;
        try {
            c33 request = builder.b();
            response = mOkHttpClient.c(request).execute();
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so response remains null.
            UCLogUtil.e(TAG, e);
        }
        // Returned as handled even if the request failed; callers must check getResponse() for
        // null.
        return new ChainResult(true, response);
    }
}
