/*
 * Shows a nutrition report either for one diet record, when the intent carries a positive diet id,
 * or for a day picked on a week calendar that runs from the project join day to the end of the
 * current week. initData reads the intent and the saved project, then asks the view model for a
 * report or for the calendar range data. initViews2 routes the view model's events: calendar data
 * goes to showFoodPhotos and report beans go to renderNutritionReport. renderNutritionReport sorts
 * a report's meals into four per-meal LiveData holders and renders the checked meal through
 * renderDietRecord. renderDietRecord refills the shared reportItems list, which the adapter
 * follows through a callback that is added in setupViews and removed in onDestroy.
 */
package com.heytap.research.compro.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.adapter.LinearRecyclerViewDivider;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.DietFeedbackAdapter;
import com.heytap.research.compro.bean.DietRecordBean;
import com.heytap.research.compro.bean.NutritionReportBean;
import com.heytap.research.compro.databinding.ComProActivityNutritionAnalysisReportBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.NutritionAnalysisReportViewModel;

import storage.SpHelper;

import java.util.List;

import ui.AutoMigration3;

import app.loadsir.PlaceholderBinder;

/**
 * the activity of nutrition analyzing report
 */
@Route(path = "/CommonProject/NutritionAnalysisReportActivity")
public class NutritionAnalysisReportActivity extends BaseMvvmActivity<ComProActivityNutritionAnalysisReportBinding, NutritionAnalysisReportViewModel> {
    /**
     * A value above zero selects single-record mode with the calendar hidden; the default of 0
     * selects calendar mode.
     */
    private int dietId;
    /**
     * Day to show in milliseconds, defaulting to now; every calendar pick overwrites it so that
     * onRetry repeats the same day.
     */
    private long showTime;
    /**
     * Read from shared preferences; its id goes into every request, and its join time sets where
     * the calendar starts.
     */
    private ProjectBean project;
    /**
     * Set by renderDietRecord from the record size and flipped by the toggle;
     * onToggleExpandClicked passes it to the adapter.
     */
    private boolean expanded = false;
    private DietFeedbackAdapter dietAdapter;
    private ObservableList.OnListChangedCallback reportItemsCallback;

    /**
     * Stores the picked day before loading it, so that a later retry requests the same day.
     */
    private void onWeekDateSelected(WeekCalendarBean weekCalendarBean) {
        showTime = weekCalendarBean.getDateMills();
        viewModel.loadNutritionReport(dietId, project.getProjectId(), showTime);
    }

    /**
     * Maps the checked button to its meal holder; an id that matches none of the four buttons does
     * nothing.
     */
    private void onMealTypeChecked(RadioGroup group, int id) {
        if (id == binding.rbBreakfast.getId()) {
            renderDietRecord(viewModel.breakfastRecord.getValue());
        } else if (id == binding.rbLunch.getId()) {
            renderDietRecord(viewModel.lunchRecord.getValue());
        } else if (id == binding.rbDinner.getId()) {
            renderDietRecord(viewModel.dinnerRecord.getValue());
        } else if (id == binding.rbExtraMeal.getId()) {
            renderDietRecord(viewModel.extraMealRecord.getValue());
        }
    }

