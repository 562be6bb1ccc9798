/*
 * Static navigation helpers for the Mine module: each builds an ARouter postcard through
 * router.ServiceRouter for a fixed activity path, attaches extras under fixed keys, and navigates.
 * Plain calls start the activity directly. The Activity variant asks for a result delivered to
 * that activity. The Fragment variant goes through startForResult, which resolves the postcard
 * itself and starts an Intent from the fragment so the result returns to the fragment.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.ProjectBean;

public abstract class MineRouter {

    /**
     * 个人账户信息
     */
    public static void toAccountSettings() {
        router.ServiceRouter.getInstance().build("/Mine/AccountSettingActivity")
                .navigation();
    }
    /**
     * 授权数据管理
     */
    public static void toDataPermission(){
        router.ServiceRouter.getInstance().build("/Mine/DataPermissionActivity")
                .navigation();
    }
    /**
     * 全部医嘱
     */
    public static void toAllDoctorAdvice(int doctorAdviceType) {
        // The advice type is sent unchanged under the extra key adviceType.
        router.ServiceRouter.getInstance().build("/Mine/AllDoctorAdviceActivity")
                .withInt("adviceType", doctorAdviceType)
                .navigation();
    }
    /**
     * 个人用药管理
     */
    public static void toMedicationPlan(String date) {
        router.ServiceRouter.getInstance().build("/Mine/MedicationPlanActivity")
                .withString("medication_plan_date", date)
                .navigation();
    }

    /**
     * 个人信息
     */
    public static void toPersonalInfo(ProjectBean projectBean) {
        router.ServiceRouter.getInstance().build("/Mine/PersonalInfoActivity")
                .withParcelable("project", projectBean)
                .navigation();
    }


    /**
     * 个人信息
     */
    public static void toPersonalInfoWithOptions(ProjectBean projectBean,
                                                 boolean hasOperatePermission,
                                                 boolean useJsInfo) {
        // Same path as toPersonalInfo, but it also sends from as 0 and the two flags under
        // operate_action and useJsInfo.
        router.ServiceRouter.getInstance().build("/Mine/PersonalInfoActivity")
                .withParcelable("project", projectBean)
                .withInt("from", 0)
                .withBoolean("operate_action", hasOperatePermission)
                .withBoolean("useJsInfo", useJsInfo)
                .navigation();
    }

    /**
     * 个人信息
     */
    public static void toPersonalInfoForResult(Activity activity, ProjectBean projectBean,
                                               int requestCode) {
        // The two-argument navigation starts the activity for a result, so requestCode comes back
        // to this activity rather than to a fragment.
        router.ServiceRouter.getInstance().build("/Mine/PersonalInfoActivity")
                .withParcelable("project", projectBean)
                .navigation(activity, requestCode);
    }

    /**
     * 个人信息
     */
    public static void toPersonalInfoFromFragment(Fragment fragment, ProjectBean projectBean,
                                                  int requestCode) {
        // Routed through startForResult so the result is delivered to the fragment rather than to
        // its host activity.
        startForResult(fragment, router.ServiceRouter.getInstance().build("/Mine/PersonalInfoActivity")
                .withParcelable("project", projectBean), requestCode);
    }

    /**
     * 全部问卷
     */
    public static void toAllQuestionnaire() {
        router.ServiceRouter.getInstance().build("/Mine/AllQuestionnaireActivity")
                .navigation();
    }

    /**
     * 全部问卷
     */
    public static void toAllQuestionnaireFrom(int questionnaireFrom) {
        router.ServiceRouter.getInstance().build("/Mine/AllQuestionnaireActivity")
                .withInt("questionnaire_from", questionnaireFrom)
                .navigation();
    }

    private static void startForResult(Fragment fragment, Postcard postcard, int requestCode) {
        try {
            // completion fills in the postcard's destination class from the route table, or throws
            // NoRouteFoundException when the path is unknown.
            LogisticsCenter.completion(postcard);

            // With no destination class, nothing is started and nothing is logged.
            if (postcard.getDestination() != null) {
                final Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
                // The postcard's extras are copied so values such as the parcelable project reach
                // the target activity.
                intent.putExtras(postcard.getExtras());

                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (NoRouteFoundException ex) {
            // Only a missing route is caught and logged, under CommonProjectARouter; any other
            // exception propagates to the caller.
            String errorMessage = "no route matched";
            LogUtils.logErrorWithTag("CommonProjectARouter", errorMessage);
        }
    }
}
