package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_day_emotion_layout (the data binding compiler generates it in a normal
 * build); SleepDayEmotionLayoutBindingImpl binds the views.
 */
public abstract class SleepDayEmotionLayoutBinding extends ViewDataBinding {

    protected SleepDayEmotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