    private void onToggleExpandClicked(View v) {
        // Flips the state and pushes it to the adapter; the label and the arrow are then chosen
        // from the new state.
        expanded = !expanded;
        dietAdapter.setExpanded(expanded);
        binding.tvToggleMore.setText(expanded ? R.string.home_check_more : com.heytap.research.common.R.string.lib_common_collapse_text_close);
        binding.tvToggleMore.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, expanded ? R.drawable.com_pro_ic_down_more_arrow : R.drawable.com_pro_ic_up_more_arrow), null);
    }

    /**
     * Passes the list delivered by dietReportEvent to the calendar's markEvents.
     */
    private void showFoodPhotos(List images) {
        binding.weekCalendarView.markEvents(images);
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
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class<NutritionAnalysisReportViewModel> getViewModelClass() {
        return NutritionAnalysisReportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public View getContentLayout() {
        return binding.contentLayout;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_food_detail_activity_analyze_title);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Meal switching and expand toggling are wired here, while the adapter they use is created
        // in setupViews.
        binding.rgMealType.setOnCheckedChangeListener((group, checkedId) -> onMealTypeChecked(group, checkedId));
        binding.tvToggleMore.setOnClickListener(this::onToggleExpandClicked);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        binding.tvProposal.setLayoutWidth(DisplayUtils.dp2px(264f));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDietContents.setLayoutManager(linearLayoutManager);
        // The adapter keeps viewModel.reportItems, so later renders change rows by mutating that
        // list, not by replacing the adapter.
        dietAdapter = new DietFeedbackAdapter(this, viewModel.reportItems);
        binding.rvDietContents.setAdapter(dietAdapter);
        // Without an item animator, clear plus addAll swaps rows at once with no change
        // animations.
        binding.rvDietContents.setItemAnimator(null);
        binding.rvDietContents.addItemDecoration(new LinearRecyclerViewDivider(this, 0,
                DisplayUtils.dp2px(0.5f), getColor(com.heytap.research.resource.R.color.lib_res_color_1A000000)));
        // The callback relays every change to reportItems into adapter notifications; onDestroy
        // removes it from the view model's list.
        reportItemsCallback = ObservableListUtil.createListChangedCallback(dietAdapter);
        viewModel.reportItems.addOnListChangedCallback(reportItemsCallback);

        AutoMigration3.apply(binding.tvToggleMore);
    }

    @Override
    protected void onDestroy() {
        viewModel.reportItems.removeOnListChangedCallback(reportItemsCallback);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_nutrition_analysis_report;
    }

    @Override
    public void onRetry(LoadSirPlatform platform) {
        // Repeats the request with the current showTime; in single-record mode this differs from
        // initData, which passed 0L.
        showLoading();
        viewModel.loadNutritionReport(dietId, project.getProjectId(), showTime);
    }

    private void renderNutritionReport(NutritionReportBean reportBean) {
        if (reportBean != null) {
            // A null report leaves reportLayout INVISIBLE, so the layout keeps its space.
            binding.reportLayout.setVisibility(View.VISIBLE);
            // render diet record
            if (reportBean.getDietRecordUrlInfos() != null) {
                binding.dietRecordLayout.setVisibility(View.VISIBLE);
                // All four holders are reset first, so a meal missing from this report cannot keep
                // the previous day's record.
                viewModel.breakfastRecord.setValue(null);
                viewModel.lunchRecord.setValue(null);
                viewModel.dinnerRecord.setValue(null);
                viewModel.extraMealRecord.setValue(null);
                for (DietRecordBean dietRecord : reportBean.getDietRecordUrlInfos()) {
                    String type = dietRecord.getDietType();
                    // Types other than the four known strings are ignored; if two records share a
                    // type, the later one wins.
                    switch (type) {
                        case "breakfast":
                            viewModel.breakfastRecord.setValue(dietRecord);
                            break;
                        case "lunch":
                            viewModel.lunchRecord.setValue(dietRecord);
                            break;
                        case "dinner":
                            viewModel.dinnerRecord.setValue(dietRecord);
                            break;
                        case "extraMeal":
                            viewModel.extraMealRecord.setValue(dietRecord);
                            break;
                    }
                }
                // setChecked on an already-checked button changes nothing and fires no listener,
                // so breakfast is rendered directly; otherwise checking it triggers
                // onMealTypeChecked, which renders it.
                if (binding.rgMealType.getCheckedRadioButtonId() == binding.rbBreakfast.getId()) {
                    renderDietRecord(viewModel.breakfastRecord.getValue());
                } else {
                    binding.rbBreakfast.setChecked(true);
                }
            } else {
                binding.dietRecordLayout.setVisibility(View.GONE);
            }

            // render recommended intake total
            if (reportBean.getTargetNutrient() != null && reportBean.getTargetNutrient().getRecommendIntakeTotal() != null
                    && reportBean.getTargetNutrient().getRecommendIntakeTotal().getValue() != null && !reportBean.getTargetNutrient().getRecommendIntakeTotal().getValue().isEmpty()) {
                // Shown only when the recommended intake total has a non-empty value; a null
                // anywhere along that chain hides the view.
                binding.intakeTotalView.setVisibility(View.VISIBLE);
                binding.intakeTotalView.bindNutritionReport(reportBean);
            } else {
                binding.intakeTotalView.setVisibility(View.GONE);
            }

            // render three major nutrients
            if (reportBean.getTargetNutrient() != null && reportBean.getTargetNutrient().getThreeMajorNutrients() != null && !reportBean.getTargetNutrient().getThreeMajorNutrients().isEmpty()) {
                binding.majorNutrientsView.setVisibility(View.VISIBLE);
                // The view model's nutrition list is cleared before the refill so entries from an
                // earlier report do not remain.
                viewModel.getNutritionList().clear();
                viewModel.getNutritionList().addAll(reportBean.getTargetNutrient().getThreeMajorNutrients());
                binding.majorNutrientsView.updateSummary(reportBean);
            } else {
                binding.majorNutrientsView.setVisibility(View.GONE);
            }

            if (reportBean.getTargetNutrient() != null && reportBean.getTargetNutrient().getOtherNutrients() != null && !reportBean.getTargetNutrient().getOtherNutrients().isEmpty()) {
                binding.otherNutrientsView.setVisibility(View.VISIBLE);
                // The other-nutrient list is handed to the view model's refreshDietPhotos while
                // the view is shown.
                viewModel.refreshDietPhotos(reportBean.getTargetNutrient().getOtherNutrients());
            } else {
                binding.otherNutrientsView.setVisibility(View.GONE);
            }
        } else {
            binding.reportLayout.setVisibility(View.INVISIBLE);
        }

    }

    private void renderDietRecord(DietRecordBean item) {
        // Every render resets the adapter to its three-row limit, whatever state the previous meal
        // left.
        dietAdapter.setDisplayLimit(3);
        if (item != null) {
            // For example, 5 contents give expanded true and a visible toggle, while 3 contents
            // give false and hide it.
            expanded = item.getDietContents().size() > 3;
            if (TextUtils.isEmpty(item.getProposal())) {
                binding.tvProposal.setVisibility(View.GONE);
                binding.tvNoProposal.setVisibility(View.VISIBLE);
            } else {
                binding.tvProposal.setVisibility(View.VISIBLE);
                binding.tvNoProposal.setVisibility(View.GONE);
                binding.tvProposal.setOriginalText(item.getProposal());
            }
            // clear and then addAll on the observed list reach the adapter through the callback
            // registered in setupViews.
            viewModel.reportItems.clear();
            viewModel.reportItems.addAll(item.getDietContents());
            // An empty content list hides the rows and shows the no-content text in their place.
            binding.rvDietContents.setVisibility(item.getDietContents().isEmpty() ? View.GONE : View.VISIBLE);
            binding.tvNoDietContent.setVisibility(item.getDietContents().isEmpty() ? View.VISIBLE : View.GONE);
            binding.tvToggleMore.setVisibility(item.getDietContents().size() > 3 ? View.VISIBLE : View.GONE);
            binding.tvToggleMore.setText(R.string.home_fold_more);
            binding.tvToggleMore.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this, R.drawable.com_pro_ic_down_more_arrow), null);
        } else {
            // A meal absent from the report resets everything: no proposal, no rows, no toggle,
            // and an emptied shared list.
            expanded = false;
            binding.tvProposal.setVisibility(View.GONE);
            binding.tvNoProposal.setVisibility(View.VISIBLE);
            binding.tvToggleMore.setVisibility(View.GONE);
            binding.rvDietContents.setVisibility(View.GONE);
            binding.tvNoDietContent.setVisibility(View.VISIBLE);
            viewModel.reportItems.clear();
        }
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        // Supplies the empty-state placeholder with the no-report image and text.
        return new PlaceholderBinder() {
            @Override
            public void showEmpty(ImageView imageView, TextView textView) {
                imageView.setImageResource(R.drawable.com_pro_ic_no_nutrient_report);
                textView.setText(R.string.home_no_nutrition_report);
            }
        };
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 for the diet id and to the current time for showTime.
        dietId = getIntent().getIntExtra("diet_id", 0);
        showTime = getIntent().getLongExtra("showTime", System.currentTimeMillis());
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);

        // Both nutrient views are given the view model before any report arrives.
        binding.majorNutrientsView.setupRecycler(viewModel);
        binding.otherNutrientsView.setupRecycler(viewModel);
        if (dietId > 0) {
            binding.calendarLayout.setVisibility(View.GONE);
            // Single-record mode sends 0L as the time, so only the diet id and the project id pick
            // the report.
            viewModel.loadNutritionReport(dietId, project.getProjectId(), 0L);
        } else {
            binding.calendarLayout.setVisibility(View.VISIBLE);
            // The calendar starts today by default; a non-empty join time moves it back to the
            // start of that day, so a join at 14:30 becomes 00:00 of the same date.
            long startTime = DateUtil.getStartOfDay(System.currentTimeMillis());
            if (!TextUtils.isEmpty(project.getJoinProjectTime())) {
                startTime = DateUtil.getStartOfDay(DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"));
            }

            long endTime = DateUtil.getCurrentWeekEnd();
            // The range is set before the selection, and the listener is attached before
            // selectDay, so a selection made there can reach onWeekDateSelected.
            binding.weekCalendarView.setDateRange(startTime, endTime, showTime);
            binding.weekCalendarView.setOnDaySelectedListener(this::onWeekDateSelected);
            binding.weekCalendarView.selectDay(showTime);
            // Requests data for the whole calendar range as formatted strings; the result arrives
            // through dietReportEvent.
            viewModel.loadDietReport(DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"), DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"), project.getProjectId());
        }
    }

    @Override
    public void initViews2() {
        // The observers follow this activity's lifecycle, so no updates are delivered after it is
        // destroyed.
        viewModel.dietReportEvent.observe(this, this::showFoodPhotos);
        viewModel.nutritionReportEvent.observe(this, this::renderNutritionReport);
    }


}
