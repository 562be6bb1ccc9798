/*
 * Pages through weight history with a page size of ten and returns only each page's list of
 * WeightDataBean.
 */
package app.api;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.compro.bean.WeightDataBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.BasePageResponse;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import network.ApiRequestFactory;

public class WeightHistoryApi extends BaseAppDisposable {

    public WeightHistoryApi(Application application) {
        super(application);
    }

    /**
     * 体重分页查询列表
     *
     */
    public Observable getWeightPage(int pageNum) {
        // pageNum is passed through unchanged, so the caller decides which page number comes
        // first. The page size is fixed at "10".
        return ApiRequestFactory.post("/researchkit_api/api/weight/getPageList")
                .params("pageNumber", pageNum + "")
                .params("pageSize", "10")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<BasePageResponse<WeightDataBean>>() {
                }.getType()).map(new Function<Object, List<WeightDataBean>>() {
                    // Casts the parsed response back to BasePageResponse<WeightDataBean>, which
                    // holds because execute was given that TypeToken. The paging data is dropped,
                    // so subscribers get a plain list.
                    @Override
                    public List<WeightDataBean> apply(Object o) {
                        return ((BasePageResponse<WeightDataBean>) o).getList();
                    }
                });
    }
}
