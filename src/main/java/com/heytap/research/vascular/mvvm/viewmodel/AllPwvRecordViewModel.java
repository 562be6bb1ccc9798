/*
 * Pages PWV history records for a date range, reading up to 20 rows at a time from the local
 * database on a worker thread and asking the remote history API for more when the local page comes
 * back short. Results are posted to the main thread, where the raw entities go into
 * historyEntities and the converted beans are appended to records. The observer registered in init
 * regroups records by year or year-month into groupedRecords and displayList for display. init
 * must run before setDateRange, which needs the project it loads, and setDateRange always ends in
 * onRefresh. Progress is reported through the base class's refresh, load-more and empty events and
 * through endEvent.
 */
package com.heytap.research.vascular.mvvm.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.resource.R;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.BasePageResponse;
import com.zhouyou.http.mvvm.BaseRefreshListViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pwv.PwvHistoryApi;
import com.heytap.research.db.helper.PwvHistoryDBHelper;
import app.activity.ThreadManager;
import app.bradedor.BradeDorUtils;
import subscriber.CallBackSubscriber;
import device.DeviceTypeUtils;
import storage.SpHelper;

public class AllPwvRecordViewModel extends BaseRefreshListViewModel<PwvBean, PwvHistoryApi> {

    public final String tag = "AllPwvRecordViewModel";
    /**
     * Raw entities in the same order as the beans in records, so an index into records also
     * indexes this list.
     */
    public ObservableArrayList<PwvHistoryEntity> historyEntities = new ObservableArrayList<>();
    private final SingleLiveEvent<List<PwvBean>> records = new SingleLiveEvent<>();
    /**
     * Insertion-ordered map from a formatted year or year-month key to that group's beans.
     */
    private final LinkedHashMap<String, ObservableArrayList<PwvBean>> groupedRecords = new LinkedHashMap<>();
    /**
     * Group keys in first-seen order; only onRefresh clears it, groupRecords only appends.
     */
    public ObservableArrayList<String> displayList = new ObservableArrayList<>();
    //是否为空数据
    public final SingleLiveEvent<Boolean> endEvent = new SingleLiveEvent<>();

    /**
     * Posted work runs on the looper of the thread that constructed the ViewModel, and both the
     * worker-thread database path and the lists rely on that for their updates.
     */
    private final Handler handler = new Handler();

    //是否按月模式
    public boolean monthMode = false;
    private ProjectBean project;
    private LifecycleOwner lifecycleOwner;
    /**
     * offset is handed to queryHistory together with a count of 20, and page to the remote call;
     * both go back to 0 and 1 on refresh and rise by one on each load-more.
     */
    private int offset = 0;
    private int page = 1;
    /**
     * Range bounds in seconds, volatile because the worker thread reads them; requestRecords
     * multiplies them by 1000 for the remote call.
     */
    private volatile long startTime;
    private volatile long endTime;


    public AllPwvRecordViewModel(@NonNull Application application, PwvHistoryApi basePwvApi) {
        super(application, basePwvApi);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        page = 1;
        historyEntities.clear();
        records.setValue(new ArrayList<>());
        groupedRecords.clear();
        displayList.clear();
        loadPage(true);
    }

    @Override
    public void onLoadMore() {
        loadPage(false);
    }

    /**
     * A new list is built and set, rather than the old one being changed in place, so observers
     * get a fresh value and regroup it.
     */
    public void appendRecords(List<PwvBean> newRecords) {
        List<PwvBean> currentList;
        if (records.getValue() != null) {
            currentList = new ArrayList<>(records.getValue());
        } else {
            currentList = new ArrayList<>();
        }
        currentList.addAll(newRecords);
        records.setValue(currentList);
    }

    /**
     * 加载数据
     */
    public void loadPage(boolean isRefresh) {
        // A refresh keeps the page and offset reset in onRefresh(); only load-more advances them.
        if (!isRefresh) {
            offset++;
            page++;
        }
        loadRecordsAsync(isRefresh);
    }

    /**
     * execute2 runs the database query off the main thread; everything it produces is posted back
     * through handler.
     */
    private void loadRecordsAsync(boolean isRefresh) {
        ThreadManager.getInstance().execute2(() -> loadLocalRecords(isRefresh));
    }

