package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_set_progress (the data binding compiler generates it in a normal
 * build); SleepLayoutSetProgressBindingImpl binds the views.
 */
public abstract class SleepLayoutSetProgressBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View gotoBedLine;
    @NonNull
    public final android.view.View gotoSleepLine;
    @NonNull
    public final android.view.View wakeUpLine;
    @NonNull
    public final android.view.View fourthLine;
    @NonNull
    public final android.widget.ImageView gotoBedTimeLayout;
    @NonNull
    public final android.widget.TextView gotoBedTime;
    @NonNull
    public final android.widget.TextView firstStepLabel;
    @NonNull
    public final android.widget.ImageView gotoSleepIcon;
    @NonNull
    public final android.widget.TextView gotoSleepTime;
    @NonNull
    public final android.widget.TextView secondStepLabel;
    @NonNull
    public final android.widget.ImageView wakeUpIcon;
    @NonNull
    public final android.widget.TextView wakeUpTime;
    @NonNull
    public final android.widget.TextView thirdStepLabel;
    @NonNull
    public final android.widget.ImageView guide;
    @NonNull
    public final android.widget.ImageView getUpIcon;
    @NonNull
    public final android.widget.TextView getUpTime;
    @NonNull
    public final android.widget.TextView fourthStepLabel;
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;
    @NonNull
    public final android.view.View thirdDivider;

    protected SleepLayoutSetProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View gotoBedLine
            , android.view.View gotoSleepLine
            , android.view.View wakeUpLine
            , android.view.View fourthLine
            , android.widget.ImageView gotoBedTimeLayout
            , android.widget.TextView gotoBedTime
            , android.widget.TextView firstStepLabel
            , android.widget.ImageView gotoSleepIcon
            , android.widget.TextView gotoSleepTime
            , android.widget.TextView secondStepLabel
            , android.widget.ImageView wakeUpIcon
            , android.widget.TextView wakeUpTime
            , android.widget.TextView thirdStepLabel
            , android.widget.ImageView guide
            , android.widget.ImageView getUpIcon
            , android.widget.TextView getUpTime
            , android.widget.TextView fourthStepLabel
            , android.view.View firstDivider
            , android.view.View secondDivider
            , android.view.View thirdDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gotoBedLine = gotoBedLine;
        this.gotoSleepLine = gotoSleepLine;
        this.wakeUpLine = wakeUpLine;
        this.fourthLine = fourthLine;
        this.gotoBedTimeLayout = gotoBedTimeLayout;
        this.gotoBedTime = gotoBedTime;
        this.firstStepLabel = firstStepLabel;
        this.gotoSleepIcon = gotoSleepIcon;
        this.gotoSleepTime = gotoSleepTime;
        this.secondStepLabel = secondStepLabel;
        this.wakeUpIcon = wakeUpIcon;
        this.wakeUpTime = wakeUpTime;
        this.thirdStepLabel = thirdStepLabel;
        this.guide = guide;
        this.getUpIcon = getUpIcon;
        this.getUpTime = getUpTime;
        this.fourthStepLabel = fourthStepLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }
}
