/*
 * Declares the single view that com_pro_activity_all_record's screen uses: a FrameLayout. Its
 * value is passed in through the protected constructor and stored once in a final field.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_activity_all_record: the views its screen looks up.
 */
public abstract class ComProActivityAllRecordBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout homeAllRecordFragment;

    protected ComProActivityAllRecordBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout homeAllRecordFragment) {
        super(bindingComponent, root, localFieldCount);
        this.homeAllRecordFragment = homeAllRecordFragment;
    }
}
