/*
 * Fetches one page of PWV history by time range as a JSON POST with caching disabled.
 */
package pwv;

import android.app.Application;
import android.util.ArrayMap;

import app.base.BaseAppDisposable;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.vascular.entity.PwvConditionParamBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.BasePageResponse;

import io.reactivex.Observable;

import java.util.Map;

import network.ApiRequestFactory;

//历史列表分页查询
public class PwvHistoryApi extends BaseAppDisposable {


    public PwvHistoryApi(Application application) {
        super(application);
    }

    /**
     * The page fields go in as boxed Integers, so Gson writes them as JSON numbers. The time
     * bounds are nested under queryCondition as a serialized PwvConditionParamBean.
     */
    public Observable getHistoryPage(long startTime, long endTime, int pageNum, int pageSize){
        Map params = new ArrayMap();
        params.put("pageNumber", pageNum); // int
        params.put("pageSize", pageSize);//int

        params.put("queryCondition", new PwvConditionParamBean(startTime, endTime));

        // The whole map is sent as the JSON body, and the response is parsed as a page of
        // PwvHistoryEntity.
        return ApiRequestFactory.post("/researchkit_api/api/pwv/measure/getHistoryData").
                                cacheMode(CacheMode.NO_CACHE).
                                upJson(GsonUtils.toJson(params))
                .execute(new TypeToken<BasePageResponse<PwvHistoryEntity>>() {}.getType());
    }

}
