/*
 * Shows one day's diet photos for the stored project and lets the user pick a day on a week
 * calendar or open an upload screen per meal. initData reads the day and project id from the
 * launching intent and the project from shared storage. It sets the calendar range from the join
 * day to the end of the current week and asks the view model for the dates that have records.
 * initViews2 observes those dates to mark the calendar, and observes the day's detail to fill four
 * meal cards. Every upload screen starts with request code 1, and onActivityResult reloads the
 * marks and selects the day the upload screen returns.
 */
package com.heytap.research.compro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.DailyDietBean;
import com.heytap.research.compro.databinding.ComProActivityFoodDetailBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.FoodDetailViewModel;
import com.heytap.research.compro.widget.DietCardView;

import storage.SpHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/CommonProject/FoodDetailActivity")
public class FoodDetailActivity extends BaseMvvmActivity<ComProActivityFoodDetailBinding, FoodDetailViewModel> {

    /**
     * Read from shared storage in initData; when nothing is stored, initData returns before the
     * calendar is set up or any data is requested.
     */
    private ProjectBean project;
    /**
     * Milliseconds of the day on screen: the "showTime" extra, or now when that is zero or
     * negative, later replaced by calendar picks and by returned upload dates.
     */
    private long selectedTime;
    /**
     * Start of the join day, or of today when the project has no join time; kept so each reload
     * after an upload queries the same range.
     */
    private long rangeStart;
    /**
     * End of the current week, the upper bound of both the calendar and the record-date query.
     */
    private long rangeEnd;
    /**
     * The "projectId" extra, or -1 when it is absent; only forwarded to upload screens, while
     * loads use project.getProjectId().
     */
    private int projectId;
    /**
     * Last app bar offset that passed the minScrollDelta filter, so a slow drag adds up across
     * callbacks until it moves more than 3 pixels.
     */
    private int scrollOffset = 0;
    private final int minScrollDelta = 3;

    /**
     * Used by a card's "next" action so the upload screen receives that card's current item list.
     */
    static void openUploadFromEditor(FoodDetailActivity activity, String dietType, ArrayList uploadedDiets) {
        activity.openUploadActivity(dietType, uploadedDiets);
    }

    /**
     * Used by a card's "add photo" action; the upload screen gets only the type and date, with no
     * existing list.
     */
    static void openUploadFromCardEdit(FoodDetailActivity activity, String dietType) {
        activity.openUploadForType(dietType);
    }

    /**
     * Sends type, selected day, project id and existing items; request code 1 is the only code
     * onActivityResult handles.
     */
    private void openUploadActivity(String dietType, ArrayList uploadedDiets) {
        Intent intent = new Intent(this, UploadFoodActivity.class);
        intent.putExtra("diet_type", dietType);
        intent.putExtra("diet_date", DateUtil.formatTime(selectedTime, "yyyy-MM-dd HH:mm:ss"));
        intent.putExtra("diet_project_id", projectId);
        intent.putParcelableArrayListExtra("uploaded_diet", uploadedDiets);
        startActivityForResult(intent, 1);
    }

    /**
     * Type "none" makes openUploadForType date the upload with the current time instead of
     * selectedTime.
     */
    private void onAddNoneClick(View view) {
        openUploadForType("none");
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        return view -> onAddNoneClick(view);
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
    public Class getViewModelClass() {
        return FoodDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_food_detail_activity_title);
    }

