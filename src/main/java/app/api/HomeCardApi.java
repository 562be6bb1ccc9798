/*
 * Loads the data for the home screen cards, one endpoint per card: heart rate, blood pressure,
 * sleep, weight, steps, ECG, diet, diet units, exercise records, diet analysis and push records.
 * Each method posts through ApiRequestFactory with caching off and returns an RxJava Observable.
 * How projectId is sent depends on the endpoint. Most send it as a form parameter holding a
 * string. The sleep and diet cards send a JSON body with a number. The weight card and diet unit
 * requests send nothing.
 */
package app.api;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.bean.BpCardBean;
import com.heytap.research.common.bean.DietAnalysisCardBean;
import com.heytap.research.common.bean.HeartRateCardBean;
import com.heytap.research.common.bean.MessageTipBean;
import com.heytap.research.common.bean.WeightCardBean;
import com.heytap.research.compro.bean.DietCardBean;
import com.heytap.research.compro.bean.DietUnitBean;
import com.heytap.research.compro.bean.EcgCardBean;
import com.heytap.research.compro.bean.MessageQueryCondition;
import com.heytap.research.compro.bean.MessageRequestBean;
import com.heytap.research.compro.bean.SleepCardBean;
import com.heytap.research.compro.bean.SportCardBean;
import com.heytap.research.compro.bean.SportRecordCardBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.BasePageResponse;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.List;

public class HomeCardApi extends BaseAppDisposable {
    public HomeCardApi(Application application) {
        super(application);
    }

    public Observable<HeartRateCardBean> queryHeartRateCard(int projectId) {
        // String.valueOf turns projectId into a form value, so 7 becomes "7".
        return ApiRequestFactory.post("/researchkit_api/api/health/data/heartRateCard").params("projectId", String.valueOf(projectId)).cacheMode(CacheMode.NO_CACHE).execute(HeartRateCardBean.class);
    }

    public Observable<BpCardBean> queryBpRecentCard(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/recent/record").params("projectId", String.valueOf(projectId)).cacheMode(CacheMode.NO_CACHE).execute(BpCardBean.class);
    }

    public Observable<SleepCardBean> querySleepCard(int projectId) {
        JsonObject jsonObject = new JsonObject();
        // This endpoint takes a JSON body, so projectId stays a JSON number instead of a form
        // string.
        jsonObject.addProperty("projectId", Integer.valueOf(projectId));
        return ApiRequestFactory.post("/researchkit_api/api/sleep/getSleepCard").upJson(jsonObject.toString()).cacheMode(CacheMode.NO_CACHE).execute(SleepCardBean.class);
    }

    public Observable<WeightCardBean> queryWeightCard() {
        // The request carries no projectId and no body.
        return ApiRequestFactory.post("/researchkit_api/api/weight/getWeightCard").cacheMode(CacheMode.NO_CACHE).execute(WeightCardBean.class);
    }

    public Observable<SportCardBean> querySportCard(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/health/data/stepsCard").params("projectId", String.valueOf(projectId)).cacheMode(CacheMode.NO_CACHE).execute(SportCardBean.class);
    }

    public Observable<EcgCardBean> queryEcgCard(int projectId) {
        // Same path as EcgRecordApi.queryEcgCardByDate, but without the date parameter.
        return ApiRequestFactory.post("/researchkit_api/api/ecg/v1/last_ecg_card").params("projectId", String.valueOf(projectId)).cacheMode(CacheMode.NO_CACHE).execute(EcgCardBean.class);
    }

    public Observable<DietCardBean> queryDietCard(int projectId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("projectId", Integer.valueOf(projectId));
        return ApiRequestFactory.post("/researchkit_api/api/diet/v1/dietCard").upJson(jsonObject.toString()).cacheMode(CacheMode.NO_CACHE).execute(DietCardBean.class);
    }

    public Observable<List<DietUnitBean>> queryDietUnitList() {
        // The TypeToken keeps List<DietUnitBean> at runtime; the request has no body or
        // parameters.
        return ApiRequestFactory.post("/researchkit_api/api/diet/v1/queryEditUnitList").cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<List<DietUnitBean>>() {
        }.getType());
    }

    public Observable<SportRecordCardBean> querySportRecordCard(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/exercise/record/home").params("projectId", String.valueOf(projectId)).cacheMode(CacheMode.NO_CACHE).execute(SportRecordCardBean.class);
    }

    public Observable<DietAnalysisCardBean> queryDietAnalysisCard(int projectId) {
        return ApiRequestFactory.post("/researchkit_api/api/lifestyle/record/queryLastDietDiaryCard").params("projectId", String.valueOf(projectId)).cacheMode(CacheMode.NO_CACHE).execute(DietAnalysisCardBean.class);
    }

    public Observable<BasePageResponse<MessageTipBean>> queryPushRecords(int projectId) {
        MessageQueryCondition messageQueryCondition = new MessageQueryCondition();
        messageQueryCondition.setProjectId(projectId);
        MessageRequestBean messageRequestBean = new MessageRequestBean();
        // Asks for page 1 with a page size of 1, inside a query condition that holds only the
        // projectId.
        messageRequestBean.setPageSize(1);
        messageRequestBean.setPageNumber(1);
        messageRequestBean.setQueryCondition(messageQueryCondition);
        // Unlike the list queries in BpTestPlanApi, the whole BasePageResponse is returned, so the
        // caller still has the paging fields.
        return ApiRequestFactory.post("/researchkit_api/api/push_app/v1/listPushRecord").upJson(GsonUtils.toJson(messageRequestBean)).cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<BasePageResponse<MessageTipBean>>() {
        }.getType());
    }
}
