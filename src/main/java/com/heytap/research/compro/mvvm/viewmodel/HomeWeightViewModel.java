/*
 * Serves the home weight screen: it loads the latest BMI record, loads a month of weight records
 * as chart points, and submits a new weight. Each request runs on the io scheduler and delivers
 * its result on the main thread, toggling the loading flag under this view model's tag. Chart
 * lists are cached in chartCache so that repeat loads can skip the network. A submitted weight
 * adds a point to the current month's cache entry and becomes the latest-weight value. It is also
 * written into the stored personal profile and announced on the "common_weight_change" bus.
 * latestWeightEvent is both an output and an input, because convertWeightList starts its search
 * for the newest record from its current value.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.CurveLineChartBean;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.BmiDataBean;
import com.heytap.research.compro.bean.WeightDataBean;
import com.heytap.research.vascular.router.provider.IVascularProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.WeightApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import router.ServiceRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import storage.SpHelper;

/**
 * Every SingleLiveEvent here is set from callbacks observed on AndroidSchedulers.mainThread, so
 * setValue is always called on the main thread.
 */
public class HomeWeightViewModel extends BaseViewModel<WeightApi> {
    /**
     * 图表数据
     */
    private final SingleLiveEvent<List<CurveLineChartBean>> chartEvent = new SingleLiveEvent<>();
    /**
     * 图表数据缓存
     */
    private final Map<Long, List<CurveLineChartBean>> chartCache = new HashMap<>();
    /**
     * 体重事件
     */
    private final SingleLiveEvent<WeightDataBean> latestWeightEvent = new SingleLiveEvent<>();
    /**
     * bmi信息
     */
    private final SingleLiveEvent<BmiDataBean> bmiEvent = new SingleLiveEvent<>();

