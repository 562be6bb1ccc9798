/*
 * Fetches weekly task reports as Observables with NO_CACHE: one report by id, or a list for a
 * project and date range. Both requests use form-style parameters, not JSON bodies.
 */
package taskapi;

import android.app.Application;

import app.base.BaseAppDisposable;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.task.bean.WeekTaskReportBean;
import com.zhouyou.http.cache.model.CacheMode;

import network.ApiRequestFactory;

import io.reactivex.Observable;

import java.util.List;

public class WeekTaskRemoteSource extends BaseAppDisposable {

    public WeekTaskRemoteSource(Application app) {
        super(app);
    }


    /**
     * 获取周报
     *
     * @return Observable
     */

    public Observable getWeekTaskReport(int taskId) {
        // The taskId argument is sent as a decimal string under the name taskWeeklyId.
        return ApiRequestFactory.post("/researchkit_api/api/task/weekly/getById")
                .params("taskWeeklyId", taskId + "")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(WeekTaskReportBean.class);
    }

    public Observable listWeekTaskReports(int projectId, String startDate, String endDate) {
        // Each value becomes its own request parameter, with the dates passed unchanged. The
        // TypeToken keeps List<WeekTaskReportBean> so the reply array is parsed element by
        // element.
        return ApiRequestFactory.post("/researchkit_api/api/task/weekly/getList")
                .params("projectId", projectId + "")
                .params("startDate", startDate)
                .params("endDate", endDate)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new TypeToken<List<WeekTaskReportBean>>() {
                }.getType());
    }

}
