/*
 * Loads the signed-in account's PWV measurement history from the local database and turns each row
 * into a display bean. On the first load outside display mode, it also pulls the last 30 days from
 * the server, merges the new rows by timestamp and stores them locally. loadAllRecords runs
 * refreshAllRecords on a worker thread. That either starts the network fetch or schedules
 * handleLatestThreeRecords on the main thread, and both network callbacks also end in
 * handleLatestThreeRecords, so the first three entries are refreshed after each load that gets
 * past the account checks. historyEntities and pwvBeans are kept index-aligned and are only
 * changed while holding this view model's monitor.
 */
package com.heytap.research.vascular.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import pwv.PwvDashboardApi;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.resource.R;
import com.heytap.research.vascular.entity.DashboardRequestBean;
import com.heytap.research.vascular.entity.PwvDataDashboardBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.activity.ThreadManager;

import app.bradedor.BradeDorUtils;

import com.heytap.research.db.helper.PwvHistoryDBHelper;

import storage.SpHelper;

import subscriber.CallBackSubscriber;

import device.DeviceTypeUtils;

/**
 * 功  能: 历史记录viewModel
 */
public class PwvHistoryViewModel extends BaseViewModel<PwvDashboardApi> {
    /**
     * Display beans built from historyEntities, in the same order, so index i of both lists
     * describes the same measurement.
     */
    public final ObservableArrayList<PwvBean> pwvBeans = new ObservableArrayList<>();
    /**
     * Raw rows behind pwvBeans. Their time values are what server rows are compared against to
     * drop duplicates.
     */
    private final ObservableArrayList<PwvHistoryEntity> historyEntities = new ObservableArrayList<>();
    /**
     * At most three beans, copied from the front of pwvBeans by handleLatestThreeRecords.
     * latestEntities holds the matching rows at the same indexes.
     */
    public final ObservableArrayList<PwvBean> latestBeans = new ObservableArrayList<>();
    public final ObservableArrayList<PwvHistoryEntity> latestEntities = new ObservableArrayList<>();
    /**
     * Posts true after merged server rows have been inserted into the database. Posts false when
     * the fetch fails or returns nothing.
     */
    public final SingleLiveEvent<Boolean> loadStateEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<PwvDataDashboardBean> dashboardEvent = new SingleLiveEvent<>();

    /**
     * Set to false only after a refresh passes both account checks, so the 30-day network fetch is
     * attempted at most once per view model unless those checks keep failing.
     */
    private boolean firstLoad = true;

    public PwvHistoryViewModel(Application application, PwvDashboardApi model) {
        super(application, model);
    }

    /**
     * Holds the monitor for the whole rebuild so the network success callback, which locks the
     * same object, cannot merge into the lists while they are being cleared and refilled. With no
     * stored ssoid or personal bean, it returns before touching the lists or firstLoad.
     */
    private void refreshAllRecords() {
        synchronized (this) {
            final String ssoid = SpHelper.getMmkv().getString("account_user_ssoid", null);
            if (TextUtils.isEmpty(ssoid)) {
                LogUtils.logInfoWithTag("PwvHistoryViewModel", "getAllPwvRecords ssoid is invalid ");
                return;
            }
            final PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
            if (personalBean == null) {
                LogUtils.logInfoWithTag("PwvHistoryViewModel", "getAllPwvRecords refreshData personalBean is invalid ");
                return;
            }

            // Clearing first means a repeated load replaces the lists instead of appending a
            // second copy.
            pwvBeans.clear();
            historyEntities.clear();
            // Epoch seconds, the same unit as entity time, which convertDataToPwvBeans multiplies
            // by 1000 to get milliseconds.
            final long endTime = System.currentTimeMillis() / 1000;
            final List<String> timeList = PwvHistoryDBHelper.getInstance().getLatestTime2(ssoid);
            LogUtils.logInfoWithTag("PwvHistoryViewModel", "getAllPwvRecords timeList:" + GsonUtils.toJson(timeList));

            if (timeList != null && !timeList.isEmpty()) {
                // The last date string in timeList is parsed as the start of that day and
                // converted to seconds. Rows from that moment up to now are loaded.
                long startTime = DateUtil.parseTimeMillis(timeList.get(timeList.size() - 1), "yyyy-MM-dd") / 1000;
                final List<PwvHistoryEntity> list = PwvHistoryDBHelper.getInstance().getDataByTimeRange2(ssoid, startTime, endTime);

                if (list != null && !list.isEmpty()) {
                    final List<PwvBean> data = convertDataToPwvBeans(list, personalBean);
                    historyEntities.addAll(list);
                    pwvBeans.addAll(data);
                }
            }
            // Passes the current time in seconds and a 30-day count. The latest-three update then
            // happens in the network callbacks instead of the delayed task below.
            if (!BradeDorUtils.getInstance().isBradeDor() && firstLoad) {
                //非展示模式且首次加载时，从网络拉取近30天的数据
                fetchHistoryByTimeRange(endTime, 30);
            } else {
                ThreadManager.getInstance().mainExecuteDelayed(this::handleLatestThreeRecords, 500);
            }
            firstLoad = false;
        }
    }

