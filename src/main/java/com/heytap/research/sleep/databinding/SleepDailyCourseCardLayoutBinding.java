/*
 * Holds typed references to the four views of a daily course card (action text, cover image,
 * duration and subtitle texts), set once by a subclass through the protected constructor.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_daily_course_card_layout (the data binding compiler generates it in a normal
 * build); SleepDailyCourseCardLayoutBindingImpl binds the views.
 */
public abstract class SleepDailyCourseCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final android.widget.TextView duration;
    @NonNull
    public final android.widget.TextView subtitle;

    /**
     * Parameter order must match the cast order in SleepDailyCourseCardLayoutBindingImpl, because
     * both are positional. Swapping two TextView arguments would compile yet bind the wrong views.
     */
    protected SleepDailyCourseCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView actionText
            , android.widget.ImageView cover
            , android.widget.TextView duration
            , android.widget.TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.cover = cover;
        this.duration = duration;
        this.subtitle = subtitle;
    }
}
