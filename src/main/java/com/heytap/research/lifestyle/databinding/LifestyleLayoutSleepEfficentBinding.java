/*
 * Exposes the five views of the sleep efficiency abnormal card as final public fields: an image,
 * three texts and a plain View named line. The subclass fills them once through the protected
 * constructor.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_layout_sleep_efficent: the views it looks up, passed in by LifestyleLayoutSleepEfficentBindingImpl. */
public abstract class LifestyleLayoutSleepEfficentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView abnormalImage;

    @NonNull
    public final AppCompatTextView abnormalTitle;

    @NonNull
    public final AppCompatTextView abnormalTip;

    /**
     * line is declared as a plain View, so text or image methods would need a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView adviceText;

    /**
     * Arguments are stored in declaration order; the subclass passes slot views 1 to 5 here.
     */
    protected LifestyleLayoutSleepEfficentBinding(Object bindingComponent, View root, int localFieldCount, ImageView abnormalImage, AppCompatTextView abnormalTitle, AppCompatTextView abnormalTip, View line, AppCompatTextView adviceText) {
        super(bindingComponent, root, localFieldCount);
        this.abnormalImage = abnormalImage;
        this.abnormalTitle = abnormalTitle;
        this.abnormalTip = abnormalTip;
        this.line = line;
        this.adviceText = adviceText;
    }
}
