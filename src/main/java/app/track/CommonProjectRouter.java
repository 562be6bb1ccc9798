/*
 * Builds router postcards for the CommonProject screens, with each static method filling one route
 * path with extras and starting it. Plain opens call navigation on the postcard directly. The
 * for-result variants hand the postcard to one of two private helpers, which resolve the route
 * themselves and start an explicit Intent with a request code from an Activity or a Fragment.
 * Every postcard comes from ServiceRouter.getInstance().build(path), so the path strings must
 * match the routes registered for the target activities, and the extra keys must match what those
 * screens read.
 */
package app.track;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;

import java.util.ArrayList;

import router.ServiceRouter;

/**
 * CommonProject ARouter
 */
public abstract class CommonProjectRouter {

    /**
     * 进入血压信息界面
     */
    public static void openBpDetail(long showTime, int from) {
        // Starts without a context and without a request code, so no result returns to the caller;
        // showTime and from pass through unchanged as a long and an int extra.
        ServiceRouter.getInstance()
                .build("/CommonProject/BPDetailActivity")
                .withLong("showTime", showTime)
                .withInt("from", from)
                .navigation();
    }

    /**
     * 进入血压信息界面
     */
    public static void openBpDetailByDevice(HealthCardBean healthCardBean) {
        // Uses the same route as openBpDetail but sends the whole card under "device" instead of
        // showTime and from, so BPDetailActivity is reached with two different sets of extras.
        ServiceRouter.getInstance()
                .build("/CommonProject/BPDetailActivity")
                .withParcelable("device", healthCardBean)
                .navigation();
    }

    /**
     * 进入饮食记录页面
     */
    public static void openDietDiaryDetail(Activity activity, long showTime) {
        // Navigating with the given activity starts the screen from that activity; no request code
        // is given, so no result comes back.
        ServiceRouter.getInstance()
                .build("/CommonProject/DietDiaryDetailActivity")
                .withLong("showTime", showTime)
                .navigation(activity);
    }

    /**
     * 进入饮食记录页面
     */
    public static void openDietDiaryDetailForResult(Fragment fragment, long showTime, int requestCode) {
        // Goes through startForResultFromFragment so the result arrives in the fragment's
        // onActivityResult with requestCode, rather than in its host activity.
        startForResultFromFragment(fragment, requestCode, ServiceRouter.getInstance()
                .build("/CommonProject/DietDiaryDetailActivity")
                .withLong("showTime", showTime));
    }

    /**
     * 进入心电信息界面
     */
    public static void openEcgDetail(long showTime, int from) {
        // Same extras layout as openBpDetail, showTime as a long and from as an int, on the ECG
        // route.
        ServiceRouter.getInstance()
                .build("/CommonProject/EcgDetailActivity")
                .withLong("showTime", showTime)
                .withInt("from", from)
                .navigation();
    }

    /**
     * 进入填写问卷
     */
    public static void openFillQuestion(int projectId, int completed, int total) {
        // completed and total are sent as separate int extras; nothing here checks that completed
        // lies within 0..total.
        ServiceRouter.getInstance()
                .build("/CommonProject/FillQuestionActivity")
                .withInt("projectId", projectId)
                .withInt("completed", completed)
                .withInt("total", total)
                .navigation();
    }

    /**
     * 进入食材页面
     */
    public static void openFoodDetail(int type, long showTime) {
        // Counterpart of openFoodDetailForResult that returns no result; both send an int under
        // "projectId" and the time under "showTime".
        ServiceRouter.getInstance()
                .build("/CommonProject/FoodDetailActivity")
                .withInt("projectId", type)
                .withLong("showTime", showTime)
                .navigation();
    }

    /**
     * 进入食材页面
     */
    public static void openFoodDetailForResult(Fragment fragment, int projectId, long showTime, int requestCode) {
        // If the route is missing, the helper logs it and this call returns silently without
        // opening anything.
        startForResultFromFragment(fragment, requestCode, ServiceRouter.getInstance()
                .build("/CommonProject/FoodDetailActivity")
                .withInt("projectId", projectId)
                .withLong("showTime", showTime));
    }

    /**
     * 进入心率详情界面
     */
    public static void openHeartRate(HealthCardBean healthCardBean) {
        // Only the card's time is forwarded, as showTime; a null healthCardBean throws a
        // NullPointerException here, before any navigation.
        ServiceRouter.getInstance()
                .build("/CommonProject/HeartRateActivity")
                .withLong("showTime", healthCardBean.getTime())
                .navigation();
    }

