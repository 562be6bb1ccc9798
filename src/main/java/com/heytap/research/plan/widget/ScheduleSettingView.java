/*
 * Inflates the schedule setting layout with its week RecyclerView and reports which entries of
 * dayList are marked selected, as 1-based positions.
 */
package com.heytap.research.plan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.ScheduleCalendarBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleSettingView extends LinearLayout {
    private RecyclerView weekView;
    private ObservableArrayList dayList;
    private List selectedDays;

    public ScheduleSettingView(Context context) {
        super(context);
        initView(context);
    }

    public ScheduleSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScheduleSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.plan_schedule_setting_layout, this);
        weekView = view.findViewById(R.id.calendar_week_view);
        dayList = new ObservableArrayList<>();
        selectedDays = new ArrayList();
    }

    /**
     * Clears and refills the same selectedDays list each call, so a list kept from an earlier call
     * changes too. Each dayList element is cast to ScheduleCalendarBean. Index 0 is reported as 1
     * and index 6 as 7.
     */
    public List<Integer> getSelectedDays() {
        selectedDays.clear();
        for (int i = 0; i < dayList.size(); i++) {
            ScheduleCalendarBean bean = (ScheduleCalendarBean) dayList.get(i);
            if (bean.isSelected()) {
                selectedDays.add(i + 1);
            }
        }
        return selectedDays;
    }

}