    /**
     * Each meal card's two callbacks open an upload screen with a fixed type string; "next" also
     * passes a view model item list.
     */
    @Override
    public void afterInit() {
        binding.breakfastCard.setEditDietListener(new DietCardView.EditDietListener() {
            @Override
            public void onAddPhoto() {
                openUploadFromCardEdit(FoodDetailActivity.this, "breakfast");
            }

            @Override
            public void onNextClick() {
                openUploadFromEditor(FoodDetailActivity.this,"breakfast", viewModel.breakfastItems);
            }
        });
        binding.extraMealCard.setEditDietListener(new DietCardView.EditDietListener() {
            @Override
            public void onAddPhoto() {
                openUploadFromCardEdit(FoodDetailActivity.this, "lunch");
            }

            @Override
            public void onNextClick() {
                openUploadFromEditor(FoodDetailActivity.this,"lunch", viewModel.lunchItems);
            }
        });
        binding.lunchCard.setEditDietListener(new DietCardView.EditDietListener() {
            @Override
            public void onAddPhoto() {
                openUploadFromCardEdit(FoodDetailActivity.this, "dinner");
            }

            @Override
            public void onNextClick() {
                openUploadFromEditor(FoodDetailActivity.this,"dinner", viewModel.dinnerItems);
            }
        });
        binding.dinnerCard.setEditDietListener(new DietCardView.EditDietListener() {
            @Override
            public void onAddPhoto() {
                openUploadFromCardEdit(FoodDetailActivity.this, "extraMeal");
            }

            @Override
            public void onNextClick() {
                openUploadFromEditor(FoodDetailActivity.this,"extraMeal", viewModel.extraMealItems);
            }
        });
        binding.reportContainer.setOnClickListener(this::openNutritionReport);
        binding.calendar.setOnExpandClickListener(this::collapseToTop);
        // The cast chooses which listener interface the method reference becomes, because
        // addOnOffsetChangedListener is overloaded.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        binding.detailScroll.setOnScrollChangeListener((View.OnScrollChangeListener) this::onContentScrollChanged);
    }

    @Override
    protected void initToolbar(View root) {
        super.initToolbar(root);
        // Sets the add icon on the right button, whose clicks go to getRightClickListener.
        rightButton.setImageResource(com.heytap.research.resource.R.drawable.lib_res_nav_bar_add);
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.com_pro_toolbar_add;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_food_detail;
    }