    public HomeWeightViewModel(@NonNull Application application, @NonNull WeightApi weightApi) {
        super(application, weightApi);
    }
    /**
     * bmi信息
     * @return bmi
     */
    public SingleLiveEvent<BmiDataBean> getBmiEvent() {
        return bmiEvent;
    }
    /**
     * 查询最新bmi信息
     */
    @SuppressLint("CheckResult")
    public void loadLatestBmi() {
        // doOnSubscribe hands the subscription to this view model, so the request is tied to the
        // view model rather than to the caller.
        model.getLatestBmiInfo()
                .doOnSubscribe(HomeWeightViewModel.this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(),
                        new CallBack<BmiDataBean>() {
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
                                LogUtils.logError("getLatestBmiInfo:onError" + GsonUtils.toJson(e));
                                // A failure publishes null so observers still get a result;
                                // onSuccess can also pass a null bean through, so observers must
                                // handle null either way.
                                bmiEvent.setValue(null);
                            }

                            @Override
                            public void onSuccess(BmiDataBean bmiDataBean) {
                                bmiEvent.setValue(bmiDataBean);
                            }
                        }));
    }
    /**
     * 最新体重事件
     * @return LatestWeight
     */
    public SingleLiveEvent<WeightDataBean> getLatestWeightEvent() {
        return latestWeightEvent;
    }
    /**
     * 图表事件
     * @return ChartEvent
     */
    public SingleLiveEvent<List<CurveLineChartBean>> getChartEvent() {
        return chartEvent;
    }

    /**
     * 查看某天详细数据
     *
     * @param dayMillis 日期
     */
    @SuppressLint("CheckResult")
    public void loadDayWeight(long dayMillis) {
        // Always refreshes, so a cached key answers without a request and a fresh load also
        // updates the latest-weight event.
        loadWeightData(dayMillis, true);
    }

    /**
     * 查询数据
     */
    @SuppressLint("CheckResult")
    public void loadWeightData(final long dayMillis, final boolean refresh) {
        // The cache is consulted only when refresh is true; with refresh false the month is always
        // fetched and its cache entry overwritten. The key is the exact dayMillis given, so two
        // different instants in the same month are separate entries.
        if (chartCache.containsKey(dayMillis) && refresh) {
            // A key cached after an empty response holds an empty list, so a cached hit emits an
            // empty list where the first load emitted null.
            chartEvent.setValue(chartCache.get(dayMillis) == null ? new ArrayList<>() : chartCache.get(dayMillis));
            return;
        }
        // Only the calendar day of dayMillis is sent; the server call returns the records for the
        // month containing it.
        String timeStr = DateUtil.formatTime(dayMillis, "yyyyMMdd");
        model.getWeightListOfMonth(timeStr)
                .doOnSubscribe(HomeWeightViewModel.this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(),
                        new CallBack<List<WeightDataBean>>() {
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
                                // null clears the chart before the error toast is shown; nothing
                                // is cached, so the next call retries the request.
                                chartEvent.setValue(null);
                                setRequestLoading(getTag(), false);
                                LogUtils.logErrorWithTag("BaseViewModel",
                                        "getWeightData onError: " + GsonUtils.toJson(e));
                                ToastUtils.showLongToast(R.string.home_weight_data_error);
                            }

                            @Override
                            public void onSuccess(List<WeightDataBean> weightDataBeans) {
                                // An empty response shows no chart but still caches an empty list,
                                // so the next refreshing load of this key makes no request.
                                if (weightDataBeans == null || weightDataBeans.isEmpty()) {
                                    chartEvent.setValue(null);
                                    chartCache.put(dayMillis, new ArrayList<>());
                                } else {
                                    // refresh is passed on so that only refreshing loads replace
                                    // the latest-weight event.
                                    List<CurveLineChartBean> chartBeanList = convertWeightList(weightDataBeans, refresh);
                                    chartEvent.setValue(chartBeanList);
                                    chartCache.put(dayMillis, chartBeanList);
                                }
                            }
                        }));
    }
    /**
     * 提交体重数据
     *
     */
    @SuppressLint("CheckResult")
    public void submitWeight(float weight, float fat) {
        // Only the date from the device clock is sent; the saved record's full timestamp comes
        // back in the response bean.
        String updateTime = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");

        model.saveWeight(updateTime, weight, fat)
                .doOnSubscribe(HomeWeightViewModel.this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(),
                        new CallBack<WeightDataBean>() {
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
                                LogUtils.logError("getCardConfig:onError" + GsonUtils.toJson(e));
                                ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_modification_failed);
                            }

                            @Override
                            public void onSuccess(WeightDataBean weightDataBean) {
                                // A null body counts as failure and shows the same toast as
                                // onError.
                                if (weightDataBean != null) {
                                    CurveLineChartBean chartBean = toChartBean(weightDataBean);
                                    latestWeightEvent.setValue(weightDataBean);
                                    // Adding the point to the current month's cache lets a later
                                    // cached load for that month start show it without a request.
                                    cacheChartPoint(chartBean);
                                    updatePersonalWeight(weightDataBean);
                                    // The payload is an empty string; subscribers react to the
                                    // event itself, not its content.
                                    LiveEventBus
                                            .get("common_weight_change", String.class)
                                            .post("");
                                } else {
                                    ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_modification_failed);
                                }
                            }
                        }));
    }

    /**
     * 更新个人用户
     *
     * @param bean WeightDataBean
     */
    private void updatePersonalWeight(WeightDataBean bean) {
        // Expects the router to return a registered provider, since its result is used directly to
        // turn the PWA switch on.
        IVascularProvider service = ServiceRouter.getInstance().navigation(IVascularProvider.class);
        service.setPwaSwitchStatus(true);
        // Only the weight field of the stored profile is changed; e.g. a weight of 65.5f is stored
        // as "65.5".
        PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);
        personalBean.setWeight(String.valueOf(bean.getWeight()));
        SpHelper.putObject("personal_bean", personalBean);
    }

    /**
     * 缓存图表数据
     *
     * @param bean CurveLineChartBean
     */
    private void cacheChartPoint(CurveLineChartBean bean) {
        // The key is the month start of the current time, so this point reaches only
        // loadWeightData entries keyed by that same value.
        final long todayMonthStartMillis = DateUtil.getMonthStartMillis(System.currentTimeMillis());
        List<CurveLineChartBean> chartBeanList = new ArrayList<>();
        if (chartCache.containsKey(todayMonthStartMillis)) {
            chartBeanList = chartCache.get(todayMonthStartMillis);
            if (chartBeanList != null && !chartBeanList.isEmpty()) {
                // If the last point has the same non-null label, it is replaced, so a label keeps
                // a single point; otherwise the new point is appended.
                final String lastLabel = chartBeanList.get(chartBeanList.size() - 1).getLabel();
                if (lastLabel != null && lastLabel.equals(bean.getLabel())) {
                    chartBeanList.set(chartBeanList.size() - 1, bean);
                } else {
                    chartBeanList.add(bean);
                }
            } else {
                // A cached null or empty list is replaced by a new list holding just this point.
                chartBeanList = new ArrayList<>();
                chartBeanList.add(bean);
            }
        } else {
            chartBeanList.add(bean);
        }
        // Needed for the branches that build a new list; an existing list was already changed in
        // place and is simply stored again.
        chartCache.put(todayMonthStartMillis, chartBeanList);
    }

    /**
     * 构造图表月度数据
     *
     * @param originList   源数据
     * @param monthTimeMs 月初时间
     * @return 月度数据，空数据-1
     */
    public List<CurveLineChartBean> buildMonthChartData(List<CurveLineChartBean> originList, long monthTimeMs) {
        // Fixed at 31 slots so every month yields the same x-axis length; a value of -1 marks a
        // day without data.
        List<CurveLineChartBean> finalList = new ArrayList<>();
        final int monthOfYear = DateUtil.getMonth(monthTimeMs);
        final int daysOfThisMonth = DateUtil.getDaysInMonth(DateUtil.getYear(monthTimeMs), monthOfYear);
        for (int i = 1; i <= 31; i++) {
            CurveLineChartBean bean = new CurveLineChartBean();
            bean.setValue(-1f);
            // The first slot shows the month from DateUtil.getMonth and the day, e.g. "3-1" when
            // getMonth returns 3.
            if (i == 1) {
                bean.setLabel(String.format(Locale.getDefault(), "%d-%d",
                        monthOfYear, i));
            } else if (i > daysOfThisMonth) {
                // Slots past the month's end continue with the next month's days; e.g. in a 28-day
                // month, slots 29 to 31 are labeled 1, 2 and 3.
                bean.setLabel(String.valueOf(i - daysOfThisMonth));
            } else {
                bean.setLabel(String.valueOf(i));
            }
            finalList.add(bean);
        }
        // With no points, the 31 placeholders are returned unchanged.
        if (originList == null || originList.isEmpty()) {
            return finalList;
        }
        long monthStartMillis = DateUtil.getMonthStartMillis(monthTimeMs);
        for (CurveLineChartBean bean : originList) {
            // The index is the number of whole days since the month start; e.g. a point at 10:00
            // on the 5th is 4 days and 10 hours in, so its index is 4. Times must fall between the
            // month start and 31 days after it, otherwise get throws. Two points on the same day
            // share a slot, and the later one in the list wins.
            int index = (int) (((bean.getTime() - monthStartMillis) / (24 * 60 * 60 * 1000)));
            finalList.get(index).setValue(bean.getValue());
            finalList.get(index).setBubbleText(bean.getBubbleText());
            finalList.get(index).setBubbleContents(bean.getBubbleContents());
        }
        return finalList;
    }

    /**
     * 转为表格数据
     *
     * @param originDataList 原始数据
     * @return CurveLineChartBean
     */
    private List<CurveLineChartBean> convertWeightList(List<WeightDataBean> originDataList, boolean refresh) {
        List<CurveLineChartBean> chartBeans = new ArrayList<>();
        // Seeded with the current latest value, so loading an older month does not replace a newer
        // latest weight.
        WeightDataBean latestWeightBean = latestWeightEvent.getValue();
        // 找到最新一条数据
        for (WeightDataBean bean : originDataList) {
            CurveLineChartBean chartBean = toChartBean(bean);
            chartBeans.add(chartBean);
            // A record replaces the candidate only when it is strictly later; with equal times the
            // earlier candidate stays. The candidate's updateTime is parsed again on every
            // iteration.
            if (latestWeightBean == null || DateUtil.parseTimeMillis(latestWeightBean.getUpdateTime(),
                    "yyyy-MM-dd HH:mm:ss") < chartBean.getTime()) {
                latestWeightBean = bean;
            }
        }
        // 添加最新一条
        if (refresh) {
            latestWeightEvent.setValue(latestWeightBean);
        }
        return chartBeans;
    }

    /**
     * 转为表格数据
     *
     * @param weightDataBean WeightDataBean
     * @return CurveLineChartBean
     */
    private CurveLineChartBean toChartBean(WeightDataBean weightDataBean) {
        CurveLineChartBean chartBean = new CurveLineChartBean();
        // updateTime must be in "yyyy-MM-dd HH:mm:ss" form; the parsed millis feed both the point
        // time and the bubble date.
        final long timeMillis = DateUtil.parseTimeMillis(weightDataBean.getUpdateTime(),
                "yyyy-MM-dd HH:mm:ss");
        chartBean.setTime(timeMillis);
        chartBean.setValue(weightDataBean.getWeight());
        // The bubble title is month and day, in the "M月d日" pattern.
        chartBean.setBubbleText(DateUtil.formatTime(timeMillis, "M月d日"));
        List<String> bubbleContents = new ArrayList<>();
        bubbleContents.add(getApplication().getString(R.string.home_weight_chart_bubble_text,
                weightDataBean.getWeight()));
        // The body-fat line is added only when bfr is positive, so a zero or negative value is
        // treated as not measured.
        if (weightDataBean.getBfr() > 0) {
            bubbleContents.add(getApplication().getString(R.string.home_weight_chart_bubble_text_2,
                    weightDataBean.getBfr()));
        }
        chartBean.setBubbleContents(bubbleContents);
        return chartBean;
    }
}
