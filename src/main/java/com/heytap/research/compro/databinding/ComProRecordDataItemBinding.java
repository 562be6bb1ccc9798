/*
 * Holds the views of one record data row, plus one nullable binding variable of type
 * RecordAdapterBean. setRecord is abstract and left to the implementing subclass. getRecord
 * returns whatever the protected record field holds, and that field stays null until a subclass
 * assigns it. The constructor only stores the views in the order the subclass supplies them.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.compro.bean.RecordAdapterBean;

/**
 * Binding of layout com_pro_record_data_item: one field per view that the layout maps.
 */
public abstract class ComProRecordDataItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView reportStatusText;

    @NonNull
    public final ConstraintLayout recordLayout;

    @NonNull
    public final AppCompatTextView eventIndicator;

    @NonNull
    public final AppCompatTextView seriousLevelIndicator;

    @NonNull
    public final AppCompatTextView seriousLevelText;

    @NonNull
    public final AppCompatTextView lowLevelIndicator;

    @NonNull
    public final View recordLine;

    @NonNull
    public final AppCompatTextView lowLevelText;

    @NonNull
    public final AppCompatTextView highLevelText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView nameIndicator;

    @NonNull
    public final AppCompatTextView midLevelText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Protected so the subclass's setRecord can write it. It is null until then, and also after
     * setRecord(null).
     */
    @Nullable
    protected RecordAdapterBean record;

    /**
     * Eleven of the twelve view arguments are AppCompatTextView, so a wrong order still compiles
     * and silently swaps fields such as lowLevelText and highLevelText. Keep this order in step
     * with the subclass that calls it.
     */
    protected ComProRecordDataItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView reportStatusText, ConstraintLayout recordLayout, AppCompatTextView eventIndicator, AppCompatTextView seriousLevelIndicator, AppCompatTextView seriousLevelText, AppCompatTextView lowLevelIndicator, View recordLine, AppCompatTextView lowLevelText, AppCompatTextView highLevelText, AppCompatTextView nameText, AppCompatTextView nameIndicator, AppCompatTextView midLevelText, AppCompatTextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.reportStatusText = reportStatusText;
        this.recordLayout = recordLayout;
        this.eventIndicator = eventIndicator;
        this.seriousLevelIndicator = seriousLevelIndicator;
        this.seriousLevelText = seriousLevelText;
        this.lowLevelIndicator = lowLevelIndicator;
        this.recordLine = recordLine;
        this.lowLevelText = lowLevelText;
        this.highLevelText = highLevelText;
        this.nameText = nameText;
        this.nameIndicator = nameIndicator;
        this.midLevelText = midLevelText;
        this.timeText = timeText;
    }

    /**
     * Accepts null as annotated. How the bean then reaches the row's views is decided by the
     * implementing subclass.
     */
    public abstract void setRecord(@Nullable RecordAdapterBean record);

    @Nullable
    public RecordAdapterBean getRecord() {
        return record;
    }
}
