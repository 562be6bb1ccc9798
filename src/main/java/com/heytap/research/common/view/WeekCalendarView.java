/*
 * Shows a paged calendar with seven consecutive days per page, over a date range the caller sets.
 * setDateRange builds a flat list of day beans padded to whole weeks by DateUtil's Monday-based
 * weekday index. setupCalendar then slices that list into seven-day pages for the adapter, so
 * every day-offset calculation here assumes index 0 starts a week. markEvents, markTasks and
 * clearEvents edit the shared beans in place and refresh the adapter; they and selectDay only log
 * and return until a range has been set. Taps come back from the adapter through onDayClicked,
 * which updates the header, the back-to-today button and the listener.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.R;
import com.heytap.research.common.adapter.WeekCalendarAdapter;
import com.heytap.research.common.bean.TaskDateBean;
import com.heytap.research.common.bean.WeekCalendarBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * week calendar
 */

public class WeekCalendarView extends FrameLayout implements LifecycleObserver {

    /**
     * Flat day list whose size is a multiple of 7, so position p shows entries p*7 to p*7+6, and a
     * day's offset from entry 0 divided by 7 gives its page.
     */
    private final ObservableArrayList<WeekCalendarBean> days = new ObservableArrayList<>();

    private ViewPager2 viewPager;

    /**
     * 显示日期
     */
    private TextView selectDayText;
    private Button backTodayButton;

    /**
     * 可收缩日历图标
     */
    private ImageView expandIcon;
    private TextView expandSelectDayText;

    /**
     * Page chosen by setupCalendar; onResume jumps back to it.
     */
    private int currentWeekIndex;
    /**
     * Page holding the selected day; onPageSelected compares against it to decide which date
     * labels the header.
     */
    private int weekPosition;

    /**
     * Start of day of the selectTime given to setDateRange.
     */
    private long todayMills;

    private OnDaySelectedListener onDaySelectedListener;

    private WeekCalendarAdapter adapter;

    private OnExpandClickListener expandClickListener;

    /**
     * Date shown in the header when the selected day's page is visible, and reused by setExpanded.
     */
    private long selectedMills;

