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
     * Page size is fixed at 10. i is sent as condition and i2 as pageNumber, both as form strings.
     * Only the list is returned, so paging fields are dropped.
     */
    public Observable<List<BpMeasureRecordBean>> queryTestPlanList(int i, int i2) {
        return ApiRequestFactory.post("/researchkit_api/api/device/v1/blood/pressure/testplan/list").params("condition", i + "").params("pageNumber", i2 + "").params("pageSize", "10").cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<BasePageResponse<BpMeasureRecordBean>>() {
        }.getType()).map(obj -> extractList(obj));
    }

    private static List extractList(Object obj) {
        return ((BasePageResponse) obj).getList();
    }

    /**
     * Sends a JSON body. i is sent as bloodPressureId, i2 as systolic, i3 as diastolic and j as
     * measureTime, unchanged.
     */
    public Observable<Boolean> submitManualEntry(int i, int i2, int i3, long j) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bloodPressureId", Integer.valueOf(i));
        jsonObject.addProperty("systolic", Integer.valueOf(i2));
        jsonObject.addProperty("diastolic", Integer.valueOf(i3));
        jsonObject.addProperty("measureTime", Long.valueOf(j));
        return ApiRequestFactory.post("/researchkit_api/api/ixdadex/manualEntryBP").upJson(GsonUtils.toJson(jsonObject)).cacheMode(CacheMode.NO_CACHE).execute(Boolean.class);
    }
}
