package app.api;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.compro.bean.EcgMeasureRecordBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.BasePageResponse;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.List;

public class EcgListApi extends BaseAppDisposable {
    public EcgListApi(Application application) {
        super(application);
    }

    /**
     * Form parameters: projectId and pageNum, with the page size fixed at 10. Only the
     * list survives the map, so paging fields are dropped.
     */
    public Observable<List<EcgMeasureRecordBean>> queryEcgList(int projectId, int pageNum) {
        return ApiRequestFactory.post("/researchkit_api/api/ecg/v1/list").params("projectId", projectId + "").params("pageNum", pageNum + "").params("pageSize", "10").cacheMode(CacheMode.NO_CACHE).execute(new TypeToken<BasePageResponse<EcgMeasureRecordBean>>() {
        }.getType()).map(response -> extractList(response));
    }

    private static List extractList(Object response) {
        return ((BasePageResponse) response).getList();
    }
}
