/*
 * Abstract binding for an item layout with one text view, exposed as the public final adviceText
 * field.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MineAllUnDoctorAdviceItemBinding extends ViewDataBinding {
    public final AppCompatTextView adviceText;

    protected MineAllUnDoctorAdviceItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView adviceText) {

        super(bindingComponent, root, localFieldCount);
        this.adviceText = adviceText;
    }
}
