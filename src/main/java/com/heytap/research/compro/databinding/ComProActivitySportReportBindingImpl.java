/*
 * Builds the sport report binding from a layout with no includes and no bound expressions. Its id
 * table assigns 37 views to slots 1 to 37, mapBindings fills a 38-slot array with the root
 * ConstraintLayout at slot 0, and the private constructor hands slots 1 to 37 to the base class in
 * its parameter order. With a local field count of 0, the only state is the full-refresh bit 0x1.
 * executeBindings just clears that bit, so binding passes change no views.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;

public class ComProActivitySportReportBindingImpl extends ComProActivitySportReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // null because the layout includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Slot numbers here must match the bindings[] indices in the private constructor. For
        // example, sport_report_calendar is slot 2 and is cast to WeekCalendarView there, so
        // renumbering only one side fails that cast at runtime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_report_calendar_layout, 1);
        sViewsWithIds.put(R.id.sport_report_calendar, 2);
        sViewsWithIds.put(R.id.sport_report_content, 3);
        sViewsWithIds.put(R.id.sport_heart_rate_title, 4);
        sViewsWithIds.put(R.id.heart_rate_line, 5);
        sViewsWithIds.put(R.id.recommend_heart_rate_title, 6);
        sViewsWithIds.put(R.id.recommend_heart_rate_text, 7);
        sViewsWithIds.put(R.id.heart_rate_vertical_line, 8);
        sViewsWithIds.put(R.id.actual_heart_rate_title, 9);
        sViewsWithIds.put(R.id.actual_heart_rate_text, 10);
        sViewsWithIds.put(R.id.actual_heart_rate_unit, 11);
        sViewsWithIds.put(R.id.actual_heart_rate_status, 12);
        sViewsWithIds.put(R.id.sport_type_group, 13);
        sViewsWithIds.put(R.id.sport_type_aerobics, 14);
        sViewsWithIds.put(R.id.sport_type_resistance, 15);
        sViewsWithIds.put(R.id.sport_type_content, 16);
        sViewsWithIds.put(R.id.sport_day_no, 17);
        sViewsWithIds.put(R.id.sport_frequency, 18);
        sViewsWithIds.put(R.id.sport_progress, 19);
        sViewsWithIds.put(R.id.sport_progress_title, 20);
        sViewsWithIds.put(R.id.sport_progress_text, 21);
        sViewsWithIds.put(R.id.recommend_duration_title, 22);
        sViewsWithIds.put(R.id.recommend_duration_text, 23);
        sViewsWithIds.put(R.id.duration_vertical_line, 24);
        sViewsWithIds.put(R.id.actual_duration_title, 25);
        sViewsWithIds.put(R.id.actual_duration_text, 26);
        sViewsWithIds.put(R.id.actual_duration_unit, 27);
        sViewsWithIds.put(R.id.actual_duration_status, 28);
        sViewsWithIds.put(R.id.no_sport_record, 29);
        sViewsWithIds.put(R.id.no_sport_record_text, 30);
        sViewsWithIds.put(R.id.sport_page_layout, 31);
        sViewsWithIds.put(R.id.sport_count_indicator, 32);
        sViewsWithIds.put(R.id.sport_detail_title, 33);
        sViewsWithIds.put(R.id.sport_record_duration, 34);
        sViewsWithIds.put(R.id.sport_detail_line, 35);
        sViewsWithIds.put(R.id.sport_detail_viewpager, 36);
        sViewsWithIds.put(R.id.no_report_layout, 37);
    }

    public ComProActivitySportReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the highest slot, 37, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ComProActivitySportReportBindingImpl(DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        // With 0 local fields nothing in this layout is observed, so onFieldChange has no ids to
        // handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (android.widget.ImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (com.zhpan.indicator.IndicatorView) bindings[32]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.viewpager2.widget.ViewPager2) bindings[36]
                , (android.widget.TextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (com.heytap.research.common.view.CircularProgressView) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (com.heytap.research.common.view.WeekCalendarView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RadioButton) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.RadioGroup) bindings[13]
                , (android.widget.RadioButton) bindings[15]
        );
        // Slot 0 is the root view, and clearing its tag removes the marker left for mapBindings.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no per-field bits, 0x1 alone marks a full refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // No contained bindings exist, so pending work only means the flag word is
                // non-zero.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every id returns false because no fields are registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass. No view value is set, and hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
