/*
 * Holds typed references to the three views of one sleep aid item (a background image, a title
 * text and a media control image), which a subclass supplies once through the protected
 * constructor.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_aid_item_layout (the data binding compiler generates it in a normal
 * build); SleepAidItemLayoutBindingImpl binds the views.
 */
public abstract class SleepAidItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView background;
    @NonNull
    public final android.widget.TextView bannerTitle;
    @NonNull
    public final android.widget.ImageView mediaControl;

    /**
     * The fields are final, so the views are fixed for the binding's lifetime. _localFieldCount
     * tells ViewDataBinding how many observable fields to track, and the Impl passes 0.
     */
    protected SleepAidItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView background
            , android.widget.TextView bannerTitle
            , android.widget.ImageView mediaControl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.bannerTitle = bannerTitle;
        this.mediaControl = mediaControl;
    }
}
