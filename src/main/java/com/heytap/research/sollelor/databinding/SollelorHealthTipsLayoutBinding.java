/*
 * Abstract holder for a tips card's root ConstraintLayout and its head text, icon, title and
 * content text.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorHealthTipsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView healthCardContent;
    @NonNull
    public final AppCompatTextView healthTipsHead;
    @NonNull
    public final ImageView healthTipsIcon;
    @NonNull
    public final AppCompatTextView healthTipsTitle;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The argument order differs from the field order: content comes first, the root layout
     * second, then head, icon and title. The subclass passes slots 4, 0, 1, 2 and 3 to fit it, so
     * rootLayout is the mapped root view itself.
     */
    protected SollelorHealthTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2, ImageView imageView, AppCompatTextView appCompatTextView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthCardContent = appCompatTextView;
        this.rootLayout = constraintLayout;
        this.healthTipsHead = appCompatTextView2;
        this.healthTipsIcon = imageView;
        this.healthTipsTitle = appCompatTextView3;
    }
}