    /**
     * Maps each row one-to-one, in order, which keeps pwvBeans aligned with historyEntities. A
     * nonzero stored age is used directly along with its peer-comparison text. Otherwise age is
     * the difference in calendar years between the measurement and the birthday, minus one when
     * the measurement month is earlier than the birth month; day of month is ignored. Example: a
     * year difference of 33 with measurement month 3 and birth month 8 gives 3 - 8 = -5, so the
     * age is 32.
     */
    private List<PwvBean> convertDataToPwvBeans(List<PwvHistoryEntity> list, PersonalBean personalBean) {
        List<PwvBean> data = new ArrayList<>();
        for (PwvHistoryEntity pwvHistoryEntity : list) {
            LogUtils.logInfoWithTag("PwvHistoryViewModel", "convertDataToPwvBean historyEntity: " +
                    "pwvId=" + StringUtils.maskHalf(pwvHistoryEntity.getPwvId()) + ", time=" + pwvHistoryEntity.getTime());
            PwvBean bean = new PwvBean();
            bean.setPwv(pwvHistoryEntity.getPwvSpeed());
            bean.setAdvice(pwvHistoryEntity.getAdvice());
            bean.setHeartRate(pwvHistoryEntity.getAvgHeartRate());
            bean.setLifeStyle(pwvHistoryEntity.getActiveStatus());
            bean.setDate(pwvHistoryEntity.getTime() * 1000);
            bean.setSource(pwvHistoryEntity.getSource());
            if (pwvHistoryEntity.getAge() != 0) {
                bean.setAge(pwvHistoryEntity.getAge());
                bean.setPeerComparisonLevelText(DeviceTypeUtils.getPeerComparisonText(pwvHistoryEntity.getPeerComparisonLevel()));
            } else {
                long birthday = DateUtil.parseTimeMillis(personalBean.getBirthday(),
                        BaseApplication.getInstance().getString(R.string.lib_res_date_format_person_birth));
                int year = DateUtil.getYear(pwvHistoryEntity.getTime() * 1000) - DateUtil.getYear(birthday);
                int startMonth = DateUtil.getMonth(pwvHistoryEntity.getTime() * 1000) - DateUtil.getMonth(birthday);
                if (startMonth < 0) {
                    year--;
                }
                bean.setAge(year);
            }
            data.add(bean);
        }
        return data;
    }

    /**
     * Runs on the main thread, either from the delayed task or from the network callbacks. It
     * copies both source lists under the monitor, then fills the observable lists from the copies
     * outside the lock. Example: 5 rows and 5 beans give 3 items each; 2 and 2 give 2; empty
     * sources leave both latest lists empty.
     */
    private void handleLatestThreeRecords() {
        latestBeans.clear();
        latestEntities.clear();

        List<PwvHistoryEntity> historyEntityList;
        List<PwvBean> pwvBeanList;
        synchronized (this) {
            historyEntityList = new ArrayList<>(historyEntities);
            pwvBeanList = new ArrayList<>(pwvBeans);
        }

        final int historySize = historyEntityList.size();
        final int recordSize = pwvBeanList.size();
        // Taking the smaller of the two sizes keeps both subList calls in range even if the lists
        // ever differ in length.
        final int rangeInt = Math.min(Math.min(historySize, recordSize), 3);
        if (rangeInt > 0) {
            try {
                latestEntities.addAll(historyEntityList.subList(0, rangeInt));
                latestBeans.addAll(pwvBeanList.subList(0, rangeInt));
            } catch (IndexOutOfBoundsException e) {
                LogUtils.logErrorWithException("PwvHistoryViewModel",
                        "handleLatestThreeRecord error: historySize=" + historySize + ", recordSize=" + recordSize, e);
            }
        }
    }

    public void loadAllRecords() {
        ThreadManager.getInstance().execute2(this::refreshAllRecords);
    }


