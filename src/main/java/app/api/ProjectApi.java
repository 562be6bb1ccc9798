/*
 * Queries a project's filter info and a user's physical assessment list, and asks the server to
 * regenerate a questionnaire link. Each call posts with caching off and returns an RxJava
 * Observable from ApiRequestFactory.
 */
package app.api;

import android.app.Application;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.compro.bean.ProjectFilterBean;
import com.heytap.research.compro.bean.ProjectOfJoinTheGroupBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;
import network.ApiRequestFactory;

import io.reactivex.Observable;

public class ProjectApi extends BaseAppDisposable {
    Application application;

    public ProjectApi(Application application) {
        super(application);
        // The Application is kept in this field as well as passed to the base class.
        this.application = application;
    }

    public Observable<ProjectFilterBean> queryFilterInfo(int projectId) {
        // projectId goes as a form string, and the reply is parsed as one ProjectFilterBean.
        return ApiRequestFactory.post("/researchkit_api/api/project/v1/filter_info").params("projectId", String.valueOf(projectId)).cacheMode(CacheMode.NO_CACHE).execute(ProjectFilterBean.class);
    }

    /**
     * userId is appended to the path unencoded, so it must form a single valid path segment.
     * projectId goes as a form string.
     */
    public Observable<ProjectOfJoinTheGroupBean> queryJoinedProjects(int projectId, String userId) {
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/physical_assessment/list/" + userId).params("projectId", projectId + "").cacheMode(CacheMode.NO_CACHE).execute(ProjectOfJoinTheGroupBean.class);
    }

    public Observable<String> regenerateQuestionnaireLink(int projectId, int taskInstanceId) {
        SimpleArrayMap simpleArrayMap = new ArrayMap();
        // Both ids go as JSON strings, so 3 and 45 become "3" and "45". The response is parsed as
        // a plain String.
        simpleArrayMap.put("projectId", projectId + "");
        simpleArrayMap.put("taskInstanceId", taskInstanceId + "");
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/questionnaire_link/regenerate").upJson(GsonUtils.toJson(simpleArrayMap)).cacheMode(CacheMode.NO_CACHE).execute(String.class);
    }
}
