/*
 * Drives a project home screen. It builds a list of health summary cards for the selected project,
 * fills each card from its own server query, mirrors the device provider's device list and fetches
 * notices. addCardsForProject seeds healthCards with placeholder cards in a fixed order. Each load
 * method later swaps in the first card of its type through replaceCard, so a load whose type was
 * never seeded changes nothing in the list. Every request runs on the io scheduler and is observed
 * on the main thread, and a failed card load still replaces its card with a blank that carries at
 * most type, project and unit. Only one device-list callback is registered at a time, and
 * onCleared detaches it.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.api.HomeCardApi;
import app.config.ConfigManager;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.BpCardBean;
import com.heytap.research.common.bean.DietAnalysisCardBean;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.HeartRateCardBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeightCardBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.common.utils.ProjectItemVisibility;
import com.heytap.research.compro.bean.DietCardBean;
import com.heytap.research.compro.bean.EcgCardBean;
import com.heytap.research.compro.bean.SleepCardBean;
import com.heytap.research.compro.bean.SportCardBean;
import com.heytap.research.compro.bean.SportRecordCardBean;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.BasePageResponse;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import router.ServiceRouter;

import java.util.List;
import java.util.Locale;

import storage.SpHelper;

/**
 * The generic parameters tie the base refresh view model to HealthCardBean items and to the
 * HomeCardApi model, which every load method reaches through the inherited model field. onRefresh
 * and onLoadMore override the base class hooks.
 */
public class CommonProjectHomeViewModel extends BaseRefreshViewModel<HealthCardBean, HomeCardApi> {

    /**
     * Mirror of the device provider's list, kept current by observeDeviceList. The list-change
     * callbacks are the only code that writes to it.
     */
    public final ObservableArrayList devices = new ObservableArrayList();

    /**
     * Displayed health cards, each a HealthCardBean, since replaceCard casts every element. Only
     * addCardsForProject appends entries. The load methods and replaceDefaultCards only replace
     * elements in place and never add or remove any, so the length and order are fixed once
     * seeding is done.
     */
    public final ObservableArrayList healthCards = new ObservableArrayList();

    /**
     * Passes the application and API model to the base class. No cards or callbacks exist until
     * addCardsForProject and observeDeviceList are called.
     */
    public CommonProjectHomeViewModel(Application app, HomeCardApi model) {
        super(app, model);
    }

    /**
     * Formats a min/max pair for display. Equal bounds collapse to one number; otherwise both
     * numbers are joined with a dash, using the default locale's digits. For min 58 and max 96 the
     * result is "58-96"; for 72 and 72 it is "72". The two values are printed in the order given,
     * with no check that min is below max.
     */
    private String formatRange(int min, int max) {
        if (min == max) {
            return String.valueOf(max);
        } else {
            return String.format(Locale.getDefault(), "%d-%d", min, max);
        }
    }