    /**
     * Sends every locally stored record for the account to the server and publishes the dashboard
     * response. When the database returns null or an empty list, listDashBoard stays null and null
     * is what the request carries.
     */
    public void fetchHistoricalDashboard(int componentType, String startDate, String endDate) {
        final String ssoid = SpHelper.getMmkv().getString("account_user_ssoid", null);
        if (TextUtils.isEmpty(ssoid)) {
            LogUtils.logInfoWithTag("PwvHistoryViewModel", "getHistoricalDataDashboard ssoid is invalid ");
            return;
        }
        final List<PwvHistoryEntity> list = PwvHistoryDBHelper.getInstance().getHistoryBySsoid(ssoid);
        List<DashboardRequestBean> listDashBoard = null;
        if (list != null) {
            for (PwvHistoryEntity record : list) {
                if (listDashBoard == null) {
                    listDashBoard = new ArrayList<>();
                }
                DashboardRequestBean bean = new DashboardRequestBean(record.getPwvId(), record.getPwvSpeed(),
                        record.getPwvLevel(), record.getTime(), record.getSource());
                listDashBoard.add(bean);
            }
        }
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // loading flag is toggled.
        model.getHistoricalDataDashboard(componentType, startDate, endDate, listDashBoard)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(),
                        new CallBack<PwvDataDashboardBean>() {
                            @Override
                            public void onStart() {
                                setRequestLoading(getTag(), true);
                                LogUtils.logInfoWithTag("PwvHistoryViewModel", "getHistoricalDataDashboard onStart:" + componentType);
                            }

                            @Override
                            public void onCompleted() {
                                setRequestLoading(getTag(), false);
                                LogUtils.logInfoWithTag("PwvHistoryViewModel", "getHistoricalDataDashboard onCompleted");
                            }

                            @Override
                            public void onError(ApiException e) {
                                setRequestLoading(getTag(), false);
                                LogUtils.logErrorWithTag("PwvHistoryViewModel", "getHistoricalDataDashboard error : " + GsonUtils.toJson(e));
                                // Network failures and other API failures are reported through
                                // different base view model hooks.
                                if (e.checkIsNetError()) {
                                    postToast();
                                } else {
                                    postLoading();
                                }
                            }

                            @Override
                            public void onSuccess(PwvDataDashboardBean response) {
                                dashboardEvent.postValue(response);
                            }
                        }
                ));
    }

    /**
     * 拉取历史数据
     */
    public void fetchHistoryByTimeRange(long startTime, int range) {
        // startTime is in epoch seconds and range is a day count. Both the success and error paths
        // end by recomputing the latest three entries, so the UI gets local data even when the
        // request fails.
        model.getLastThirtyDaysData(startTime, range)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<PwvHistoryEntity>>() {
                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                        LogUtils.logInfoWithTag("PwvHistoryViewModel", "getHistoryFromNetByTimeRange onStart:"
                                + startTime + ",dayCount:" + range);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                        LogUtils.logInfoWithTag("PwvHistoryViewModel", "getHistoryFromNetByTimeRange onCompleted");
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        LogUtils.logErrorWithTag("PwvHistoryViewModel", "getHistoryFromNetByTimeRange error : " + GsonUtils.toJson(e));
                        loadStateEvent.postValue(false);
                        handleLatestThreeRecords();
                    }

                    @Override
                    public void onSuccess(List<PwvHistoryEntity> response) {
                        if (response != null && !response.isEmpty()) {
                            // Locks the outer view model, the same monitor refreshAllRecords
                            // holds, so the merge and a concurrent reload do not interleave.
                            synchronized (PwvHistoryViewModel.this) {
                            //根据时间过滤重复
                            Iterator<PwvHistoryEntity> responseIterator = response.iterator();
                            // Removes from the response every row whose time equals the time of an
                            // existing entity. This needs a response list that supports removal.
                            // Example: local times {100, 200} and response times {200, 300} leave
                            // only the row with time 300.
                            while (responseIterator.hasNext()) {
                                PwvHistoryEntity historyEntity = responseIterator.next();
                                for (PwvHistoryEntity entity : historyEntities) {
                                    if (entity.getTime() == historyEntity.getTime()) {
                                        responseIterator.remove();
                                        break;
                                    }
                                }
                            }
                            //更新数据源、将服务器的数据存入数据库
                            historyEntities.addAll(response);
                            final PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
                            for (PwvHistoryEntity record : response) {
                                record.setUpload(1);
                            }
                            // The database insert runs on a worker thread, and true is posted only
                            // after it returns. pwvBeans is appended right away, so
                            // handleLatestThreeRecords below sees the merged rows without waiting
                            // for the insert. If every row was a duplicate, the filtered list is
                            // empty but true is still posted.
                            ThreadManager.getInstance().execute2(() -> {
                                PwvHistoryDBHelper.getInstance().insertIfNotExists(response);
                                loadStateEvent.postValue(true);
                            });
                            pwvBeans.addAll(convertDataToPwvBeans(response, personalBean));
                            }
                        } else {
                            loadStateEvent.postValue(false);
                        }
                        handleLatestThreeRecords();
                    }
                }));
    }
}
