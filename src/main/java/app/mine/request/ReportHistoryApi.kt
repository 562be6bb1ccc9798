/*
 * Fetches report history for one report template a page at a time: the template id sits inside a
 * nested query condition, the whole parameter bean is posted as JSON, and the page reply is
 * reduced to its list.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.mine.bean.HistoryMedicalConditionParam
import com.heytap.research.mine.bean.HistoryMedicalReportBean
import com.heytap.research.mine.bean.HistoryMedicalReportParam
import com.zhouyou.http.cache.model.CacheMode
import com.zhouyou.http.model.BasePageResponse
import io.reactivex.Observable
import network.ApiRequestFactory

class ReportHistoryApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * The subclass keeps BasePageResponse<HistoryMedicalReportBean> available to Gson at runtime.
     */
    private inner class ReportHistoryPageType : TypeToken<BasePageResponse<HistoryMedicalReportBean>>()

    fun fetchReportHistory(pageNumber: Int, pageSize: Int, reportTemplateId: Int): Observable<List<HistoryMedicalReportBean>> {
        val param = HistoryMedicalReportParam().apply {
            this.pageNumber = pageNumber
            this.pageSize = pageSize
            this.queryCondition = HistoryMedicalConditionParam().apply {
                // Unlike the doctor advice queries, the template id is always set, so 0 or a
                // negative id is posted as given.
                this.reportTemplateId = reportTemplateId
            }
        }
        return ApiRequestFactory.createRequest("/researchkit_api/api/report/getReportHistoryList")
            .upJson(GsonUtils.toJson(param))
            .cacheMode(CacheMode.NO_CACHE)
            .execute<BasePageResponse<HistoryMedicalReportBean>>(ReportHistoryPageType().type)
            .map(BasePageResponse<HistoryMedicalReportBean>::getList)
    }
}
