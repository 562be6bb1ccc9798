/*
 * Reads today's activity totals from the health data engine, turns each returned data point into
 * an SdkReportDataBean and posts the list through a LiveData, while tracking the latest error
 * code. queryDailyActivity submits a request with a callback. A successful reply rebuilds the
 * shared beans list and posts a copy. A failure empties it, posts null and passes the code to
 * handleErrorCode. getErrorMessage turns a code into user-facing text.
 */
package app.health;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.heytap.databaseengine.apiv3.DataReadRequest;
import com.heytap.databaseengine.apiv3.data.DataPoint;
import com.heytap.databaseengine.apiv3.data.DataSet;
import com.heytap.databaseengine.apiv3.data.DataType;
import com.heytap.databaseengine.apiv3.data.Element;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.bean.SdkReportDataBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class HealthDataClient {

    private final com.heytap.databaseengine.apiv2.b_2 engine;

    /**
     * Guards compound steps on errorCodes: the synchronized set locks each single call, but not a
     * check-then-replace such as addErrorCode's.
     */
    private final Object lock = new Object();

    /**
     * Each successful query clears and refills this same list and each failure empties it, so it
     * holds only the latest reply.
     */
    private ArrayList<SdkReportDataBean> beans = new ArrayList<>();

    private MutableLiveData<ArrayList<SdkReportDataBean>> liveData = new MutableLiveData<>();

    /**
     * addErrorCode keeps this sorted set at one code or none, and a successful reply empties it.
     */
    private Set<Integer> errorCodes = Collections.synchronizedSet(new TreeSet<>());

    private HealthDataClient() {
        com.heytap.databaseengine.a_2.d(AppUtils.isLogEnabled());
        com.heytap.databaseengine.a_2.c(BaseApplication.getAppContext());
        engine = com.heytap.databaseengine.a_2.b();
    }

    /**
     * Holder idiom: the nested class, and so the single instance, is initialized on the first
     * getInstance call, and class initialization runs only once even under concurrent calls.
     */
    private static class InstanceHolder {
        public static final HealthDataClient instance = new HealthDataClient();
    }

    public static HealthDataClient getInstance() {
        return InstanceHolder.instance;
    }

    private void handleErrorCode(int errorCode) {
        LogUtils.logInfoWithTag("HealthAPIClient",
                "handleErrorCode errorCode:" + errorCode + ", " + SystemUtils.isOppoOrOnePlus());
        // On devices where the SystemUtils check is true, codes 100003 and 100004 are neither
        // stored nor broadcast; any stored code is dropped instead, so isErrorCodesEmpty reports
        // true.
        if ((errorCode == 100003 || errorCode == 100004) && SystemUtils.isOppoOrOnePlus()) {
            getInstance().clearErrorCodes();
            return;
        }

        // Every other code replaces the stored one and is posted on the event bus, even when it
        // repeats the stored code.
        addErrorCode(errorCode);
        LiveEventBus.get("common_health_sdk_message", Integer.class).post(errorCode);
    }

    public void mergeSets(Set<Integer> tmp, Set<Integer> errorCodes) {
        synchronized (lock) {
            tmp.addAll(errorCodes);
        }
    }

    public void addErrorCode(int errorCode) {
        synchronized (lock) {
            // A new code replaces the old one, while a repeated code changes nothing; for example
            // {100007} plus 100008 gives {100008}, and adding 100008 again leaves it as is.
            if (!errorCodes.contains(errorCode)) {
                errorCodes.clear();
                errorCodes.add(errorCode);
            }
        }
    }

    public void clearBeans() {
        beans.clear();
    }

    public void clearErrorCodes() {
        synchronized (lock) {
            errorCodes.clear();
        }
    }

    public void queryDailyActivity() {
        try {
            long endTime = System.currentTimeMillis();
            long startTime = DateUtil.getStartOfDay(endTime);

            DataReadRequest request = new DataReadRequest.b_2()
                    .e(DataType.TYPE_DAILY_ACTIVITY_COUNT)
                    .f(startTime, endTime).d();

            com.heytap.databaseengine.a_2.b().a().a(request, new com.heytap.databaseengine.apiv2.a_2() {
                public void handleDataSets(List<DataSet> list) {
                    try {
                        clearErrorCodes();
                        // The same list instance is cleared and refilled, and a copy of it is
                        // what gets posted.
                        getBeans().clear();
                        for (DataSet dataSet : list) {
                            for (DataPoint dataPoint : dataSet.getDataPoints()) {
                                // One bean per data point; elements matching no branch are
                                // ignored, and fields with no matching element keep the bean's
                                // defaults.
                                SdkReportDataBean reportDataBean = new SdkReportDataBean();
                                for (Element element : dataPoint.getDataType().getElements()) {
                                    if (element.getName().equals(Element.ELEMENT_STEP.getName())) {
                                        reportDataBean.setTotalSteps(dataPoint.getValue(element).asInt());
                                    } else if (element.getName().equals(Element.ELEMENT_CALORIE.getName())) {
                                        // 这里需要单位转换
                                        reportDataBean.setTotalCalories(dataPoint.getValue(element).asInt() / 1000);
                                    } else if (element.getName().equals(Element.ELEMENT_WORK_MINUTE.getName())) {
                                        reportDataBean.setTotalTime(dataPoint.getValue(element).asInt());
                                    } else if (element.getName().equals(Element.ELEMENT_MOVE_TIME.getName())) {
                                        reportDataBean.setExerciseNum(dataPoint.getValue(element).asInt());
                                    } else if (element.getName().equals(Element.ELEMENT_STEP_GOAL.getName())) {
                                        reportDataBean.setStepGoal(dataPoint.getValue(element).asInt());
                                    } else if (element.getName().equals(Element.ELEMENT_CALORIE_GOAL.getName())) {
                                        // Divided by 1000 like the calorie total, using integer
                                        // division, so a raw 2500 becomes 2 and anything under
                                        // 1000 becomes 0.
                                        reportDataBean.setCalorieGoal(dataPoint.getValue(element).asInt() / 1000);
                                    } else if (element.getName().equals(Element.ELEMENT_DISTANCE.getName())) {
                                        reportDataBean.setDistance(dataPoint.getValue(element).asInt());
                                    }
                                }
                                getBeans().add(reportDataBean);
                            }
                        }
                        // postValue can be called from a background thread, and observers get a
                        // copy of the list.
                        getLiveData().postValue(new ArrayList<>(getBeans()));
                    } catch (Exception ex) {
                        // If parsing throws, the partly filled list is emptied and null is posted,
                        // so observers never get a half-built result.
                        LogUtils.logErrorWithTag("HealthAPIClient", GsonUtils.toJson(ex));
                        getBeans().clear();
                        getLiveData().postValue(null);
                    }
                }

                @Override
                public void a(int i) {
                    try {
                        // The list is emptied and null posted before the code is handled, so
                        // observers see the failure even when handleErrorCode skips the broadcast.
                        getBeans().clear();
                        getLiveData().postValue(null);
                        handleErrorCode(i);
                    } catch (Exception ex) {
                        LogUtils.logErrorWithTag("HealthAPIClient", GsonUtils.toJson(ex));
                    }

                }

                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(Object o) {
                    handleDataSets((List<DataSet>) o);
                }
            });
        } catch (Exception ex) {
            // Errors while building or submitting the request are only logged; nothing is posted
            // and no code is recorded.
            LogUtils.logErrorWithTag("HealthAPIClient", GsonUtils.toJson(ex));
        }
    }

    public ArrayList<SdkReportDataBean> getBeans() {
        return beans;
    }

    public MutableLiveData<ArrayList<SdkReportDataBean>> getLiveData() {
        return liveData;
    }

    public Set<Integer> getErrorCodes() {
        return errorCodes;
    }

    /**
     * 100008, 100009 and 100011 share the update message, and any unlisted code falls through to
     * the retry message, so every path assigns a resource string.
     */
    public String getErrorMessage(int errorCode, Context context) {
        String result = "";
        switch (errorCode) {
            case 100003:
                result = context.getString(R.string.lib_res_sdk_tip_relate_health_app);
                break;
            case 100004:
                result = context.getString(R.string.lib_res_sdk_tip_health_app_same_account);

                break;
            case 100007:
                result = context.getString(R.string.lib_res_sdk_tip_install_health_app);
                break;
            case 100008:
            case 100009:
            case 100011:
                result = context.getString(R.string.lib_res_sdk_tip_update_health_app);
                break;
            default:
                result = context.getString(R.string.lib_res_sdk_tip_retry);
                break;
        }
        return result;
    }

    public boolean isErrorCodesEmpty() {
        return errorCodes.isEmpty();
    }


}
