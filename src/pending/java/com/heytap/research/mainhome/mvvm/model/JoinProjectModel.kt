/*
 * Issues the network requests for joining a project. getTaskProgressAndConfig builds two
 * progress-rate requests and one menu-tree request, then zips them so the merge runs only after
 * all three have emitted, and returns one combined list. joinProject is independent of it and
 * posts a JSON body. Every request sets CacheMode.NO_CACHE.
 */
package com.heytap.research.mainhome.mvvm.model

import android.app.Application
import android.text.TextUtils
import android.util.ArrayMap
import model.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.bean.ProjectItemConfigBean
import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import http.HttpRequestFactory

class JoinProjectModel constructor(application: Application) : BaseViewModel(application) {

    /**
     * The type argument is appended to the path, so one method serves both "questionnaire" and
     * "medical_report". The anonymous TypeToken subclass keeps the generic list type for
     * deserialization.
     */
    private fun fetchProgressRate(projectId: Int, type: String): Observable<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>> {
        return HttpRequestFactory.post("/researchkit_api/api/task/v1/physical_assessment/progress_rate/$type")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : TypeToken<ArrayList<ProjectOfJoinTheGroupTaskProgressBean>>() {
            }.type)
    }

    private fun fetchProjectMenuTree(projectId: Int): Observable<ArrayList<ProjectItemConfigBean>> {
        return HttpRequestFactory.post("/researchkit_api/api/auth/menu/queryProjectMenuTree")
            .params("projectId", "$projectId")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(object : TypeToken<ArrayList<ProjectItemConfigBean>>() {
            }.type)
    }

    fun getTaskProgressAndConfig(projectId: Int): Observable<out MutableList<ProjectOfJoinTheGroupTaskProgressBean>> {
        val questionnaire = fetchProgressRate(projectId, "questionnaire")
        val medicalReport = fetchProgressRate(projectId, "medical_report")
        val configMenuTree = fetchProjectMenuTree(projectId)
        // zip pairs one emission from each source, and if any of the three errors, the combined
        // observable errors and no list is emitted.
        return Observable.zip(questionnaire, medicalReport, configMenuTree) {
                questionList, reportList, projectItemConfigs ->
            return@zip questionList.run {
                val finalList = mutableListOf<ProjectOfJoinTheGroupTaskProgressBean>()
                // Folds every entry into one bean: total and completed add up, while name and
                // value end up as those of the last entry. For example, entries with total
                // 3/completed 1 and total 2/completed 2 give total 5 and completed 3.
                val itemBean = ProjectOfJoinTheGroupTaskProgressBean()
                questionList.forEach {
                    itemBean.run {
                        total += it.total
                        completed += it.completed
                        name = it.name
                        value = it.value
                    }
                }
                // The bean is added only when value is non-empty after the merge. This keeps
                // finalList ordered as questionnaire, then report, then config, with each of the
                // three optional.
                if (!TextUtils.isEmpty(itemBean.value)) {
                    finalList.add(itemBean)
                }
                val reportItemBean = ProjectOfJoinTheGroupTaskProgressBean()
                reportList.forEach {
                    reportItemBean.run {
                        total += it.total
                        completed += it.completed
                        name = it.name
                        value = it.value
                    }
                }
                if (!TextUtils.isEmpty(reportItemBean.value)) {
                    finalList.add(reportItemBean)
                }
                // The menu tree goes out as a separate bean that carries only apiAuthMenuTreeList,
                // with no totals set on it.
                val configItemBean = ProjectOfJoinTheGroupTaskProgressBean()
                if (projectItemConfigs.isNotEmpty()) {
                    configItemBean.apiAuthMenuTreeList = projectItemConfigs
                    finalList.add(configItemBean)
                }
                finalList
            }
        }
    }

    fun joinProject(projectId: Int, token: String?, cipherKey: String?): Observable<String> {
        // The map is serialized with Gson into the request body. Optional keys are left out
        // entirely when their argument is null or empty, rather than being sent blank.
        val params = ArrayMap<String, String>().apply {
            put("projectId", projectId.toString())
            if (!token.isNullOrEmpty()) {
                put("validation", token)
            }
            //邀请信息
            if (!cipherKey.isNullOrEmpty()) {
                put("inviterMD5", cipherKey)
            }
        }
       // The response body is delivered as a plain String.
       return HttpRequestFactory.post("/researchkit_api/api/project/v1/join")
            .upJson(GsonUtils.toJson(params))
            .cacheMode(CacheMode.NO_CACHE)
            .execute(String::class.java)
    }
}
