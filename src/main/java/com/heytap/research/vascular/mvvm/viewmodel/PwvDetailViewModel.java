/*
 * Loads one pulse wave velocity measurement for a detail screen, taking its summary and its ECG
 * and PPG waveforms from the local database first and from the PwvDataApi model when the local
 * copy is missing or incomplete. Each lookup starts at loadPwvData or loadPwvDetailByEntity, which
 * clear both chart lists and then run the query through ThreadManager.execute2. Results go out
 * through detailLiveEvent for the summary, dataStateEvent for whether the record is local-source,
 * ecgList and ppgList for chart points, and waveLoadedEvent. Records fetched from the network are
 * written back to the local database with upload flag 1. Waveform strings are parsed to integers,
 * scaled, clamped to ±1.4 and turned into chart entries at 250 samples per second over 30 seconds.
 */
package com.heytap.research.vascular.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import pwv.PwvDataApi;

import com.github.mikephil.charting.data.Entry;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.db.entity.PwvDataDetail;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.resource.R;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.activity.ThreadManager;
import device.DeviceTypeUtils;
import subscriber.CallBackSubscriber;
import storage.SpHelper;
import com.heytap.research.db.helper.PwvDetailDBHelper;
import com.heytap.research.db.helper.PwvHistoryDBHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PwvDetailViewModel extends BaseViewModel<PwvDataApi> {

    private static final String TAG = "PwvDetailViewModel";

    /**
     * Carries the summary bean for the screen; null is posted whenever a record, the account id or
     * the stored personal profile is missing.
     */
    public final SingleLiveEvent<PwvBean> detailLiveEvent = new SingleLiveEvent<>();
    /**
     * Chart points for the ECG waveform; both load entry points clear it, and the helpers below
     * only append, so it must be cleared before each new record.
     */
    public final ObservableArrayList<Entry> ecgList = new ObservableArrayList<>();
    public final ObservableArrayList<Entry> ppgList = new ObservableArrayList<>();
    /**
     * False is posted for records whose source is cloud, which have no waveforms here; true is
     * posted for local-source records and on paths where nothing could be found.
     */
    public final SingleLiveEvent<Boolean> dataStateEvent = new SingleLiveEvent<>();
    /**
     * True is posted only when at least one of the two waveform strings was empty; nothing is
     * posted here when both are present.
     */
    public final SingleLiveEvent<Boolean> waveLoadedEvent = new SingleLiveEvent<>();

    public PwvDetailViewModel(Application application, PwvDataApi model) {
        super(application, model);
    }

    /**
     * Copies the stored fields into the bean. The age is the stored age when it is nonzero;
     * otherwise it is worked out from the profile birthday and the measurement time.
     */
    private PwvBean convertToPwvBean(PwvHistoryEntity pwvHistoryEntity, PersonalBean personalBean) {
        PwvBean pwvBean = new PwvBean();
        pwvBean.setPwvId(pwvHistoryEntity.getPwvId());
        pwvBean.setPwv(pwvHistoryEntity.getPwvSpeed());
        pwvBean.setPwvLevel(pwvHistoryEntity.getPwvLevel());
        pwvBean.setAdvice(pwvHistoryEntity.getAdvice());
        pwvBean.setHeartRate(pwvHistoryEntity.getAvgHeartRate());
        pwvBean.setLifeStyle(pwvHistoryEntity.getActiveStatus());
        pwvBean.setDeviceModel(pwvHistoryEntity.getDeviceModel());
        pwvBean.setVascularAge(pwvHistoryEntity.getVascularAge());
        // Stored time is in seconds, while the bean keeps milliseconds.
        pwvBean.setDate(pwvHistoryEntity.getTime() * 1000L);
        pwvBean.setSource(pwvHistoryEntity.getSource());
        if (pwvHistoryEntity.getAge() != 0) {
            pwvBean.setAge(pwvHistoryEntity.getAge());
            pwvBean.setPeerComparisonLevelText(DeviceTypeUtils.getPeerComparisonText(pwvHistoryEntity.getPeerComparisonLevel()));
        } else {
            String birthdayTime = personalBean.getBirthday();
            String format = BaseApplication.getInstance().getString(R.string.lib_res_date_format_person_birth);
            long birthdayTimeInMillis = DateUtil.parseTimeMillis(birthdayTime, format);
            // Compares year and month only, not day. Example: birthday in August 1990, measured in
            // March 2020, gives 2020 − 1990 = 30, and 3 − 8 < 0 lowers it to 29.
            int age = DateUtil.getYear(pwvHistoryEntity.getTime() * 1000L) - DateUtil.getYear(birthdayTimeInMillis);
            if (DateUtil.getMonth(pwvHistoryEntity.getTime() * 1000L) - DateUtil.getMonth(birthdayTimeInMillis) < 0) {
                age = age - 1;
            }
            pwvBean.setAge(age);
        }
        return pwvBean;
    }

    /**
     * Fallback when the lookup by id gives no usable bean; startTime and endTime are seconds, and
     * the loading flag follows the request lifecycle.
     */
    private void requestHistoryByTime(long startTime, long endTime) {
        model.listAllHistory(startTime, endTime)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<PwvHistoryEntity>>() {
                    public void handleHistoryList(List<PwvHistoryEntity> pwvHistoryEntityList) {
                        // Only the first record in the range is used; an empty or null list posts
                        // nothing, so the screen keeps its previous state.
                        if (pwvHistoryEntityList != null && !pwvHistoryEntityList.isEmpty() && pwvHistoryEntityList.get(0) != null) {
                            loadPwvDetailByEntity(pwvHistoryEntityList.get(0));
                        }
                    }

                    @Override
                    public void onSuccess(List<PwvHistoryEntity> pwvHistoryEntityList) {
                        handleHistoryList(pwvHistoryEntityList);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LogUtils.logErrorWithTag(TAG, "getDetailByTime error:" + GsonUtils.toJson(e));
                    }
                }));
    }

    /**
     * 请求详情中的数据
     */
    private void loadPwvDataFromNet(String pwvId, String startTime, String endTime) {
        // Without a stored profile the method returns before any request and posts no event at
        // all.
        PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
        if (personalBean == null) {
            LogUtils.logErrorWithTag(TAG, "getPwvDataByID  personalBean is null");
            return;
        }
        Observable<PwvHistoryEntity> pwvHistoryEntityObservable = model.getHistoryById(pwvId);
        Observable<PwvDataDetail> pwvDataDetailObservable = model.getRawDataByPwvId(pwvId);
        // zip waits for both the history and the raw detail, and buildPwvBean combines them on the
        // io thread; its null result reaches handleBean as a failed lookup.
        Observable.zip(pwvHistoryEntityObservable, pwvDataDetailObservable, (pwvHistoryEntity, pwvDataDetail) -> buildPwvBean(personalBean, pwvHistoryEntity, pwvDataDetail))
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<PwvBean>() {
                    public void handleBean(PwvBean pwvBean) {
                        // A bean with empty advice counts as incomplete; the time-range search
                        // follows only when both time strings are present.
                        if(pwvBean != null && !TextUtils.isEmpty(pwvBean.getAdvice())){
                            pwvBean.setPwvId(pwvId);
                            detailLiveEvent.postValue(pwvBean);
                        }else if(!TextUtils.isEmpty(startTime)  && !TextUtils.isEmpty(endTime)){
                            // The times arrive as decimal strings of seconds; non-numeric text
                            // makes parseLong throw a NumberFormatException.
                            long startTimeSeconds = Long.parseLong(startTime);
                            long endTimeSeconds = Long.parseLong(endTime);
                            requestHistoryByTime(startTimeSeconds,  endTimeSeconds);
                        }
                    }

                    @Override
                    public void onSuccess(PwvBean pwvBean) {
                        handleBean(pwvBean);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LogUtils.logErrorWithTag(TAG, "getDetailByTime error:" + GsonUtils.toJson(e));
                        // With no time range there is nothing more to try, so null and true are
                        // posted; otherwise handleBean(null) goes on to the time-range search.
                        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                            detailLiveEvent.postValue(null);
                            dataStateEvent.postValue(true);
                        } else {
                            handleBean(null);
                        }
                    }
                }));
    }

    /**
     * Upload flag 1 marks the history row as one that came from the server; callers run this off
     * the main thread through execute2.
     */
    private static void saveHistoryToNet(PwvHistoryEntity pwvHistoryEntity){
        pwvHistoryEntity.setUpload(1);
        PwvHistoryDBHelper.getInstance().insertHistory(pwvHistoryEntity);
        LogUtils.logInfoWithTag(TAG, "pwa save net data by pwv id");
    }

    /**
     * Saves both rows with upload flag 1, so a later local lookup by id finds them and skips the
     * network.
     */
    private static void saveDetailToNet(PwvHistoryEntity pwvHistoryEntity, PwvDataDetail pwvDataDetail){
        pwvHistoryEntity.setUpload(1);
        PwvHistoryDBHelper.getInstance().insertHistory(pwvHistoryEntity);
        pwvDataDetail.setUpload(1);
        PwvDetailDBHelper.getInstance().insertDetail(pwvDataDetail);
        LogUtils.logInfoWithTag(TAG, "save net data by pwv id");
    }

    /**
     * Appends the parsed waveforms; an empty result string adds nothing to its list.
     */
    private void applyNetDetailWaves(boolean needLoadEcgData, PwvDataDetail pwvDataDetail, boolean needLoadPpgData) {
        if (needLoadEcgData) {
            ecgList.addAll(parseEcgData(pwvDataDetail.getEcgResult()));
        }
        if (needLoadPpgData) {
            ppgList.addAll(parsePpgData(pwvDataDetail.getPpgResult()));
        }
        if (!needLoadEcgData || !needLoadPpgData) {
            waveLoadedEvent.postValue(true);
        }
    }

    /**
     * Runs inside the zip combiner. Cloud-source records cache only the history and post false;
     * local-source records need a detail, and a missing detail returns null, so no bean is shown.
     */
    private PwvBean buildPwvBean(PersonalBean personalBean, PwvHistoryEntity pwvHistoryEntity, PwvDataDetail pwvDataDetail) {
        if (pwvHistoryEntity != null) {
            if(DeviceTypeUtils.isCloudSource(pwvHistoryEntity.getSource())){
                ThreadManager.getInstance().execute2(() ->saveHistoryToNet(pwvHistoryEntity));
                dataStateEvent.postValue(false);
            } else {
                if (pwvDataDetail != null) {
                    ThreadManager.getInstance().execute2(() ->saveDetailToNet(pwvHistoryEntity, pwvDataDetail));
                    // Emptiness is checked here so that the wave helper parses only the strings
                    // that exist.
                    boolean needLoadEcgData = !TextUtils.isEmpty(pwvDataDetail.getEcgResult());
                    boolean needLoadPpgData = !TextUtils.isEmpty(pwvDataDetail.getPpgResult());
                    // List changes are handed to mainExecute2 instead of being made inside the
                    // combiner.
                    ThreadManager.getInstance().mainExecute2(()-> applyNetDetailWaves(needLoadEcgData, pwvDataDetail, needLoadPpgData));
                    dataStateEvent.postValue(true);
                }else {
                    return null;
                }
            }
            // A null history, or a local-source record without detail, never reaches this line.
            return convertToPwvBean(pwvHistoryEntity, personalBean);
        }
        return null;
    }

    private void applyLocalDetailWaves(boolean needLoadEcgData, PwvDataDetail pwvDataDetail, boolean needLoadPpgData) {
        if (needLoadEcgData) {
            ecgList.addAll(parseEcgData(pwvDataDetail.getEcgResult()));
        }

        if (needLoadPpgData) {
            ppgList.addAll(parsePpgData(pwvDataDetail.getPpgResult()));
        }

        if (!needLoadEcgData || !needLoadPpgData) {
            waveLoadedEvent.postValue(true);
        }
    }

    /**
     * Runs on the worker thread started by loadPwvData. An empty account id ends the lookup at
     * once, with null and true posted.
     */
    private void queryLocalPwvData(String pwvId, String startTime, String endTime) {
        String ssoid = SpHelper.getPreferences().getString("account_user_ssoid", "");
        if (TextUtils.isEmpty(ssoid)) {
            LogUtils.logErrorWithTag(TAG, "getPwvDataById ssoid is invalid return");
            detailLiveEvent.postValue(null);
            dataStateEvent.postValue(true);
            return;
        }
        if (pwvId != null) {
            PwvHistoryEntity pwvHistoryEntity = PwvHistoryDBHelper.getInstance().getDataByPwvId3(pwvId, ssoid);
            PwvDataDetail pwvDataDetail = null;

            // Starts as true, so a missing history row skips the detail lookup and the check below
            // sends the request to the network.
            boolean hasNetRecord = true;
            if (pwvHistoryEntity != null) {
                hasNetRecord = DeviceTypeUtils.isCloudSource(pwvHistoryEntity.getSource());
            }
            // Only local-source records carry waveforms, so the detail table is read just for
            // them.
            if (!hasNetRecord) {
                pwvDataDetail = PwvDetailDBHelper.getInstance().getDataByPwvId2(pwvId, ssoid);
            }

            // Goes to the network when there is no local history, or when a local-source history
            // has no matching detail.
            if (pwvHistoryEntity == null || (pwvDataDetail == null && !hasNetRecord)) {
                LogUtils.logErrorWithTag(TAG, "getPwvDataById local record is null ,get form net");
                loadPwvDataFromNet(pwvId, startTime, endTime);
                return;
            }
            // The message is built but never logged.
            new StringBuilder().append("getPwvDataById historyEntity: pwvId=").append(StringUtils.maskHalf(pwvHistoryEntity.getPwvId())).append(", time=").append(pwvHistoryEntity.getTime());
            // The summary is posted even if the waveforms come later; a missing profile posts
            // null, but the waves are still applied.
            PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
            if (personalBean != null) {
                detailLiveEvent.postValue(convertToPwvBean(pwvHistoryEntity, personalBean));
            } else {
                detailLiveEvent.postValue(null);
            }
            if (!hasNetRecord) {
                boolean needLoadEcgData = !TextUtils.isEmpty(pwvDataDetail.getEcgResult());
                boolean needLoadPpgData = !TextUtils.isEmpty(pwvDataDetail.getPpgResult());
                // The lambda needs an effectively final reference, and pwvDataDetail is reassigned
                // above.
                PwvDataDetail finalPwvDataDetail = pwvDataDetail;
                ThreadManager.getInstance().mainExecute2(()-> applyLocalDetailWaves(needLoadEcgData, finalPwvDataDetail, needLoadPpgData));
            }
            // False for cloud-source records, true for local ones that have waveforms.
            dataStateEvent.postValue(!hasNetRecord);
        } else {
            LogUtils.logErrorWithTag(TAG, "getPwvDataById Id is invalid");
            detailLiveEvent.postValue(null);
            dataStateEvent.postValue(true);
        }
    }

    /**
     * Same appending rule as the other wave helpers, used by the lookup that starts from an
     * existing history entity.
     */
    private void applyDetailWaves(boolean needLoadEcgData, PwvDataDetail pwvDataDetail, boolean needLoadPpgData) {
        if (needLoadEcgData) {
            ecgList.addAll(parseEcgData(pwvDataDetail.getEcgResult()));
        }

        if (needLoadPpgData) {
            ppgList.addAll(parsePpgData(pwvDataDetail.getPpgResult()));
        }

        if (!needLoadEcgData || !needLoadPpgData) {
            waveLoadedEvent.postValue(true);
        }

    }

    /**
     * Unlike queryLocalPwvData, this looks up the detail by measurement time, not by id. The null
     * default for the account id is still caught by TextUtils.isEmpty.
     */
    private void queryPwvDetailByEntity(PwvHistoryEntity pwvHistoryEntity) {
        String ssoid = SpHelper.getPreferences().getString("account_user_ssoid", null);
        if (TextUtils.isEmpty(ssoid)) {
            LogUtils.logErrorWithTag(TAG, "getPwvDetailData ssoid is invalid return");
            detailLiveEvent.postValue(null);
            dataStateEvent.postValue(true);
            return;
        }
        if (pwvHistoryEntity != null) {
            // The detail is read before the source check, even for cloud records that do not use
            // it.
            PwvDataDetail pwvDataDetail = PwvDetailDBHelper.getInstance().getDataByTime2(pwvHistoryEntity.getTime(), ssoid);
            PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
            if (personalBean != null) {
                detailLiveEvent.postValue(convertToPwvBean(pwvHistoryEntity, personalBean));
            } else {
                detailLiveEvent.postValue(null);
            }
            if (!DeviceTypeUtils.isCloudSource(pwvHistoryEntity.getSource())) {
                if (pwvDataDetail != null) {
                    boolean needLoadEcgData = !TextUtils.isEmpty(pwvDataDetail.getEcgResult());
                    boolean needLoadPpgData = !TextUtils.isEmpty(pwvDataDetail.getPpgResult());
                    ThreadManager.getInstance().mainExecute2(()-> applyDetailWaves(needLoadEcgData, pwvDataDetail, needLoadPpgData));
                } else {
                    // A local-source record with no cached detail is fetched from the network by
                    // the same time value, and its waves arrive later through loadDetailByTime.
                    loadDetailByTime(pwvHistoryEntity.getTime());
                }
            }
            dataStateEvent.postValue(!DeviceTypeUtils.isCloudSource(pwvHistoryEntity.getSource()));
        } else {
            LogUtils.logErrorWithTag(TAG, "getPwvDetailData historyEntity has no record return");
            detailLiveEvent.postValue(null);
            dataStateEvent.postValue(true);
        }
    }

    /**
     * Fetches raw waveform data for a measurement time in seconds, caches it with upload flag 1 on
     * a background thread, and fills the chart lists.
     */
    public void loadDetailByTime(long time) {
        model.getRawDataByTime(time).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<PwvDataDetail>() {
                    public void handleDetail(PwvDataDetail pwvDataDetail) {
                        if (pwvDataDetail != null) {
                            // The database insert runs through execute2, so storage does not hold
                            // up the main-thread callback.
                            ThreadManager.getInstance().execute2(() -> {
                                pwvDataDetail.setUpload(1);
                                PwvDetailDBHelper.getInstance().insertDetail(pwvDataDetail);
                            });
                            boolean needLoadEcgData = !TextUtils.isEmpty(pwvDataDetail.getEcgResult());
                            boolean needLoadPpgData = !TextUtils.isEmpty(pwvDataDetail.getPpgResult());

                            // This handler already runs on the main thread because of observeOn,
                            // so it appends directly instead of going through mainExecute2.
                            if (needLoadEcgData) {
                                ecgList.addAll(parseEcgData(pwvDataDetail.getEcgResult()));
                            }
                            if (needLoadPpgData) {
                                ppgList.addAll(parsePpgData(pwvDataDetail.getPpgResult()));
                            }

                            if (!needLoadEcgData || !needLoadPpgData) {
                                waveLoadedEvent.postValue(true);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(PwvDataDetail pwvDataDetail) {
                        handleDetail(pwvDataDetail);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LogUtils.logErrorWithTag(TAG, "getDetailByTime error:" + GsonUtils.toJson(e));
                    }
                }));
    }

    /**
     * Turns raw samples into chart entries on a 30-second time axis. Any input shorter than 7500
     * samples, that is 30 s × 250 Hz, gives an empty list.
     */
    private ArrayList<Entry> resampleWaveform(List<Float> rawValues) {
        LogUtils.logInfoWithTag(TAG, "PwvDetailViewModel data list length = " + rawValues.size());
        ArrayList<Entry> align = new ArrayList<>();
        if (rawValues.size() < 7500) {
            LogUtils.logErrorWithTag(TAG, "PwvDetailViewModel data list length invalid");
            return align;
        }

        // 1/250 s per sample, so x values step by 0.004 from 0 toward 30.
        float sampleInterval = (float) 1 / 250;
        float sliceLength = 30;

        int sampleIndex = 0;
        // The float time sum runs about 7500 steps. Samples past that are dropped, so an
        // 8000-sample input plots about its first 7500 values, with x ending near 29.996.
        for (float time = 0; time < sliceLength; time += sampleInterval) {
            // Guards the index in case float rounding adds a step beyond the number of samples.
            if (sampleIndex < rawValues.size()) {
                float rawValue = rawValues.get(sampleIndex);
                // Clamps to ±1.4 so that spikes stay inside the chart range; for example 1.5
                // becomes 1.4 and −2.0 becomes −1.4.
                if (rawValue > 1.4f) {
                    rawValue = 1.4f;
                } else if (rawValue < -1.4f) {
                    rawValue = -1.4f;
                }
                Entry entry = new Entry(time, rawValue);
                align.add(entry);
            }
            sampleIndex++;
        }
        return align;
    }

    /**
     * PPG integers are scaled by 1/10000, so 12000 becomes 1.2 before clamping.
     */
    private ArrayList<Entry> parsePpgData(String ppgData) {
        List<Integer> intData = StringUtils.parseIntList(ppgData);
        List<Float> floatData = new ArrayList<>();
        for (int value : intData) {
            float floatValue = (float) value / 10000F;
            floatData.add(floatValue);
        }
        return resampleWaveform(floatData);
    }

    /**
     * ECG integers are scaled by 1/1000, so 1500 becomes 1.5, which is then clamped to 1.4.
     */
    private ArrayList<Entry> parseEcgData(String ecgData) {
        List<Integer> intData = StringUtils.parseIntList(ecgData);
        List<Float> floatData = new ArrayList<>();
        for (int value : intData) {
            float floatValue = (float) value / 1000F;
            floatData.add(floatValue);
        }
        return resampleWaveform(floatData);
    }

    /**
     * The lists are cleared on the calling thread before the query is queued, so waves from the
     * previous record are not mixed in; startTime and endTime are only used if the network lookup
     * by id fails.
     */
    public void loadPwvData(String pwvId, String startTime, String endTime) {
        ecgList.clear();
        ppgList.clear();
        ThreadManager.getInstance().execute2(() -> queryLocalPwvData(pwvId, startTime,  endTime));
    }

    /**
     * Same clearing rule as loadPwvData; the worker then looks up the detail by the entity's time
     * and fetches from the network if none is stored.
     */
    public void loadPwvDetailByEntity(PwvHistoryEntity pwvHistoryEntity) {
        ecgList.clear();
        ppgList.clear();
        ThreadManager.getInstance().execute2(() -> queryPwvDetailByEntity(pwvHistoryEntity));
    }

}
