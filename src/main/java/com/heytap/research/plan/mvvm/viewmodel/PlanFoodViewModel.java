/*
 * Drives the diet sub-tab. It fetches the latest diet plan and splits the response into the
 * classic plan info, the optional v2 plan and the meals. It also tracks two flags, one for the
 * advice and one for the report, from the unread queries. onRefresh starts both jobs with the
 * stored planId, while load more only logs. The static helpers toMeals and range are shared with
 * PlanFoodDetailViewModel to turn meal recommendations into display rows. Every request runs on
 * the io scheduler and delivers on the main thread, so the callbacks set values directly.
 */
package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.FoodOfMealBean;
import com.heytap.research.plan.entity.FoodTypeInfo;
import com.heytap.research.plan.entity.MealsRecommendInfo;
import com.heytap.research.plan.entity.PlanFoodBean;
import com.heytap.research.plan.entity.PlanFoodLatestBean;
import com.heytap.research.plan.entity.PlanFoodLatestV2Bean;
import com.heytap.research.plan.entity.PlanMealsBean;
import com.heytap.research.plan.entity.RecommendItemInfo;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import subscriber.CallBackSubscriber;
import ub.DietPlanApi;

/**
 * The diet sub-tab: the latest diet plan of the project (classic or v2), its meals and the unread
 * markers of the doctor's advice and the nutrient report.
 */
public class PlanFoodViewModel extends BaseRefreshViewModel<PlanFoodBean, DietPlanApi> {
    /**
     * A null value on planFoodEvent means no plan can be shown, after either an error or an empty
     * response.
     */
    public final SingleLiveEvent<PlanFoodBean> planFoodEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<PlanMealsBean> mealsEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<PlanFoodLatestV2Bean> planV2Event = new SingleLiveEvent<>();
    private final MutableLiveData<PlanFoodLatestBean> planInfo = new MutableLiveData<>();
    /**
     * Each holds the boolean the unread query returned for its key; markRead sets it to false
     * after a successful call.
     */
    private final MutableLiveData<Boolean> adviceRead = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reportRead = new MutableLiveData<>();

    /**
     * Passed as the project id to both the latest-plan and the unread requests.
     */
    private int planId;

    public PlanFoodViewModel(Application application, DietPlanApi model) {
        super(application, model);
    }

    @Override
    public void onRefresh() {
        // The plan request and the two unread queries are independent; none waits for another.
        loadLatestPlan(planId);
        reloadUnread();
    }

    @Override
    public void onLoadMore() {
        // Load more only logs, since the tab holds a single plan rather than pages.
        LogUtils.logInfo("PlanFoodViewModel:No refresh required");
    }

    public MutableLiveData<PlanFoodLatestBean> getPlanInfo() {
        return planInfo;
    }

    public MutableLiveData<Boolean> getAdviceRead() {
        return adviceRead;
    }

