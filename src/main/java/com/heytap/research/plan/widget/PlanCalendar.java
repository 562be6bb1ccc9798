/*
 * Shows a 7-column grid of days that starts collapsed to one week and toggles to a full month with
 * previous/next navigation. Every change to dataList reaches PlanCalendarAdapter through the
 * list-changed callback, so each rebuild is a clear followed by addAll of the cells
 * CalendarDataManager returns. The manager holds the mode and selected stamp, while this view
 * holds the shown month and the expand state; toggleExpand switches both together. Tapping a day
 * reads the manager's index of the old selection before storing the new one.
 */
package com.heytap.research.plan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.plan.R;
import com.heytap.research.plan.adapter.PlanCalendarAdapter;
import com.heytap.research.plan.entity.PlanCalendarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 日历(计划模块需要的)
 */

public class PlanCalendar extends LinearLayout {

    private ConstraintLayout switchDateLayout;
    private LinearLayout prevDateLayout;
    private RelativeLayout nextDateLayout;
    private TextView dateText;
    private LinearLayout typeSwitchLayout;
    private ImageView typeSwitchImage;
    private RecyclerView recyclerView;
    private PlanCalendarAdapter adapter;
    private Context context;
    private CalendarDataManager calendarManager;
    private int expandState = 0; // 0是折叠，1是展开
    /**
     * This can be any time inside the shown month; month navigation sets it to that month's first
     * day, and month view builds from it.
     */
    private long selectedTime = System.currentTimeMillis(); //当前日历显示月份的时间，切换月份时更新
    private final ObservableArrayList<PlanCalendarBean> dataList = new ObservableArrayList<>();//日历数据

    public PlanCalendar(Context context) {
        super(context);
        initView(context);
    }

