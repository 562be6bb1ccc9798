/*
 * Reads pages of blood pressure test plan records and posts manual readings. Each call goes
 * through ApiRequestFactory with caching off and returns an RxJava Observable. The list query
 * unwraps the paged response so that subscribers receive only the records.
 */
package app.api;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.BpMeasureRecordBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.BasePageResponse;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.List;

public class BpTestPlanApi extends BaseAppDisposable {
    public BpTestPlanApi(Application application) {
        super(application);
    }

    /**
     * Page size is fixed at 10. condition and pageNumber are sent as form strings.
     * Only the list is returned, so paging fields are dropped.
     */
    public Observable<List<BpMeasureRecordBean>> queryTestPlanList(int condition, int pageNumber) {
        // pageNumber is passed through unchanged, so the caller decides which number the first
        // page has.
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/testplan/list").params("condition", condition + "").params("pageNumber", pageNumber + "").params("pageSize", "10").cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<BasePageResponse<BpMeasureRecordBean>>() {
        }.getType()).map(response -> extractList(response));
    }

    private static List extractList(Object response) {
        // Called inside map on the parsed response; the cast matches the BasePageResponse type
        // token given to execute.
        return ((BasePageResponse) response).getList();
    }

    /**
     * Sends a JSON body, each value unchanged.
     */
    public Observable<Boolean> submitManualEntry(int bloodPressureId, int systolic, int diastolic, long measureTime) {
        // Posts to the same manualEntryBP path as BpRecordApi.submitManualBp, but adds
        // bloodPressureId and sends no deviceUniqueId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bloodPressureId", Integer.valueOf(bloodPressureId));
        jsonObject.addProperty("systolic", Integer.valueOf(systolic));
        jsonObject.addProperty("diastolic", Integer.valueOf(diastolic));
        jsonObject.addProperty("measureTime", Long.valueOf(measureTime));
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/manualEntryBP").upJson(GsonUtils.toJson(jsonObject)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }
}