    public MutableLiveData<Boolean> getReportRead() {
        return reportRead;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void reloadUnread() {
        // The advice query uses adviceType 1 with no report type. The report query uses adviceType
        // 0 and report type "nutrient_analyze". Each result lands in the flag chosen by its key.
        fetchUnread(planId, 1, "advice", null);
        fetchUnread(planId, 0, "report", "nutrient_analyze");
    }

    public void loadLatestPlan(int projectId) {
        model.getLastDietPlan(projectId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<PlanFoodBean>() {
                    @Override
                    public void onStart() {
                        setLoadingDelayed(true);
                    }

                    @Override
                    public void onCompleted() {
                        setLoadingDelayed(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("PlanFoodViewModel", "getLastDietPlan: " + GsonUtils.toJson(e));
                        setLoadingDelayed(false);
                        // A network error only shows a toast; any other error finishes the page
                        // through postFinish. Either way, observers then get null.
                        if (e.checkIsNetError()) {
                            postToast();
                        } else {
                            postFinish();
                        }
                        planFoodEvent.setValue(null);
                    }

                    @Override
                    public void onSuccess(PlanFoodBean result) {
                        // The response counts as empty when the result is null or carries neither
                        // plan version. In that case the page is finished and observers get null.
                        if (result == null || (result.getEatingPlanBaseInfoVO() == null && result.getEatingPlanBaseInfoV2VO() == null)) {
                            postFinish();
                            planFoodEvent.setValue(null);
                            return;
                        }
                        // planInfo always gets the classic plan, so it becomes null when only the
                        // v2 plan arrived.
                        planInfo.setValue(result.getEatingPlanBaseInfoVO());
                        planFoodEvent.setValue(result);
                        if (result.getEatingPlanBaseInfoV2VO() != null) {
                            planV2Event.setValue(result.getEatingPlanBaseInfoV2VO());
                        }
                        PlanFoodLatestBean latest = result.getEatingPlanBaseInfoVO();
                        // Meals come only from the classic plan's diet info, so a v2-only plan
                        // emits no meals event.
                        if (latest != null && latest.getDietBaseInfo() != null) {
                            mealsEvent.setValue(toMeals(latest.getDietBaseInfo().getThreeMealsRecommend(),
                                    getApplication().getResources()));
                        }
                    }
                }));
    }

    /**
     * Any key other than "advice" writes to reportRead. A failed query is stored as false, with no
     * log or toast.
     */
    private void fetchUnread(int projectId, int adviceType, String key, String reportType) {
        model.isDietPlanUnRead(projectId, adviceType, key, reportType)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        ("advice".equals(key) ? adviceRead : reportRead).setValue(false);
                    }

                    @Override
                    public void onSuccess(Boolean unread) {
                        ("advice".equals(key) ? adviceRead : reportRead).setValue(unread);
                    }
                }));
    }

    /**
     * On success the key's flag is set to false. On failure the error is only logged and the flag
     * keeps its value.
     */
    public void markRead(int projectId, int adviceType, String key, String reportType) {
        model.readDietPlan(projectId, adviceType, key, reportType)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logErrorWithTag("PlanFoodViewModel", "read info: " + GsonUtils.toJson(e));
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        ("advice".equals(key) ? adviceRead : reportRead).setValue(false);
                    }
                }));
    }

    /**
     * Sorts the meal recommendations by meal type (breakfast, lunch, dinner, anything else as the
     * extra meal); each food category becomes a row with its recommended amount, e.g. "1-2 servings", "1 serving".
     */
    static PlanMealsBean toMeals(List<MealsRecommendInfo> recommends, Resources res) {
        // All four lists are created up front, so callers never get a null meal list, even for
        // null input.
        PlanMealsBean meals = new PlanMealsBean();
        meals.setBreakfast(new ArrayList<>());
        meals.setLunch(new ArrayList<>());
        meals.setDinner(new ArrayList<>());
        meals.setExtra(new ArrayList<>());
        if (recommends == null) {
            return meals;
        }
        // A meal type other than breakfast, lunch or dinner, including null, goes into the extra
        // list.
        for (MealsRecommendInfo recommend : recommends) {
            List<FoodOfMealBean> rows;
            if ("breakfast".equals(recommend.getMealType())) {
                rows = meals.getBreakfast();
            } else if ("lunch".equals(recommend.getMealType())) {
                rows = meals.getLunch();
            } else if ("dinner".equals(recommend.getMealType())) {
                rows = meals.getDinner();
            } else {
                rows = meals.getExtra();
            }
            if (recommend.getFoodType() != null) {
                for (FoodTypeInfo food : recommend.getFoodType()) {
                    // For example, values ["1","2"] give "1-2", which selects plural quantity 2.
                    // Only an exact "1" picks quantity 1; "" and every range pick 2. The count
                    // string itself is the format argument.
                    String count = range(food.getDefaultRecommend());
                    rows.add(new FoodOfMealBean(food.getFoodCategoryName(),
                            res.getQuantityString(R.plurals.plan_food_detail_meals_servings, "1".equals(count) ? 1 : 2, count)));
                }
            }
        }
        return meals;
    }

    /** "4" for one value, "4-5" for two or more, "" for none. */
    static String range(RecommendItemInfo item) {
        // A null item, null values or an empty value list all give "".
        if (item == null || item.getValue() == null || item.getValue().isEmpty()) {
            return "";
        }
        // With two or more values only the first two are joined, so ["4","5","6"] gives "4-5".
        return item.getValue().size() == 1 ? item.getValue().get(0) : TextUtils.join("-", item.getValue().subList(0, 2));
    }
}
