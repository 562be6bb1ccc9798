/*
 * Shows the user's PWV records in a list whose date groups the adapter pulls from the view model,
 * and lets the user narrow it to one month through a toolbar filter. setupViews reads the selected
 * project from SpHelper, derives the allowed year and month bounds from the project join time up
 * to now, and binds PwvRecordYearAdapter to displayList, which an ObservableList callback keeps in
 * sync until onDestroy removes it. The toolbar's right button toggles the filter: without a month
 * filter it opens a year and month picker whose confirm calls setDateRange(true, year, month), and
 * with one active it clears it through setDateRange(false, 0, 0). The view model's endEvent then
 * drives the label that shows the chosen period.
 */
package com.heytap.research.vascular.activity;

import binding.BR;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coui.appcompat.picker.COUINumberPicker;
import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.adapter.PwvRecordYearAdapter;
import com.heytap.research.vascular.databinding.VascularActivityPwvHistoryBinding;
import com.heytap.research.vascular.databinding.VascularDialogDateFilterBinding;
import com.heytap.research.vascular.mvvm.factory.VascularViewModelFactory;
import com.heytap.research.vascular.mvvm.viewmodel.AllPwvRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import java.util.Locale;

import app.loadsir.PlaceholderBinder;

import storage.SpHelper;


