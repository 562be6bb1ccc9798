/*
 * Fetches the list of physical assessments of one type for a project and parses it as a
 * ProjectOfJoinTheGroupBean.
 */
package app.api;

import android.app.Application;

import com.heytap.research.compro.bean.ProjectOfJoinTheGroupBean;
import com.zhouyou.http.cache.model.CacheMode;

import app.base.BaseAppDisposable;

import io.reactivex.Observable;

import network.ApiRequestFactory;

public class PhysicalAssessmentApi extends BaseAppDisposable {

    /**
     * Holds the Application that is also passed to the base constructor.
     */
    Application application;
    public PhysicalAssessmentApi(Application application) {
        super(application);
        this.application =application;
    }

    public Observable getPhysicalAssessmentList(int projectId,String physicalAssessmentType) {
        // The assessment type is appended to the path as its last segment, while projectId goes as
        // a form parameter; for example, a type of "x" gives .../physical_assessment/list/x.
        return ApiRequestFactory.post("/researchkit_api/api/task/v1/physical_assessment/list/" + physicalAssessmentType)
                .params("projectId", projectId + "")
                .cacheMode(CacheMode.NO_CACHE).execute(ProjectOfJoinTheGroupBean.class);
    }

}