    /**
     * Reads intent extras first so the fallbacks below can replace missing values before the
     * calendar is configured.
     */
    @Override
    public void initData() {
        selectedTime = getIntent().getLongExtra("showTime", 0);
        projectId = getIntent().getIntExtra("projectId", -1);
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (null == project) {
            return;
        }
        if (selectedTime <= 0) {
            selectedTime = System.currentTimeMillis();
        }
        // For a user who joined three days ago, the range runs from that day's midnight to the end
        // of this week; with an empty join time it starts at today's midnight.
        rangeStart = DateUtil.getStartOfDay(System.currentTimeMillis());
        if (!TextUtils.isEmpty(project.getJoinProjectTime())) {
            rangeStart = DateUtil.getStartOfDay(DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        rangeEnd = DateUtil.getCurrentWeekEnd();
        // The third argument is midnight of the selected day, so the initial selection is
        // day-aligned.
        binding.calendar.setDateRange(rangeStart, rangeEnd, DateUtil.getStartOfDay(selectedTime));
        binding.calendar.setOnDaySelectedListener(this::onDateSelected);
        binding.calendar.selectDay(selectedTime);
        // The record-date query always spans the whole calendar range, not only the selected day.
        viewModel.loadDietDates(DateUtil.formatTime(rangeStart, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.formatTime(rangeEnd, "yyyy-MM-dd HH:mm:ss"),
                project.getProjectId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, and results with no data, are ignored.
        if (requestCode != 1 || data == null) return;
        try {
            // The returned "diet_date" uses the same pattern the upload intent was built with; any
            // exception in these steps is logged and the screen keeps its previous state.
            selectedTime = DateUtil.parseTimeMillis(data.getStringExtra("diet_date"), "yyyy-MM-dd HH:mm:ss");
            long dayStart = DateUtil.getStartOfDay(selectedTime);
            binding.calendar.selectDay(dayStart);
            viewModel.loadDietDates(DateUtil.formatTime(rangeStart, "yyyy-MM-dd HH:mm:ss"),
                    DateUtil.formatTime(rangeEnd, "yyyy-MM-dd HH:mm:ss"),
                    project.getProjectId());
        } catch (Exception e) {
            LogUtils.logError("e:" + GsonUtils.toJson(e));
        }
    }

    @Override
    public void initViews2() {
        // The record dates mark the calendar; the daily detail refreshes the cards and the report
        // link.
        viewModel.dietDates.observe(this, this::setFoodRecords);
        viewModel.dietDetail.observe(this, this::updateDietCards);
    }

    /**
     * Each calendar pick reloads the daily diet for the picked timestamp, formatted with the full
     * date-time pattern.
     */
    private void onDateSelected(WeekCalendarBean bean) {
        selectedTime = bean.getDateMills();
        viewModel.loadDailyDiet(project.getProjectId(), DateUtil.formatTime(selectedTime, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The diet id is added only once a daily detail has loaded; otherwise the report opens without
     * it.
     */
    private void openNutritionReport(View view) {
        Intent intent = new Intent(this, NutritionAnalysisReportActivity.class);
        if (viewModel.dietDetail.getValue()  != null) {
            intent.putExtra("diet_id", viewModel.dietDetail.getValue().getDietId());
        }
        startActivity(intent);
    }

    /**
     * Collapses the calendar, expands the app bar and scrolls content back to its top, so the
     * header is fully shown.
     */
    private void collapseToTop() {
        binding.calendar.setExpanded(false);
        binding.appBar.setExpanded(true);
        binding.detailScroll.scrollTo(0, 0);
    }

    /**
     * verticalOffset is 0 with the bar fully shown and grows negative as it scrolls up; delta =
     * verticalOffset - scrollOffset, positive when the bar comes back.
     */
    private void onAppBarOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset - scrollOffset) <= minScrollDelta) return;

        if ((verticalOffset - scrollOffset) > 0 && binding.calendar.isExpanded()) {
            binding.calendar.setExpanded(false);
        }

        // Once the calendar has scrolled out of view, switch it to the collapsed state
        if (Math.abs(verticalOffset) >= binding.calendar.getHeight() - DisplayUtils.dp2px(56.0F) && (verticalOffset - scrollOffset) < 0 && !binding.calendar.isExpanded()) {
            binding.calendar.setExpanded(true);
        }

        scrollOffset = verticalOffset;
    }

    private void onContentScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Reaching the top of the content while scrolling upward collapses an expanded calendar.
        if (scrollY <= 0 && scrollY < oldScrollY && binding.calendar.isExpanded()) {
            binding.calendar.setExpanded(false);
        }
    }

    private void setFoodRecords(List records) {
        binding.calendar.markEvents(records);
    }

    /**
     * The report link shows only when a detail with photo URL info exists.
     */
    private void updateDietCards(DailyDietBean detail) {
        binding.reportContainer.setVisibility(detail == null || detail.getDietRecordUrlInfos() == null ? View.GONE : View.VISIBLE);

        // Records created before today are no longer editable
        boolean editable = true;
        // A record created at 08:00 today is editable, one from yesterday is not; exactly midnight
        // also fails the strict comparison, and a missing create time leaves it editable.
        if (detail != null && !TextUtils.isEmpty(detail.getCreateTime())) {
            long createTime = DateUtil.parseTimeMillis(detail.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            editable = createTime > DateUtil.getStartOfDay(System.currentTimeMillis());
        }

        // Cards re-read the view model lists on every detail change, so they show whatever the
        // view model filled before posting dietDetail.
        binding.breakfastCard.bindPhotos(viewModel.breakfastItems, editable);
        binding.extraMealCard.bindPhotos(viewModel.lunchItems, editable);
        binding.lunchCard.bindPhotos(viewModel.dinnerItems, editable);
        binding.dinnerCard.bindPhotos(viewModel.extraMealItems, editable);
    }

    /**
     * Unlike openUploadActivity, no existing item list is sent.
     */
    private void openUploadForType(String dietType) {
        Intent intent = new Intent(this, UploadFoodActivity.class);
        intent.putExtra("diet_type", dietType);
        if ("none".equals(dietType)) {
            intent.putExtra("diet_date", DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            intent.putExtra("diet_date", DateUtil.formatTime(selectedTime, "yyyy-MM-dd HH:mm:ss"));
        }
        intent.putExtra("diet_project_id", projectId);
        startActivityForResult(intent, 1);
    }
}
