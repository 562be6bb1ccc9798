/*
 * Declares public final references to four text views of the food snapshot view: a title, a
 * suggestion text, and a calorie title and value pair. The implementing binding passes them
 * through the constructor. Its parameter order, with suggestText first, differs from the field
 * order, so callers must follow the parameters rather than the fields.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlanFoodSnapshotViewBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView calorieTitle;

    public final androidx.appcompat.widget.AppCompatTextView calorieValue;

    public final androidx.appcompat.widget.AppCompatTextView snapshotTitle;

    public final androidx.appcompat.widget.AppCompatTextView suggestText;

    protected PlanFoodSnapshotViewBinding(Object bindingComponent, View root, int localFieldCount,
                                          androidx.appcompat.widget.AppCompatTextView suggestText,
                                          androidx.appcompat.widget.AppCompatTextView calorieTitle,
                                          androidx.appcompat.widget.AppCompatTextView calorieValue,
                                          androidx.appcompat.widget.AppCompatTextView snapshotTitle) {
        super(bindingComponent, root, localFieldCount);
        this.suggestText = suggestText;
        this.calorieTitle = calorieTitle;
        this.calorieValue = calorieValue;
        this.snapshotTitle = snapshotTitle;
    }
}
