/*
 * Loads weekly task reports and publishes one at a time through a one-shot event.
 * fetchWeekTaskReports asks for the four weeks before the week containing a selected time, stores
 * each returned report in an in-memory map keyed by its parsed start timestamp, then publishes the
 * cached report for the week just before that week. loadCachedReport publishes the map entry for
 * an exact timestamp, or null when there is none. fetchWeekTaskReportById skips the map and
 * publishes the single report returned. Both requests run on the IO scheduler with main-thread
 * callbacks; on failure a network error shows a toast and any other error calls postLoading.
 */
package com.heytap.research.task.mvvm.viewmodel;

import android.app.Application;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.task.bean.WeekTaskReportBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taskapi.WeekTaskRemoteSource;

public class WeekTaskReportViewModel extends BaseViewModel<WeekTaskRemoteSource> {

    /**
     * 任务报告事件
     */
    private final SingleLiveEvent<WeekTaskReportBean> reportEvent = new SingleLiveEvent<>();

    /**
     * 任务报告缓存，key是报告开始时间的时间戳，value是任务报告数据
     */
    private final Map reportCache = new HashMap();

    public WeekTaskReportViewModel(Application application, WeekTaskRemoteSource remoteSource) {
        super(application, remoteSource);
    }

    /**
     * 获取缓存的任务报告数据
     *
     * @param selectedTime 选中时间
     */
    public void loadCachedReport(long selectedTime) {
        // The long argument is boxed to Long, matching the Long keys stored by cacheReports; a
        // lookup only hits when the timestamp equals a stored start time to the millisecond.
        if (reportCache.containsKey(selectedTime)) {
            reportEvent.setValue((WeekTaskReportBean) reportCache.get(selectedTime));
        } else {
            // Null is published on a miss so observers are told there is no report for that week.
            reportEvent.setValue(null);
        }
    }

    /**
     * 获取任务报告事件
     *
     * @return 任务报告事件
     */
    public SingleLiveEvent<WeekTaskReportBean> getReportEvent() {
        return reportEvent;
    }

    /**
     * 拉取任务报告列表
     *
     * @param projectId    项目ID
     * @param selectedTime 选中的时间
     */
    public void fetchWeekTaskReports(int projectId, long selectedTime) {
        // 获取本周的第一天
        long startWeekTime = DateUtil.getWeekStart(selectedTime);
        // 查询的截止时间就是本周第一天之前的最后一毫秒
        final long endTime = startWeekTime - 1;
        // 查询的起始时间就是选定时间的本周的前4周
        final String startDate = DateUtil.formatTime(endTime - 86400000L * 28 + 1,
                "yyyy-MM-dd");
        // 截止时间
        String endDate = DateUtil.formatTime(endTime, "yyyy-MM-dd");

        // Worked example: if getWeekStart returns W, endTime is W-1 and startDate is the date of
        // W-1-28 days+1, i.e. W minus 28 days, so the query covers the four weeks before the
        // selected week; both ends are reduced to a yyyy-MM-dd date.
        model.listWeekTaskReports(projectId, startDate, endDate)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<WeekTaskReportBean>>() {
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
                        // The whole exception is serialized into the log before the error is
                        // routed.
                        LogUtils.logError("getWeekTaskReport exception:" + GsonUtils.toJson(e));

                        // Network errors only show a toast; every other error goes through
                        // postLoading.
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<WeekTaskReportBean> list) {
                        cacheReports(list);
                    }

                    private void cacheReports(List<WeekTaskReportBean> list) {
                        // An empty or null result publishes nothing, so reportEvent keeps whatever
                        // value it last had.
                        if (list == null || list.isEmpty()) {
                            return ;
                        }

                        long startTime;
                        for (WeekTaskReportBean report : list) {
                            // 对于每一份任务报告，以该报告开始时间的时间戳为key缓存到MAP中
                            startTime = DateUtil.parseTimeMillis(report.getStartDate(),
                                    "yyyy-MM-dd HH:mm:ss");
                            // Reports with the same parsed start time overwrite each other, and
                            // the map is never cleared, so entries from earlier fetches remain
                            // available to loadCachedReport.
                            reportCache.put(startTime, report);
                        }

                        // endTime minus 7 days plus 1 equals W minus 7 days, the start of the week
                        // before the selected week; its report is shown only if some report's
                        // start parses to exactly that millisecond, otherwise null is published.
                        loadCachedReport(endTime - 86400000L * 7 + 1);
                    }
                }));
    }

    /**
     * 通过任务ID拉取任务报告
     *
     * @param taskId 任务ID
     */
    public void fetchWeekTaskReportById(int taskId) {
        // Fetches a single report by task ID without reading or filling reportCache.
        model.getWeekTaskReport(taskId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<WeekTaskReportBean>() {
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
                        LogUtils.logError("getWeekTaskReportById exception:" + GsonUtils.toJson(e));

                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postLoading();
                        }
                    }

                    @Override
                    public void onSuccess(WeekTaskReportBean weekTaskReportBean) {
                        showReportById(weekTaskReportBean);
                    }

                    /**
                     * 根据任务ID显示任务报告
                     * @param weekTaskReportBean 周任务报告
                     */
                    private void showReportById(WeekTaskReportBean weekTaskReportBean) {
                        reportEvent.setValue(weekTaskReportBean);
                    }
                }));
    }
}