    /**
     * Both an ssoId and a stored personal_bean are needed; the bean also supplies the birthday for
     * age calculation, and without either the request just ends.
     */
    private void loadLocalRecords(boolean isRefresh) {
        String ssoId = SpHelper.getPreferences().getString("account_user_ssoid", null);
        if (TextUtils.isEmpty(ssoId)) {
            loadLocalRecordsFallback(isRefresh);
            return;
        }
        PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
        if (personalBean == null) {
            loadLocalRecordsFallback(isRefresh);
            return;
        }
        List<PwvHistoryEntity> list = PwvHistoryDBHelper.getInstance().queryHistory(ssoId, offset, 20, startTime, endTime);

        // 转换为 PwvBean
        List<PwvBean> pwvBeans = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            pwvBeans.addAll(convertToPwvBeans(list, personalBean));
        }

        // Posted before the records update on the same handler, so historyEntities is filled first
        // and stays in step with records.
        if (list != null) {
            handler.post(() -> historyEntities.addAll(list));
        }
        if (isRefresh) {
            handler.post(() -> {
                onLocalRecordsFetched(pwvBeans);
            });
        } else {
            handler.post(() -> {
                onLocalRecordsAppended(pwvBeans);
            });
        }
    }

    /**
     * Only ends the refresh or load-more indicators; no records are changed.
     */
    private void loadLocalRecordsFallback(boolean isRefresh) {
        if (isRefresh) {
            handler.post(() -> {
                finishRefreshEvents();
                resetRefreshState();
            });
        } else {
            handler.post(this::finishLoadMoreEvents);
        }
    }

    private void onLocalRecordsFetched(List<PwvBean> pwvBeans) {
        // An empty local result leads to a remote fetch with size 0, except in sell mode, where
        // the empty state is shown.
        if (!pwvBeans.isEmpty()) {
            appendRecords(pwvBeans);
            finishRefreshEvents();
            finishRefreshEvents();
            endEvent.setValue(false);
        } else if (!BradeDorUtils.getInstance().isBradeDor()) {
            // 本地为空，请求远程数据
            requestRecords(startTime, endTime, page, pwvBeans.size(), true);
        } else {
            showEmptyEvents();
            endEvent.setValue(true);
            finishRefreshEvents();
        }
    }

    /**
     * A short local page leads to a remote request with size set to the local count, even after
     * the local rows were appended and load-more was finished.
     */
    private void onLocalRecordsAppended(List<PwvBean> pwvBeans) {
        if (!pwvBeans.isEmpty()) {
            appendRecords(pwvBeans);
            finishLoadMoreEvents();
            endEvent.setValue(false);
        }
        // 加载更多时，本地数据分页不足，请求远程
        if (pwvBeans.size() < 20) {
            if (BradeDorUtils.getInstance().isBradeDor()) {
                finishLoadMoreEvents();
            } else {
                requestRecords(startTime, endTime, page, pwvBeans.size(), false);
            }
        }
    }

    /**
     * 从远程请求数据
     */
    private void requestRecords(long startTime, long endTime, int page, int size, boolean isRefresh) {
        // A one-element array gives the doAfterTerminate lambda and the callback a shared mutable
        // flag, which a plain local could not be.
        boolean noMoreData[] = {false};
        int pageSize = 20 - size;
        new StringBuilder().append("pageSize=").append(pageSize);
        Observable<BasePageResponse<PwvHistoryEntity>> pageObservable =
                model.getHistoryPage(startTime * 1000, endTime * 1000, page, 20);
        // doAfterTerminate calls onRequestFinished after both onSuccess and onError, on the main
        // thread.
        pageObservable.doOnSubscribe(AllPwvRecordViewModel.this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> AllPwvRecordViewModel.this.onRequestFinished(isRefresh, noMoreData))
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<BasePageResponse<PwvHistoryEntity>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isRefresh) {
                            if (AllPwvRecordViewModel.this.records.getValue() != null && !AllPwvRecordViewModel.this.records.getValue().isEmpty()) {
                                finishRefreshEvents();
                            } else {
                                if (e.checkIsNetError()) {
                                    resetRefreshState();
                                } else {
                                    resetRefreshState();
                                }
                            }
                        } else {
                            // Rolling page back makes the next load-more ask for the same remote
                            // page again.
                            AllPwvRecordViewModel.this.page--;
                        }
                    }

                    @Override
                    public void onSuccess(BasePageResponse<PwvHistoryEntity> basePageResponse) {
                        PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
                        List<PwvHistoryEntity> list = null;
                        List<PwvHistoryEntity> all = basePageResponse.getList();
                        int allSize = all.size();
                        // When the response holds no more rows than size, list stays null and
                        // nothing is appended.
                        if (size < allSize) {
                            list = basePageResponse.getList().subList(size, allSize);
                            new StringBuilder().append("listSize=").append(list.size());
                        }
                        if (list != null) {
                            List<PwvBean> pwvBeans = convertToPwvBeans(list, personalBean);
                            historyEntities.addAll(list);
                            endEvent.setValue(false);
                            if (isRefresh) {
                                appendRecords(pwvBeans);
                                // records was emptied by onRefresh, so this is empty only when the
                                // remote rows added nothing.
                                if (records.getValue().isEmpty()) {
                                    showEmptyEvents();
                                    endEvent.setValue(true);
                                } else {
                                    AllPwvRecordViewModel.this.finishRefreshEvents();
                                }
                            } else {
                                appendRecords(pwvBeans);
                                // Fewer rows than asked for means the remote pages are exhausted.
                                // noMoreData then stops onRequestFinished from calling finishLoadMoreEvents().
                                if (pwvBeans.size() < pageSize) {
                                    noMoreData[0] = true;
                                    finishLoadMoreEvents();
                                }
                            }
                        } else {
                            // pageSize is 20 only when size was 0, so the empty-state handling
                            // applies only when there were no local rows; a null list on page 1
                            // shows the empty state, and on a later page it ends load-more.
                            if (pageSize == 20) {
                                if (page == 1) {
                                    showEmptyEvents();
                                    endEvent.setValue(true);
                                } else {
                                    finishLoadMoreEvents();
                                    endEvent.setValue(false);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * 请求完成后的状态处理
     *
     * @param isRefresh  是否为刷新操作
     * @param noMoreData 是否已无更多数据
     */
    private void onRequestFinished(boolean isRefresh, boolean[] noMoreData) {
        // A refresh always finishes here, even if onSuccess already did; load-more is skipped only
        // when onSuccess set the flag.
        if (isRefresh) {
            AllPwvRecordViewModel.this.finishRefreshEvents();
        } else {
            if (!noMoreData[0]) {
                AllPwvRecordViewModel.this.finishLoadMoreEvents();
            }
        }
    }

    private List<PwvBean> convertToPwvBeans(List<PwvHistoryEntity> entities, PersonalBean personalBean) {
        List<PwvBean> pwvBeans = new ArrayList<>();
        for (PwvHistoryEntity entity : entities) {
            new StringBuilder().append("AllPwvRecord refreshData historyEntity: pwvId=").append(StringUtils.maskHalf(entity.getPwvId())).append(", time=").append(entity.getTime());
            // Callers add the entities to historyEntities on the main thread and append the
            // returned beans to records, which keeps both lists index-aligned for
            // getHistoryEntity.
            PwvBean pwvBean = new PwvBean();
            pwvBean.setPwv(entity.getPwvSpeed());
            pwvBean.setAdvice(entity.getAdvice());
            pwvBean.setHeartRate(entity.getAvgHeartRate());
            pwvBean.setLifeStyle(entity.getActiveStatus());
            // Entity times are in seconds and beans use milliseconds.
            pwvBean.setDate(entity.getTime() * 1000L);
            pwvBean.setSource(entity.getSource());
            // An age of 0 means the entity carries none, so it is derived from the stored birthday
            // instead, and no peer comparison text is set.
            if (entity.getAge() != 0) {
                pwvBean.setAge(entity.getAge());
                pwvBean.setPeerComparisonLevelText(DeviceTypeUtils.getPeerComparisonText(entity.getPeerComparisonLevel()));
            } else {
                long birth = DateUtil.parseTimeMillis(personalBean.getBirthday(), BaseApplication.getInstance().getString(R.string.lib_res_date_format_person_birth));
                // Whole years between birth and measurement, one less if the measurement month
                // comes before the birth month; only months are compared, not days. Example: birth
                // in month 7 and a measurement 40 calendar years later in month 3 give 40 - 1 =
                // 39.
                int year = DateUtil.getYear(entity.getTime() * 1000L) - DateUtil.getYear(birth);
                if (DateUtil.getMonth(entity.getTime() * 1000L) - DateUtil.getMonth(birth) < 0) {
                    year -= 1;
                }
                pwvBean.setAge(year);
            }
            pwvBeans.add(pwvBean);
        }
        return pwvBeans;
    }

    /**
     * 根据年月分组
     */
    private void groupRecords(List<PwvBean> records) {
        // An empty value, which onRefresh sets, clears the groups; displayList is cleared
        // separately in onRefresh.
        if (records == null || records.isEmpty()) {
            groupedRecords.clear();
            return;
        }

        List<String> addList = new ArrayList<>();
        for (PwvBean record : records) {
            String groupKey = "";
            if (monthMode) {
                groupKey = DateUtil.formatTime(record.getDate(), "yyyy年MM月");
            } else {
                groupKey = DateUtil.formatTime(record.getDate(), "yyyy年");
            }
            // A record already in its group, as judged by contains, is skipped, so regrouping the
            // whole accumulated list after each append adds only new beans.
            if (groupedRecords.containsKey(groupKey)) {
                List<PwvBean> existingRecords = groupedRecords.get(groupKey);
                if (existingRecords.contains(record)) {
                    continue;  // 跳过重复项
                }
            }
            // The creating lambda runs only for a key not seen before, so addList collects new
            // groups in first-seen order.
            ObservableArrayList<PwvBean> list = groupedRecords.computeIfAbsent(groupKey, k -> {
                addList.add(k);
                return new ObservableArrayList<>();
            });
            list.add(record);
        }
        if (!addList.isEmpty()) {
            displayList.addAll(addList);
        }
    }

    /**
     * position is an index within the group; the bean is located in records with indexOf, which
     * finds the first equal bean, and that index is used in historyEntities.
     */
    public PwvHistoryEntity getHistoryEntity(String displayItem, int position) {
        if (groupedRecords.get(displayItem) == null || groupedRecords.get(displayItem).isEmpty() || records.getValue() == null) {
            return null;
        }
        int idx = records.getValue().indexOf(groupedRecords.get(displayItem).get(position));
        return historyEntities.get(idx);
    }

    /**
     * 根据分组名获取该组的记录列表
     */
    public ObservableArrayList<PwvBean> getGroup(String displayItem) {
        return groupedRecords.get(displayItem);
    }

    /**
     * Loads the selected project before setDateRange reads its join time, then starts a full-range
     * load; the observer regroups on every records change while the owner is active.
     */
    public void init(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        setDateRange(false, 0, 0);
        records.observe(this.lifecycleOwner, records -> {
            AllPwvRecordViewModel.this.groupRecords(records);
        });
    }

    /**
     * Month mode covers the given month, starting no earlier than the project join time; otherwise
     * the range runs from the join time to now. Example: joining partway through month 5 and
     * choosing month 5 starts the range at the join time, not the first of the month.
     */
    public void setDateRange(boolean isMonthMode, int year, int month) {
        // The refresh state is reset before the new range is set and onRefresh reloads from the
        // start.
        resetRefreshState();
        monthMode = isMonthMode;
        long time = DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss");
        if (monthMode) {
            long start = DateUtil.parseTimeMillis(year + "-" + month, "yyyy-M");
            if (start < time) {
                startTime = time / 1000;
            } else {
                startTime = start / 1000;
            }
            endTime = DateUtil.parseMonthEnd(year + "-" + month, "yyyy-M") / 1000;
        } else {
            startTime = time / 1000;
            endTime = System.currentTimeMillis() / 1000;
        }
        onRefresh();
    }
}
