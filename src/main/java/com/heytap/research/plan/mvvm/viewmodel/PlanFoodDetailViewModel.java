/*
 * Loads one diet plan by id and turns it into screen state. The raw detail goes to planDetail, and
 * PlanFoodViewModel.toMeals builds the meals. The target nutrients and food groups are resolved
 * against the plan's own dictionaries into observable lists. requestPlanDetail runs the request on
 * the io scheduler and, on success, hands the result to showDetail. showDetail refills every list
 * from scratch and sets the two visibility flags from whether each part came out empty. The
 * lookups are linear scans that take the first match and fall back to the raw code or drop the
 * entry when nothing matches.
 */
package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.FoodItemInfo;
import com.heytap.research.plan.entity.FoodPlanModuleBean;
import com.heytap.research.plan.entity.FoodTypeBean;
import com.heytap.research.plan.entity.NutrientInfo;
import com.heytap.research.plan.entity.NutritionBean;
import com.heytap.research.plan.entity.PlanDetailBean;
import com.heytap.research.plan.entity.PlanFoodDetailBean;
import com.heytap.research.plan.entity.PlanMealsBean;
import com.heytap.research.plan.entity.RecommendFoodBean;
import com.heytap.research.plan.entity.RecommendTabooGroupBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import subscriber.CallBackSubscriber;
import ub.PlanDetailApi;

/**
 * One diet plan in full: update time, precautions and recommended heat (planDetail), the meals,
 * the target nutrients, and the recommended (primary) and taboo (secondary) food groups. The
 * plan's dictionaries (foodInfoList by id, nutrientInfoList and foodCategoryList by code) give
 * the names and pictures.
 */
public class PlanFoodDetailViewModel extends BaseViewModel<PlanDetailApi> {
    public final MutableLiveData<PlanDetailBean> planDetail = new MutableLiveData<>();
    public final MutableLiveData<PlanMealsBean> planMeals = new MutableLiveData<>();
    /**
     * Nutrient rows in order: base nutrients first, then the other nutrients, as built by
     * addNutrients.
     */
    public final ObservableArrayList<NutritionBean> recommendNutritionList = new ObservableArrayList<>();
    /**
     * Food groups whose type does not contain "taboo"; secondaryGroupList holds the ones that do.
     */
    public final ObservableArrayList<RecommendTabooGroupBean> primaryGroupList = new ObservableArrayList<>();
    public final ObservableArrayList<RecommendTabooGroupBean> secondaryGroupList = new ObservableArrayList<>();
    /**
     * True when at least one nutrient row was built; tabooVisible is true when either food group
     * list has an entry.
     */
    private final MutableLiveData<Boolean> recommendVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tabooVisible = new MutableLiveData<>();

    public PlanFoodDetailViewModel(Application application, PlanDetailApi model) {
        super(application, model);
    }

    public MutableLiveData<Boolean> getRecommendVisible() {
        return recommendVisible;
    }

    public MutableLiveData<Boolean> getTabooVisible() {
        return tabooVisible;
    }