public class PwvHistoryActivity extends BaseMvvmRefreshActivity<VascularActivityPwvHistoryBinding,
        AllPwvRecordViewModel> {

    /**
     * Loaded in setupViews and must be non-null before loadProjectDates, getMonthsOfYear or
     * getYearsRange run, since all three parse its join time.
     */
    private ProjectBean project;
    /**
     * Kept so onDestroy can detach exactly the callback added to the view model's list, which can
     * outlive this activity.
     */
    private ObservableList.OnListChangedCallback displayListCallback;

    /**
     * Picker bounds: the start comes from the project join time and the end from the clock when
     * setupViews ran; getMonthsOfYear treats months as 1 to 12.
     */
    private int startYear;
    private int startMonth;
    private int endYear;
    private int endMonth;
    /**
     * Current choice; starts at the end bounds, is updated on dialog confirm and is reset to the
     * end bounds when the filter is cleared.
     */
    private int selectedYear;
    private int selectedMonth;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        // Each call builds a fresh listener with its own debounce state.
        return new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickedView;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // A second click on the same view within 1000 ms is dropped. Example: clicks at 0
                // ms and 600 ms, the second is blocked; a third at 1200 ms passes, because the
                // timer restarts only on accepted clicks.
                if (lastClickTime != 0L && now - lastClickTime < 1000L && lastClickedView == v) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/vascular/activity/PwvHistoryActivity$1");
                    return;
                }
                lastClickTime = now;
                lastClickedView = v;
                showDateFilterDialog();
            }
        };
    }

    @Override
    public int getVariableId() {
        return BR.allPwvRecordViewModel;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }


    @Override
    public Class getViewModelClass() {
        return AllPwvRecordViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return VascularViewModelFactory.getInstance(getApplication());
    }

    @Override
    public View getContentLayout() {
        return binding.noDataLayout;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.measure_history_all);
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void initToolbar(View toolbar) {
        super.initToolbar(toolbar);
        // showDateFilterDialog later swaps this icon with the cancel-filter icon and back.
        rightButton.setImageResource(R.drawable.vascular_ic_history_date_filter);
    }

    @Override
    public void setupViews() {
        // Order matters: project must be loaded before loadProjectDates parses its join time.
        project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        viewModel.init(this);

        loadProjectDates();

        PwvRecordYearAdapter adapter = new PwvRecordYearAdapter(this, viewModel.displayList);
        adapter.setItemClickListener(this::openResultDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        binding.pwvHistoryList.setLayoutManager(linearLayoutManager);
        binding.pwvHistoryList.setNestedScrollingEnabled(false);
        binding.pwvHistoryList.setAdapter(adapter);
        // Forwards every displayList change to the adapter so the list redraws when the view model
        // regroups records.
        displayListCallback = ObservableListUtil.createListChangedCallback(adapter);
        viewModel.displayList.addOnListChangedCallback(displayListCallback);

        // The adapter asks the view model through this source for a date group's records and for
        // one entity by date and position.
        adapter.setOnClickListener(new PwvRecordYearAdapter.RecordDataSource() {
            @Override
            public ObservableArrayList getRecordList(String date) {
                return viewModel.getGroup(date);
            }

            @Override
            public PwvHistoryEntity getRecordDetail(String date, int position) {
                return viewModel.getHistoryEntity(date, position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the view model's list stops referencing an adapter
        // tied to this activity.
        viewModel.displayList.removeOnListChangedCallback(displayListCallback);
        super.onDestroy();
    }

    private void loadProjectDates() {
        // The join time is parsed with "yyyy-MM-dd HH:mm:ss", and the selection starts at the
        // current year and month.
        long joinTime = DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss");
        startYear = DateUtil.getYear(joinTime);
        startMonth = DateUtil.getMonth(joinTime);
        endYear = DateUtil.getYear(System.currentTimeMillis());
        endMonth = DateUtil.getMonth(System.currentTimeMillis());
        selectedYear = endYear;
        selectedMonth = endMonth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vascular_activity_pwv_history;
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView img, TextView tv) {
                // The placeholder only sets the no-content text; the image view is left as it is.
                tv.setText(com.heytap.research.resource.R.string.lib_res_no_content);
            }

        };
    }

    @Override
    public void initData() {
        finishRefresh();
    }


    private void openResultDetail(String date, int position) {
        Intent intent = new Intent(this, PwvMeasureResultActivity.class);
        // Only position is used, as a direct index into viewModel.historyEntities; the date
        // argument is not consulted.
        intent.putExtra("pwv_detail", viewModel.historyEntities.get(position));
        startActivity(intent);
    }

    @Override
    public void initViews2() {
        viewModel.endEvent.observe(this, this::updateDateLabel);
    }

    private void updateDateLabel(Boolean selected) {
        // A true event shows the chosen period, e.g. year Y and month 5 give "Y年5月" in month mode
        // and "Y年" otherwise; a false event hides the label.
        if (selected) {
            if (viewModel.monthMode) {
                binding.tvSelectedDate.setText(String.format(Locale.getDefault(), "%d年%d月", selectedYear, selectedMonth));
            } else {
                binding.tvSelectedDate.setText(String.format(Locale.getDefault(), "%d年", selectedYear));

            }

            binding.tvSelectedDate.setVisibility(View.VISIBLE);
        } else {
            binding.tvSelectedDate.setVisibility(View.GONE);
        }
    }


    private void showDateFilterDialog() {
        // Acts as a toggle: with month mode on, a press clears the filter, resets the selection to
        // the current month and restores the filter icon without opening the dialog.
        if (viewModel.monthMode) {
            selectedYear = endYear;
            selectedMonth = endMonth;

            viewModel.setDateRange(false, 0, 0);
            rightButton.setImageResource(R.drawable.vascular_ic_history_date_filter);
            return;
        }
        // This local binding shadows the activity's binding field, so every picker access below
        // refers to the dialog's views.
        VascularDialogDateFilterBinding binding = VascularDialogDateFilterBinding.inflate(LayoutInflater.from(this), null, false);
        // endPicker holds the years and startPicker the months of the selected year; both are
        // preselected by formatting the selection exactly as the lists build their labels, so the
        // strings match.
        binding.endPicker.setDisplayedData(getYearsRange(), true);
        binding.startPicker.setDisplayedData(getMonthsOfYear(selectedYear), true);
        binding.endPicker.setSelectedData(String.format(Locale.getDefault(), "%d年", selectedYear));
        binding.startPicker.setSelectedData(String.format(Locale.getDefault(), "%d月", selectedMonth));
        binding.endPicker.setOnValueChangedListener(new COUINumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(COUINumberPicker picker, int oldVal, int newVal) {
                // year is the newly chosen year and nextYear the one at the previous index. Only
                // index 0 (the start year, months from startMonth) and the end year (months up to
                // endMonth) have shortened month lists, so the months are rebuilt and reset to the
                // first entry when moving to or from either; moves between middle years keep all
                // 12 months.
                int year = parseDigits(binding.endPicker.getSelectedData());
                int nextYear = parseDigits(binding.endPicker.displayedValueAt(oldVal));
                if (oldVal == 0 || newVal == 0 || year == endYear || nextYear == endYear) {
                    binding.startPicker.setDisplayedData(getMonthsOfYear(year), true);
                    binding.startPicker.setSelectedIndex(0);
                }
            }
        });
        BaseNearBottomSheetDialog selectDateDialog = new BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);

        selectDateDialog.setTitle(R.string.vascular_history_select_date);
        selectDateDialog.setCanceledOnTouchOutside(true);
        selectDateDialog.setContentView(binding.getRoot());

        selectDateDialog.hideDragView();
        selectDateDialog.setButtons(false,
                getString(com.heytap.research.resource.R.string.lib_res_cancel),
                v -> selectDateDialog.dismiss(),
                null, null,
                getString(com.heytap.research.resource.R.string.lib_res_confirm),
                v -> {
                    // Confirm reads back the digits of labels such as "5月", applies them as the
                    // month filter, and shows the cancel-filter icon so the next press clears it.
                    selectedYear = parseDigits(binding.endPicker.getSelectedData());
                    selectedMonth = parseDigits(binding.startPicker.getSelectedData());
                    viewModel.setDateRange(true, selectedYear, selectedMonth);
                    rightButton.setImageResource(R.drawable.vascular_ic_history_cancel_date_filter);
                    selectDateDialog.dismiss();
                });
        selectDateDialog.getLeftButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        selectDateDialog.getRightButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));

        selectDateDialog.show();
    }

    private String[] getMonthsOfYear(int year) {
        // Returns an empty list when the join time is later than the device clock.
        long joinProjectTime = DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        if (joinProjectTime > now) {
            //设备时间早于加入项目时间，暂无数据
            return new String[0];
        }
        String[] data = null;
        int pos;
        // Month counts by case: the start year with startMonth 10 gives 13 - 10 = 3 entries (10月
        // to 12月), the end year with endMonth 4 gives 1月 to 4月, and any year in between gives all
        // 12. When start and end share a year the argument is not consulted: startMonth 3 and
        // endMonth 7 give 7 - 3 + 1 = 5 entries, 3月 to 7月.
        if (startYear < endYear) {
            if (year == startYear) {
                pos = startMonth;
                data = new String[13 - startMonth];
            } else if (year == endYear) {
                pos = 1;
                data = new String[endMonth];
            } else {
                pos = 1;
                data = new String[12];
            }
        } else {
            pos = startMonth;
            data = new String[endMonth - startMonth + 1];
        }

        for (int i = 0; i < data.length; i++) {
            data[i] = String.format(Locale.getDefault(), "%d月", pos + i);
        }

        return data;
    }

    private int parseDigits(String s) {
        // Keeps only the digits, so "12月" gives 12; a label with no digits leaves an empty string,
        // and Integer.parseInt then throws NumberFormatException.
        return Integer.parseInt(s.replaceAll("[^0-9]", ""));
    }

    /**
     * 获取年份范围字符串数组。
     * 该方法检查当前时间是否早于项目加入时间，若是则返回空数组，表示设备时间不正确。
     * 否则，生成从项目开始时间到当前年份的年份数组。
     *
     * @return 返回从项目开始年份到当前年份的年份数组。如果设备时间不正确，则返回空数组。
     */
    private String[] getYearsRange() {
        long joinProjectTime = DateUtil.parseTimeMillis(project.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        if (joinProjectTime > now) {
            //设备时间早于加入项目时间，暂无数据
            return new String[0];
        }
        // One label per year, both ends included: a start year two years before the end year gives
        // 3 labels.
        String[] data = new String[endYear - startYear + 1];
        for (int i = 0; i < data.length; i++) {
            data[i] = String.format(Locale.getDefault(), "%d年", startYear + i);
        }
        return data;
    }

}
