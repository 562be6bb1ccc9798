/*
 * Abstract binding for the not-evaluated card layout, exposing one image view and three text views
 * as public final fields. The generated subclass resolves the four views and passes them through
 * this constructor in parameter order, after ViewDataBinding receives the root and the local field
 * count.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SleepNotEvaluateCardLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final AppCompatTextView thirdTextView;

    protected SleepNotEvaluateCardLayoutBinding(Object bindingComponent, View root,
            int localFieldCount,
            AppCompatImageView imageView, TextView firstTextView, TextView secondTextView,
            AppCompatTextView thirdTextView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
}
