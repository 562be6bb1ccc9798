/*
 * Abstract holder for one first-stage sport goal item. It stores four text views (stage, tip, unit
 * and value) and the goal card container as public final fields, set once by the constructor from
 * views that the Impl subclass maps. The local field count goes straight to ViewDataBinding.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleItemSportFirstGoalAdapterBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView stageTv;
    @NonNull
    public final AppCompatTextView tipTv;
    @NonNull
    public final AppCompatTextView unitTv;
    @NonNull
    public final AppCompatTextView valueTv;
    @NonNull
    public final ConstraintLayout goalCard;

    protected LifestyleItemSportFirstGoalAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView stageTv, AppCompatTextView tipTv, AppCompatTextView unitTv, AppCompatTextView valueTv, ConstraintLayout goalCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stageTv = stageTv;
        this.tipTv = tipTv;
        this.unitTv = unitTv;
        this.valueTv = valueTv;
        this.goalCard = goalCard;
    }
}
