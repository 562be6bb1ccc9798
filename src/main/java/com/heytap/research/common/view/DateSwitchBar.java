/*
 * Lets the user step a day, week or month at a time between a lower and an upper time bound,
 * showing the current period as date text. currentTime is any instant inside the shown period;
 * getRangeStart and getRangeEnd derive the period's inclusive bounds from it and the mode, and
 * formatDate renders them. The prev and next buttons check those bounds against minTime and
 * maxTime, then either report an edge or move currentTime, redraw the text and report the new
 * period to the listener.
 */
package com.heytap.research.common.view;

import com.heytap.research.common.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.utils.DateUtil;

/**
 * 日期切换控件
 *
 */
public class DateSwitchBar extends LinearLayout {
    private TextView dateText;
    private LinearLayout prevButton, nextButton;
    private DateSwitchListener switchListener;
    /**
     * Seven days in milliseconds, 604,800,000; week steps add or subtract it with no calendar
     * adjustment.
     */
    private static final long WEEK = 7 * 24 * 60 * 60 * 1000L;
    // 0: 日, 1: 周, 2: 月
    private int mode = 0;
    /**
     * Both bounds start at 0, so until a caller sets maxTime, next always reports the upper edge,
     * while prev is blocked only for a period starting at or before the epoch.
     */
    private long minTime = 0L, maxTime = 0L, currentTime;

    private String formatDate(long time) {
        String formatted;
        switch (mode) {
            case 2:
                formatted = StringUtils.getStringResource(R.string.lib_res_date_format_yyyyM);
                return DateUtil.formatTime(time, formatted);
            case 1:
                formatted = StringUtils.getStringResource(R.string.lib_res_date_format_yyyyMd);
                String weekStart = DateUtil.formatTime(getRangeStart(time), formatted);
                String weekEnd = DateUtil.formatTime(getRangeEnd(time), formatted);
                // Week text joins the formatted first and last instants of the week with a hyphen.
                return weekStart + "-" + weekEnd;
            case 0:
                formatted = StringUtils.getStringResource(R.string.lib_res_date_format_yyyyMd);
                return DateUtil.formatTime(time, formatted);
            default:
                return "";
        }
    }

    private long getRangeEnd(long time) {
        switch (mode) {
            case 2:
                return DateUtil.getNextMonthStartMillis(time) - 1;
            case 1:
                return DateUtil.getWeekEnd(time);
            case 0:
                // Last millisecond of the day: day start plus 86,400,000 minus 1.
                return DateUtil.getStartOfDay(time) + 24 * 3600 * 1000L - 1;
            default:
                return 0L;
        }
    }

    private long getRangeStart(long time) {
        switch (mode) {
            case 2:
                return DateUtil.getMonthStartMillis(time);
            case 1:
                return DateUtil.getWeekStart(time);
            case 0:
                return DateUtil.getStartOfDay(time);
            default:
                return 0L;
        }
    }

    public DateSwitchBar(Context context) {
        super(context);
        initView(context);
    }

    public DateSwitchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateSwitchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lib_common_date_switch_bar_layout, this);
        dateText = view.findViewById(R.id.switch_date_current);
        prevButton = view.findViewById(R.id.switch_date_prev);
        nextButton = view.findViewById(R.id.switch_date_next);
        // Starts at now in day mode, so the bar shows today's date until resetTo or setCurrentTime
        // changes it.
        currentTime = System.currentTimeMillis();
        dateText.setText(formatDate(currentTime));
        prevButton.setOnClickListener(this::onPrevClick);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void onPrevClick(View view) {
        // The step is refused once the current period starts at or before minTime; the listener
        // gets onEdgeReached(false) and nothing moves.
        if (getRangeStart(currentTime) <= minTime) {
            if (switchListener != null) {
                switchListener.onEdgeReached(false);
            }
            return;
        }
        moveBackward();
        dateText.setText(formatDate(currentTime));
        if (switchListener != null) {
            switchListener.onDateChanged(getRangeStart(currentTime), getRangeEnd(currentTime));
        }
    }

    private void onNextClick(View view) {
        // Refused once the current period ends at or after maxTime, reported as
        // onEdgeReached(true).
        if (getRangeEnd(currentTime) >= maxTime) {
            if (switchListener != null) {
                switchListener.onEdgeReached(true);
            }
            return;
        }
        moveForward();
        dateText.setText(formatDate(currentTime));
        if (switchListener != null) {
            switchListener.onDateChanged(getRangeStart(currentTime), getRangeEnd(currentTime));
        }
    }

    // 向前移动一个时间单位
    private void moveForward() {
        switch (mode) {
            case 0:
                currentTime += 24 * 60 * 60 * 1000L;
                break;
            case 1:
                currentTime += WEEK;
                break;
            case 2:
                // Month steps move to the instant DateUtil returns, not by a fixed length.
                currentTime = DateUtil.getNextMonthEnd(currentTime);
                break;
            default:
                break;
        }
    }

    // 向后移动一个时间单位
    private void moveBackward() {
        switch (mode) {
            case 0:
                currentTime -= 24 * 60 * 60 * 1000L;
                break;
            case 1:
                currentTime -= WEEK;
                break;
            case 2:
                // One millisecond before the current month's start, which lies in the previous
                // month.
                currentTime = DateUtil.getMonthStartMillis(currentTime) - 1;
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the bounds; they are checked on the next button click.
     */
    public void setTimeRange(long minTime, long maxTime) {
        this.minTime = minTime;
        this.maxTime = maxTime;
    }

    /**
     * Switches mode and makes the given instant both the position and the upper bound, so the next
     * forward click reports the edge; minTime is kept and no listener is called.
     */
    public void resetTo(long maxTime, int mode) {
        this.mode = mode;
        this.currentTime = maxTime;
        this.maxTime = maxTime;
        dateText.setText(formatDate(maxTime));
    }

    /**
     * 用作刷新最大时间
     *
     * @param time 最大限制时间
     */
    public void setMaxTime(long time) {
        this.maxTime = time;
    }

    public void setCurrentTime(long time) {
        this.currentTime = time;
        // A later time raises the upper bound, but it is never lowered here; setMaxTime can lower
        // it.
        this.maxTime = Math.max(time, this.maxTime);
        dateText.setText(formatDate(currentTime));
    }

    public void setListener(DateSwitchListener listener) {
        this.switchListener = listener;
    }

    public void setSwitchEnable(boolean enable) {
        // GONE removes the buttons from the layout, not only from view.
        prevButton.setVisibility(enable ? VISIBLE : GONE);
        nextButton.setVisibility(enable ? VISIBLE : GONE);
    }

    public interface DateSwitchListener {
        void onEdgeReached(boolean reachedMaxEdge);

        void onDateChanged(long start, long end);
    }
}
