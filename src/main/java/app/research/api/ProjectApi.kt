/*
 * Builds a project overview from three uncached POST requests: questionnaire progress,
 * medical-report progress and the project menu tree. `loadProjectOverview` zips the three results,
 * and `mergeProgress` turns them into a list of at most three entries. Each progress list becomes
 * one summed entry, and the menu tree rides in an otherwise empty bean. `joinProject` is separate:
 * it sends a JSON body in which the optional fields appear only when they have a value.
 */
package app.research.api

import android.app.Application
import android.text.TextUtils
import android.util.ArrayMap
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.ProjectItemConfigBean
import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import io.reactivex.functions.Function3
import network.ApiRequestFactory

class ProjectApi(application: Application) : BaseAppDisposable(application) {

    /**
     * These TypeToken subclasses keep the generic list type at runtime, so Gson decodes each
     * response into typed beans rather than plain maps.
     */
    class ProgressListToken : TypeToken<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>>()
    class MenuListToken : TypeToken<ArrayList<ProjectItemConfigBean>>()

    fun loadProjectOverview(projectId: Int): Observable<List<ProjectOfJoinTheGroupTaskProgressBean>> {
        val progressQuestionObservable: Observable<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>>
        progressQuestionObservable = queryProgressRate(projectId, "questionnaire")

        val progressReportObservable = queryProgressRate(projectId, "medical_report")

        val getProjectConfigObservable = queryMenuTree(projectId)

        /**
         * zip waits for one emission from each of the three requests before merging. If any
         * request errors, the combined Observable errors and no overview is emitted.
         */
        return Observable.zip(progressQuestionObservable, progressReportObservable
            , getProjectConfigObservable, Function3<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>, ArrayList<ProjectOfJoinTheGroupTaskProgressBean>, ArrayList<ProjectItemConfigBean>, List<ProjectOfJoinTheGroupTaskProgressBean>>
        { taskProgressRate, reportProgressRate, funcListData ->
            mergeProgress(taskProgressRate, reportProgressRate, funcListData)
        })
    }

    /**
     * taskType is the last segment of the request path. It is "questionnaire" or "medical_report"
     * in `loadProjectOverview`.
     */
    private fun queryProgressRate(projectId: Int, taskType: String): Observable<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>> {
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/physical_assessment/progress_rate/$taskType")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(ProgressListToken().type)
    }

    private fun queryMenuTree(projectId: Int): Observable<ArrayList<ProjectItemConfigBean>> {
        return ApiRequestFactory.post("/researchkit_api/api/auth/menu/queryProjectMenuTree")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(MenuListToken().type)
    }

    private fun mergeProgress(
        questionnaire: ArrayList<ProjectOfJoinTheGroupTaskProgressBean>,
        medicalReport: ArrayList<ProjectOfJoinTheGroupTaskProgressBean>,
        menuTree: ArrayList<ProjectItemConfigBean>) : List<ProjectOfJoinTheGroupTaskProgressBean> {
        // The result keeps a fixed order when entries are present: questionnaire summary, then
        // medical-report summary, then the menu tree.
        val data = ArrayList<ProjectOfJoinTheGroupTaskProgressBean>()
        val questionChildBean = ProjectOfJoinTheGroupTaskProgressBean()
        // Totals and completed counts are summed over every entry, but name and value are
        // overwritten on each pass, so the summary carries the last entry's name and value. For
        // example, entries with total/completed of 3/1 and 5/4 give 8/5.
        for (it in questionnaire) {
            questionChildBean.total += it.total
            questionChildBean.completed += it.completed
            questionChildBean.name = it.name
            questionChildBean.value = it.value
        }
        // An empty list leaves value unset, so no questionnaire summary is added.
        // TextUtils.isEmpty treats null as empty, so a null value also drops the summary.
        if (!TextUtils.isEmpty(questionChildBean.value)) {
            data.add(questionChildBean)
        }
        val medicalChildBean = ProjectOfJoinTheGroupTaskProgressBean()
        for (it in medicalReport) {
            medicalChildBean.total += it.total
            medicalChildBean.completed += it.completed
            medicalChildBean.name = it.name
            medicalChildBean.value = it.value
        }
        // The medical-report summary follows the same rule: it is skipped when the list is empty
        // or the last entry's value is null or empty.
        if (!TextUtils.isEmpty(medicalChildBean.value)) {
            data.add(medicalChildBean)
        }

        val menuTreeChildBean = ProjectOfJoinTheGroupTaskProgressBean()
        // The menu tree is passed to callers inside a blank progress bean through
        // apiAuthMenuTreeList. It is added only when the tree has at least one node.
        if (menuTree.isNotEmpty()) {
            menuTreeChildBean.apiAuthMenuTreeList = menuTree
            data.add(menuTreeChildBean)
        }
        return data
    }

    /**
     * 加入项目
     */
    fun joinProject(projectId: Int, validate: String?, md5: String?): Observable<String> {
        // The map is serialized with Gson into a JSON body. When validate and md5 are both null or
        // empty, the body holds only projectId, as a string such as {"projectId":"7"}.
        val params = ArrayMap<String, String>()
        params["projectId"] = "$projectId"
        if (!validate.isNullOrEmpty()) {
            params["validation"] = validate
        }
        if (!md5.isNullOrEmpty()) {
            params["inviterMD5"] = md5
        }
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/join")
            .upJson(GsonUtils.toJson(params))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }

}