    /**
     * 打开检查报告单
     */
    public static void openInspectionReport(int type, ProjectBean projectBean, int projectId, int userId) {
        // The project bean travels as a Parcelable under "join_project", which withParcelable
        // accepts only because ProjectBean is Parcelable.
        ServiceRouter.getInstance()
                .build("/CommonProject/InspectionReportActivity")
                .withInt("projectId", type)
                .withParcelable("join_project", projectBean)
                .withInt("completed", projectId)
                .withInt("total", userId)
                .navigation();
    }

    /**
     * 查看项目的所有记录
     */
    public static void openAllMeasureRecords(int type, int subjectId) {
        // Sends two int extras only; navigation without a context gives no result back to the
        // caller.
        ServiceRouter.getInstance()
                .build("/CommonProject/AllMeasureRecordListActivity")
                .withInt("projectId", type)
                .withInt("record_type", subjectId)
                .navigation();
    }

    /**
     * 打开上传检查报告单
     */
    public static void openUploadMedicalReportForResult(Fragment fragment, int projectId, int subjectId, int shouldFill, String taskId, String instanceId, int requestCode) {
        // Besides the int and string extras, "medical_report_all" is always set to true on this
        // path, the same flag openUploadMedicalReport sets.
        startForResultFromFragment(fragment, requestCode, ServiceRouter.getInstance()
                .build("/CommonProject/UploadMedicalReportActivity")
                .withInt("projectId", subjectId)
                .withInt("view_report", shouldFill)
                .withInt("taskInstance_id", projectId)
                .withString("report_name", taskId)
                .withString("report_template_url", instanceId)
                .withBoolean("medical_report_all", true));
    }

    /**
     * 进入消息提醒界面
     */
    public static void openMessageReminder(ArrayList<HealthCardBean> healthCardBeans, int remindType) {
        // The list is passed as a Parcelable ArrayList under "device", the same key the
        // single-card methods use for one HealthCardBean.
        ServiceRouter.getInstance()
                .build("/CommonProject/MessageReminderActivity")
                .withParcelableArrayList("device", healthCardBeans)
                .withInt("message_number", remindType)
                .navigation();
    }

    /**
     * 进入消息提醒界面
     */
    public static void openMessageReminderForResult(Fragment fragment, ArrayList<HealthCardBean> healthCardBeans, int remindType, int requestCode) {
        // Same extras as openMessageReminder, but the result is delivered to the fragment with
        // requestCode.
        startForResultFromFragment(fragment, requestCode, ServiceRouter.getInstance()
                .build("/CommonProject/MessageReminderActivity")
                .withParcelableArrayList("device", healthCardBeans)
                .withInt("message_number", remindType));
    }

    /**
     * 进入营养分析页面
     */
    public static void openNutritionAnalysisReport() {
        // Sends no extras, so the target screen gets only the route.
        ServiceRouter.getInstance()
                .build("/CommonProject/NutritionAnalysisReportActivity")
                .navigation();
    }

    /**
     * 打开入组调查问卷
     */
    public static void openEnrollmentQuestionnaire(String url, String taskId, int projectId, int instanceId, String value, String questionnaireId) {
        // Takes the title, questionnaire id and task instance id as plain arguments, while the two
        // variants below read them from a PlanTaskBean; the extra keys are identical in all three.
        ServiceRouter.getInstance()
                .build("/CommonProject/EnrollmentQuestionnaireActivity")
                .withString("web_url", url)
                .withString("wjuId", taskId)
                .withString("questionnaire_name", value)
                .withString("questionnaire_id", questionnaireId)
                .withInt("projectId", projectId)
                .withInt("taskInstance_id", instanceId)
                .navigation();
    }

    /**
     * 打开入组调查问卷
     */
    public static void openEnrollmentQuestionnaireForResult(Activity activity, String url, String taskId, int projectId,
                                                            PlanTaskBean planTaskBean, int requestCode) {
        // Activity variant: the helper starts an explicit Intent from the activity, so the
        // activity's onActivityResult receives requestCode. planTaskBean must be non-null, since
        // its getters are called while the postcard is built.
        startForResult(activity, requestCode, ServiceRouter.getInstance()
                .build("/CommonProject/EnrollmentQuestionnaireActivity")
                .withString("web_url", url)
                .withString("wjuId", taskId)
                .withString("questionnaire_name", planTaskBean.getTitle())
                .withString("questionnaire_id", planTaskBean.getQuestionnaireId())
                .withInt("projectId", projectId)
                .withInt("taskInstance_id", planTaskBean.getTaskId()));
    }

