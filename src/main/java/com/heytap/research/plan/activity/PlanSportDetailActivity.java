/*
 * Shows one exercise plan's details. It reads a plan id from the launch intent, asks the view
 * model to load it, and observes the detail event so that bindPlanInfo fills in the aerobic,
 * resistance-action and warm-up/stretching sections. A three-column grid shows the view model's
 * sport items and stays in sync through a list-change callback that is registered in setupViews
 * and removed in onDestroy. The isStretchingSelected field records the chosen warm-up or
 * stretching tab. switchSection writes it, and both the section binding and the course launcher
 * read it. The click handlers open the plan history or a web course page.
 */
package com.heytap.research.plan.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.view.GridSpaceDecoration;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.compro.router.provider.ICommonProjectProvider;
import com.heytap.research.plan.adapter.PlanSportAdapter;
import com.heytap.research.plan.databinding.PlanActivitySportDetailBinding;
import com.heytap.research.plan.entity.SportPlanInfo;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanSportDetailViewModel;
import com.heytap.research.resource.R;

import router.ServiceRouter;

/**
 * Registered under this router path, so router links can open it and pass the router_uri_* string
 * extras read in initData.
 */
@Route(path = "/Plan/PlanSportDetailActivity")
public class PlanSportDetailActivity extends BaseMvvmActivity<PlanActivitySportDetailBinding,
        PlanSportDetailViewModel> {

    /**
     * -1 means no plan id was supplied. initData loads a detail only when this is positive.
     */
    private int planId = -1;
    /**
     * True when the stretching tab is selected and false for warm-up. It decides the tab styling,
     * the section title and the web_sport_type sent to the course page.
     */
    private boolean isStretchingSelected;
    /**
     * Kept in a field so that onDestroy can unregister the same callback instance that setupViews
     * added.
     */
    private ObservableList.OnListChangedCallback sportItemsCallback;

    public PlanSportDetailActivity() {
        isStretchingSelected = false;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public Class getViewModelClass() {
        return PlanSportDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(com.heytap.research.plan.R.string.plan_sport_title);
    }

    @Override
    public void afterInit() {
        binding.mHistoryLayout.historyButton.setOnClickListener(this::openHistory);
        binding.ivAction.setOnClickListener(this::openResistanceCourse);
        binding.tvWarmUpTab.setOnClickListener(this::selectWarmUpSection);
        binding.tvStretchingTab.setOnClickListener(this::selectStretchingSection);
        binding.ivSectionAction.setOnClickListener(this::openWarmUpOrStretchingCourse);
    }

    @Override
    public void setupViews() {
        // Three columns, matching the column count given to GridSpaceDecoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivityContext(), 3);
        binding.rvSport.setLayoutManager(gridLayoutManager);
        binding.rvSport.addItemDecoration(new GridSpaceDecoration(3, DisplayUtils.dp2px(24.0F), DisplayUtils.dp2px(28.0F)));
        PlanSportAdapter planSportAdapter = new PlanSportAdapter(getActivityContext(), viewModel.getSportItems());
        binding.rvSport.setAdapter(planSportAdapter);
        // The callback forwards the view model list's changes to the adapter, so later updates to
        // the sport items refresh the grid without setting the adapter again.
        sportItemsCallback = ObservableListUtil.createListChangedCallback(planSportAdapter);
        viewModel.getSportItems().addOnListChangedCallback(sportItemsCallback);
        // Placeholders shown until a plan with an aerobics config is bound. Each uses the same
        // value-plus-unit styling as the real figures.
        binding.tvHeartRate.setText(buildValueWithUnit("--", getString(R.string.lib_res_device_times_per_minute)));
        binding.tvAerobicsDuration.setText(buildValueWithUnit("--", getString(R.string.lib_res_time_unit_minute)));
        binding.tvAerobicsFrequency.setText(buildValueWithUnit("--", getString(R.string.lib_res_time_unit_day)));
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the view model's list from notifying this activity's adapter after
        // the activity is gone.
        viewModel.getSportItems().removeOnListChangedCallback(sportItemsCallback);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return com.heytap.research.plan.R.layout.plan_activity_sport_detail;
    }

    @Override
    public void initData() {
        if (null != getIntent()) {
            // The int extra is read first. A router string extra made only of digits then
            // overrides it, so a link such as one carrying "42" wins over plan_id.
            planId = getIntent().getIntExtra("plan_id", -1);
            String uriPlanId = getIntent().getStringExtra("router_uri_plan_id");
            if (StringUtils.isDigitsOnly(uriPlanId)) {
                planId = Integer.parseInt(uriPlanId);
            }
            String uriUndoMessageId = getIntent().getStringExtra("router_uri_undo_message_id");
            // A numeric undo-message id from the router makes the common project provider refresh
            // that reminder. Non-numeric or absent ids are ignored.
            if (StringUtils.isDigitsOnly(uriUndoMessageId)) {
                ServiceRouter.getInstance().navigation(ICommonProjectProvider.class)
                        .refreshReminder(Integer.parseInt(uriUndoMessageId));
            }
            // The history entry stays visible unless the caller passes true for this flag.
            boolean planDisableHistory = getIntent().getBooleanExtra("plan_disable_history", false);
            binding.mHistoryLayout.historyContainer.setVisibility(planDisableHistory ? View.GONE : View.VISIBLE);
        }

        // Zero, negative or missing ids skip loading, which leaves the placeholder values in
        // place.
        if (planId > 0) {
            viewModel.loadDetail(planId);
        }
    }

    @Override
    public void initViews2() {
        // Each new detail value rebinds every section, including the tab state.
        viewModel.getDetailEvent().observe(this, this::bindPlanInfo);
    }

    private void openHistory(View v) {
        Intent intent = new Intent(getActivityContext(), PlanHistoryActivity.class);
        intent.putExtra("plan_type", "exercise_plan");
        startActivity(intent);
    }

    private void openResistanceCourse(View view) {
        Intent intent = new Intent(getActivityContext(), CommonWebViewActivity.class);
        // The plan id is attached only once a detail has arrived. Before that, the course page
        // opens without a web_action_id.
        if (viewModel.getDetailEvent().getValue() != null) {
            intent.putExtra("web_action_id",
                    viewModel.getDetailEvent().getValue().getUserHealthPlanId());
        }
        intent.putExtra("web_url", "https://api.example/service/healthCurriculum/courseDetails");
        intent.putExtra("web_sport_type", "resistance");
        startActivity(intent);
    }

    private void selectWarmUpSection(View view) {
        switchSection(false);
    }

    private void selectStretchingSection(View view) {
        switchSection(true);
    }

    private void openWarmUpOrStretchingCourse(View view) {
        Intent intent = new Intent(getActivityContext(), CommonWebViewActivity.class);
        if (viewModel.getDetailEvent().getValue() != null) {
            intent.putExtra("web_action_id",
                    viewModel.getDetailEvent().getValue().getUserHealthPlanId());
        }
        intent.putExtra("web_url", "https://api.example/service/healthCurriculum/courseDetails");
        // Sends the tab chosen at the time of the click, so the course type follows the last
        // switchSection call.
        intent.putExtra("web_sport_type", isStretchingSelected ? "stretching" : "warmUp");
        startActivity(intent);
    }

    private void bindPlanInfo(@Nullable SportPlanInfo planInfo) {
        if (planInfo != null) {
            // Turns the server timestamp pattern into the localized display pattern. The publish
            // time is left unchanged when planInfo is null.
            binding.tvPublishTime.setText(DateUtil.convertDateFormat(planInfo.getPublishTime(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy年MM月dd日 HH:mm"));
        }
        bindAerobicsConfig(planInfo);
        bindActionConfig(planInfo);
        // The warm-up/stretching block shows only when at least one of the two switches is on.
        if (planInfo != null && (planInfo.getStretchingSwitch() || planInfo.getWarmUpSwitch())) {
            binding.llWarmUpStretching.setVisibility(View.VISIBLE);
            // Warm-up is preferred. Stretching is chosen only when it is on and warm-up is off.
            // For example, both switches on gives false, so the warm-up tab is selected.
            switchSection(planInfo.getStretchingSwitch() && !planInfo.getWarmUpSwitch());
        } else {
            binding.llWarmUpStretching.setVisibility(View.GONE);
        }
    }

    private void bindActionConfig(@Nullable SportPlanInfo planInfo) {
        if (planInfo != null && planInfo.getActionConfig() != null) {
            // An empty or null URL falls back to the default sport drawable. Glide accepts either
            // a resource id or a string, which is why the variable is typed as Object.
            Object actionImgUrl = TextUtils.isEmpty(planInfo.getActionConfig().getUrl()) ?
                    R.drawable.lib_res_ic_sport_default : planInfo.getActionConfig().getUrl();
            Glide.with(this)
                    .load(actionImgUrl)
                    .apply(new RequestOptions().transform(new CenterCrop(),
                            new RoundedCorners(DisplayUtils.dp2px(12.0F))))
                    .into(binding.ivAction);

            binding.tvActionName.setText(planInfo.getActionConfig().getName());
            // Both counts go through formatRange, so min 3 and max 5 shows "3-5" followed by the
            // day unit.
            binding.tvActionFrequency.setText(buildValueWithUnit(formatRange(planInfo.getActionConfig().getRateTimesMin(),
                    planInfo.getActionConfig().getRateTimesMax()), getString(R.string.lib_res_time_unit_day)));
            binding.tvActionDuration.setText(buildValueWithUnit(formatRange(planInfo.getActionConfig().getDurationMin(),
                    planInfo.getActionConfig().getDurationMax()), getString(R.string.lib_res_time_unit_minute)));
        }
    }

    private void bindAerobicsConfig(@Nullable SportPlanInfo planInfo) {
        if (planInfo != null && planInfo.getAerobicsConfig() != null) {
            binding.llAerobics.setVisibility(View.VISIBLE);
            // The heart-rate range comes from the plan itself, while duration and frequency come
            // from the aerobics config.
            binding.tvHeartRate.setText(buildValueWithUnit(formatRange(planInfo.getHeartRateMin(), planInfo.getHeartRateMax()), getString(R.string.lib_res_device_times_per_minute)));
            binding.tvAerobicsDuration.setText(buildValueWithUnit(formatRange(planInfo.getAerobicsConfig().getDurationMin(),
                    planInfo.getAerobicsConfig().getDurationMax()), getString(R.string.lib_res_time_unit_minute)));
            binding.tvAerobicsFrequency.setText(buildValueWithUnit(formatRange(planInfo.getAerobicsConfig().getRateTimesMin(),
                    planInfo.getAerobicsConfig().getRateTimesMax()), getString(R.string.lib_res_time_unit_day)));
            // The description row is hidden when the text is empty. Otherwise its HTML is parsed
            // in compact mode before display.
            if (TextUtils.isEmpty(planInfo.getAerobicsConfig().getMotionDescription())) {
                binding.llMotionDescription.setVisibility(View.GONE);
            } else {
                binding.llMotionDescription.setVisibility(View.VISIBLE);
                binding.tvMotionDescription.setOriginalText(Html.fromHtml(planInfo.getAerobicsConfig().getMotionDescription(),
                        Html.FROM_HTML_MODE_COMPACT));
            }
        } else {
            // Without an aerobics config, the whole aerobic block is hidden, including the
            // placeholders set in setupViews.
            binding.llAerobics.setVisibility(View.GONE);
        }
    }

    private void bindSectionAction(@Nullable SportPlanInfo planInfo) {
        if (planInfo != null && planInfo.getActionConfig() != null) {
            Object actionImgUrl = TextUtils.isEmpty(planInfo.getActionConfig().getUrl()) ?
                    R.drawable.lib_res_ic_sport_default : planInfo.getActionConfig().getUrl();
            Glide.with(this)
                    .load(actionImgUrl)
                    .apply(new RequestOptions().transform(new CenterCrop(),
                            new RoundedCorners(DisplayUtils.dp2px(12.0F))))
                    .into(binding.ivSectionAction);
            // The title changes only when the switch for the selected tab is on. In any other
            // case, the previous title text stays.
            if (planInfo.getWarmUpSwitch() && !isStretchingSelected) {
                binding.tvSectionTitle.setText(getString(com.heytap.research.plan.R.string.plan_sport_warm_up_title));
            } else if (planInfo.getStretchingSwitch() && isStretchingSelected) {
                binding.tvSectionTitle.setText(getString(com.heytap.research.plan.R.string.plan_sport_stretching_title));
            }
        }
    }

    /**
     * Stores the choice first so that bindSectionAction, called below, reads the new tab. It then
     * swaps the selected and unselected backgrounds and text colors between the two tabs.
     */
    private void switchSection(boolean isStretchingSelected) {
        this.isStretchingSelected = isStretchingSelected;
        if (isStretchingSelected) {
            binding.tvWarmUpTab.setBackgroundResource(R.drawable.lib_res_shape_radius_30_solid_000000);
            binding.tvWarmUpTab.setTextColor(getColor(R.color.lib_res_color_D9000000));
            binding.tvStretchingTab.setBackgroundResource(R.drawable.lib_res_shape_radius_30_solid_2ad181);
            binding.tvStretchingTab.setTextColor(getColor(R.color.lib_res_color_FFFFFF));

            // This reads the current detail value. If the stretching switch is off, the image and
            // title are hidden and an empty-state message takes their place.
            if (viewModel.getDetailEvent().getValue().getStretchingSwitch()) {
                binding.ivSectionAction.setVisibility(View.VISIBLE);
                binding.tvSectionTitle.setVisibility(View.VISIBLE);
                bindSectionAction(viewModel.getDetailEvent().getValue());
                binding.tvSectionEmpty.setVisibility(View.GONE);
            } else {
                binding.ivSectionAction.setVisibility(View.GONE);
                binding.tvSectionTitle.setVisibility(View.GONE);
                binding.tvSectionEmpty.setVisibility(View.VISIBLE);
                binding.tvSectionEmpty.setText(getString(com.heytap.research.plan.R.string.plan_sport_stretching_empty));
            }
        } else {
            binding.tvWarmUpTab.setBackgroundResource(R.drawable.lib_res_shape_radius_30_solid_2ad181);
            binding.tvWarmUpTab.setTextColor(getColor(R.color.lib_res_color_FFFFFF));
            binding.tvStretchingTab.setBackgroundResource(R.drawable.lib_res_shape_radius_30_solid_000000);
            binding.tvStretchingTab.setTextColor(getColor(R.color.lib_res_color_D9000000));
            if (viewModel.getDetailEvent().getValue().getWarmUpSwitch()) {
                binding.ivSectionAction.setVisibility(View.VISIBLE);
                binding.tvSectionTitle.setVisibility(View.VISIBLE);
                bindSectionAction(viewModel.getDetailEvent().getValue());
                binding.tvSectionEmpty.setVisibility(View.GONE);
            } else {
                binding.ivSectionAction.setVisibility(View.GONE);
                binding.tvSectionTitle.setVisibility(View.GONE);
                binding.tvSectionEmpty.setVisibility(View.VISIBLE);
                binding.tvSectionEmpty.setText(getString(com.heytap.research.plan.R.string.plan_sport_warm_up_empty));
            }
        }
    }

    /**
     * Collapses equal bounds to a single number, so 30 and 30 gives "30" and 30 and 45 gives
     * "30-45".
     */
    private String formatRange(int min, int max) {
        return min == max ? String.valueOf(min) : min + "-" + max;
    }

    private SpannableStringBuilder buildValueWithUnit(String value, String unit) {
        // The value and unit are joined with one space. For example, "30-45" and a unit of length
        // 3 give a string of length 9.
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s %s", value, unit));
        // Sizes only the trailing unit at 12 dp, the true argument meaning dip units. In the
        // example, that covers indexes 6 to 9.
        ssb.setSpan(new AbsoluteSizeSpan(12, true), ssb.length() - unit.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bolds only the value part, indexes 0 to 5 in the example. The space and the unit stay
        // regular weight.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
