/*
 * Shows one eating plan. It reads the plan id from the launching intent, asks the view model for
 * the plan detail, and renders the update time, precautions, recommended calorie range, meals, a
 * nutrition list and two grouped food lists. The view model owns the observable lists and
 * LiveData. setupViews wraps the lists in adapters and registers change callbacks, initViews2
 * observes the LiveData, and onDestroy removes the callbacks again. Both group lists share one
 * RecyclerView, and the checked radio tab decides which adapter and grid layout manager it shows.
 */
package com.heytap.research.plan.activity;

import binding.BR;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.adapter.LinearRecyclerViewDivider;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.router.provider.ICommonProjectProvider;
import com.heytap.research.plan.adapter.GroupExpandAdapter;
import com.heytap.research.plan.adapter.PlanRecommendNutritionAdapter;
import com.heytap.research.plan.databinding.PlanActivityFoodDetailBinding;
import com.heytap.research.plan.entity.AdviceInfo;
import com.heytap.research.plan.entity.FoodPlanModuleBean;
import com.heytap.research.plan.entity.PlanDetailBean;
import com.heytap.research.plan.entity.PlanMealsBean;
import com.heytap.research.plan.entity.RecommendItemInfo;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanFoodDetailViewModel;
import com.heytap.research.plan.widget.GroupSpanSizeLookup;
import com.heytap.research.resource.R;

import java.util.Locale;


import router.ServiceRouter;

import ui.AutoMigration3;

/**
 * Registered under this ARouter path, so callers can open it by path and pass the plan_id or
 * router_uri_* extras that initData reads.
 */
@Route(path = "/Plan/PlanFoodDetailActivity")
public class PlanFoodDetailActivity extends BaseMvvmActivity<PlanActivityFoodDetailBinding, PlanFoodDetailViewModel> {
    /**
     * Stays -1 unless an extra supplies an id; initData requests detail only when the id is zero
     * or more.
     */
    private int planId = -1;
    private PlanRecommendNutritionAdapter recommendNutritionAdapter;
    /**
     * Each group list has its own adapter and layout manager, and onTabChanged swaps the whole
     * pair on the single groupRecyclerView.
     */
    private GroupExpandAdapter primaryGroupAdapter;
    private GroupExpandAdapter secondaryGroupAdapter;
    private GridLayoutManager primaryLayoutManager;
    private GridLayoutManager secondaryLayoutManager;
    /**
     * Kept in fields so onDestroy can unregister exactly the instances added in setupViews.
     */
    private ObservableList.OnListChangedCallback recommendNutritionCallback;
    private ObservableList.OnListChangedCallback primaryGroupCallback;
    private ObservableList.OnListChangedCallback secondaryGroupCallback;

    /**
     * Flipped by the expand button and overwritten by updateGroupVisibility from the nutrition
     * list size.
     */
    private boolean recommendUnfold = false;

    /**
     * Passing eating_plan makes PlanHistoryActivity start on the diet tab, which is index 1 when
     * the sport tab is visible and 0 otherwise.
     */
    private void openHistory(View view) {
        Intent intent = new Intent(getActivityContext(), PlanHistoryActivity.class);
        intent.putExtra("plan_type", "eating_plan");
        startActivity(intent);
    }