    /**
     * 打开入组调查问卷
     */
    public static void openEnrollmentQuestionnaireFromFragment(Fragment fragment, String url, String taskId, int projectId,
                                                               PlanTaskBean planTaskBean, int requestCode) {
        // Same extras as the Activity variant, with the result delivered to the fragment instead.
        startForResultFromFragment(fragment, requestCode, ServiceRouter.getInstance()
                .build("/CommonProject/EnrollmentQuestionnaireActivity")
                .withString("web_url", url)
                .withString("wjuId", taskId)
                .withString("questionnaire_name", planTaskBean.getTitle())
                .withString("questionnaire_id", planTaskBean.getQuestionnaireId())
                .withInt("projectId", projectId)
                .withInt("taskInstance_id", planTaskBean.getTaskId()));
    }

    /**
     * 打开上传检查报告单
     */
    public static void openUploadMedicalReport(int type, int projectId, String name, String taskInstanceId, int instanceId) {
        // Shares the route and the "medical_report_all" flag with openUploadMedicalReportForResult
        // but uses its own template and report-id keys, and starts without returning a result.
        ServiceRouter.getInstance()
                .build("/CommonProject/UploadMedicalReportActivity")
                .withInt("view_report", instanceId)
                .withInt("report_template_id", type)
                .withInt("medical_report_id", projectId)
                .withString("report_template_Name", name)
                .withString("report_template_url", taskInstanceId)
                .withBoolean("medical_report_all", true)
                .navigation();
    }

    /**
     * 进入居家运动记录页面
     */
    public static void openHomeSportRecord(Activity activity, int requestCode, String type, int subjectId, boolean pb, boolean sport) {
        // Unlike the other for-result paths, this one uses the postcard's own navigation(activity,
        // requestCode), which starts the screen from the given Activity so the result comes back
        // to that Activity.
        ServiceRouter.getInstance()
                .build("/CommonProject/HomeSportRecordActivity")
                .withString("task_instance_type", type)
                .withInt("task_instance_id", subjectId)
                .withBoolean("sport_record_pre_bp", pb)
                .withBoolean("sport_record_after_bp", sport)
                .navigation(activity, requestCode);
    }

    /**
     * 进入居家运动记录页面
     */
    public static void openHomeSportRecordForResult(Fragment fragment, int requestCode, String type, int subjectId, boolean pb, boolean sport) {
        // The Fragment variant goes through the helper, because the postcard navigation used above
        // takes an Activity and would send the result to the host activity, not the fragment.
        startForResultFromFragment(fragment, requestCode, ServiceRouter.getInstance()
                .build("/CommonProject/HomeSportRecordActivity")
                .withString("task_instance_type", type)
                .withInt("task_instance_id", subjectId)
                .withBoolean("sport_record_pre_bp", pb)
                .withBoolean("sport_record_after_bp", sport));
    }

    /**
     * 进入居家运动报告
     */
    public static void openHomeSportReport() {
        // Sends no extras and starts without a result.
        ServiceRouter.getInstance()
                .build("/CommonProject/HomeSportReportActivity")
                .navigation();
    }

    /**
     * 进入体重详细界面
     */
    public static void openHomeWeightDetail(HealthCardBean healthCardBean) {
        // Passes the card under "device", the same key openBpDetailByDevice uses.
        ServiceRouter.getInstance()
                .build("/CommonProject/HomeWeightDetailActivity")
                .withParcelable("device", healthCardBean)
                .navigation();
    }

    /**
     * Resolves the postcard itself instead of calling its navigation method, then starts an
     * explicit Intent from activity with requestCode. When the path is not registered, completion
     * throws NoRouteFoundException, which is logged under the "CommonProjectARouter" tag and
     * swallowed, so callers get no signal that nothing opened.
     */
    private static void startForResult(Activity activity, int requestCode, Postcard postcard) {
        try {
            // resolve the route so that the destination class is known
            LogisticsCenter.completion(postcard);
            // completion fills in the destination class from the route table; if it is still null,
            // nothing is started and nothing is logged.
            if (null != postcard.getDestination()) {
                Intent intent = new Intent(activity, postcard.getDestination());
                // Copies the extras gathered by the with* calls onto the Intent, so the target
                // reads the same keys it would get through router navigation.
                intent.putExtras(postcard.getExtras());
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (NoRouteFoundException ex) {
            String errStr = "no route matched";
            LogUtils.logErrorWithTag("CommonProjectARouter", errStr);
        }
    }


    /**
     * Follows the same flow as startForResult, but the Intent is built with the fragment's
     * activity as context and launched through the fragment.
     */
    private static void startForResultFromFragment(Fragment fragment, int requestCode, Postcard postcard) {
        try {
            // resolve the route so that the destination class is known
            LogisticsCenter.completion(postcard);
            if (null != postcard.getDestination()) {
                Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                // Starting through the fragment rather than its activity sends the result back to
                // this fragment's onActivityResult.
                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (NoRouteFoundException ex) {
            String errStr = "no route matched";
            LogUtils.logErrorWithTag("CommonProjectARouter", errStr);
        }
    }

}
