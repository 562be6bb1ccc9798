/*
 * Abstract holder for one second-stage sport goal item. It has name, unit and value text views,
 * the goal card container and a type image, each a public final field set once by the constructor.
 * The Impl subclass maps these views from the item's layout and passes them in.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleItemSportSecondGoalAdapterBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView nameTv;
    @NonNull
    public final AppCompatTextView unitTv;
    @NonNull
    public final AppCompatTextView valueTv;
    @NonNull
    public final ConstraintLayout goalCard;
    @NonNull
    public final ImageView typeIv;

    protected LifestyleItemSportSecondGoalAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView nameTv, AppCompatTextView unitTv, AppCompatTextView valueTv, ConstraintLayout goalCard, ImageView typeIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = nameTv;
        this.unitTv = unitTv;
        this.valueTv = valueTv;
        this.goalCard = goalCard;
        this.typeIv = typeIv;
    }
}
