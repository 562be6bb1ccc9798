/*
 * Shows the diet-plan card on the main plan page, switching between the classic card and a lazily
 * inflated v2 card according to the plan type. initBindings connects the view-model events to the
 * views: planFoodEvent decides which card and sections are visible, planV2Event fills the v2 card,
 * mealsEvent feeds the meals view, and the advice and report flags toggle their dots. onResume
 * reads the selected project from shared preferences each time. It runs a full refresh when
 * needReLoad is set, either on first load or after a switch to the diet tab arrives over the event
 * bus, and otherwise reloads only unread state. mRefreshTime limits refreshes started from the
 * load-state platform to one every two seconds.
 */
package com.heytap.research.plan.fragment;

import binding.BR;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.activity.PlanFoodDetailActivity;
import com.heytap.research.plan.activity.PlanMealIntroduceActivity;
import com.heytap.research.plan.databinding.PlanFoodCardV2LayoutBinding;
import com.heytap.research.plan.databinding.PlanFragmentMainFoodBinding;
import com.heytap.research.plan.entity.PlanFoodBean;
import com.heytap.research.plan.entity.PlanFoodLatestBean;
import com.heytap.research.plan.entity.PlanFoodLatestV2Bean;
import com.heytap.research.plan.entity.PlanMealsBean;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanFoodViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinerex.lib.DaisyRefreshLayout;

import app.router.MineRouter;

import app.loadsir.PlaceholderBinder;

import app.track.CommonProjectRouter;

import storage.SpHelper;


/**
 * @desc: 主页饮食计划
 */
