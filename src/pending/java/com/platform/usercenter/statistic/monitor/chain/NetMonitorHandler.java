/*
 * Parses a raw report body as network monitoring records and uploads the relevant ones in one POST
 * to the shared report endpoint. The converter keeps only records whose business is "net_monitor"
 * or "net_exception", matched ignoring case. It turns each kept record's properties into a
 * StatisticReportBean. With nothing kept, handle() returns handle=false without touching the
 * network; otherwise it serializes the list inside StatUploadMonitorParam and returns the
 * response, or null if the call threw.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.oplus.ocs.talvetor.core.c33;
import com.oplus.ocs.talvetor.core.k02;
import com.oplus.ocs.talvetor.core.le2;
import com.oplus.ocs.talvetor.core.y33;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.NetMonitorBean;
import com.platform.usercenter.statistic.monitor.bean.StatUploadMonitorParam;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;
import com.platform.usercenter.tools.datastructure.Lists;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.tools.log.UCLogUtil;

import java.util.List;
import java.util.Map;

import okhttp3.j;

@Keep
public class NetMonitorHandler implements IHandler {

    private static final String TAG = "NetMonitorHandler";
    /**
     * Joined to mBaseUrl as is, so the base must end with "/".
     */
    private static final String REQUEST_PATH = "api/client/account/report";

    private final String mOriginBody;
    private final le2 mOkHttpClient;
    private final String mBaseUrl;
    private final k02 mMediaType = k02.g("application/encrypted-json;charset=utf-8");

    public NetMonitorHandler(
            String originBody,
            le2 okHttpClient,
            String baseUrl) {
        mOriginBody = originBody;
        mOkHttpClient = okHttpClient;
        mBaseUrl = baseUrl;
    }

    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<NetMonitorBean, StatisticReportBean>() {

        @Override
        public boolean checkSkipCondition(NetMonitorBean b) {
            // Returns false to keep the record: "NET_EXCEPTION" is kept, while a null record, a
            // null business or "net_error" returns true.
            if (b != null
                    && b.business != null
                    && ("net_monitor".equalsIgnoreCase(b.business)
                    || "net_exception".equalsIgnoreCase(b.business))) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public StatisticReportBean genStaticDataNode(NetMonitorBean b) {
            Map<String, Object> mapProperty = BeanMapUtil.hashJavaBeanToMap(b);
            // A record whose property map is null or empty produces null instead of a report bean.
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

        List<StatisticReportBean> bodyData = mCoreDataConvert.convert(mOriginBody, NetMonitorBean.class);

        // An empty or null conversion result stops here with handle=false and no response.
        if (Lists.isNullOrEmpty(bodyData)) {
            UCLogUtil.i(TAG, "bodyData is empty so return");
            return new ChainResult(false, null);
        }

        StatUploadMonitorParam uploadMonitorParam = new StatUploadMonitorParam(bodyData);
        c33.a_2 builder = new c33.a_2();
        // All kept records are serialized together, so one request carries the whole batch.
        builder.h(j.d(mMediaType, JsonUtil.toJson(uploadMonitorParam)));
        builder.m(mBaseUrl + REQUEST_PATH);

        y33 response = null;
        try {
            c33 request = builder.b();
            response = mOkHttpClient.c(request).execute();
        } catch (Exception e) {
            // Request failures are logged, not rethrown; response stays null.
            UCLogUtil.e(TAG, e);
        }
        // handle=true means data existed, not that the upload succeeded; the response can still be
        // null.
        return new ChainResult(true, response);
    }
}
