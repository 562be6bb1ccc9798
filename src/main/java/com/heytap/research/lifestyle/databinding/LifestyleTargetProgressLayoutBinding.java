/*
 * Holds typed references to the target-progress layout: its root, three images, a
 * CircleProgressBar and a value text. A subclass maps them from the inflated layout and passes
 * them in. The class stores each view as given and declares no bindable variables.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.widget.CircleProgressBar;

public abstract class LifestyleTargetProgressLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final TextView valueText;

    /**
     * The three images share a type, so a subclass passing them in the wrong order would compile
     * but swap the views.
     */
    protected LifestyleTargetProgressLayoutBinding(Object obj, View view, int localFieldCount,
                                                   ConstraintLayout rootLayout,
                                                   ImageView firstImage, ImageView secondImage, ImageView thirdImage,
                                                   CircleProgressBar progressBar, TextView valueText) {
        super(obj, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.progressBar = progressBar;
        this.valueText = valueText;
    }
}
