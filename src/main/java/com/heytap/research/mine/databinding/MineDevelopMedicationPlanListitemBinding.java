/*
 * Abstract binding for a medication plan list item. It exposes the item root, a selection icon, a
 * content text and a title as public final fields for whatever fills each row.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MineDevelopMedicationPlanListitemBinding extends ViewDataBinding {
    public final ConstraintLayout layoutItem;
    public final ImageView selectIcon;
    public final TextView tvContent;
    public final TextView tvTitle;

    protected MineDevelopMedicationPlanListitemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layoutItem, ImageView selectIcon, TextView tvContent, TextView tvTitle) {

        super(bindingComponent, root, localFieldCount);
        this.layoutItem = layoutItem;
        this.selectIcon = selectIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
