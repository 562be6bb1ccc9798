/*
 * Shows a PWV history screen with a dashboard chart, a range and average summary, and a list of
 * recent records. The user picks a time period from a dropdown, and the chosen index in
 * selectedIndex sets the codes sent to the view model and to the chart. Loading is triggered from
 * onResume, and the same two view-model calls also run when the period changes, when the load
 * platform is shown, or when a refresh event arrives on the event bus. Changes to the view model's
 * observable bean list are forwarded to the RecyclerView adapter. Dashboard LiveData drives the
 * chart and summary text.
 */
package com.heytap.research.vascular.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmFragment;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.adapter.WrapContentLinearLayoutManager;
import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.activity.PwvHistoryActivity;
import com.heytap.research.vascular.activity.PwvMeasureResultActivity;
import com.heytap.research.vascular.adapter.PwvRecordAdapter;
import com.heytap.research.vascular.databinding.VascularPwvHistoryLayoutBinding;
import com.heytap.research.vascular.entity.PwvDataDashboardBean;
import com.heytap.research.vascular.mvvm.factory.VascularViewModelFactory;
import com.heytap.research.vascular.mvvm.viewmodel.PwvHistoryViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import popup.DropdownPopup;
import popup.DropdownItem;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/Vascular/PwvHistoryFragment")
public class PwvHistoryFragment extends BaseMvvmFragment<VascularPwvHistoryLayoutBinding, PwvHistoryViewModel> {

    /**
     * Index into timeItems of the chosen period. It starts at 0, matching the first item being
     * created checked, and both code mappers below read it.
     */
    private int selectedIndex = 0;
    /**
     * The same list instance is handed to the popup and to TimeItemClickListener, so check-state
     * changes made there are shared.
     */
    private final ArrayList<DropdownItem> timeItems = new ArrayList<>();
    private DropdownPopup timePopup;
    private PwvRecordAdapter adapter;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {

        binding.historyMore.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = 0L;
            private View lastView = null;

            @Override
            public void onClick(View v) {
                // 同一视图 1 秒内的重复点击被忽略
                long currentClickTime = System.currentTimeMillis();
                // Example: two taps on the same view at 5000 ms and 5400 ms differ by 400, so the
                // second is dropped; a tap on another view passes at once.
                if (lastClickTime == 0 || currentClickTime - lastClickTime >= 1000L || lastView != v) {
                    lastClickTime = currentClickTime;
                    lastView = v;
                    synchronized (viewModel) {
                        Intent intent = new Intent(activity, PwvHistoryActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/vascular/fragment/PwvHistoryFragment$2");
                }
            }
        });

        binding.timeSelect.setOnClickListener(new View.OnClickListener() {

            private long lastClickTime = 0L;
            private View lastView = null;

            @Override
            public void onClick(View v) {
                // 同一视图 1 秒内的重复点击被忽略
                long currentClickTime = System.currentTimeMillis();
                if (lastClickTime == 0 || currentClickTime - lastClickTime >= 1000L || lastView != v) {
                    lastClickTime = currentClickTime;
                    lastView = v;
                    // timePopup is created in initView, so this listener relies on initView having
                    // run before any click.
                    if (timePopup.isShowing()) {
                        timePopup.dismiss();
                    } else {
                        timePopup.showBelow(binding.timeSelect);
                    }
                } else {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/vascular/fragment/PwvHistoryFragment$3");
                }
            }
        });
    }

    /**
     * A static class holding the fragment only through a WeakReference, so the popup's listener
     * does not keep the fragment reachable.
     */
    public static class TimeItemClickListener implements AdapterView.OnItemClickListener {
        private final WeakReference<PwvHistoryFragment> fragmentRef;
        private final List<DropdownItem> items;
        private final DropdownPopup popup;

        public TimeItemClickListener(PwvHistoryFragment fragment, List<DropdownItem> items, DropdownPopup popup) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.items = items;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PwvHistoryFragment fragment = fragmentRef.get();
            // If the fragment has already been collected, the tap is ignored and the popup is not
            // dismissed.
            if (fragment == null) return;

            DropdownItem item = items.get(position);
            fragment.binding.timeSelect.setText(item.getTitle());
            // Tapping the already selected, checked item changes nothing except the label. A
            // different position toggles its item. Then, only if the old index is in range, the
            // old item is unchecked and the index is moved. onResume is called to reload data for
            // the new period.
            if (fragment.selectedIndex != position || !item.isChecked()) {
                item.setChecked(!item.isChecked());
                if (fragment.selectedIndex != position && fragment.selectedIndex >= 0 && fragment.selectedIndex < items.size()) {
                    items.get(fragment.selectedIndex).setChecked(false);
                    fragment.selectedIndex = position;
                    // Calls onResume directly to rerun loadAllRecords and fetchHistoricalDashboard
                    // with the new range code.
                    fragment.onResume();
                }
            }

            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vascular_pwv_history_layout;
    }

