/*
 * Shows a day, week or month selector with previous and next arrows and a label for the date range
 * that ends at a held timestamp. The tabs set calendarType (0 day, 1 week, 2 month), select only
 * their own tab and reset showTime to explicitTime or the clock. The arrows move showTime back or
 * forward by 1, 7 or 30 days in milliseconds. Every change ends in renderDate, which builds the
 * label from calendarType and showTime.
 */
package com.heytap.research.compro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.R;

/**
 * 日历时间切换条
 */
public class CalendarSwitchBar extends LinearLayout {

    private TextView dayTab;
    private TextView weekTab;
    private TextView monthTab;
    private LinearLayout preDateLayout;
    private RelativeLayout nextDateLayout;
    private TextView dateText;
    /**
     * Stays -1 only until initView sets 0; renderDate writes nothing for values other than 0, 1
     * and 2.
     */
    private int calendarType = -1;

    /**
     * End of the displayed range in epoch milliseconds; the arrows move it, and tab clicks and
     * setShowTime reset it.
     */
    private long showTime;

    /**
     * Last raw value given to setShowTime; a tab reset uses it only when positive, so 0 or a
     * negative value means the current time.
     */
    private long explicitTime;

    public CalendarSwitchBar(Context context) {
        super(context);
        initView(context);
    }

    public CalendarSwitchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarSwitchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run before renderDate or any listener, since both use the views found here.
     */
    private void initView(Context context) {
        View view = inflate(context, R.layout.com_pro_widget_calendar_switch_bar, this);
        dayTab = view.findViewById(R.id.calendar_switch_type_day);
        dayTab.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own click time and view, so the one-second debounce is per
            // control: clicking the week tab right after the day tab still goes through.
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // ignore a repeated click on the same view within one second
                if (lastClickTime != 0 && now - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/widget/CalendarSwitchBar$1");
                    return;
                }
                lastClickTime = now;
                lastClickView = v;

                // Re-clicking the selected tab keeps any arrow navigation instead of resetting the
                // range.
                if (calendarType == 0) {
                    return;
                }

                calendarType = 0;
                clearSelection();
                dayTab.setSelected(true);

                // Switching tab drops arrow navigation: with explicitTime 0 the range jumps back
                // to end at now.
                showTime = explicitTime > 0 ? explicitTime : System.currentTimeMillis();
                renderDate(showTime);
            }
        });
        weekTab = view.findViewById(R.id.calendar_switch_type_week);
        weekTab.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // ignore a repeated click on the same view within one second
                if (lastClickTime != 0 && now - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/widget/CalendarSwitchBar$2");
                    return;
                }
                lastClickTime = now;
                lastClickView = v;

                if (calendarType == 1) {
                    return;
                }

                calendarType = 1;
                clearSelection();
                weekTab.setSelected(true);

                showTime = explicitTime > 0 ? explicitTime : System.currentTimeMillis();

                renderDate(showTime);
            }
        });
        monthTab = view.findViewById(R.id.calendar_switch_type_month);
        monthTab.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // ignore a repeated click on the same view within one second
                if (lastClickTime != 0 && now - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/widget/CalendarSwitchBar$3");
                    return;
                }
                lastClickTime = now;
                lastClickView = v;

                if (calendarType == 2) {
                    return;
                }

                calendarType = 2;
                clearSelection();
                monthTab.setSelected(true);

                showTime = explicitTime > 0 ? explicitTime : System.currentTimeMillis();

                renderDate(showTime);
            }
        });

        dateText = view.findViewById(R.id.calendar_switch_date_tv);
        preDateLayout = view.findViewById(R.id.calendar_switch_pre_date_ll);
        preDateLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // ignore a repeated click on the same view within one second
                if (lastClickTime != 0 && now - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/widget/CalendarSwitchBar$4");
                    return;
                }
                lastClickTime = now;
                lastClickView = v;

                // Steps back 86400000 ms (1 day), 604800000 ms (7 days) or 2592000000 ms (30
                // days); any other calendarType leaves showTime as is and only re-renders.
                if (calendarType == 0) {
                    showTime -= 86400000L;
                } else if (calendarType == 1) {
                    showTime -= 604800000L;
                } else if (calendarType == 2) {
                    showTime -= 2592000000L;
                }
                renderDate(showTime);
            }
        });
        nextDateLayout = view.findViewById(R.id.calendar_switch_next_date_ll);
        nextDateLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // ignore a repeated click on the same view within one second
                if (lastClickTime != 0 && now - lastClickTime < 1000 && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/widget/CalendarSwitchBar$5");
                    return;
                }
                lastClickTime = now;
                lastClickView = v;

                // Forward steps stop once showTime reaches today's start: in day mode from
                // yesterday noon, one click reaches today noon and the next is ignored.
                long todayZeroTime = DateUtil.getStartOfDay(System.currentTimeMillis());
                if (showTime >= todayZeroTime) {
                    return;
                }

                if (calendarType == 0) {
                    showTime += 86400000L;
                } else if (calendarType == 1) {
                    showTime += 604800000L;
                } else if (calendarType == 2) {
                    showTime += 2592000000L;
                }

                renderDate(showTime);
            }
        });

        // showTime still holds its default 0 here, so the first label comes from time 0 until
        // setShowTime runs.
        calendarType = 0;
        dayTab.setSelected(true);
        renderDate(showTime);
    }

    /**
     * In day mode the label is one date. Week and month labels run from 518400000 ms (6 days) or
     * 2505600000 ms (29 days) before time up to time, so they cover 7 or 30 dates including the
     * end. For example, a week ending on the 10th shows the 4th to the 10th.
     */
    private void renderDate(long time) {
        if (calendarType == 0) {
            String date = DateUtil.formatTime(time, "yyyy年MM月dd日");
            dateText.setText(date);
        } else if (calendarType == 1) {
            String weekStartDate = DateUtil.formatTime(time - 518400000L, "yyyy年MM月dd日");
            String weekEndDate = DateUtil.formatTime(time, "yyyy年MM月dd日");
            dateText.setText(weekStartDate + "-" + weekEndDate);
        } else if (calendarType == 2) {
            String monthStartDate = DateUtil.formatTime(time - 2505600000L, "yyyy年MM月dd日");
            String monthEndDate = DateUtil.formatTime(time, "yyyy年MM月dd日");
            dateText.setText(monthStartDate + "-" + monthEndDate);
        }
    }

    /**
     * Deselects all three tabs so the caller can select exactly one.
     */
    private void clearSelection() {
        dayTab.setSelected(false);
        weekTab.setSelected(false);
        monthTab.setSelected(false);
    }

    public void setCalendarSwitchBarListener(CalendarSwitchBarListener listener) {
    }

    /**
     * A positive time becomes showTime, and zero or a negative value falls back to the clock. The
     * raw value is kept in explicitTime for later tab resets. The label is redrawn for the current
     * calendarType without changing the selected tab.
     */
    public void setShowTime(long time) {
        if (time > 0) {
            showTime = time;
        } else {
            showTime = System.currentTimeMillis();
        }
        explicitTime = time;

        renderDate(showTime);
    }

    public interface CalendarSwitchBarListener {

    }

}
