package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a medication plan list item. There are no variables, and the subclass leaves their
 * content untouched.
 */
public abstract class MineDevelopMedicationPlanListitemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView selectIcon;
    public final TextView nameText;
    public final TextView titleText;

    protected MineDevelopMedicationPlanListitemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView selectIcon, TextView nameText, TextView titleText) {

        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.selectIcon = selectIcon;
        this.nameText = nameText;
        this.titleText = titleText;
    }
}
