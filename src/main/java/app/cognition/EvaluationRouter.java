/*
 * Opens the cognition evaluation info screen through ServiceRouter, passing the project as a
 * parcelable, a fixed "from" value of 0 and the caller's operate_action flag.
 */
package app.cognition;

import com.heytap.research.common.bean.ProjectBean;

import router.ServiceRouter;

public abstract class EvaluationRouter {
    public static void navigateToEvaluation(ProjectBean projectBean,boolean operateAction){
        ServiceRouter.getInstance().build("/Cognition/EvaluationInfoActivity")
                .withParcelable("project",projectBean)
                .withInt("from",0)
                .withBoolean("operate_action",operateAction)
                .navigation();
    }
}