    public PlanCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlanCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Zero durations and no change animations make rebuilt grids and highlight moves appear at
     * once. The cast holds for RecyclerView's default animator.
     */
    private void disableItemAnimations(RecyclerView recyclerView) {
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.plan_view_calendar, this);
        recyclerView = view.findViewById(R.id.plan_calendar_recycle);
        switchDateLayout = view.findViewById(R.id.plan_calendar_switch_date_cl);
        prevDateLayout = view.findViewById(R.id.plan_calendar_switch_pre_date_ll);
        nextDateLayout = view.findViewById(R.id.plan_calendar_switch_next_date_ll);
        dateText = view.findViewById(R.id.plan_calendar_switch_date_tv);
        typeSwitchLayout = view.findViewById(R.id.plan_calendar_type_switch_ll);
        typeSwitchImage = view.findViewById(R.id.plan_calendar_type_switch_img);
        calendarManager = new CalendarDataManager(context);
        // Seven columns make each row one week, matching the rows buildMonth pads out.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        disableItemAnimations(recyclerView);
        adapter = new PlanCalendarAdapter(context, dataList);
        // Attaching the callback before any data is added makes every later clear or addAll reach
        // the adapter.
        dataList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter));

        recyclerView.setAdapter(adapter);
        // Starts in week view to match the manager's default mode 0, so the month switcher is
        // hidden.
        switchDateLayout.setVisibility(GONE); //日历收起
        prevDateLayout.setOnClickListener(this::switchToPrevMonth);
        nextDateLayout.setOnClickListener(this::switchToNextMonth);
        dateText.setText(DateUtil.formatTime(selectedTime, "yyyy年MM月"));//设置初始化时间
        adapter.setItemClickListener((item, position) -> {
            onCalendarItemClick(item, position);
        });
        typeSwitchLayout.setOnClickListener(this::toggleExpand);
    }

    //点击 <————           切换日历为上一月
    private void switchToPrevMonth(View view) {
        selectedTime = calendarManager.getPrevMonthStamp(selectedTime);
        dateText.setText(DateUtil.formatTime(selectedTime, "yyyy年MM月"));
        dataList.clear();
        dataList.addAll(calendarManager.getDisplayDays(selectedTime)); //设置新一月份的数据
    }

    //点击  ————>            切换日历为下一月
    private void switchToNextMonth(View view) {
        // Forward is allowed only while the shown month is before today's: with today in May 2024,
        // April 2024 moves on and May 2024 stays.
        if ((DateUtil.getYear(selectedTime) == calendarManager.getTodayYear() && DateUtil.getMonth(selectedTime) < calendarManager.getTodayMonth()) ||
                DateUtil.getYear(selectedTime) < calendarManager.getTodayYear()) { //当前日历没有解锁到今天或者日历显示年份小于今年，可跳下一月
            selectedTime = calendarManager.getNextMonthStamp(selectedTime);
            dateText.setText(DateUtil.formatTime(selectedTime, "yyyy年MM月"));
            dataList.clear();
            dataList.addAll(calendarManager.getDisplayDays(selectedTime)); //设置新一月份的数据
        }
    }

    private void onCalendarItemClick(PlanCalendarBean item, int position) {
        // The manager's getTodayIndex is the position of the current selection, which selectDate
        // clears.
        selectDate(item, position, calendarManager.getTodayIndex());
    }

    //点击收缩键。日历与周视图之间进行切换
    private void toggleExpand(View view) {
        if (expandState == 0) {
            calendarManager.setMode(1); //月视图模式
            switchDateLayout.setVisibility(VISIBLE); //显示月切换日期
            typeSwitchImage.setImageResource(R.drawable.plan_ic_calendar_shrik); //修改收缩按钮图标
            expandState = 1; //下次点击为收缩状态
        } else {
            calendarManager.setMode(0); //周视图模式
            switchDateLayout.setVisibility(GONE); //隐藏月切换日期
            typeSwitchImage.setImageResource(R.drawable.plan_ic_calendar_expend); //修改收缩按钮图标
            expandState = 0; //恢复点击为展开状态
        }
        // Expanding rebuilds from the last shown month; collapsing shows today's week regardless
        // of it.
        refreshData(); //构建当前视图下新的日历数据
    }

    public synchronized List<PlanCalendarBean> getDataList() {
        // Returns a copy, so changes by the caller never reach the adapter.
        return new ArrayList<>(dataList);
    }

    public synchronized void refreshData() {
        // Re-reading the date first lets the past/today/future marks move on after midnight.
        calendarManager.initToday(); //加载今日
        dataList.clear();
        dataList.addAll(calendarManager.getDisplayDays(selectedTime)); //计算日历数据
    }

    /**
     * Padding cells (type 0) cannot be selected. oldIndex is a position in the full month list.
     */
    public void selectDate(PlanCalendarBean selectedItem, int selectedIndex, int oldIndex) {
        if (selectedItem.getType() == 0) {
            return;
        }
        if (oldIndex >= 0) {
            if (expandState == 0) {
                // In week view dataList holds one row starting at a multiple of 7, so the month
                // position reduces to its column: 16 becomes 2.
                oldIndex = oldIndex % 7;
            }
            PlanCalendarBean oldItem = dataList.get(oldIndex);
            oldItem.setSelected(false);
            dataList.set(oldIndex, oldItem);
            adapter.notifyItemChanged(oldIndex, oldItem); //通知该视图数据已更新
        }
        // Stored now so the next tap's getTodayIndex points at this day.
        calendarManager.setSelectedTime(selectedItem.getTimeStamp()); //设置选择时间戳
        selectedItem.setSelected(true); //设置为选中状态
        dataList.set(selectedIndex, selectedItem); //修改
        adapter.notifyItemChanged(selectedIndex, selectedItem); //通知该视图数据已更新
    }

    public synchronized void setDataList(List<PlanCalendarBean> list) {
        // Null or empty input is ignored and the current days stay.
        if ((list != null) && (list.size() > 0)) {
            dataList.clear();
            dataList.addAll(list);
        }
    }

    public void setCalendarClickListener(CalendarClickListener listener) {

    }

    public interface CalendarClickListener {

    }

}
