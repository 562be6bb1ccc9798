/*
 * Parses a raw report body into account statistic records and uploads them in one POST. handle()
 * first runs the body through the anonymous converter. Its checkSkipCondition rejects null records
 * and records that lack log_tag or event_id. Its genStaticDataNode wraps each record's property
 * map in a StatisticReportBean. If no records come out, the call ends with an unhandled
 * ChainResult and sends nothing; otherwise the list is wrapped in StatUploadMonitorParam,
 * serialized to JSON and posted to the base URL plus the report path.
 */
package com.platform.usercenter.statistic.monitor.chain;

import android.text.TextUtils;

import com.oplus.ocs.talvetor.core.c33;
import com.oplus.ocs.talvetor.core.k02;
import com.oplus.ocs.talvetor.core.le2;
import com.oplus.ocs.talvetor.core.y33;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.AccountStatisticReportBean;
import com.platform.usercenter.statistic.monitor.bean.StatUploadMonitorParam;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;
import com.platform.usercenter.tools.datastructure.Lists;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.tools.log.UCLogUtil;

import java.util.List;
import java.util.Map;

import okhttp3.j;

@Keep
public class AccountHandler implements IHandler {

    private static final String TAG = "AccountHandler";
    /**
     * Appended to mBaseUrl without a separator, so the base URL must end in "/": a base of "host/"
     * gives "host/api/client/account/report", while "host" would give
     * "hostapi/client/account/report".
     */
    private static final String REQUEST_PATH = "api/client/account/report";

    private final String mOriginBody;
    private final le2 mOkHttpClient;
    private final String mBaseUrl;
    private final k02 mMediaType = k02.g("application/encrypted-json;charset=utf-8");

    public AccountHandler(
            String originBody,
            le2 okHttpClient,
            String baseUrl) {
        mOriginBody = originBody;
        mOkHttpClient = okHttpClient;
        mBaseUrl = baseUrl;
    }

    /**
     * Declared with the raw type, so the generic parameters given here are not checked where
     * convert is called in handle().
     */
    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<AccountStatisticReportBean, StatisticReportBean>() {

        @Override
        public boolean checkSkipCondition(AccountStatisticReportBean accountStatisticReportBean) {

            // TextUtils.isEmpty treats null and "" alike, so a record with log_tag "" returns true
            // just as one with a null log_tag does.
            return accountStatisticReportBean == null
                    || TextUtils.isEmpty(accountStatisticReportBean.log_tag)
                    || TextUtils.isEmpty(accountStatisticReportBean.event_id);
        }

        @Override
        public StatisticReportBean genStaticDataNode(AccountStatisticReportBean b) {
            Map<String, Object> mapProperty = BeanMapUtil.hashJavaBeanToMap(b);
            // A null or empty property map yields null rather than a report bean with no context.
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

        List<StatisticReportBean> bodyData = mCoreDataConvert.convert(mOriginBody, AccountStatisticReportBean.class);

        // Nothing to send, so no request is built and the result carries handle=false and a null
        // response.
        if (Lists.isNullOrEmpty(bodyData)) {
            UCLogUtil.i(TAG, "bodyData is empty so return");
            return new ChainResult(false, null);
        }

        StatUploadMonitorParam uploadMonitorParam = new StatUploadMonitorParam(bodyData);
        c33.a_2 builder = new c33.a_2();
        // The body is the JSON text of the whole wrapper, so every kept record goes out in this
        // single request.
        builder.h(j.d(mMediaType, JsonUtil.toJson(uploadMonitorParam)));
        builder.m(mBaseUrl + REQUEST_PATH);

        y33 response = null;
        try {
            c33 request = builder.b();
            response = mOkHttpClient.c(request).execute();
        } catch (Exception e) {
            // Any exception from building or sending the request is logged and swallowed, leaving
            // response null.
            UCLogUtil.e(TAG, e);
        }
        // handle is true once data was found, even when the request threw, so callers must
        // null-check getResponse().
        return new ChainResult(true, response);
    }
}
