/*
 * Exposes the ten views of the home sleep efficiency card as final public fields. The protected
 * constructor sets each one once from whatever the subclass found by id. No bindable variable is
 * declared, so callers fill the views directly.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CircularProgressView;

/** Binding for layout lifestyle_layout_home_sleep_efficent: the views it looks up, passed in by LifestyleLayoutHomeSleepEfficentBindingImpl. */
public abstract class LifestyleLayoutHomeSleepEfficentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView title;

    /**
     * progress is the only CircularProgressView. Apart from sleepQualityLayout, the other fields
     * are AppCompatTextView.
     */
    @NonNull
    public final CircularProgressView progress;

    @NonNull
    public final AppCompatTextView progressTitle;

    @NonNull
    public final AppCompatTextView progressText;

    @NonNull
    public final AppCompatTextView sleepTimeTitle;

    @NonNull
    public final AppCompatTextView sleepTimeValue;

    @NonNull
    public final AppCompatTextView lieBedTitle;

    @NonNull
    public final AppCompatTextView lieBedValue;

    @NonNull
    public final LinearLayout sleepQualityLayout;

    @NonNull
    public final AppCompatTextView sleepQualityValue;

    protected LifestyleLayoutHomeSleepEfficentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title, CircularProgressView progress, AppCompatTextView progressTitle, AppCompatTextView progressText, AppCompatTextView sleepTimeTitle, AppCompatTextView sleepTimeValue, AppCompatTextView lieBedTitle, AppCompatTextView lieBedValue, LinearLayout sleepQualityLayout, AppCompatTextView sleepQualityValue) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.progress = progress;
        this.progressTitle = progressTitle;
        this.progressText = progressText;
        this.sleepTimeTitle = sleepTimeTitle;
        this.sleepTimeValue = sleepTimeValue;
        this.lieBedTitle = lieBedTitle;
        this.lieBedValue = lieBedValue;
        this.sleepQualityLayout = sleepQualityLayout;
        this.sleepQualityValue = sleepQualityValue;
    }
}