    // Replaces the first card of the given type, if present
    private void replaceCard(int type, HealthCardBean card) {
        // A card is never added when its type is missing, so a load only reaches the list if
        // addCardsForProject seeded a card of that type first. A null card is ignored rather than
        // stored.
        if (healthCards.isEmpty() || card == null) {
            return;
        }
        // Scans in list order and stops at the first match, so later cards of the same type are
        // left untouched. Setting an element on the observable list notifies bound views of that
        // one changed position.
        for (int i = 0; i < healthCards.size(); i++) {
            HealthCardBean cardBean = (HealthCardBean) healthCards.get(i);
            if (cardBean.getType() == type) {
                healthCards.set(i, card);
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The selected project is read from shared preferences on every refresh. When none is
        // stored nothing loads, though the manual refresh event below is still posted.
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        // Broadcasts the manual refresh with an empty payload before the project check, so
        // listeners hear it even when no project is selected.
        LiveEventBus.get("home_manual_refresh_task", String.class).post("");
        if (projectBean != null) {
            // Seven requests start back to back without waiting on one another. Each writes only
            // its own card type, so their completion order does not matter. Heart rate, sport and
            // sleep cards are not refreshed here.
            loadBpCard(projectBean.getProjectId());
            loadEcgCard(projectBean.getProjectId());
            loadDietCard(projectBean.getProjectId());
            loadWeightCard(projectBean.getProjectId());
            loadSportRecordCard(projectBean.getProjectId());
            loadDietDiaryCard(projectBean.getProjectId());
            // Passing true lets the notice load drive the loading indicator and show a toast on
            // network errors.
            loadNotice(projectBean.getProjectId(), true);

            // The unit table is fetched only while its cached JSON is missing or empty.
            // loadDietUnitTable stores the result under this same key, so after one success later
            // refreshes skip the request. After a failure nothing is stored, and the next refresh
            // tries again.
            String unitTables = SpHelper.getInstance().getString("common_diet_unit_table", null);
            if (TextUtils.isEmpty(unitTables)) {
                loadDietUnitTable();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Nothing pages on this screen, so a load-more request only writes a log line.
        LogUtils.logInfo("PlanFoodViewModel:No refresh required");
    }

    /**
     * Latest notice list for the view, set on the main thread by loadNotice. It can hold an empty
     * or null list when only device tips are pending.
     */
    public final SingleLiveEvent notices = new SingleLiveEvent();

    /**
     * Returns a new event on each call, posted once with the built card on success or failure. If
     * the bp_card item is hidden, no request is made and the returned event is never posted.
     */
    public SingleLiveEvent loadBpCard(int projectId) {
        SingleLiveEvent singleLiveEvent = new SingleLiveEvent();
        if (!ProjectItemVisibility.isItemVisible("home_page", "bp_card")) {
            return singleLiveEvent;
        }
        // doOnSubscribe receives this view model as the consumer of the subscription's Disposable.
        // Work runs on the io scheduler, and results are observed on the main thread, where
        // healthCards is changed.
        model.queryBpRecentCard(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<BpCardBean>() {
                    @Override
                    public void onStart() {
                        // The loading flag is raised at start and lowered in onCompleted or
                        // onError, so both ways a request can end lower it.
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onSuccess(BpCardBean bpCardBean) {
                        // Type 1 is the type addCardsForProject seeds for bp_card, so replaceCard
                        // below finds that placeholder.
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(1);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_bp_unit));
                        // A null bean or an empty measure time leaves the card with only type,
                        // project and unit. That replaces the seeded "--" value with a blank one.
                        if (bpCardBean != null && !TextUtils.isEmpty(bpCardBean.getMeasureTime())) {
                            String bpValue = bpCardBean.getSystolic() + "/" + bpCardBean.getDiastolic();
                            // The "systolic/diastolic" text, such as "128/84", is shown only when
                            // both readings are positive. A 0 in either reading leaves the value
                            // unset, while time and tip are still filled.
                            if (bpCardBean.getSystolic() > 0 && bpCardBean.getDiastolic() > 0) {
                                healthCardBean.setValue(bpValue);
                            }
                            healthCardBean.setTime(DateUtil.parseTimeMillis(bpCardBean.getMeasureTime(), "yyyy-MM-dd HH:mm:ss"));
                            healthCardBean.setAlarmTip(bpCardBean.getTips());
                        }
                        replaceCard(1, healthCardBean);
                        // The card both updates the list and goes to the returned event, so a
                        // caller that never seeded a type-1 card can still receive it.
                        singleLiveEvent.postValue(healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        setLoadingDelayed(false);
                        // A blank card of the same type replaces the old one, so a value from an
                        // earlier refresh does not stay on screen after a failed request.
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(1);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_bp_unit));
                        replaceCard(1, healthCardBean);
                        singleLiveEvent.postValue(healthCardBean);
                    }
                }));
        return singleLiveEvent;
    }

    /**
     * Mirrors the device provider's list into devices. Every callback variant clears and copies
     * the whole sender list, so positions and counts are ignored and the mirror matches the source
     * after any change. Each call replaces the callback registered by the previous one.
     */
    public void observeDeviceList() {
        IDeviceProvider deviceProvider = ServiceRouter.getInstance().getService(IDeviceProvider.class);
        // Detaching first stops a second call from leaving the earlier callback on the old list,
        // where it would go on copying into devices.
        removeDeviceListCallback();
        deviceListCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                devices.clear();
                devices.addAll(sender);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                devices.clear();
                devices.addAll(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                devices.clear();
                devices.addAll(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                devices.clear();
                devices.addAll(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                devices.clear();
                devices.addAll(sender);
            }
        };
        // The list instance is kept so the callback can later be removed from the same list it was
        // added to. No copy is made at registration, so devices stays as it was until the
        // provider's list reports a change.
        observedDeviceList = deviceProvider.getDeviceList();
        observedDeviceList.addOnListChangedCallback(deviceListCallback);
    }

    /**
     * The list currently observed, paired with deviceListCallback. Both fields are null when
     * nothing is registered.
     */
    private ObservableList observedDeviceList;

    private ObservableList.OnListChangedCallback deviceListCallback;

    /**
     * Removes the callback only when both fields are set, then clears both. Repeated calls
     * therefore do nothing extra, and observeDeviceList always starts from an empty state.
     */
    private void removeDeviceListCallback() {
        if (observedDeviceList != null && deviceListCallback != null) {
            observedDeviceList.removeOnListChangedCallback(deviceListCallback);
        }
        observedDeviceList = null;
        deviceListCallback = null;
    }

    @Override
    protected void onCleared() {
        // The anonymous callback holds a reference to this view model, so it is detached from the
        // provider's list before the base class clears its own state.
        removeDeviceListCallback();
        super.onCleared();
    }

    /**
     * Diet diary card, type 9. Like loadBpCard, it returns an event that is posted once with the
     * card on success or failure and never posted when the item is hidden. It does not drive the
     * loading indicator.
     */
    public SingleLiveEvent loadDietDiaryCard(int projectId) {
        SingleLiveEvent singleLiveEvent = new SingleLiveEvent();
        if (!ProjectItemVisibility.isItemVisible("home_page", "diet_diary_card")) {
            return singleLiveEvent;
        }
        model.queryDietAnalysisCard(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<DietAnalysisCardBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(DietAnalysisCardBean dietCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(9);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_kcal));
                        // The intake count is always written, so a zero intake shows "0" rather
                        // than a blank.
                        healthCardBean.setValue(String.valueOf(dietCardBean.getUserIntakeCount()));
                        // The record date is parsed only when present; otherwise the card keeps no
                        // time.
                        if (!TextUtils.isEmpty(dietCardBean.getRecordDate())) {
                            healthCardBean.setTime(DateUtil.parseTimeMillis(dietCardBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        // The second recommended value is the upper intake limit
                        if (!dietCardBean.getRecommendedIntake().isEmpty()
                                && dietCardBean.getRecommendedIntake().size() > 1
                                && dietCardBean.getUserIntakeCount() > dietCardBean.getRecommendedIntake().get(1)) {
                            // With recommended intake [1500, 2200], an intake of 2300 exceeds 2200
                            // and sets the over-intake tip. An intake of 2200 or less, or a list
                            // with fewer than two entries, takes the else branch.
                            healthCardBean.setAlarmTip(getApplication().getString(R.string.lib_res_intake_over));
                        } else {
                            // The tip is set to an explicit empty string here, while the error
                            // path below leaves it unset.
                            healthCardBean.setAlarmTip("");
                        }

                        replaceCard(9, healthCardBean);
                        singleLiveEvent.postValue(healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // The error is logged as JSON, then a blank type-9 card replaces the old
                        // one and is posted, so the caller's event also fires on failure.
                        LogUtils.logErrorWithTag("getDietAnalysisCardData", "error: " + GsonUtils.toJson(error));

                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(9);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(StringUtils.getStringResource(R.string.lib_res_kcal));
                        replaceCard(9, healthCardBean);
                        singleLiveEvent.postValue(healthCardBean);
                    }
                }));
        return singleLiveEvent;
    }

    /**
     * Diet card, type 3. It returns nothing, so its result reaches the view only through
     * replaceCard and is dropped unless a type-3 card was seeded.
     */
    public void loadDietCard(int projectId) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "diet_card")) {
            return;
        }
        model.queryDietCard(projectId).doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<DietCardBean>() {
                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onSuccess(DietCardBean dietCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(3);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_diet_unit));
                        if (dietCardBean != null) {
                            // getPrecess supplies the displayed value unchanged. When the date is
                            // present, it is parsed with the full date-time pattern.
                            healthCardBean.setValue(dietCardBean.getPrecess());
                            if (!TextUtils.isEmpty(dietCardBean.getDate())) {
                                healthCardBean.setTime(DateUtil.parseTimeMillis(dietCardBean.getDate(), "yyyy-MM-dd HH:mm:ss"));
                            }
                        }
                        replaceCard(3, healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        setLoadingDelayed(false);
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(3);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_diet_unit));
                        replaceCard(3, healthCardBean);
                    }
                }));
    }

    /**
     * Fetches the diet unit list and caches it as JSON in shared preferences under the key
     * onRefresh checks. No card is changed.
     */
    public void loadDietUnitTable() {
        model.queryDietUnitList().doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<List>() {
                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onSuccess(List dietUnitBeans) {
                        SpHelper.getInstance().putString("common_diet_unit_table", GsonUtils.toJson(dietUnitBeans));
                    }

                    @Override
                    public void onError(ApiException error) {
                        LogUtils.logError(GsonUtils.toJson(error));
                        setLoadingDelayed(false);
                    }
                }));
    }

    /**
     * ECG card, type 0. Neither path sets a unit.
     */
    public void loadEcgCard(int projectId) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "ecg_card")) {
            return;
        }
        model.queryEcgCard(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<EcgCardBean>() {
                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onSuccess(EcgCardBean ecgCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(0);
                        healthCardBean.setProjectId(projectId);
                        // A null status leaves the card with only type and project, and the time
                        // parse below is skipped too.
                        if (ecgCardBean.getStatus() != null) {
                            // Any non-zero abnormal count takes priority over the status. The
                            // count selects the plural form and is also formatted into the text,
                            // and the exception tip is set.
                            if (ecgCardBean.getAbnormalTimes() != 0) {
                                healthCardBean.setValue(getApplication().getResources().getQuantityString(com.heytap.research.compro.R.plurals.home_abnormal_business_frequency, ecgCardBean.getAbnormalTimes(), ecgCardBean.getAbnormalTimes()));
                                healthCardBean.setAlarmTip(getApplication().getString(com.heytap.research.compro.R.string.home_ecg_exception));
                            } else {
                                // With no abnormal results, only "normal" and "analysing" produce
                                // a value. Any other status leaves the value unset, but the time
                                // below is still parsed.
                                if (ecgCardBean.getStatus().equals("normal")) {
                                    healthCardBean.setValue(getApplication().getString(com.heytap.research.compro.R.string.home_ecg_no_exception));
                                } else if (ecgCardBean.getStatus().equals("analysing")) {
                                    healthCardBean.setValue(getApplication().getString(com.heytap.research.compro.R.string.home_ecg_integral_analysis));
                                }
                            }
                            healthCardBean.setTime(DateUtil.parseTimeMillis(ecgCardBean.getDate(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        replaceCard(0, healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        setLoadingDelayed(false);
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(0);
                        healthCardBean.setProjectId(projectId);
                        replaceCard(0, healthCardBean);
                    }
                }));
    }

    /**
     * Heart-rate card, type 6. onRefresh does not call it, so callers must start it themselves.
     * Start and completion are only logged, so the loading indicator is not touched.
     */
    public void loadHeartRateCard(int projectId) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "heart_rate_card")) {
            return;
        }
        model.queryHeartRateCard(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<HeartRateCardBean>() {
                    @Override
                    public void onStart() {
                        LogUtils.logInfo("start query heart rate card");
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logInfo("query heart rate complete");
                    }

                    @Override
                    public void onSuccess(HeartRateCardBean heartRateCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(6);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_device_times_per_minute));
                        // Both bounds at zero yield a null value. Otherwise formatRange gives
                        // "55-98" for 55 and 98, or "70" when both are 70. A min of 0 with a
                        // non-zero max still formats, for example "0-90".
                        String heartRate = (heartRateCardBean.getMinHeartRate() == 0 && heartRateCardBean.getMinHeartRate() == heartRateCardBean.getMaxHeartRate())
                                ? null : formatRange(heartRateCardBean.getMinHeartRate(), heartRateCardBean.getMaxHeartRate());
                        healthCardBean.setValue(heartRate);
                        if (!TextUtils.isEmpty(heartRateCardBean.getStaticDate())) {
                            // This date uses the compact yyyyMMdd pattern, unlike the date-time
                            // strings of most other cards.
                            healthCardBean.setTime(DateUtil.parseTimeMillis(heartRateCardBean.getStaticDate(), "yyyyMMdd"));
                        }
                        healthCardBean.setAlarmTip(heartRateCardBean.getTips());
                        replaceCard(6, healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        LogUtils.logError(GsonUtils.toJson(error));
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(6);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_device_times_per_minute));
                        replaceCard(6, healthCardBean);
                    }
                }));
    }

    /**
     * Fetches push records for the project and signals whether the home page has messages.
     * isShouldLoading controls both the loading indicator and the network-error toast; the error
     * is logged in either case.
     */
    public void loadNotice(int projectId, boolean isShouldLoading) {
        model.queryPushRecords(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<BasePageResponse>() {
                            @Override
                            public void onStart() {
                                if (isShouldLoading) {
                                    setLoadingDelayed(true);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                if (isShouldLoading) {
                                    setLoadingDelayed(false);
                                }

                            }

                            @Override
                            public void onSuccess(BasePageResponse noticeRespBeanBasePageResponse) {
                                int totalCount = noticeRespBeanBasePageResponse.getTotalCount();
                                // Pending device tips also count as messages
                                if (noticeRespBeanBasePageResponse.getList() != null && !noticeRespBeanBasePageResponse.getList().isEmpty() || !DeviceTipManager.INSTANCE.hasNoTips()) {
                                    // setValue is allowed here because the response is observed on
                                    // the main thread. In the tips-only case the list set may be
                                    // empty or null.
                                    notices.setValue(noticeRespBeanBasePageResponse.getList());
                                    // Posts the response's total count, which can be 0 when only
                                    // device tips led into this branch.
                                    LiveEventBus.get("common_project_have_message", Integer.class).post(totalCount);
                                } else {
                                    // With neither records nor tips, a no-message event is posted
                                    // with an empty payload.
                                    LiveEventBus.get("common_project_no_message", String.class).post("");
                                }
                            }

                            @Override
                            public void onError(ApiException error) {
                                if (isShouldLoading) {
                                    setLoadingDelayed(false);
                                    // The toast appears only for network errors, and only when
                                    // this call drives the loading indicator.
                                    if (error.checkIsNetError()) {
                                        postToast();
                                    }
                                }
                                LogUtils.logError("getNotice:onError" + GsonUtils.toJson(error));
                            }
                        }
                ));
    }

    /**
     * Sleep card, type 4. onRefresh does not call it, and it does not drive the loading indicator.
     */
    public void loadSleepCard(int projectId) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "sleep_card")) {
            return;
        }
        model.querySleepCard(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<SleepCardBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(SleepCardBean sleepCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(4);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_time_unit_minute));
                        if (sleepCardBean != null) {
                            healthCardBean.setAlarmTip(sleepCardBean.getSleepTip());
                            // An empty date gives time 0 instead of a parse, and a present date
                            // uses the day-only yyyy-MM-dd pattern.
                            healthCardBean.setTime(TextUtils.isEmpty(sleepCardBean.getDate()) ? 0 : DateUtil.parseTimeMillis(sleepCardBean.getDate(), "yyyy-MM-dd"));
                            // A total of 0 or less shows "--"; a total of 432 shows "432".
                            healthCardBean.setValue(sleepCardBean.getTotalSleepTime() > 0 ? String.valueOf(sleepCardBean.getTotalSleepTime()) : "--");
                        }
                        replaceCard(4, healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        LogUtils.logErrorWithTag("getSleepCardData", "error: " + GsonUtils.toJson(error));

                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(4);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_time_unit_minute));
                        replaceCard(4, healthCardBean);
                    }
                }));
    }

    /**
     * Sport card, type 2. onRefresh does not call it, and start and completion are only logged.
     */
    public void loadSportCard(int projectId) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "sport_card")) {
            return;
        }
        model.querySportCard(projectId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<SportCardBean>() {
                    @Override
                    public void onStart() {
                        LogUtils.logInfo("start query sport");
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logInfo("query sport complete");
                    }

                    @Override
                    public void onSuccess(SportCardBean sportCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(2);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_nutrition_calorie_unit));
                        if (sportCardBean != null) {
                            // Calories under 1000 leave the value null, so the card shows no
                            // number. Otherwise the value is calories divided by 1000, as
                            // String.valueOf renders it; 3000 gives 3.
                            String sportValue = sportCardBean.getCalories() < 1000 ? null : String.valueOf(sportCardBean.getCalories() / 1000);
                            healthCardBean.setValue(sportValue);
                            if (!TextUtils.isEmpty(sportCardBean.getStaticDate())) {
                                healthCardBean.setTime(DateUtil.parseTimeMillis(sportCardBean.getStaticDate(), "yyyyMMdd"));
                            }
                        }
                        replaceCard(2, healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        LogUtils.logError(GsonUtils.toJson(error));
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(2);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_nutrition_calorie_unit));
                        replaceCard(2, healthCardBean);
                    }
                }));
    }

    /**
     * Sport record card, type 8. onRefresh refreshes it, and it drives the loading indicator.
     */
    public void loadSportRecordCard(int projectId) {

        if (!ProjectItemVisibility.isItemVisible("home_page", "sport_record_card")) {
            return;
        }
        model.querySportRecordCard(projectId).doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<SportRecordCardBean>() {
                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onSuccess(SportRecordCardBean sportCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(8);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_time_unit_minute));
                        if (sportCardBean != null) {
                            healthCardBean.setAlarmTip(sportCardBean.getTips());
                            // An empty date gives time 0. The total on the next line shows "--"
                            // when it is 0 or less.
                            healthCardBean.setTime(TextUtils.isEmpty(sportCardBean.getDate()) ? 0 : DateUtil.parseTimeMillis(sportCardBean.getDate(), "yyyy-MM-dd HH:mm:ss"));
                            healthCardBean.setValue(sportCardBean.getTotalMinute() > 0 ? String.valueOf(sportCardBean.getTotalMinute()) : "--");
                        }

                        replaceCard(8, healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        setLoadingDelayed(false);
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(8);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_time_unit_minute));
                        replaceCard(8, healthCardBean);
                    }
                }));
    }

    /**
     * Weight card, type 7. The request takes no project id; projectId is only stored on the card.
     */
    public void loadWeightCard(int projectId) {
        if (!ProjectItemVisibility.isItemVisible("home_page", "weight_card")) {
            return;
        }
        model.queryWeightCard().doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<WeightCardBean>() {
                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onSuccess(WeightCardBean weightCardBean) {
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(7);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_weight_unit_metric));
                        if (weightCardBean != null) {
                            // The current and first weights fall back to "--" when not positive.
                            // Concatenating with "" keeps whatever text form the getter's type
                            // produces.
                            healthCardBean.setValue(weightCardBean.getWeight() > 0 ? "" + weightCardBean.getWeight() : "--");
                            healthCardBean.setSubValue(weightCardBean.getFirstWeight() > 0 ? "" + weightCardBean.getFirstWeight() : "--");
                            // A positive weight id sets status "latest"; zero or below sets
                            // "origin".
                            healthCardBean.setStatus(weightCardBean.getWeightId() > 0 ? "latest" : "origin");
                            healthCardBean.setTime(TextUtils.isEmpty(weightCardBean.getUpdateTime()) ? 0 : DateUtil.parseTimeMillis(weightCardBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
                            healthCardBean.setAlarmTip(weightCardBean.getWarnMessage());
                        }
                        replaceCard(7, healthCardBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        setLoadingDelayed(false);
                        LogUtils.logError("getCardConfig:onError" + GsonUtils.toJson(error));
                        HealthCardBean healthCardBean = new HealthCardBean();
                        healthCardBean.setType(7);
                        healthCardBean.setProjectId(projectId);
                        healthCardBean.setUnit(getApplication().getString(R.string.lib_res_weight_unit_metric));
                        replaceCard(7, healthCardBean);
                    }
                }));
    }

    /**
     * Seeds healthCards with placeholders in this order: bp, ecg, diet, diet diary, heart rate,
     * sport, weight, sport record, sleep. A card is added only when ConfigManager enables it for
     * the project and its home_page item is visible. The list is not cleared first, so a second
     * call appends a second set, and replaceCard only ever updates the first card of each type.
     */
    public void addCardsForProject(int projectId) {
        if (ConfigManager.getInstance().isBpCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "bp_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(1);
            // Only the bp placeholder carries a value, "--", and its unit is a literal string
            // rather than a resource.
            healthCardBean.setValue("--");
            healthCardBean.setUnit("mmHg");
            // A negative id such as -1 skips setProjectId and leaves the bean's default in place;
            // ids of 0 and up are stored on the card.
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }
        if (ConfigManager.getInstance().isEcgCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "ecg_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(0);
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }
        if (ConfigManager.getInstance().isFoodCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "diet_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(3);
            healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_diet_unit));
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }
        if (ConfigManager.getInstance().isDietAnalysisCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "diet_diary_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(9);
            healthCardBean.setUnit(getApplication().getString(R.string.lib_res_kcal));
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }
        if (ConfigManager.getInstance().isHeartRateCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "heart_rate_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(6);
            healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_ecg_chart_heart_rate_unit));
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }
        if (ConfigManager.getInstance().isSportCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "sport_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(2);
            healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_nutrition_calorie_unit));
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }

        if (ConfigManager.getInstance().isWeightCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "weight_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(7);
            healthCardBean.setUnit(getApplication().getString(R.string.lib_res_weight_unit_metric));
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }

        if (ConfigManager.getInstance().isSportRecordCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "sport_record_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(8);
            healthCardBean.setUnit(getApplication().getString(R.string.lib_res_time_unit_minute));
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }

        if (ConfigManager.getInstance().isSleepCardEnabled(projectId) &&
                ProjectItemVisibility.isItemVisible("home_page", "sleep_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            // The sleep placeholder gets no unit. loadSleepCard and replaceDefaultCards set one
            // when they replace it.
            healthCardBean.setType(4);
            if (projectId > -1) {
                healthCardBean.setProjectId(projectId);
            }
            healthCards.add(healthCardBean);
        }
    }

    /**
     * Resets the heart-rate, sport and sleep cards to blanks carrying type, project and unit,
     * which clears any earlier values. Only visibility is checked, not ConfigManager, but
     * replaceCard skips types that were never seeded, so no card is added.
     */
    public void replaceDefaultCards(int projectId) {

        if (ProjectItemVisibility.isItemVisible("home_page", "heart_rate_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(6);
            healthCardBean.setProjectId(projectId);
            healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_ecg_chart_heart_rate_unit));
            replaceCard(6, healthCardBean);
        }

        if (ProjectItemVisibility.isItemVisible("home_page", "sport_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(2);
            healthCardBean.setProjectId(projectId);
            healthCardBean.setUnit(getApplication().getString(com.heytap.research.compro.R.string.home_nutrition_calorie_unit));
            replaceCard(2, healthCardBean);
        }

        if (ProjectItemVisibility.isItemVisible("home_page", "sleep_card")) {
            HealthCardBean healthCardBean = new HealthCardBean();
            healthCardBean.setType(4);
            healthCardBean.setProjectId(projectId);
            healthCardBean.setUnit(getApplication().getString(R.string.lib_res_time_unit_minute));
            replaceCard(4, healthCardBean);
        }
    }
}
