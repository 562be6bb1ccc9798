/*
 * Parses a raw report body as credit records and uploads those that pass in one POST to the shared
 * report endpoint. The converter keeps only records whose UcModule matches "UcCredit" in any
 * letter case. It maps each kept record's properties into a StatisticReportBean. handle() returns
 * an unhandled result when nothing is left; otherwise it posts the wrapped list as JSON and
 * returns the response, or null if the call threw.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.oplus.ocs.talvetor.core.c33;
import com.oplus.ocs.talvetor.core.k02;
import com.oplus.ocs.talvetor.core.le2;
import com.oplus.ocs.talvetor.core.y33;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.CreditStatisticReportBean;
import com.platform.usercenter.statistic.monitor.bean.StatUploadMonitorParam;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;
import com.platform.usercenter.tools.datastructure.Lists;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.tools.log.UCLogUtil;

import java.util.List;
import java.util.Map;

import okhttp3.j;

@Keep
public class CreditHandler implements IHandler {

    private static final String TAG = "CreditHandler";
    /**
     * Same path as the other handlers; mBaseUrl needs a trailing "/" because the two are joined
     * without a separator.
     */
    private static final String REQUEST_PATH = "api/client/account/report";

    private final String mOriginBody;
    private final le2 mOkHttpClient;
    private final String mBaseUrl;
    private final k02 mMediaType = k02.g("application/encrypted-json;charset=utf-8");

    public CreditHandler(
            String originBody,
            le2 okHttpClient,
            String baseUrl) {
        mOriginBody = originBody;
        mOkHttpClient = okHttpClient;
        mBaseUrl = baseUrl;
    }

    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<CreditStatisticReportBean, StatisticReportBean>() {

        @Override
        public boolean checkSkipCondition(CreditStatisticReportBean creditStatisticReportBean) {
            // "uccredit" matches ignoring case, so it returns false and the record is kept; a null
            // UcModule makes equalsIgnoreCase return false, so the record is skipped.
            return !"UcCredit".equalsIgnoreCase(creditStatisticReportBean.UcModule);
        }

        @Override
        public StatisticReportBean genStaticDataNode(CreditStatisticReportBean b) {
            Map<String, Object> mapProperty = BeanMapUtil.hashJavaBeanToMap(b);
            // Returns null instead of a bean with an empty context when the record yields no
            // properties.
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

        List<StatisticReportBean> bodyData = mCoreDataConvert.convert(mOriginBody, CreditStatisticReportBean.class);

        // No matching credit records means no network call and handle=false.
        if (Lists.isNullOrEmpty(bodyData)) {
            UCLogUtil.i(TAG, "bodyData is empty so return");
            return new ChainResult(false, null);
        }

        StatUploadMonitorParam uploadMonitorParam = new StatUploadMonitorParam(bodyData);
        c33.a_2 builder = new c33.a_2();
        builder.h(j.d(mMediaType, JsonUtil.toJson(uploadMonitorParam)));
        builder.m(mBaseUrl + REQUEST_PATH);

        y33 response = null;
        try {
            c33 request = builder.b();
            response = mOkHttpClient.c(request).execute();
        } catch (Exception e) {
            // Failures are only logged; response stays null.
            UCLogUtil.e(TAG, e);
        }
        // Reported as handled even when the request failed, so the response may be null.
        return new ChainResult(true, response);
    }
}
