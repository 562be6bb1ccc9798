/*
 * Holds the three text views of a PWV record list item and the item's root, all set once by the
 * subclass's constructor.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of vascular_pwv_record_item, as its code uses them.
 */
public abstract class VascularPwvRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView pwvRecordTag;
    @NonNull
    public final TextView pwvRecordDataTime;
    @NonNull
    public final TextView pwvRecordData;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The root must be a ConstraintLayout. It is cast here, so any other root type makes
     * construction fail with a ClassCastException.
     */
    protected VascularPwvRecordItemBinding(Object bindingComponent, View root, int localFieldCount, TextView pwvRecordTag, TextView pwvRecordDataTime, TextView pwvRecordData) {
        super(bindingComponent, root, localFieldCount);
        this.pwvRecordTag = pwvRecordTag;
        this.pwvRecordDataTime = pwvRecordDataTime;
        this.pwvRecordData = pwvRecordData;
        this.rootLayout = (ConstraintLayout) root;
    }
}