public class PlanMainFoodFragment extends BaseMvvmRefreshFragment<PlanFragmentMainFoodBinding,
        PlanFoodViewModel> {

    /**
     * Read again on every onResume; it is null when no project is stored.
     */
    private ProjectBean selectedProject;
    /**
     * Set by initData and by a diet-tab switch event; onResume clears it once it has run a full
     * refresh, and until then it only reloads unread state.
     */
    private boolean needReLoad;
    /**
     * Wall-clock milliseconds of the last refresh that was started; it stays 0 until the first
     * one.
     */
    private long mRefreshTime;

    private PlanFoodCardV2LayoutBinding cardV2Binding; // v2 方案卡片，懒加载

    //转换范围文本
    private String getRangeText(int minValue, int maxValue) {
        // For example, (3, 3) gives "3" and (2, 5) gives "2-5".
        if (minValue == maxValue) {
            return String.valueOf(minValue);
        }
        return minValue + "-" + maxValue;
    }

    private void onDetailClick(View view) {
        // The click is ignored until both a project and the plan info are loaded, because the
        // intent needs the plan's user health plan id.
        if (selectedProject == null || viewModel.getPlanInfo().getValue() == null) {
            return;
        }
        Intent intent = new Intent(activity, PlanFoodDetailActivity.class);
        intent.putExtra("plan_id", viewModel.getPlanInfo().getValue().getUserHealthPlanId());
        activity.startActivity(intent);
    }

    private void onAdviceClick(View view) {
        // When the flag that also shows the advice dot is TRUE, the advice is marked read for the
        // current project before routing to the doctor-advice list.
        if (Boolean.TRUE.equals(viewModel.getAdviceRead().getValue())) {
            viewModel.markRead(selectedProject.getProjectId(), 1, "advice", null);
        }
        MineRouter.toAllDoctorAdvice(1);
    }

    private static void onHelpClick(View view) {
        CommonProjectRouter.openNutritionAnalysisReport();
    }

    private void onIntroduceClick(View v) {
        startActivity(new Intent(getContext(), PlanMealIntroduceActivity.class));
    }

    private void onSwitchTab(String tab) {
        // Only the diet tab's route sets the flag, so the next onResume does a full refresh
        // instead of an unread-only reload.
        if (!TextUtils.isEmpty(tab) && "CommonProject/Plan/Diet".equals(tab)) {
            needReLoad = true;
        }
    }

    private void updateFoodPlan(PlanFoodBean result) {
        if (result != null) {
            viewModel.postDismiss();
            // A v2 plan hides the classic card, the all-plans link and the advice/report section,
            // and the v2 card is shown separately by bindCardV2 through planV2Event. Any other
            // plan type shows those views and hides the v2 card if it has already been inflated.
            if ("eating_plan_v2".equals(result.getPlanType())) {// V2
                binding.cardView.setVisibility(View.GONE);
                binding.checkAllPlan.setVisibility(View.GONE);
                binding.adviceAndReportLayout.setVisibility(View.GONE);
            } else {
                binding.cardView.setVisibility(View.VISIBLE);
                binding.checkAllPlan.setVisibility(View.VISIBLE);
                binding.adviceAndReportLayout.setVisibility(View.VISIBLE);
                if (cardV2Binding != null) {
                    cardV2Binding.cardLayout.setVisibility(View.GONE);
                }
            }
            // Margins are recomputed after the visibility changes, because updateCardMargins picks
            // its target by whether cardView is visible.
            updateCardMargins();
            binding.foodLayout.setVisibility(View.VISIBLE);
        } else {
            // A null result hides the whole food layout.
            binding.foodLayout.setVisibility(View.GONE);
        }
    }

    private void updateLatestV2(PlanFoodLatestV2Bean v2Bean) {
        bindCardV2(v2Bean);
    }

    private void setTopCardVisible(Boolean aBoolean) {
        binding.adviceDot.setVisibility(Boolean.TRUE.equals(aBoolean) ? View.VISIBLE : View.GONE);
    }

    private void setBottomCardVisible(Boolean aBoolean) {
        binding.nutrientReportDot.setVisibility(Boolean.TRUE.equals(aBoolean) ? View.VISIBLE : View.GONE);
    }

    // 动态调整卡片布局
    private void updateCardMargins() {
        // The target is the classic card when it is visible, otherwise the v2 card if it has been
        // inflated, otherwise nothing. Both casts require the cards to sit in a ConstraintLayout.
        ViewGroup.MarginLayoutParams params = null;
        if (binding.cardView.getVisibility() == View.VISIBLE) {
            params = (ConstraintLayout.LayoutParams) binding.cardView.getLayoutParams();
        } else if (cardV2Binding != null) {
            params = (ConstraintLayout.LayoutParams) cardV2Binding.cardLayout.getLayoutParams();
        }
        if (params == null) {
            return;
        }
        params.leftMargin = DisplayUtils.dp2px(8.0F);
        params.rightMargin = DisplayUtils.dp2px(8.0F);
        params.bottomMargin = DisplayUtils.dp2px(8.0F);
        // Tablets get a 112dp top margin and the large background, and phones get 102dp and the
        // normal background; the side and bottom margins are 8dp on both.
        if (DisplayUtils.isTablet()) {
            params.topMargin = DisplayUtils.dp2px(112.0F);
            binding.foodBg.setBackgroundResource(R.drawable.plan_diet_card_big_bg);
        } else {
            params.topMargin = DisplayUtils.dp2px(102.0F);
            binding.foodBg.setBackgroundResource(R.drawable.plan_diet_card_bg);
        }
        // Setting the params again asks for a new layout with the changed margins, on the same
        // view chosen above.
        if (binding.cardView.getVisibility() == View.VISIBLE) {
            binding.cardView.setLayoutParams(params);
        } else if (cardV2Binding != null) {
            cardV2Binding.cardLayout.setLayoutParams(params);
        }
    }

    private void bindCardV2(PlanFoodLatestV2Bean v2Bean) {
        // Nothing is done when there is no bean, or when the stub can no longer be obtained and no
        // binding was kept, since there is then no view to fill.
        if (v2Bean == null || (binding.cardView02Stub.getViewStub() == null && cardV2Binding == null)) {
            return;
        }
        if (cardV2Binding == null) {
            // The stub is inflated on the first call only; the cached binding is reused on later
            // calls.
            cardV2Binding = (PlanFoodCardV2LayoutBinding) DataBindingUtil.getBinding(
                    binding.cardView02Stub.getViewStub().inflate());
        }
        cardV2Binding.cardLayout.setVisibility(View.VISIBLE);
        // The intake and times values are shown as ranges, for example min 2 and max 4 gives
        // "2-4".
        cardV2Binding.intakeValue.setText(getRangeText(v2Bean.getRecommendedIntakeMin(), v2Bean.getRecommendedIntakeMax()));
        cardV2Binding.timesValue.setText(getRangeText(v2Bean.getRateTimesMin(), v2Bean.getRateTimesMax()));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        binding.checkAllPlan.setOnClickListener(this::onDetailClick);
        binding.advice.setOnClickListener(this::onAdviceClick);
        binding.report.setOnClickListener(PlanMainFoodFragment::onHelpClick);
        binding.unitIntroduce.setOnClickListener(this::onIntroduceClick);
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_fragment_main_food;
    }

    @Override
    public void onPlatformShown(LoadSirPlatform platform) {
        // If the last refresh began 1500 ms ago, the method shows a toast and returns; at 2500 ms
        // it continues and resets the timestamp.
        if ((System.currentTimeMillis() - mRefreshTime) < 2000L) {
            ToastUtils.showLongToast(R.string.plan_refresh_frequently);
            return;
        }
        showSuccess();
        binding.refreshLayout.autoRefresh();
        finishRefresh();
        mRefreshTime = System.currentTimeMillis();
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(@NonNull ImageView image, @NonNull TextView text) {
                image.setImageResource(R.drawable.plan_ic_no_plan);
                text.setText(R.string.plan_no_doctor_config);
            }
        };
    }

    @Override
    public void initData() {
        // This makes the first onResume do a full refresh rather than an unread-only reload.
        needReLoad = true;
    }

    @Override
    public View getContentView() {
        return binding.loadingLayout;
    }

    @Override
    public void initView(@Nullable View mView) {
        // INVISIBLE keeps the card's space in the layout until updateFoodPlan sets it to VISIBLE
        // or GONE.
        binding.foodLayout.setVisibility(View.INVISIBLE); // 隐藏饮食卡片
    }

    @Override
    public void initBindings() {
        // Every observer is bound to this fragment's lifecycle, so none is removed by hand.
        LiveEventBus.get("main_switch_tab", String.class)
                .observe(this, this::onSwitchTab);
        viewModel.planFoodEvent.observe(this, (Observer<PlanFoodBean>) this::updateFoodPlan);
        viewModel.mealsEvent.observe(this, (Observer<PlanMealsBean>) binding.mealsContent::setMealsData);
        viewModel.planV2Event.observe(this, (Observer<PlanFoodLatestV2Bean>) this::updateLatestV2);
        viewModel.getAdviceRead().observe(this, (Observer<Boolean>) this::setTopCardVisible);
        viewModel.getReportRead().observe(this, (Observer<Boolean>) this::setBottomCardVisible);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins and background are recomputed on configuration changes, since the tablet check
        // and the dimensions may differ afterwards.
        updateCardMargins();
    }

    @Override
    public void onResume() {
        super.onResume();
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (selectedProject != null) {
            viewModel.setPlanId(selectedProject.getProjectId());
            // While the refresh layout is opening, finishing or about to open, the method returns
            // after setting the plan id, leaving needReLoad set for a later resume.
            if (binding.refreshLayout.getState().isOpening || binding.refreshLayout.getState().isFinishing || binding.refreshLayout.getState().isReleaseToOpening) {
                return;
            }
            if (needReLoad) {
                showSuccess();
                viewModel.onRefresh();
                mRefreshTime = System.currentTimeMillis();
                needReLoad = false;
            } else {
                viewModel.reloadUnread();
            }
        } else {
            // Without a stored project the empty state is shown and nothing is loaded.
            showEmpty();
        }
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class getViewModelClass() {
        return PlanFoodViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(activity.getApplication());
    }
}