    /**
     * On another page the header shows the month of that page's first day; for example, a page
     * from 30 March to 5 April shows March. Back on the selected day's page it shows the selected
     * date's month.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (adapter == null || days.isEmpty()) {
                return;
            }
            if (weekPosition != position) {
                WeekCalendarBean item = days.get(position * 7);
                long select = item.getDateMills();
                selectDayText.setText(DateUtil.formatTime(select, "yyyy\u5e74M\u6708"));
            } else {
                selectDayText.setText(DateUtil.formatTime(selectedMills, "yyyy\u5e74M\u6708"));
            }
        }
    };

    public WeekCalendarView(@NonNull Context context) {
        this(context, null);
    }

    public WeekCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnDaySelectedListener {
        void onDaySelected(WeekCalendarBean bean);
    }

    private long getMonthEndTime() {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    /**
     * Fills days with real days from start to end plus padding. For example, if start has weekday
     * index 2 and the range has 10 days ending on index 4, the list gets 2 leading days, 10 real
     * days and 6 - 4 = 2 trailing days, 14 in all.
     */
    private void buildDays(long startTime, long endTime, long selectTime) {
        days.clear();

        String[] weekTitles = getContext().getResources().getStringArray(R.array.lib_common_week_calendar_title);
        List<WeekCalendarBean> list = new ArrayList<>();
        startTime = DateUtil.getStartOfDay(startTime);
        // Whole days from start to end; the loop below is inclusive, so daysCount + 1 real days
        // are added.
        int daysCount = (int) ((endTime - startTime) / 86400000L);
        int startWeekDay = DateUtil.getMondayBasedWeekdayIndex(startTime);
        // fill the days before the start date so the first week is complete
        long previousDay = startTime - 86400000L;
        for (int i = 0; i < startWeekDay; i++) {
            WeekCalendarBean bean = new WeekCalendarBean();
            bean.setDateMills(previousDay);
            bean.setWeekDay(weekTitles[DateUtil.getMondayBasedWeekdayIndex(previousDay)]);
            bean.setSelected(false);
            bean.setHasEvent(false);
            bean.setCompleted(false);
            // Days are generated walking backwards, so inserting each at the front keeps the list
            // in date order.
            list.add(0, bean);
            previousDay -= 86400000L;
        }
        for (int i = 0; i <= daysCount; i++) {
            WeekCalendarBean bean = new WeekCalendarBean();
            bean.setDateMills(startTime);
            bean.setWeekDay(weekTitles[DateUtil.getMondayBasedWeekdayIndex(startTime)]);
            bean.setHasEvent(false);
            bean.setCompleted(false);
            // Only an exact match is selected, so selectTime must already be a start of day;
            // setDateRange normalises it.
            bean.setSelected(startTime == selectTime);
            list.add(bean);
            startTime += 86400000L;
        }
        // startTime now sits one day past the last real day, so this reads the last real day's
        // weekday.
        int endWeekDay = DateUtil.getMondayBasedWeekdayIndex(startTime - 86400000L);
        for (int i = endWeekDay; i < 6; i++) {
            WeekCalendarBean bean = new WeekCalendarBean();
            bean.setDateMills(startTime);
            bean.setWeekDay(weekTitles[DateUtil.getMondayBasedWeekdayIndex(startTime)]);
            bean.setSelected(false);
            bean.setHasEvent(false);
            bean.setCompleted(false);
            list.add(bean);
            startTime += 86400000L;
        }

        days.addAll(list);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.lib_common_week_calendar_view, this);
        viewPager = view.findViewById(R.id.week_calendar_vp);
        selectDayText = view.findViewById(R.id.select_day_text);
        // Shows the current month until a range is set or a day is picked.
        selectDayText.setText(DateUtil.formatTime(System.currentTimeMillis(), "yyyy\u5e74M\u6708"));
        backTodayButton = view.findViewById(R.id.back_today_btn);
        expandIcon = view.findViewById(R.id.iv_expand);
        expandSelectDayText = view.findViewById(R.id.atv_expand_select_day_text);
    }

    private void onDayClicked(WeekCalendarBean bean) {
        if (bean == null) {
            return;
        }

        LogUtils.logInfoWithTag("WeekCalendar", "Selected: " + DateUtil.formatTime(bean.getDateMills(), "yyyy\u5e74M\u6708d\u65e5"));
        // Because entry 0 starts a page, dividing the day offset by 7 gives the page index.
        int selectWeek = (int) (((bean.getDateMills() - days.get(0).getDateMills()) / 86400000L) / 7);
        weekPosition = selectWeek;

        selectedMills = bean.getDateMills();

        selectDayText.setText(DateUtil.formatTime(bean.getDateMills(), "yyyy\u5e74M\u6708"));
        int visible;
        // Hides the back-to-today button when the picked day is today; otherwise the button stays
        // visible.
        if (DateUtil.getStartOfDay(bean.getDateMills()) == DateUtil.getStartOfDay(System.currentTimeMillis())) {
            visible = INVISIBLE;
        } else {
            visible = VISIBLE;
        }
        backTodayButton.setVisibility(visible);

        if (onDaySelectedListener != null) {
            onDaySelectedListener.onDaySelected(bean);
        }
    }

    /**
     * week and weekDay are the values captured when setupCalendar last ran, not recomputed on
     * click.
     */
    private void onBackTodayClick(int week, int weekDay, View v) {
        viewPager.setCurrentItem(week);
        adapter.selectDay(week, weekDay);
    }

    private void onExpandClick(View v) {
        if (expandClickListener != null) {
            expandClickListener.onExpandClick();
        }
    }

    /**
     * Must run after buildDays. It locates today and the initial page, then slices days into
     * seven-day pages for the adapter.
     */
    private void setupCalendar() {
        if (days.isEmpty()) {
            LogUtils.logErrorWithTag("WeekCalendar", "calendar can't be empty");
            return;
        }

        // Today's page and its column, from the system clock. If entry 0 is Monday 2 March and
        // today is Thursday 19 March, the offset is 17 days, which gives week 2 and weekDay 3.
        int weekIndex = (int) (((DateUtil.getStartOfDay(System.currentTimeMillis()) - days.get(0).getDateMills()) / 86400000L) / 7);
        int weekDay = (int) (((DateUtil.getStartOfDay(System.currentTimeMillis()) - days.get(0).getDateMills()) / 86400000L) % 7);

        // If the selected day falls before the first listed day, the view opens on the first page
        // and weekPosition keeps its previous value.
        if (todayMills < days.get(0).getDateMills()) {
            currentWeekIndex = 0;
            selectedMills = days.get(0).getDateMills();
        } else {
            currentWeekIndex = (int) (((todayMills - days.get(0).getDateMills()) / 86400000L) / 7);
            weekPosition = currentWeekIndex;
            selectedMills = todayMills;
        }

        ObservableArrayList<ObservableArrayList<WeekCalendarBean>> calendarDays = new ObservableArrayList<>();
        // The pages hold the same bean objects as days, so later mark and clear calls change what
        // the adapter draws.
        for (int i = 0; i < days.size() / 7; i++) {
            ObservableArrayList<WeekCalendarBean> temp = new ObservableArrayList<>();
            for (int j = 0; j < 7; j++) {
                temp.add(days.get(i * 7 + j));
            }
            calendarDays.add(temp);
        }
        adapter = new WeekCalendarAdapter(getContext(), calendarDays);
        adapter.setOnDaySelectListener(this::onDayClicked);
        viewPager.setAdapter(adapter);
        // Unregistering first means repeated setDateRange calls leave only one callback
        // registered.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        MarginPageTransformer m = new MarginPageTransformer(DisplayUtils.dp2px(14.0F));
        viewPager.setPageTransformer(m);
        backTodayButton.setOnClickListener((v) -> onBackTodayClick(weekIndex, weekDay, v));
        // Jumps straight to the initial page without scrolling through the ones before it.
        viewPager.setCurrentItem(currentWeekIndex, false);
        expandIcon.setOnClickListener(this::onExpandClick);
    }

    /**
     * it will override old status when mark again.
     *
     * @param dates date,format by yyyy-MM-dd
     */
    public void markEvents(List<String> dates) {

        if (days.isEmpty()) {
            LogUtils.logErrorWithTag("WeekCalendar", "calendar can't be empty");
            return;
        }

        if (dates == null) {
            return;
        }

        for (String time : dates) {
            long parseTimeMills = DateUtil.parseTimeMillis(time, "yyyy-MM-dd");
            parseTimeMills = DateUtil.getStartOfDay(parseTimeMills);
            // Day offset from the first listed day; dates outside the list are skipped.
            int pos = (int) ((parseTimeMills - days.get(0).getDateMills()) / 86400000L);
            if (pos < 0 || pos > days.size() - 1) {
                continue;
            }
            days.get(pos).setHasEvent(true);
            // A repeated date is marked again with completed reset to false, replacing any earlier
            // task state.
            days.get(pos).setCompleted(false);
        }
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, days.size());
        }
    }

    public void markTasks(List<TaskDateBean> beans) {

        if (days.isEmpty()) {
            LogUtils.logErrorWithTag("WeekCalendar", "calendar can't be empty");
            return;
        }

        if (beans == null) {
            return;
        }

        for (TaskDateBean bean : beans) {
            long parseTimeMills = DateUtil.parseTimeMillis(bean.getDate(), "yyyy-MM-dd");
            parseTimeMills = DateUtil.getStartOfDay(parseTimeMills);
            int pos = (int) ((parseTimeMills - days.get(0).getDateMills()) / 86400000L);
            if (pos >= 0 && pos <= days.size() - 1) {
                days.get(pos).setHasEvent(true);
                // Unlike markEvents, the completed flag comes from each task bean; if several
                // beans share a date, the last one wins.
                days.get(pos).setCompleted(bean.isCompleted());
            }

        }
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, days.size());
        }
    }

    public void clearEvents(List<String> dates) {
        if (days.isEmpty()) {
            LogUtils.logErrorWithTag("WeekCalendar", "calendar can't be empty");
            return;
        }

        if (dates == null) {
            return;
        }

        for (String time : dates) {
            long parseTimeMills = DateUtil.parseTimeMillis(time, "yyyy-MM-dd");
            parseTimeMills = DateUtil.getStartOfDay(parseTimeMills);
            int pos = (int) ((parseTimeMills - days.get(0).getDateMills()) / 86400000L);

            if (pos >= 0 && pos <= days.size() - 1) {
                days.get(pos).setHasEvent(false);
                days.get(pos).setCompleted(false);
            }
            // Notifies only the page holding each cleared date instead of the whole adapter.
            if (adapter != null) {
                adapter.notifyItemChanged(pos / 7);
            }
        }
    }

    public void setDateRange(long startTime, long endTime, long selectTime) {

        // Ranges starting after now are ignored, which keeps the previous calendar.
        if (startTime > System.currentTimeMillis()) {
            return;
        }

        todayMills = DateUtil.getStartOfDay(selectTime);
        // The end is cut to its start of day so buildDays counts whole days.
        buildDays(startTime, DateUtil.getStartOfDay(endTime), todayMills);
        setupCalendar();
    }

    public boolean isExpanded() {
        // setExpanded(true) is the only place here that makes the expand icon visible.
        return expandIcon.getVisibility() == VISIBLE;
    }

    /**
     * Runs only if this view is registered as an observer of a lifecycle owner; it returns the
     * pager to the initial page.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        viewPager.setCurrentItem(currentWeekIndex, false);
    }

    public void selectDay(long selectMills) {
        LogUtils.logInfoWithTag("WeekCalendar", "selectDay:" + DateUtil.formatTime(selectMills, "yyyy-MM-dd"));
        if (days.isEmpty()) {
            LogUtils.logErrorWithTag("WeekCalendar", "calendar can't be empty");
            return;
        }
        String start = DateUtil.formatTime(days.get(0).getDateMills(), "yyyy-MM-dd");
        String end = DateUtil.formatTime(days.get(days.size() - 1).getDateMills(), "yyyy-MM-dd");
        LogUtils.logInfoWithTag("WeekCalendar", "startDay:" + start + " endDay:" + end);
        // Both values are clamped at 0 below. For a date 3 days before the first entry, integer
        // division gives week 0 and the remainder -3 becomes 0, so the first day of the first page
        // is selected.
        int week = (int) (((DateUtil.getStartOfDay(selectMills) - days.get(0).getDateMills()) / 86400000L) / 7);
        int weekDay = (int) (((DateUtil.getStartOfDay(selectMills) - days.get(0).getDateMills()) / 86400000L) % 7);
        if (week < 0) {
            week = 0;
        }
        if (weekDay < 0) {
            weekDay = 0;
        }
        if (adapter != null) {
            adapter.selectDay(week, weekDay);
        }
    }

    public void setExpanded(boolean expanded) {
        // Expanded mode hides the pager and the normal header and shows the icon and a second
        // label with the selected month; collapsing restores them and reapplies the today check
        // from onDayClicked to the button.
        if (expanded) {
            backTodayButton.setVisibility(INVISIBLE);
            viewPager.setVisibility(INVISIBLE);
            expandIcon.setVisibility(VISIBLE);
            selectDayText.setVisibility(INVISIBLE);
            expandSelectDayText.setVisibility(VISIBLE);
            expandSelectDayText.setText(DateUtil.formatTime(selectedMills, "yyyy\u5e74M\u6708"));
        } else {
            backTodayButton.setVisibility((DateUtil.getStartOfDay(selectedMills) == DateUtil.getStartOfDay(System.currentTimeMillis()) ? INVISIBLE : VISIBLE));
            viewPager.setVisibility(VISIBLE);
            expandIcon.setVisibility(INVISIBLE);
            expandSelectDayText.setVisibility(INVISIBLE);
            selectDayText.setVisibility(VISIBLE);
        }
    }

    public void setOnDaySelectedListener(OnDaySelectedListener onDaySelectedListener) {
        this.onDaySelectedListener = onDaySelectedListener;
    }

    public void setOnExpandClickListener(OnExpandClickListener onExpandClickListener) {
        this.expandClickListener = onExpandClickListener;
    }

    public interface OnExpandClickListener {
        void onExpandClick();
    }

}
