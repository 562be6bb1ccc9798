/*
 * Records PWV measurements that arrive from a watch into local history and detail tables. It also
 * runs the native PWV algorithm on the raw ECG/PPG buffers, builds a localized advice string per
 * record, and uploads rows to the server through the report API. Database and algorithm work is
 * handed to ThreadManager's execute2, and server calls go through RxJava on the io scheduler. The
 * shared state is the uploading flag and lastUploadTime: requestUploadPwvData throttles and queues
 * uploadTask, and a successful detail upload re-queues that task while the flag stays set.
 * Bound-device queries post a status code to bindStatusEvent and set watchBound, and LiveEventBus
 * keys tell views when stored data changed.
 */
package com.heytap.research.vascular.mvvm.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import app.activity.ThreadManager;
import app.messages.NamedValue;
import app.pwv.PwvManager;
import app.wear.TalveTorClient;
import app.wear.TalveTorUtils;

import com.heytap.health.pwvOffline.PwvRawData;
import com.heytap.health.pwvOffline.PwvUserInfo;
import com.heytap.health.pwvOffline.jni.PwvAlgorithm;
import com.heytap.health.pwvOffline.result.PwvResult;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.db.entity.PwvDataDetail;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.entity.WearPwvDataBean;
import com.heytap.research.vascular.entity.WearPwvOriginData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;
import device.DeviceTypeUtils;
import pwv.PwvReportApi;
import storage.SpHelper;
import com.heytap.research.db.helper.PwvDetailDBHelper;
import com.heytap.research.db.helper.PwvHistoryDBHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * model is the PwvReportApi handed to the base class; every server call below goes through it.
 */
public class PwvHomeViewModel extends BaseViewModel<PwvReportApi> {

    private static final String TAG = "PwvHomeViewModel";
    /**
     * Minimum gap in milliseconds (60 * 1000 = one minute) between two upload runs accepted by
     * uploadPwvDataThrottled.
     */
    private static final int THROTTLE_INTERVAL = 60 * 1000;
    //保留的日期数
    private static final int KEEP_TOTAL_COUNT = 30;

    /**
     * Wall-clock time of the last accepted upload request; read and written only inside the
     * class-level lock in uploadPwvDataThrottled.
     */
    private long lastUploadTime;
    /**
     * Set when an upload run is accepted. Cleared when no detail rows are pending, on a detail
     * upload error, or by cancelUpload. It is volatile because worker threads and RxJava io
     * callbacks write it while isUploading reads it from elsewhere.
     */
    private volatile boolean uploading;
    /**
     * Carries the code computed by handleBindDevices: 0, 1, 2 or 3 depending on the cases traced
     * there.
     */
    private final SingleLiveEvent<Integer> bindStatusEvent;
    /**
     * Picks which detail line buildAdvice puts into the advice, so rebuilding advice for the same
     * record can give different text.
     */
    private final Random random = new Random();
    /**
     * Result of the last handleBindDevices run; false until a supported, connected device is
     * found.
     */
    private boolean watchBound;

    /**
     * One Runnable instance is kept so that cancelUpload can remove the same task that
     * uploadPwvDataThrottled and uploadDetailData submit.
     */
    private final Runnable uploadTask;

    public PwvHomeViewModel(Application application, PwvReportApi usersApi) {
        super(application, usersApi);
        uploading = false;
        watchBound = false;
        bindStatusEvent = new SingleLiveEvent<>();
        uploadTask = this::loadPwvDetailData;
    }

