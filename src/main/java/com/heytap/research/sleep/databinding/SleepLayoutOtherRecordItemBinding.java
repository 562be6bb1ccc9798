/*
 * Abstract binding that exposes the one text view of the other-record item layout. The generated
 * subclass supplies that view and the local field count, which go on to ViewDataBinding.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SleepLayoutOtherRecordItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView otherRecordText;

    protected SleepLayoutOtherRecordItemBinding(Object bindingComponent, View root,
            int localFieldCount,
            AppCompatTextView otherRecordText) {
        super(bindingComponent, root, localFieldCount);
        this.otherRecordText = otherRecordText;
    }
}