    @Override
    public void onPlatformShown(LoadSirPlatform platform) {
        super.onPlatformShown(platform);
        showSuccess();
        // Triggers the same reload that happens on resume once the success state is shown.
        onResume();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {

        // The first 7 characters are enlarged and bolded. setSpan throws IndexOutOfBoundsException
        // if the localized string is shorter than 7.
        SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.measure_pwv_history_range_text));
        // The true flag makes the 12 density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        sb.setSpan(ass, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.rangeTitle.setText(sb);
        SpannableStringBuilder averageText = new SpannableStringBuilder(getString(R.string.measure_pwv_history_average_text));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        averageText.setSpan(sizeSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        averageText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.averageTitle.setText(averageText);


        //初始化列表adapter
        adapter = new PwvRecordAdapter(activity, viewModel.latestBeans);
        // Only the position is used by openDetail, which looks it up in a different list.
        adapter.setItemClickListener((data, position) -> openDetail(data, position));
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.recordList.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list does not handle nested scrolling itself.
        binding.recordList.setNestedScrollingEnabled(false);
        binding.recordList.setAdapter(adapter);


        // 下拉菜单弹窗相关
        timePopup = new DropdownPopup(requireContext());
        // 初始化数据项
        String[] timeRangeArray = requireContext().getResources().getStringArray(R.array.pwv_history_data_time_selection);
        for (int i = 0; i < timeRangeArray.length; i++) {
            // The fourth argument is true only for entry 0, which matches the initial
            // selectedIndex.
            timeItems.add(new DropdownItem(null, timeRangeArray[i], true, i == 0, true));
        }
        timePopup.setItems(timeItems);
        timePopup.setOutsideTouchable(true);
        timePopup.setOnItemClickListener(new TimeItemClickListener(this, timeItems, timePopup));
        // The label starts on the first period, in step with selectedIndex 0.
        binding.timeSelect.setText(timeRangeArray[0]);
    }

