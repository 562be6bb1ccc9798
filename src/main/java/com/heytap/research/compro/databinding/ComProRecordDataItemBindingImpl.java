/*
 * Binds one ECG record row to a RecordAdapterBean. The constructor maps the row's views into
 * fields and requests a first bind. setRecord stores the bean and sets bit 0, and invalidateAll
 * sets bit 1. executeBindings takes a snapshot of the bits and clears them; if either bit was set,
 * it copies the bean's name, time and level names into text views. Whether the record is reported
 * picks the status string. EcgRecordAdapter.hasNoAbnormalLevels decides whether the status line or
 * the level rows are shown; after each bind, exactly one of those two groups is visible.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.EcgRecordAdapter;
import com.heytap.research.compro.bean.RecordAdapterBean;


public class ComProRecordDataItemBindingImpl extends ComProRecordDataItemBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression get fixed slots 12 and 13. Slot 0 is
        // the root and slots 1-11 are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_record_ecg_content_cl, 12);
        sViewsWithIds.put(R.id.home_record_ecg_line, 13);
    }
    /**
     * Slot 0 of the bindings array. It is held here because the parent constructor takes no root
     * parameter.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public ComProRecordDataItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root to fill 14 slots (0-13) from the view tags and the id table above, then
        // passes the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ComProRecordDataItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. Each cast must match the inflated view type, or it
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (View) bindings[13]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each view. Once mapped, the views are
        // reached through the fields instead.
        this.reportStatusText.setTag(null);
        this.eventIndicator.setTag(null);
        this.seriousLevelText.setTag(null);
        this.seriousLevelIndicator.setTag(null);
        this.lowLevelText.setTag(null);
        this.lowLevelIndicator.setTag(null);
        this.highLevelText.setTag(null);
        this.nameText.setTag(null);
        this.nameIndicator.setTag(null);
        this.midLevelText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so library lookups from the view find it.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of OR-ing them in. Bit 1 alone is enough because executeBindings
     * tests the 0x3 mask, so the record bit and the full-rebind bit have the same effect.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.record == variableId) {
            setRecord((RecordAdapterBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable RecordAdapterBean Record) {
        // notifyPropertyChanged tells any listeners on this binding that the record changed.
        // requestRebind then schedules executeBindings.
        this.record = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setRecord that arrives mid-bind
        // sets fresh bits for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String recordGetName = null;
        String recordGetMidLevelName = null;
        String recordGetLowLevelName = null;
        boolean recordIsReported = false;
        RecordAdapterBean record = this.record;
        String recordGetSeriousLevelName = null;
        String recordGetHighLevelName = null;
        String recordGetTime = null;
        String reportStatusString = null;
        boolean noAbnormalLevels = false;
        int reportStatusVisibility = 0;
        int levelVisibility = 0;

        // The 0x3 mask covers both the record bit and the full-rebind bit. With neither bit set,
        // every view is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record, every string stays null and recordIsReported stays false, so
                // the status text falls back to the not-reported string.
                if (record != null) {
                    // read record.name
                    recordGetName = record.getName();
                    // read record.midLevelName
                    recordGetMidLevelName = record.getMidLevelName();
                    // read record.lowLevelName
                    recordGetLowLevelName = record.getLowLevelName();
                    // read record.isReported
                    recordIsReported = record.isReported();
                    // read record.seriousLevelName
                    recordGetSeriousLevelName = record.getSeriousLevelName();
                    // read record.highLevelName
                    recordGetHighLevelName = record.getHighLevelName();
                    // read record.time
                    recordGetTime = record.getTime();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(recordIsReported) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Called outside the null check, so it receives the record even when that record
                // is null.
                noAbnormalLevels = EcgRecordAdapter.hasNoAbnormalLevels(record);
            if((dirtyFlags & 0x3L) != 0) {
                if(noAbnormalLevels) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }

                android.content.res.Resources reportStatusTextAndroidResources = reportStatusText.getResources();
                // A reported record picks home_ecg_record_no_event; an unreported or null record
                // picks home_ecg_record_no_report. The strings come from the status view's
                // resources.
                reportStatusString = ((recordIsReported) ? (reportStatusTextAndroidResources.getString(R.string.home_ecg_record_no_event)) : (reportStatusTextAndroidResources.getString(R.string.home_ecg_record_no_report)));

                // the report status is shown in place of the level rows
                reportStatusVisibility = ((noAbnormalLevels) ? (View.VISIBLE) : (View.GONE));
                // Example: if noAbnormalLevels is true, reportStatusText becomes VISIBLE and every
                // level view becomes GONE; if it is false, the reverse happens.
                levelVisibility = ((noAbnormalLevels) ? (View.GONE) : (View.VISIBLE));
        }

        // nameText and timeText get text but no visibility change, so they stay visible in both
        // cases. nameIndicator and eventIndicator follow the level visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            this.reportStatusText.setVisibility(reportStatusVisibility);
            TextViewBindingAdapter.setText(this.reportStatusText, reportStatusString);
            this.eventIndicator.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.seriousLevelText, recordGetSeriousLevelName);
            this.seriousLevelText.setVisibility(levelVisibility);
            this.seriousLevelIndicator.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.lowLevelText, recordGetLowLevelName);
            this.lowLevelText.setVisibility(levelVisibility);
            this.lowLevelIndicator.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.highLevelText, recordGetHighLevelName);
            this.highLevelText.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.nameText, recordGetName);
            this.nameIndicator.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.midLevelText, recordGetMidLevelName);
            this.midLevelText.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.timeText, recordGetTime);
        }
    }
    // bit 0: record changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