    /**
     * The delayed loading state lasts from start until completion or error. An error is logged and
     * shown as a toast, and showDetail is not called, so the lists keep what they held.
     */
    public void requestPlanDetail(int planId) {
        model.getPlanDetail(planId)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<PlanDetailBean>() {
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
                        setLoadingDelayed(false);
                        LogUtils.logErrorWithTag("PlanFoodDetailViewModel", "getPlanDetail: " + GsonUtils.toJson(e));
                        postToast();
                    }

                    @Override
                    public void onSuccess(PlanDetailBean result) {
                        showDetail(result);
                    }
                }));
    }

    /**
     * Results arrive on the main thread because the request observes there, which is why setValue
     * can be used directly.
     */
    private void showDetail(PlanDetailBean detail) {
        // Published before any check, so a null detail still reaches observers of planDetail.
        planDetail.setValue(detail);
        PlanFoodDetailBean food = detail == null ? null : detail.getDietPlanDetail();
        FoodPlanModuleBean module = food == null ? null : food.getAttachmentDTO();
        // Without the attachment module there is nothing to resolve, so meals, nutrient rows,
        // groups and both flags keep their previous values.
        if (module == null) {
            return;
        }
        planMeals.setValue(PlanFoodViewModel.toMeals(module.getThreeMealsRecommend(), getApplication().getResources()));

        // Rows are collected in a plain list first, then swapped into the observable list with one
        // clear and one addAll.
        List<NutritionBean> nutrients = new ArrayList<>();
        if (module.getTargetNutrient() != null) {
            addNutrients(nutrients, module.getTargetNutrient().getBaseNutrient(), food.getNutrientInfoList());
            addNutrients(nutrients, module.getTargetNutrient().getOtherNutrient(), food.getNutrientInfoList());
        }
        recommendNutritionList.clear();
        recommendNutritionList.addAll(nutrients);
        // For example, a target with neither base nor other nutrients leaves the list empty and
        // sets the flag to false.
        recommendVisible.setValue(!nutrients.isEmpty());

        List<RecommendTabooGroupBean> primary = new ArrayList<>();
        List<RecommendTabooGroupBean> secondary = new ArrayList<>();
        if (module.getRecommendTaboo() != null) {
            for (RecommendFoodBean group : module.getRecommendTaboo()) {
                RecommendTabooGroupBean bean = new RecommendTabooGroupBean();
                // The group's type doubles as the code looked up in the food category dictionary.
                FoodItemInfo category = findByCode(food.getFoodCategoryList(), group.getType());
                // The title falls back in order: the category name, then a non-empty description,
                // then the raw type string itself.
                bean.setGroupTitle(category != null ? category.getName()
                        : !TextUtils.isEmpty(group.getDescription()) ? group.getDescription() : group.getType());
                List<FoodTypeBean> foods = new ArrayList<>();
                if (group.getRecommendFood() != null) {
                    for (Integer id : group.getRecommendFood()) {
                        // Ids missing from foodInfoList are dropped, so a group may end up with
                        // fewer foods than ids, or none.
                        FoodItemInfo info = findById(food.getFoodInfoList(), id);
                        if (info != null) {
                            foods.add(new FoodTypeBean(info.getName(), info.getUrl()));
                        }
                    }
                }
                bean.setFoodTypeBeans(foods);
                // Any type containing "taboo" goes to the secondary list; a null type or any other
                // type goes to primary.
                boolean taboo = group.getType() != null && group.getType().contains("taboo");
                (taboo ? secondary : primary).add(bean);
            }
        }
        primaryGroupList.clear();
        primaryGroupList.addAll(primary);
        secondaryGroupList.clear();
        secondaryGroupList.addAll(secondary);
        // One flag covers both the recommend and the taboo groups.
        tabooVisible.setValue(!primary.isEmpty() || !secondary.isEmpty());
    }

    /**
     * Appends one row per nutrient. The name comes from the nutrient dictionary by code, falling
     * back to the code itself, and the value is range plus unit. For example, values ["4","5"]
     * with unit "g" give "4-5g". A null unit adds nothing, and a missing recommendation leaves
     * just the unit.
     */
    private static void addNutrients(List<NutritionBean> out, List<NutrientInfo> nutrients, List<FoodItemInfo> names) {
        if (nutrients == null) {
            return;
        }
        for (NutrientInfo nutrient : nutrients) {
            FoodItemInfo name = findByCode(names, nutrient.getNutrientCode());
            String unit = nutrient.getUnit() == null ? "" : nutrient.getUnit();
            out.add(new NutritionBean(name != null ? name.getName() : nutrient.getNutrientCode(),
                    PlanFoodViewModel.range(nutrient.getDefaultRecommend()) + unit));
        }
    }

    /**
     * Returns the first item whose code equals the given code; a null list, a null code or no
     * match gives null.
     */
    private static FoodItemInfo findByCode(List<FoodItemInfo> items, String code) {
        if (items != null && code != null) {
            for (FoodItemInfo item : items) {
                if (code.equals(item.getCode())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first item whose id matches; a null list, a null id or no match gives null.
     */
    private static FoodItemInfo findById(List<FoodItemInfo> items, Integer id) {
        if (items != null && id != null) {
            for (FoodItemInfo item : items) {
                if (item.getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }
}