    /**
     * Any other checked id, including no checked tab, leaves the current adapter and layout
     * manager in place.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        if (checkedId == binding.primaryGroupTab.getId()) {
            binding.groupRecyclerView.setLayoutManager(primaryLayoutManager);
            binding.groupRecyclerView.setAdapter(primaryGroupAdapter);
        } else if (checkedId == binding.secondaryGroupTab.getId()) {
            binding.groupRecyclerView.setLayoutManager(secondaryLayoutManager);
            binding.groupRecyclerView.setAdapter(secondaryGroupAdapter);
        }
    }

    private void openMealIntroduce(View view) {
        startActivity(new Intent(getActivityContext(), PlanMealIntroduceActivity.class));
    }

    /**
     * Each press flips the flag and pushes it to the adapter, and the label and arrow are picked
     * from the new value: starting from false, one press sets the flag true, the show-more text
     * and the down arrow.
     */
    private void toggleNutritionExpanded(View view) {
        recommendUnfold = !recommendUnfold;
        recommendNutritionAdapter.setExpanded(recommendUnfold);
        binding.nutritionExpandButton.setText(recommendUnfold ? R.string.lib_res_show_more : R.string.lib_res_collapse);
        binding.nutritionExpandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, recommendUnfold ? R.drawable.lib_res_ic_down_arrow : R.drawable.lib_res_ic_up_arrow), null);
    }

    /**
     * The update time is converted from yyyy-MM-dd HH:mm:ss to a year-month-day-minute display
     * format before the validity check, so it appears even when the diet detail or its attachment
     * is missing; in that case the rest is skipped and only logged.
     */
    private void updateDetailView(PlanDetailBean planDetailBean) {
        binding.updateTimeText.setText(DateUtil.convertDateFormat(planDetailBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));

        if (planDetailBean.getDietPlanDetail() == null || planDetailBean.getDietPlanDetail().getAttachmentDTO() == null) {
            LogUtils.logInfo("planDetailBean is invalid to update view");
            return;
        }

        FoodPlanModuleBean foodPlanModuleBean = planDetailBean.getDietPlanDetail().getAttachmentDTO();
        // Precautions are drawn before the calorie check, so they still appear when target
        // nutrients or the recommended heat are absent.
        updatePrecaution(foodPlanModuleBean);
        if (foodPlanModuleBean.getTargetNutrient() != null && foodPlanModuleBean.getTargetNutrient().getRecommendHeat() != null) {
            updateRecommendHeat(foodPlanModuleBean.getTargetNutrient().getRecommendHeat());
        }
    }

    /**
     * The meals view is fed only when at least one of breakfast, lunch, dinner or extra has an
     * entry; null or all-empty data leaves whatever it showed before.
     */
    private void updateMeals(PlanMealsBean meals) {
        if (meals != null && ((meals.getBreakfast() != null && !meals.getBreakfast().isEmpty()) || (meals.getLunch() != null && !meals.getLunch().isEmpty()) || (meals.getDinner() != null && !meals.getDinner().isEmpty()) || (meals.getExtra() != null && !meals.getExtra().isEmpty())))
            binding.mealsView.setMealsData(meals);
    }

    private void updateRecommendVisibility(Boolean visible) {
        binding.recommendLayout.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        // The expand button needs more than three nutrition items: four items show it, three or
        // none hide it.
        binding.nutritionExpandButton.setVisibility(!viewModel.recommendNutritionList.isEmpty() && viewModel.recommendNutritionList.size() > 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each tab is shown only for a non-empty list, and primary wins the check. Both non-empty
     * checks primary, only secondary non-empty checks secondary, and both empty checks neither, so
     * onTabChanged installs no adapter.
     */
    private void updateGroupVisibility(Boolean visible) {
        if (Boolean.TRUE.equals(visible)) {
            binding.groupLayout.setVisibility(View.VISIBLE);
            binding.primaryGroupTab.setVisibility(!viewModel.primaryGroupList.isEmpty() ? View.VISIBLE : View.GONE);
            binding.secondaryGroupTab.setVisibility(!viewModel.secondaryGroupList.isEmpty() ? View.VISIBLE : View.GONE);
            binding.primaryGroupTab.setChecked(!viewModel.primaryGroupList.isEmpty());
            binding.secondaryGroupTab.setChecked(viewModel.primaryGroupList.isEmpty() && !viewModel.secondaryGroupList.isEmpty());
            // The flag is set from the list size alone, with five items giving true and two giving
            // false, and it is not pushed to the adapter or the button here.
            this.recommendUnfold = viewModel.recommendNutritionList.size() > 3;
        } else {
            binding.groupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first one or two values are used: [1800] shows 1800, and [1800, 2200] shows
     * 1800-2200 with any third value ignored. A null or empty list leaves the layout as it was.
     */
    private void updateRecommendHeat(RecommendItemInfo recommendHeat) {
        if (recommendHeat.getValue() == null)
            return;

        if (recommendHeat.getValue().size() == 1) {
            binding.recommendHeatLayout.setVisibility(View.VISIBLE);
            binding.recommendHeatText.setText(String.valueOf(recommendHeat.getValue().get(0)));
        } else if (recommendHeat.getValue().size() > 1) {
            binding.recommendHeatLayout.setVisibility(View.VISIBLE);
            binding.recommendHeatText.setText(String.format(Locale.getDefault(), "%s-%s", recommendHeat.getValue().get(0), recommendHeat.getValue().get(1)));
        }
    }

    /**
     * Builds one line per advice entry as name, colon, description. Two entries give two lines
     * with no trailing newline.
     */
    private void updatePrecaution(FoodPlanModuleBean foodPlanModuleBean) {
        if (foodPlanModuleBean.getPrecaution() == null || foodPlanModuleBean.getPrecaution().isEmpty()) {
            binding.precautionLayout.setVisibility(View.GONE);
            return;
        }

        StringBuilder precautionSB = new StringBuilder();
        for (AdviceInfo adviceInfo : foodPlanModuleBean.getPrecaution()) {
            precautionSB.append(adviceInfo.getName());
            precautionSB.append(": ");
            precautionSB.append(adviceInfo.getDescription());

            // The last entry is found with equals, so an earlier entry equal to the last one also
            // gets no newline after it.
            if (!adviceInfo.equals(foodPlanModuleBean.getPrecaution().get(foodPlanModuleBean.getPrecaution().size() - 1)))
                precautionSB.append("\n");
        }

        if (TextUtils.isEmpty(precautionSB)) {
            binding.precautionLayout.setVisibility(View.GONE);
            return;
        }

        binding.precautionLayout.setVisibility(View.VISIBLE);
        binding.precautionText.setLayoutWidth(DisplayUtils.dp2px(311.0f));
        binding.precautionText.setOriginalText(precautionSB);
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return PlanFoodDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(com.heytap.research.plan.R.string.plan_food_detail_title);
    }

    /**
     * Only listeners are attached here; the handlers use the adapters and layout managers created
     * in setupViews, so those must exist before the first click or tab change.
     */
    @Override
    public void afterInit() {
        binding.historyBar.historyButton.setOnClickListener(this::openHistory);
        binding.groupTabs.setOnCheckedChangeListener(this::onTabChanged);
        binding.mealIntroduceButton.setOnClickListener(this::openMealIntroduce);
        binding.nutritionExpandButton.setOnClickListener(this::toggleNutritionExpanded);
    }

    @Override
    public void setupViews() {
        // 营养推荐！
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // The adapter reads the view model's list directly, and the callback registered below
        // turns list changes into adapter notifications.
        recommendNutritionAdapter = new PlanRecommendNutritionAdapter(this, viewModel.recommendNutritionList);

        binding.nutritionRecyclerView.setLayoutManager(linearLayoutManager);
        binding.nutritionRecyclerView.setAdapter(recommendNutritionAdapter);
        binding.nutritionRecyclerView.addItemDecoration(new LinearRecyclerViewDivider(this, RecyclerView.HORIZONTAL, DisplayUtils.dp2px(0.5f), getColor(R.color.lib_res_color_1A000000)));

        recommendNutritionCallback = ObservableListUtil.createListChangedCallback(recommendNutritionAdapter);
        viewModel.recommendNutritionList.addOnListChangedCallback(recommendNutritionCallback);
        AutoMigration3.apply(binding.nutritionExpandButton);

        primaryGroupAdapter = new GroupExpandAdapter(this, viewModel.primaryGroupList);
        primaryLayoutManager = new GridLayoutManager(this, 3);
        primaryLayoutManager.setSpanSizeLookup(new GroupSpanSizeLookup(primaryGroupAdapter, primaryLayoutManager));
        // The decoration sits on the RecyclerView, not on an adapter, so it serves both group
        // lists: every item gets a 16dp top offset except adapter position 0, which gets none.
        binding.groupRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DisplayUtils.dp2px(16.0f);
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = 0;
            }
        });

        secondaryGroupAdapter = new GroupExpandAdapter(this, viewModel.secondaryGroupList);
        secondaryLayoutManager = new GridLayoutManager(this, 3);
        secondaryLayoutManager.setSpanSizeLookup(new GroupSpanSizeLookup(secondaryGroupAdapter, secondaryLayoutManager));

        // 监听两个适配器的数据变化
        primaryGroupCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                // A whole-list change is reported as a change over the current size, not as
                // inserts or removals.
                primaryGroupAdapter.notifyItemRangeChanged(0, sender.size());
                primaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                primaryGroupAdapter.notifyItemRangeChanged(positionStart, itemCount);
                primaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                primaryGroupAdapter.notifyItemRangeInserted(positionStart, itemCount);
                primaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                // A single-item move maps to notifyItemMoved, and larger moves fall back to a
                // change over the whole list; moving three items notifies positions 0 to size
                // minus one.
                if (itemCount == 1)
                    primaryGroupAdapter.notifyItemMoved(fromPosition, toPosition);
                else
                    primaryGroupAdapter.notifyItemRangeChanged(0, sender.size());

                primaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                primaryGroupAdapter.notifyItemRangeRemoved(positionStart, itemCount);
                primaryGroupAdapter.rebuildItems();
            }
        };
        // Every primary callback method notifies the adapter first and then calls rebuildItems, so
        // each list change yields one notification and one rebuild.
        viewModel.primaryGroupList.addOnListChangedCallback(primaryGroupCallback);

        // Same mapping as the primary callback, applied to the secondary list and adapter.
        secondaryGroupCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                secondaryGroupAdapter.notifyItemRangeChanged(0, sender.size());
                secondaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                secondaryGroupAdapter.notifyItemRangeChanged(positionStart, itemCount);
                secondaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                secondaryGroupAdapter.notifyItemRangeInserted(positionStart, itemCount);
                secondaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1)
                    secondaryGroupAdapter.notifyItemMoved(fromPosition, toPosition);
                else
                    secondaryGroupAdapter.notifyItemRangeChanged(0, sender.size());

                secondaryGroupAdapter.rebuildItems();
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                secondaryGroupAdapter.notifyItemRangeRemoved(positionStart, itemCount);
                secondaryGroupAdapter.rebuildItems();
            }
        };
        viewModel.secondaryGroupList.addOnListChangedCallback(secondaryGroupCallback);
    }

    @Override
    public int getLayoutId() {
        return com.heytap.research.plan.R.layout.plan_activity_food_detail;
    }

    /**
     * The plan_id int extra is read first, and a digit-only router_uri_plan_id string overrides
     * it, so a router value of 42 beats a plan_id of 7.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            planId = getIntent().getIntExtra("plan_id", -1);
            String planIdInRouterUri = getIntent().getStringExtra("router_uri_plan_id");
            if (StringUtils.isDigitsOnly(planIdInRouterUri))
                planId = Integer.parseInt(planIdInRouterUri);

            // 未完成消息id
            String undoId = getIntent().getStringExtra("router_uri_undo_message_id");
            // A digit-only undo message id is parsed and passed to the project provider's
            // refreshReminder; any other value skips the call.
            if (StringUtils.isDigitsOnly(undoId)) {
                ServiceRouter.getInstance().getService(ICommonProjectProvider.class).refreshReminder(Integer.parseInt(undoId));
            }

            // When plan_disable_history is true the history bar is hidden; false or absent shows
            // it.
            boolean disableHistory = getIntent().getBooleanExtra("plan_disable_history", false);
            binding.historyBar.historyContainer.setVisibility(disableHistory ? View.GONE : View.VISIBLE);
        }

        // Negative ids, including the -1 default when neither extra gives one, send no request.
        if (planId >= 0) {
            viewModel.requestPlanDetail(planId);
        }
    }

    @Override
    public void initViews2() {
        // Each LiveData drives one update method, and the taboo-visible flag controls the food
        // group section.
        viewModel.planDetail.observe(this, this::updateDetailView);
        viewModel.planMeals.observe(this, this::updateMeals);
        viewModel.getRecommendVisible().observe(this, this::updateRecommendVisibility);
        viewModel.getTabooVisible().observe(this, this::updateGroupVisibility);
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before super so the view model's lists, which can outlive this
        // activity across configuration changes, stop notifying adapters that belong to it. The
        // null checks cover a destroy before setupViews ran.
        if (viewModel != null) {
            if (recommendNutritionCallback != null)
                viewModel.recommendNutritionList.removeOnListChangedCallback(recommendNutritionCallback);
            if (primaryGroupCallback != null)
                viewModel.primaryGroupList.removeOnListChangedCallback(primaryGroupCallback);
            if (secondaryGroupCallback != null)
                viewModel.secondaryGroupList.removeOnListChangedCallback(secondaryGroupCallback);
        }
        super.onDestroy();
    }
}