    @Override
    public void initBindings() {

        // Every callback defers its adapter notification with post onto recordGroup's queue. Each
        // one also hides the record group when the list is empty at the time it runs.
        viewModel.latestBeans.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<PwvBean>>() {
            private void refreshAll(ObservableList<PwvBean> list) {
                adapter.notifyDataSetChanged();
                binding.recordGroup.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            private void notifyRangeChanged(int positionStart, int itemCount, ObservableList<PwvBean> list) {
                adapter.notifyItemRangeChanged(positionStart,itemCount);
                binding.recordGroup.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            private void notifyRangeInserted(int positionStart, int itemCount, ObservableList<PwvBean> list) {
                adapter.notifyItemRangeInserted(positionStart,itemCount);
                binding.recordGroup.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            private void notifyRangeMoved(int fromPosition, int toPosition, int itemCount, ObservableList<PwvBean> list) {
                // RecyclerView can announce only a single-item move, so multi-item moves fall back
                // to a full refresh.
                if (itemCount == 1) {
                    adapter.notifyItemMoved(fromPosition,toPosition);
                } else {
                    adapter.notifyDataSetChanged();
                }
                binding.recordGroup.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            private void notifyRangeRemoved(int positionStart, int itemCount, ObservableList<PwvBean> list) {
                adapter.notifyItemRangeRemoved(positionStart,itemCount);
                binding.recordGroup.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onChanged(ObservableList<PwvBean> sender) {
                binding.recordGroup.post(() -> refreshAll(sender));
            }

            @Override
            public void onItemRangeChanged(ObservableList<PwvBean> sender, int positionStart, int itemCount) {
                binding.recordGroup.post(() -> notifyRangeChanged(positionStart, itemCount, sender));
            }

            @Override
            public void onItemRangeInserted(ObservableList<PwvBean> sender, int positionStart, int itemCount) {
                binding.recordGroup.post(() -> notifyRangeInserted(positionStart, itemCount, sender));
            }

            @Override
            public void onItemRangeMoved(ObservableList<PwvBean> sender, int fromPosition, int toPosition, int itemCount) {
                binding.recordGroup.post(() -> notifyRangeMoved(fromPosition, toPosition, itemCount, sender));
            }

            @Override
            public void onItemRangeRemoved(ObservableList<PwvBean> sender, int positionStart, int itemCount) {
                binding.recordGroup.post(() -> notifyRangeRemoved(positionStart, itemCount, sender));
            }

        });

        // Observed with the fragment as lifecycle owner, so dashboard updates arrive only while it
        // is active.
        viewModel.dashboardEvent.observe(this, this::updateDashboard);
        // 数据需要刷新时重新加载
        LiveEventBus.get("vascular_wear_engine_all_data_need_refresh", Integer.class).observe(this, this::onRefreshData);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void openDetail(PwvBean data, int position) {
        Intent intent = new Intent(activity, PwvMeasureResultActivity.class);
        // The position indexes latestEntities, not latestBeans, so the two lists must stay
        // aligned. The cast selects the Parcelable overload of putExtra.
        intent.putExtra("pwv_detail", (Parcelable) viewModel.latestEntities.get(position));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and also on the manual calls from the period listener and
        // onPlatformShown, so each of these reloads both the records and the dashboard.
        viewModel.loadAllRecords();
        viewModel.fetchHistoricalDashboard(getRangeCode(), null, null);
    }

    /**
     * Repeats the onResume loads without calling super.onResume.
     */
    private void onRefreshData(Integer res) {
        viewModel.loadAllRecords();
        viewModel.fetchHistoricalDashboard(getRangeCode(), null, null);
    }

    /**
     * 按所选下标得到图表用的时间段参数
     */
    private int getTimeRangeCode() {
        // Mapping: index 0 → 2, 1 → 3, 2 → 4; any other index also gives 2.
        if (selectedIndex == 1) {
            return 3;
        } else if (selectedIndex == 2) {
            return 4;
        } else {
            return 2;
        }
    }
    /**
     * 按所选下标得到查询用的时间段参数
     */
    private int getRangeCode(){
        // Mapping: index 0 → 0, 1 → 1, 2 → 2; any other index also gives 0.
        if (selectedIndex == 1) {
            return 1;
        } else if (selectedIndex == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    private void setChartHeightSmall() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.dashboardChart.getLayoutParams();
        // The height is compared first so that layout params are reset only when the chart is not
        // already 202dp tall.
        if (DisplayUtils.dp2pxWithContext(this.requireContext(), 202.0f) != layoutParams.height) {
            layoutParams.height = DisplayUtils.dp2pxWithContext(this.requireContext(), 202.0f);
            binding.dashboardChart.setLayoutParams(layoutParams);
        }
    }

    private void setChartHeightLarge() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.dashboardChart.getLayoutParams();
        // Same compare-then-set as the small variant, using 254dp.
        if (DisplayUtils.dp2pxWithContext(this.requireContext(), 254.0f) != layoutParams.height) {
            layoutParams.height = DisplayUtils.dp2pxWithContext(this.requireContext(), 254.0f);
            binding.dashboardChart.setLayoutParams(layoutParams);
        }
    }

    private void updateDashboard(PwvDataDashboardBean dashboardBean) {
        // Only the minimum is null-checked; the else branch unboxes the max and average directly.
        if (dashboardBean==null || dashboardBean.getPwvSpeedMin() == null) {
            // The resize is deferred with post onto the chart's queue. The chart gets null data
            // with the current chart range code, which clears it.
            binding.dashboardChart.post(this::setChartHeightSmall);
            binding.rangeValue.setText("--");
            binding.averageValue.setText("--");
            binding.dashboardChart.updateChartData(null, null, getTimeRangeCode());
        } else {
            binding.dashboardChart.post(this::setChartHeightLarge);
            // Building the BigDecimal from the float's string form keeps the short decimal, such
            // as "7.96", so truncation works on that rather than on the binary expansion.
            BigDecimal max = new BigDecimal(String.valueOf(dashboardBean.getPwvSpeedMax().floatValue()));
            BigDecimal min = new BigDecimal(String.valueOf(dashboardBean.getPwvSpeedMin().floatValue()));
            // RoundingMode.DOWN truncates. Example: min 7.96 and max 9.34 give "7.9-9.3", while
            // 8.04 and 8.09 both become 8.0 and show a single "8.0".
            float minVal = min.setScale(1, RoundingMode.DOWN).floatValue();
            float maxVal = max.setScale(1, RoundingMode.DOWN).floatValue();
            if (minVal == maxVal) {
                binding.rangeValue.setText(String.format(Locale.US,"%.1f", minVal));
            } else {
                binding.rangeValue.setText(String.format(Locale.US,"%.1f-%.1f", minVal, maxVal));
            }
            BigDecimal avg = new BigDecimal(String.valueOf(dashboardBean.getPwvSpeedAver().floatValue()));
            binding.averageValue.setText(String.format(Locale.US,"%.1f", avg.setScale(1, RoundingMode.DOWN).floatValue()));
            // The scoped dashboard data is sent with the chart code from getTimeRangeCode, not the
            // query code used for fetching.
            binding.dashboardChart.updateChartData(null, dashboardBean.getDashboardByScope(), getTimeRangeCode());
        }
    }



    @Override
    public int getVariableId() {
        // Returning 0 binds no layout variable for the view model.
        return 0;
    }

    @Override
    public Class getViewModelClass() {
        return PwvHistoryViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory is obtained with the application, not the activity.
        return VascularViewModelFactory.getInstance(activity.getApplication());
    }
}