    /**
     * Appends risk-factor advice lines to summaryDetailList; buildAdvice calls it only when the
     * truncated PWV is at least 8.5. BMI is weight over height in metres squared: 80 kg at 170 cm
     * gives 80 / 2.89 ≈ 27.7, which is at or above 24 and adds the over-weight lines.
     */
    private void addAdviceDetails(PwvUserInfo userInfo, String activeStatusList, String summary, String subSummary, List<String> summaryDetailList) {
        // 计算BMI
        float weightKg = userInfo.weight;
        int heightCm = userInfo.height;
        // heightCm / 100f turns centimetres into metres in float arithmetic: 170 becomes 1.7,
        // squared to 2.89.
        float bmi = (float) (weightKg / Math.pow(heightCm / 100f, 2));
        float bmiFat = 24f;
        if (bmi >= bmiFat) {
            Collections.addAll(summaryDetailList, BaseApplication.getInstance().getResources().getStringArray(R.array.pwv_advice_summary_detail_risk_over_fat));
        }

        // 处理症状列表
        if (!TextUtils.isEmpty(activeStatusList)) {
            // activeStatusList holds symptom codes that are parsed to integers; each code selects
            // the advice lines added below.
            List<Integer> symptoms = StringUtils.parseIntList(activeStatusList);
            String[] preArray = BaseApplication.getInstance().getResources().getStringArray(R.array.pwv_symptom_title);
            for (int i = 0; i < symptoms.size(); i++) {
                int symptom = symptoms.get(i);
                // Codes outside 1..10 are skipped, which keeps symptom - 1 a non-negative index
                // into preArray; code 10 passes this check but matches no case in the switch, so
                // it adds nothing.
                if (symptom <= 0 || symptom > 10) {
                    continue;
                }
                String pre;
                if (i < symptoms.size() - 1) {
                    pre = preArray[symptom - 1];
                } else {
                    pre = preArray[symptom - 1];
                }
                // Codes 1 and 7 add every line of a string array; the other codes add a single
                // string each.
                switch (symptom) {
                    case 1:
                        Collections.addAll(summaryDetailList, BaseApplication.getInstance().getResources().getStringArray(R.array.pwv_advice_summary_detail_risk_coffee));
                        break;
                    case 2:
                        summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_tea));
                        break;
                    case 3:
                        summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_smoke));
                        break;
                    case 4:
                        summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_eat));
                        break;
                    case 5:
                        summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_stay_up));
                        break;
                    case 6:
                        summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_sport));
                        break;
                    case 7:
                        Collections.addAll(summaryDetailList, BaseApplication.getInstance().getResources().getStringArray(R.array.pwv_advice_summary_detail_risk_bath));
                        break;
                    case 8:
                        int sex = userInfo.sex;
                        // sex comes from the userInfo built in buildAdvice, where a version 0
                        // record gets 1 when the profile sex is null or equals the localized men
                        // string.
                        if (sex == 1) {
                            summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_wine_man));
                        } else {
                            summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_wine_woman));
                        }
                        break;
                    case 9:
                        summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_risk_medicine));
                        break;
                }
            }
        }
    }

    /**
     * Builds a history row from the watch record and the detail row just inserted, then inserts
     * it. Time and ssoid are taken from the detail, so both tables carry the same key values.
     */
    private void saveHistoryEntity(WearPwvDataBean pwvData, PwvDataDetail detail) {
        PwvHistoryEntity history = new PwvHistoryEntity();
        history.setPwvId(pwvData.getPwvId());
        history.setTime(detail.getTime());
        history.setSsoid(detail.getSsoid());
        history.setPwvSpeed(pwvData.getPwv());
        history.setHeartRate(pwvData.getEcgHeartRate());
        history.setAvgHeartRate(pwvData.getAvgHeartRate());
        history.setActiveStatus(pwvData.getSymptoms());
        history.setSignalQuality(pwvData.getSignalQuality());
        history.setAlgoInfo(pwvData.getAlgoVersion());
        history.setEcgInfo(pwvData.getEcgArrhythmiaAlarmRes());
        history.setHand(pwvData.getHand());
        history.setPwvLevel(pwvData.getPwvLevel());
        history.setDuration(pwvData.getDuration());
        history.setPatMean(pwvData.getPatMean());
        history.setAge(pwvData.getAge());
        history.setGender(pwvData.getGender());
        history.setHeight(pwvData.getHeight());
        history.setWeight(pwvData.getWeight());
        history.setBirthday(pwvData.getBirthday());
        history.setPeerComparisonLevel(pwvData.getPeerComparisonLevel());
        history.setVersion(pwvData.getVersion());
        // Must stay after setVersion, setHeight, setWeight, setGender and setAge, because
        // buildAdvice reads those fields from history; moving it earlier would feed zeros or
        // defaults into the advice.
        history.setAdvice(buildAdvice(detail.getTime(), pwvData.getPwv(), pwvData.getSymptoms(), history, pwvData.getDeviceModel()));
        history.setDeviceModel(pwvData.getDeviceModel());
        history.setTimeBeginLong(pwvData.getTimeBeginLong());
        history.setTimeEndLong(pwvData.getTimeEndLong());
        history.setPwvDay(pwvData.getPwvDay());
        history.setPwvNight(pwvData.getPwvNight());
        history.setVascularAge(pwvData.getVascularAge());
        history.setAutoPwvInfo2(pwvData.getAutoPwvInfo2());
        history.setPwaLength(pwvData.getPwaLength());
        history.setVascularRisk(pwvData.getVascularRisk());
        history.setRiskInfo(pwvData.getRiskInfo());
        history.setSource(pwvData.getSource());
        history.setDeviceId(pwvData.getDeviceId());
        // Only half of the pwvId reaches the log, via maskHalf.
        LogUtils.logInfoWithTag(TAG, "save historyEntity: pwvId=" + StringUtils.maskHalf(history.getPwvId()) + ", time=" + history.getTime());
        PwvHistoryDBHelper.getInstance().insertHistory(history);
    }

    /**
     * Callback for queryBoundDevices. The first listed model that is connected or paired, or
     * passes the 262 connection check, stops the loop with status 2. Otherwise a listed model in
     * binding state sets 1, and an unlisted model that is connected, paired or binding sets 3.
     * Only status 2 breaks out, so a later device can overwrite 3 with 1 or 1 with 3. Example:
     * [unlisted connected, listed binding] ends with 1.
     */
    private void handleBindDevices(List<BindDeviceInfo> boundDeviceInfoList) {
        // Reset before scanning so that a previous true never survives a scan that finds no
        // supported device.
        this.watchBound = false;
        if (boundDeviceInfoList == null || boundDeviceInfoList.isEmpty()) {
            // A null or empty list posts 0 at once without touching PwvManager.
            this.bindStatusEvent.postValue(0);
            return;
        }
        int bindStatus = 0;

        for (BindDeviceInfo boundDeviceInfo : boundDeviceInfoList) {
            // 是否为支持的设备型号
            boolean filterDevice = "OWW211".equals(boundDeviceInfo.getModel()) ||
                    "OWW221".equals(boundDeviceInfo.getModel()) ||
                    "OWW251".equals(boundDeviceInfo.getModel()) ||
                    "OWW262".equals(boundDeviceInfo.getModel()) ||
                    "OWW261".equals(boundDeviceInfo.getModel());
            if (filterDevice && (TalveTorUtils.isConnectedOrPaired(boundDeviceInfo) || TalveTorUtils.isModel262Connected(boundDeviceInfo))) {
                // watchBound takes whatever isUnsupportedModel returns for the matched device, not
                // simply true.
                this.watchBound = TalveTorUtils.isUnsupportedModel(boundDeviceInfo);
                // The RTOS mode on the shared PwvManager follows the 262 connection check for the
                // matched device only.
                PwvManager.getInstance().setRtosMode(TalveTorUtils.isModel262Connected(boundDeviceInfo));
                bindStatus = 2;
                break;
            } else {
                if (filterDevice && TalveTorUtils.isBindingState(boundDeviceInfo)) {
                    bindStatus = 1;
                } else {
                    if (!filterDevice && (TalveTorUtils.isConnectedOrPaired(boundDeviceInfo) || TalveTorUtils.isBindingState(boundDeviceInfo))) {
                        bindStatus = 3;
                    }
                }
            }
        }
        // postValue is used because the query client may call back off the main thread.
        this.bindStatusEvent.postValue(bindStatus);
    }

    /**
     * Body of uploadTask. Reads the signed-in account id from preferences, sends every history row
     * the helper returns for it in one batch, then every detail row in another. The two uploads
     * are independent: a history failure is only logged and leaves uploading as it is.
     */
    private void loadPwvDetailData() {
        // Without a stored account id no rows can be matched, so the run ends and uploading is
        // cleared to let the next request start.
        String ssoid = SpHelper.getPrefs().getString("account_user_ssoid", null);
        if (TextUtils.isEmpty(ssoid)) {
            this.uploading = false;
            LogUtils.logInfoWithTag(TAG, "getPwvDetailData ssoid is invalid return");
            return;
        }
        List<PwvHistoryEntity> historyEntityList = PwvHistoryDBHelper.getInstance().getHistoryBySsoid(ssoid);
        if (historyEntityList != null && !historyEntityList.isEmpty()) {
            LogUtils.logInfoWithTag(TAG, "getPwvDetailData historyEntityList size:" + historyEntityList.size());
            uploadHistoryData(historyEntityList);
        }
        List<PwvDataDetail> pwvDataDetails = PwvDetailDBHelper.getInstance().getDetailsBySsoid(ssoid);
        if (pwvDataDetails != null && !pwvDataDetails.isEmpty()) {
            // On success uploadDetailData re-queues uploadTask while uploading is still set.
            // Detail rows are therefore sent batch after batch until getDetailsBySsoid returns an
            // empty list.
            uploadDetailData(pwvDataDetails);
        }
        // uploading is cleared when no detail rows are pending. Otherwise it stays set until a
        // detail upload's success re-runs this method, its error, or cancelUpload.
        if (pwvDataDetails == null || pwvDataDetails.isEmpty()) {
            this.uploading = false;
        }
    }

    /**
     * Runs on a worker thread from saveWearPwvData. It resolves the owner id and the measurement
     * time, decodes the sample payload, and inserts the detail row and then the matching history
     * row. It computes filtered buffers unless source is 3, and finally posts refresh events.
     * oldestPwvId and latestPwvId mark the ends of the batch being synced and decide which views
     * are told to reload.
     */
    private void saveToDb(WearPwvDataBean pwvData, String oldestPwvId, String latestPwvId) {
        WearPwvOriginData originData;
        PwvDataDetail detail = new PwvDataDetail();
        // Version 0 records carry no user id, so the signed-in account id is used. Later versions
        // must carry their own userId, and a record without one is dropped before anything is
        // written.
        if (pwvData.getVersion() == 0) {
            String ssoid = SpHelper.getPrefs().getString("account_user_ssoid", null);
            if (TextUtils.isEmpty(ssoid)) {
                LogUtils.logErrorWithTag(TAG, "saveToDb ssoid is invalid return");
                return;
            }
            detail.setSsoid(ssoid);
        } else {
            if (TextUtils.isEmpty(pwvData.getUserId())) {
                LogUtils.logErrorWithTag(TAG, "saveToDb userId is invalid return");
                return;
            }
            detail.setSsoid(pwvData.getUserId());
        }
        // For the 262 model the samples arrive already decoded in getDataBean and the time is
        // timeEnd; other models send JSON in getData, which is parsed here.
        if ("OWW262".equals(pwvData.getDeviceModel())) {
            detail.setTime(pwvData.getTimeEnd());
            originData = pwvData.getDataBean();
        } else {
            // From version 2 the end time is in milliseconds and is divided by 1000, matching the
            // seconds that later code multiplies by 1000 for date math: 1,700,000,000,000 ms
            // becomes 1,700,000,000.
            if (pwvData.getVersion() >= 2) {
                detail.setTime(pwvData.getTimeEndLong() / 1000);
            } else {
                detail.setTime(pwvData.getTimeEnd());
            }
            originData = GsonUtils.fromJson(pwvData.getData(), WearPwvOriginData.class);
        }
        // A null payload stops here, before either row is inserted.
        if (originData == null) {
            LogUtils.logErrorWithTag(TAG, "the Origin data is null return");
            return;
        }
        detail.setPwvId(pwvData.getPwvId());
        detail.setEcg(originData.getEcgData());
        detail.setPpgPgd1(originData.getPpgG1Data());
        detail.setPpgPgd2(originData.getPpgG2Data());
        detail.setPpgPgd3(originData.getPpgG3Data());
        detail.setPpgPgd4(originData.getPpgG4Data());
        detail.setPpgIrpd1(originData.getPpgIr1Data());
        detail.setPpgIrpd2(originData.getPpgIr2Data());
        detail.setPpgIrpd3(originData.getPpgIr3Data());
        detail.setPpgIrpd4(originData.getPpgIr4Data());
        detail.setSource(originData.getSource());
        detail.setPwaLength(originData.getPwaLength());
        detail.setPwa(originData.getPwa());
        detail.setDebug(originData.getDebug());
        detail.setTimes(originData.getTimes());
        detail.setChannel(originData.getChannel());
        // The detail row is inserted first because computePwvResult later updates this same row
        // with the filtered buffers.
        PwvDetailDBHelper.getInstance().insertDetail(detail);
        saveHistoryEntity(pwvData, detail);

        // Records with source 3 keep only their raw samples. Locking on this instance lets only
        // one algorithm run at a time, since several saveWearPwvData tasks may be running at once.
        if (pwvData.getSource() != 3) {
            synchronized (this) {
                computePwvResult(pwvData, originData, detail);
            }
        }
        // Reaching the oldest id of the batch posts the single-record refresh event.
        if (!TextUtils.isEmpty(oldestPwvId) && oldestPwvId.equals(pwvData.getPwvId())) {
            LiveEventBus.get("vascular_wear_engine_data_need_refresh", Integer.class).post(0);
        }
        if (!TextUtils.isEmpty(oldestPwvId) && !TextUtils.isEmpty(latestPwvId)) {
            // A batch of one record, where oldest equals latest, posts the full refresh and
            // returns before the seven-day check.
            if (oldestPwvId.equals(latestPwvId)) {
                LiveEventBus.get("vascular_wear_engine_all_data_need_refresh", Integer.class).post(0);
                return;
            }

            if (latestPwvId.equals(pwvData.getPwvId())) {
                LiveEventBus.get("vascular_wear_engine_all_data_need_refresh", Integer.class).post(0);
            }
            // dayStart is seven days before now in milliseconds, and the detail time is scaled
            // from seconds to compare with it. The event fires when the record falls on that
            // boundary day, or when it is the latest record and not older than dayStart. A record
            // from 08:00 on the boundary day matches by same day even when dayStart is 10:00.
            long dayStart = DateUtil.minusDays(System.currentTimeMillis(), 7);
            long time = detail.getTime() * 1000;
            if (DateUtil.isSameDay(dayStart, time) || (latestPwvId.equals(pwvData.getPwvId()) && time >= dayStart)) {
                LiveEventBus.get("vascular_wear_engine_seven_days_data_need_refresh", Integer.class).post(0);
            }
        }
    }

    /**
     * Applies the symptoms a user chose to the history row that getHistoryByTime2 finds for
     * namedValue.getCount() and the account id. The upload flag is reset to 0, the value the
     * upload success handlers change to 1. The advice is rebuilt because the symptom list feeds
     * addAdviceDetails.
     */
    private void updateActiveStatus(NamedValue namedValue) {
        String ssoid = SpHelper.getPrefs().getString("account_user_ssoid", null);
        if (TextUtils.isEmpty(ssoid)) {
            LogUtils.logInfoWithTag(TAG, "updateActiveStatus ssoid is invalid return");
            return;
        }

        PwvHistoryDBHelper repository = PwvHistoryDBHelper.getInstance();
        PwvHistoryEntity historyEntity = repository.getHistoryByTime2(namedValue.getCount(), ssoid);
        // An empty value leaves the row unchanged, so this path cannot clear the symptoms.
        if (historyEntity != null && !TextUtils.isEmpty(namedValue.getValue())) {
            historyEntity.setUpload(0);
            historyEntity.setActiveStatus(namedValue.getValue());
            historyEntity.setAdvice(buildAdvice(historyEntity.getTime(), historyEntity.getPwvSpeed(), namedValue.getValue(), historyEntity, historyEntity.getDeviceModel()));
            LogUtils.logInfoWithTag(TAG, "updateActiveStatus result:" + repository.updateHistory(historyEntity));
            LiveEventBus.get("vascular_wear_engine_data_need_refresh", Integer.class).post(0);
        }
    }

    /**
     * Runs on a worker thread via requestUploadPwvData. A request within 60 seconds of the last
     * accepted one is ignored, and so is a request while a run is in progress. Otherwise the
     * timestamp and the flag are both set before uploadTask is queued. Example: accepted at t=0, a
     * request at 45 s is dropped, and one at 61 s goes ahead if uploading has been cleared.
     */
    private void uploadPwvDataThrottled() {
        // The lock is the class object, so it is shared by all instances, while lastUploadTime and
        // uploading belong to each instance.
        synchronized (PwvHomeViewModel.class) {
            if (System.currentTimeMillis() - this.lastUploadTime < THROTTLE_INTERVAL) {
                LogUtils.logInfoWithTag(TAG, "Time interval is too short, no need upload:mLastUploadTime:" + this.lastUploadTime);
            } else if (this.uploading) {
                LogUtils.logInfoWithTag(TAG, "already upload pwv data");
            } else {
                this.lastUploadTime = System.currentTimeMillis();
                this.uploading = true;
                ThreadManager.getInstance().execute2(this.uploadTask);
            }
        }
    }

    /**
     * Fills the user and raw-data structs for the native algorithm and runs
     * PwvAlgorithm.pwvAlgProcess when there are enough ECG samples. It writes the filtered ECG and
     * PPG buffers back into the detail row as joined strings. Version 0 records take height,
     * weight, sex and birthday from the stored personal profile; later versions carry them in the
     * record. Age is clamped to 18..80 in both paths.
     */
    private void computePwvResult(WearPwvDataBean pwvData, WearPwvOriginData originData, PwvDataDetail detail) {
        PwvUserInfo userInfo = new PwvUserInfo();
        //计算之前先设置默认值
        int defaultHeight = 170;
        int defaultWeight = 50;
        if (pwvData.getVersion() == 0) {
            PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
            // Without a stored profile nothing is computed and the detail row gets no filtered
            // buffers.
            if (personalBean == null) {
                return;
            } else {
                // A missing height or weight falls back to 170 or 50. Weight is parsed as a float
                // and then truncated, so "62.8" becomes 62.
                userInfo.height = personalBean.getHeight() != null ? Integer.parseInt(personalBean.getHeight()) : defaultHeight;
                userInfo.weight = personalBean.getWeight() != null ? (int) Float.parseFloat(personalBean.getWeight()) : defaultWeight;
                // Sex is 1 when the profile sex is null or equals the localized men string, and 0
                // otherwise.
                userInfo.sex = (byte) (personalBean.getSex() == null || personalBean.getSex().equals(BaseApplication.getInstance().getString(com.heytap.research.resource.R.string.lib_res_men)) ? 1 : 0);
                long birthday = DateUtil.parseTimeMillis(personalBean.getBirthday(), BaseApplication.getInstance().getString(com.heytap.research.resource.R.string.lib_res_date_format_person_birth));
                // Age is the year difference between birthday and measurement, less one when the
                // measurement month is earlier than the birth month. Born in month 9 and measured
                // 34 years later in month 3 gives 34 - 1 = 33. The day of the month is not
                // compared.
                int year = DateUtil.getYear(detail.getTime() * 1000) - DateUtil.getYear(birthday);
                int month = DateUtil.getMonth(detail.getTime() * 1000) - DateUtil.getMonth(birthday);
                year = month < 0 ? year - 1 : year;
                userInfo.age = (byte) year;
                // Clamped after the byte cast: an age of 15 becomes 18 and 85 becomes 80.
                if (userInfo.age < 18) {
                    userInfo.age = 18;
                } else if (userInfo.age > 80) {
                    userInfo.age = 80;
                }
            }
        } else {
            // A zero height or weight in the record falls back to the defaults.
            userInfo.height = pwvData.getHeight() != 0 ? pwvData.getHeight() : defaultHeight;
            userInfo.weight = pwvData.getWeight() != 0 ? pwvData.getWeight() : defaultWeight;
            userInfo.sex = (byte) pwvData.getGender();
            userInfo.age = (byte) pwvData.getAge();
            if (userInfo.age < 18) {
                userInfo.age = 18;
            } else if (userInfo.age > 80) {
                userInfo.age = 80;
            }
        }

        PwvRawData rawData = new PwvRawData();
        rawData.hand = (byte) pwvData.getHand();
        rawData.ecg_info = (byte) pwvData.getEcgArrhythmiaAlarmRes();
        rawData.process_flag = 2;
        // watch_info is a fixed code chosen by device model, and an empty model is treated like
        // OWW221.
        if (TextUtils.isEmpty(pwvData.getDeviceModel()) || "OWW221".equals(pwvData.getDeviceModel())) {
            rawData.watch_info = 3;
        } else if ("OWW262".equals(pwvData.getDeviceModel())) {
            rawData.watch_info = 65;
        } else {
            rawData.watch_info = 5;
        }
        // Each sample string is parsed to an int array, channel by channel, in the same layout as
        // the detail row fields.
        rawData.ecg_raw_buff = StringUtils.parseIntArray(originData.getEcgData());
        rawData.ppg_gpd1_buff = StringUtils.parseIntArray(originData.getPpgG1Data());
        rawData.ppg_gpd2_buff = StringUtils.parseIntArray(originData.getPpgG2Data());
        rawData.ppg_gpd3_buff = StringUtils.parseIntArray(originData.getPpgG3Data());
        rawData.ppg_gpd4_buff = StringUtils.parseIntArray(originData.getPpgG4Data());
        rawData.ppg_irpd1_buff = StringUtils.parseIntArray(originData.getPpgIr1Data());
        rawData.ppg_irpd2_buff = StringUtils.parseIntArray(originData.getPpgIr2Data());
        rawData.ppg_irpd3_buff = StringUtils.parseIntArray(originData.getPpgIr3Data());
        rawData.ppg_irpd4_buff = StringUtils.parseIntArray(originData.getPpgIr4Data());
        // raw_data_len is set from the ECG buffer alone.
        rawData.raw_data_len = rawData.ecg_raw_buff.length;
        PwvResult result = new PwvResult();
        // 数据长度不足时跳过算法处理
        if (rawData.ecg_raw_buff.length >= 50 * 150) {
            LogUtils.logInfoWithTag(TAG, "ecg_raw_buff length:" + rawData.ecg_raw_buff.length + ",ecg_raw_buff[0]:" + rawData.ecg_raw_buff[0]);
            // result is read after this call, so the native code fills it in place.
            PwvAlgorithm.pwvAlgProcess(rawData, userInfo, result, 0);
            LogUtils.logInfoWithTag(TAG, "pwv result:time: " + detail.getTime() + ", hr:" + result.hr + ", pwv:" + result.pwv + ", hr flag:" + result
                    .hr_flag + ", signal:" + result.signal_quality + ", pwv level:" + result.pwv_level + ", ecg info:" + result
                    .ecg_info + ", pat mean:" + result.pat_mean + ", algo_info:" + result.algo_info);
            // Guards the first-element log against an empty filtered buffer.
            LogUtils.logInfoWithTag(TAG, "ecg_filt_buff length:" + result.ecg_filt_buff.length + ",ecg_filt_buff[0]:" + (result.ecg_filt_buff.length > 0 ? result.ecg_filt_buff[0] : "none"));
        } else {
            LogUtils.logInfoWithTag(TAG, "pwv origin data length error , skip pwvAlgProcess!");
        }
        detail.setEcgResult(StringUtils.joinIntArray(result.ecg_filt_buff));
        detail.setPpgResult(StringUtils.joinIntArray(result.ppg_filt_buff));
        // Updates the row inserted in saveToDb, so it relies on the key fields set there.
        PwvDetailDBHelper.getInstance().updateDetail(detail);
    }

    /**
     * Returns a localized advice string for one measurement. It returns null when PWV is not
     * positive or when a version 0 record has no stored profile. Ages outside 18..70 get the
     * invalid-advice text. Otherwise PWV is truncated to one decimal and banded: below 8.5 is soft
     * with a peer comparison, 8.5 to under 10 is standard, and 10 and above is hard. The band's
     * detail and one random collected line are formatted into pwv_advice_content.
     */
    private String buildAdvice(long pwvTime, float rawPwv, String activeStatusList, PwvHistoryEntity history, String deviceModel) {
        if (rawPwv <= 0) {
            LogUtils.logInfoWithTag(TAG, "getPwvAdvice param is invalid");
            return null;
        }
        PwvUserInfo userInfo = new PwvUserInfo();
        //计算之前先设置默认值
        int defaultHeight = 170;
        int defaultWeight = 50;
        if (history.getVersion() == 0) {
            PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
            if (personalBean == null) {
                LogUtils.logInfoWithTag(TAG, "getPwvAdvice param is invalid");
                return null;
            } else {
                userInfo.height = personalBean.getHeight() != null ? Integer.parseInt(personalBean.getHeight()) : defaultHeight;
                userInfo.weight = personalBean.getWeight() != null ? (int) Float.parseFloat(personalBean.getWeight()) : defaultWeight;
                userInfo.sex = (byte) (personalBean.getSex() == null || personalBean.getSex().equals(BaseApplication.getInstance().getString(com.heytap.research.resource.R.string.lib_res_men)) ? 1 : 0);
                long birthday = DateUtil.parseTimeMillis(personalBean.getBirthday(), BaseApplication.getInstance().getString(com.heytap.research.resource.R.string.lib_res_date_format_person_birth));
                // Same age rule as computePwvResult, with pwvTime in seconds scaled to
                // milliseconds. The age is not clamped here, so the 18..70 check below sees the
                // computed value.
                int year = DateUtil.getYear(pwvTime * 1000) - DateUtil.getYear(birthday);
                int month = DateUtil.getMonth(pwvTime * 1000) - DateUtil.getMonth(birthday);
                year = month < 0 ? year - 1 : year;
                userInfo.age = (byte) year;
            }
        } else {
            // Later versions read the profile fields stored on the history row, which is why
            // saveHistoryEntity sets them before calling this method.
            userInfo.height = history.getHeight() != 0 ? history.getHeight() : defaultHeight;
            userInfo.weight = history.getWeight() != 0 ? history.getWeight() : defaultWeight;
            userInfo.sex = (byte) history.getGender();
            userInfo.age = (byte) history.getAge();
        }
        // No clamping happens first: an age of 75 returns the invalid text rather than advice
        // computed for 70.
        if (userInfo.age < 18 || userInfo.age > 70) {
            return BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_invalid);
        }
        // Going through the decimal string truncates instead of rounding. 8.49 becomes 8.4 and
        // 9.99 becomes 9.9, so values just under a band edge stay in the lower band.
        float pwv = new BigDecimal(String.valueOf(rawPwv)).setScale(1, RoundingMode.DOWN).floatValue();
        String summary = "";
        String summaryDetail = "";
        String subSummary = "";
        List<String> summaryDetailList = new ArrayList<>();
        // Common lines are added first, so the random pick below draws from them as well as from
        // any lines added later.
        Collections.addAll(summaryDetailList, BaseApplication.getInstance().getResources().getStringArray(R.array.pwv_advice_summary_detail_common));
        // Peer bounds for the age: bottomRange holds the upper bound and lowRange the lower one.
        float bottomRange = DeviceTypeUtils.getUpperBound(userInfo.age);
        float lowRange = DeviceTypeUtils.getLowerBound(userInfo.age);
        if (pwv < 8.5f) {
            //风险低;
            summary = BaseApplication.getInstance().getString(R.string.measure_pwv_soft);
            // Models that isSpecialDevice accepts skip the peer comparison and get the
            // normal-range text.
            if (DeviceTypeUtils.isSpecialDevice(deviceModel)) {
                //特殊设备
                summaryDetail = BaseApplication.getInstance().getString(R.string.pwv_advice_summary_normal_range);
            } else if (pwv < lowRange) {
                //低于同龄下限
                summaryDetail = BaseApplication.getInstance().getString(R.string.pwv_advice_summary_little_low);
            } else if (pwv > bottomRange) {
                //高于同龄上限
                summaryDetail = BaseApplication.getInstance().getString(R.string.pwv_advice_summary_little_high);
            } else {
                summaryDetail = BaseApplication.getInstance().getString(R.string.pwv_advice_summary_normal);
            }
        } else if (pwv < 10f) {
            //临界风险
            summary = BaseApplication.getInstance().getString(R.string.measure_pwv_standard);
            summaryDetail = BaseApplication.getInstance().getString(R.string.pwv_advice_summary_low_risk);
        } else {
            //风险高
            summary = BaseApplication.getInstance().getString(R.string.measure_pwv_hard);
            summaryDetail = BaseApplication.getInstance().getString(R.string.pwv_advice_summary_high_risk);
        }
        // Comparison lines are added in any band once PWV exceeds the peer upper bound. Example:
        // upper bound 7.8, a lower bound below 8.1, and PWV 8.1 give the soft summary and the
        // little-high detail. They also add the compare-hard array and the normal-compare-hard
        // line.
        if (pwv > bottomRange) {
            //PWV高于同龄上限
            Collections.addAll(summaryDetailList, BaseApplication.getInstance().getResources().getStringArray(R.array.pwv_advice_summary_detail_common_compare_hard));
        }
        if (pwv < 8.5f && pwv > bottomRange) {
            //PWV<8.5，且高于同龄上限
            summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_normal_compare_hard));
        } else if (pwv < 8.5f) {
            //PWV<8.5
            summaryDetailList.add(BaseApplication.getInstance().getString(R.string.pwv_advice_summary_detail_normal_compare_not_hard));
        }

        // Risk-factor lines from BMI and symptoms are only added at 8.5 and above.
        if (pwv >= 8.5f) {
            addAdviceDetails(userInfo, activeStatusList, summary, subSummary, summaryDetailList);
        }
        LogUtils.logInfoWithTag(TAG, "summary:" + summaryDetail + ", summaryDetailList size:" + summaryDetailList.size());
        // One detail line is picked at random, so advice stored for the same input can differ
        // between calls.
        return BaseApplication.getInstance().getString(R.string.pwv_advice_content, summaryDetail, summaryDetailList.get(random.nextInt(summaryDetailList.size())));
    }

    /**
     * Asks the server for history between the two times. Posts true on the jump-page key when the
     * first entry returned is non-null, and false on a null or empty list, a null first entry, or
     * an error. Loading is shown on start and hidden on error or completion.
     */
    @SuppressLint("CheckResult")
    public void queryHistoryByTimeRange(long startTime, long endTime) {
        // doOnSubscribe(this) hands the subscription to the base view model. The request runs on
        // io and the callbacks arrive on the main thread.
        model.listAllHistory(startTime, endTime).doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<PwvHistoryEntity>>() {

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onSuccess(List<PwvHistoryEntity> pwvHistoryEntities) {
                        LiveEventBus.get("vascular_pwv_start_jump_page_by_sync", Boolean.class)
                                .post(!(pwvHistoryEntities == null || pwvHistoryEntities.isEmpty()) && pwvHistoryEntities.get(0) != null);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag(TAG, "getPwvHistoryByTimeRange error:" + GsonUtils.toJson(e));
                        setRequestLoading(getTag(), false);
                        LiveEventBus.get("vascular_pwv_start_jump_page_by_sync", Boolean.class).post(false);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    /**
     * Looks a record up by id first. When none with an id comes back and both time strings are
     * given, it falls back to queryHistoryByTimeRange, which then posts the jump-page result
     * itself. Otherwise it posts whether a record with an id was found.
     */
    public void queryHistoryData(String pwvId, String startTime, String endTime) {
        model.getHistoryById(pwvId).doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<PwvHistoryEntity>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onSuccess(PwvHistoryEntity pwvEntity) {
                        if ((pwvEntity == null || TextUtils.isEmpty(pwvEntity.getPwvId())) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            // Both time strings must be decimal numbers here, since Long.parseLong
                            // throws NumberFormatException otherwise.
                            queryHistoryByTimeRange(Long.parseLong(startTime), Long.parseLong(endTime));
                            return;
                        }
                        LiveEventBus.get("vascular_pwv_start_jump_page_by_sync", Boolean.class).post(pwvEntity != null && !TextUtils.isEmpty(pwvEntity.getPwvId()));
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LogUtils.logErrorWithTag(TAG, "getPwvHistoryData error:" + GsonUtils.toJson(e));
                        LiveEventBus.get("vascular_pwv_start_jump_page_by_sync", Boolean.class).post(false);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }
                }));
    }

    public SingleLiveEvent<Integer> getBindStatusEvent() {
        return bindStatusEvent;
    }

    /**
     * Reflects the last handleBindDevices run, so it is false until a query finds a match.
     */
    public boolean isWatchBound() {
        return this.watchBound;
    }

    public boolean isUploading() {
        return this.uploading;
    }

    /**
     * Trims local data for the signed-in account. When getLatestTime2 yields more than 30 date
     * strings, the 30th is parsed as yyyy-MM-dd and converted to seconds. The history rows that
     * getNeedRemoveData returns for that cutoff are then deleted. Detail rows are pruned
     * separately by their own query.
     */
    public void removeExcessPwvData() {
        String ssoid = SpHelper.getPrefs().getString("account_user_ssoid", null);
        if (TextUtils.isEmpty(ssoid)) {
            LogUtils.logInfoWithTag(TAG, "removePwvData ssoid is invalid return");
            return;
        }
        List<String> startDate = PwvHistoryDBHelper.getInstance().getLatestTime2(ssoid);
        List<PwvHistoryEntity> entityList = new ArrayList<>();
        if (startDate != null && startDate.size() > KEEP_TOTAL_COUNT) {
            // Index KEEP_TOTAL_COUNT - 1 is the 30th date in list order; dividing by 1000 gives
            // the seconds used for stored times.
            long startLong = DateUtil.parseTimeMillis(startDate.get(KEEP_TOTAL_COUNT - 1), "yyyy-MM-dd") / 1000;
            entityList = PwvHistoryDBHelper.getInstance().getNeedRemoveData(ssoid, startLong);
        }
        // Detail pruning runs even when there are 30 or fewer dates.
        List<PwvDataDetail> pwvDataDetails = PwvDetailDBHelper.getInstance().getNeedRemoveData(ssoid);

        if (entityList != null && !entityList.isEmpty()) {
            PwvHistoryDBHelper.getInstance().deleteMultiple(entityList);
        }

        if (pwvDataDetails != null && !pwvDataDetails.isEmpty()) {
            PwvDetailDBHelper.getInstance().deleteMultiple(pwvDataDetails);
        }
    }

    /**
     * Entry point for one watch record. It needs either a JSON payload or a decoded data bean, and
     * otherwise nothing is queued. saveToDb then runs on a ThreadManager worker.
     */
    public void saveWearPwvData(WearPwvDataBean pwvData, String oldestPwvId, String latestPwvId) {
        if (pwvData == null || (pwvData.getData() == null && pwvData.getDataBean() == null)) {
            LogUtils.logErrorWithTag(TAG, "wear pwv data is invalid , return");
            return;
        }
        LogUtils.logInfoWithTag(TAG, "pwv origin pwvId:" + StringUtils.maskHalf(pwvData.getPwvId())
                + ", duration:" + pwvData.getDuration() + ", timeEnd:" + pwvData.getTimeEnd() + ", avgHeartRate:"
                + pwvData.getAvgHeartRate() + ", hand:" + pwvData.getHand() + ", signalQuality:" + pwvData.getSignalQuality()
                + ", algoVersion:" + pwvData.getAlgoVersion() + ", pwv:" + pwvData.getPwv() + ", age:" + pwvData.getAge()
                + ", peerComparisonLevel:" + pwvData.getPeerComparisonLevel() + ", version:" + pwvData.getVersion() + ", deviceModel:" + pwvData.getDeviceModel());
        ThreadManager.getInstance().execute2(() -> {
            saveToDb(pwvData, oldestPwvId, latestPwvId);
        });
    }

    /**
     * Queues updateActiveStatus on a worker, so the database lookup and advice rebuild run off the
     * caller's thread.
     */
    public void postActiveStatusUpdate(NamedValue namedValue) {
        ThreadManager.getInstance().execute2(() -> updateActiveStatus(namedValue));
    }

    /**
     * Sends the detail rows in one report call, with callbacks on the io scheduler so the database
     * work in onSuccess runs off the main thread. On success every row is flagged 1 and written
     * back with insertDetails, and old data is pruned. uploadTask is queued again while uploading
     * is set, continuing the loop started in loadPwvDetailData. An error clears uploading, which
     * ends the loop until the next accepted request.
     */
    @SuppressLint("CheckResult")
    public void uploadDetailData(List<PwvDataDetail> list) {
        model.reportRawData(list).doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        for (PwvDataDetail detail : list) {
                            detail.setUpload(1);
                        }
                        PwvDetailDBHelper.getInstance().insertDetails(list);
                        removeExcessPwvData();
                        // cancelUpload clears this flag, so a cancel between request and response
                        // stops the loop here.
                        if (uploading) {
                            ThreadManager.getInstance().execute2(uploadTask);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag(TAG, "uploadDetailData error:" + GsonUtils.toJson(e));
                        uploading = false;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Sends the history rows in one batch; on success each row is flagged 1 and stored through
     * saveUploadStatus. Errors are only logged, and uploading is not touched.
     */
    @SuppressLint("CheckResult")
    public void uploadHistoryData(List<PwvHistoryEntity> histories) {
        model.createBatchHistory(histories).doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        for (PwvHistoryEntity entity : histories) {
                            entity.setUpload(1);
                        }
                        PwvHistoryDBHelper.getInstance().saveUploadStatus(histories);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag(TAG, "uploadHistoryData error:" + GsonUtils.toJson(e));
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Public trigger for an upload; the throttle check itself runs on a worker thread.
     */
    public void requestUploadPwvData() {
        ThreadManager.getInstance().execute2(this::uploadPwvDataThrottled);
    }

    /**
     * The flag is cleared first so that a detail upload still in flight does not re-queue the
     * task. Then ThreadManager is asked to remove uploadTask.
     */
    public void cancelUpload() {
        this.uploading = false;
        ThreadManager.getInstance().removeTask(this.uploadTask);
    }

    /**
     * Results arrive in handleBindDevices, which updates watchBound and posts to bindStatusEvent.
     */
    public void observeBindDevices() {
        TalveTorClient.getInstance().queryBoundDevices(this::handleBindDevices);
    }
}
