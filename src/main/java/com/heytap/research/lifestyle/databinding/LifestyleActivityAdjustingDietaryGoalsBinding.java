/*
 * Abstract data-binding class exposing the views of the adjusting-dietary-goals layout as public
 * final fields; the concrete subclass finds the views and hands them to the constructor, which
 * stores each one once.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class LifestyleActivityAdjustingDietaryGoalsBinding extends ViewDataBinding {
    public final COUIButton confirmButton;
    /**
     * Binding of an included layout rather than a plain view; the subclass registers it as a
     * contained binding so it rebinds along with this one.
     */
    public final LifestyleBackgroundOfDietaryGoalsBinding backgroundBinding;
    public final LinearLayout buttonBackgroundLayout;
    public final TextView goalSubtitle;
    public final TextView goalTitle;
    public final View divider;

    /**
     * _localFieldCount tells ViewDataBinding how many observed local fields to track; the subclass
     * passes 1, for the included background binding.
     */
    protected LifestyleActivityAdjustingDietaryGoalsBinding(Object _bindingComponent, View _root, int _localFieldCount, COUIButton confirmButton, LifestyleBackgroundOfDietaryGoalsBinding backgroundBinding, LinearLayout buttonBackgroundLayout, TextView goalSubtitle, TextView goalTitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.backgroundBinding = backgroundBinding;
        this.buttonBackgroundLayout = buttonBackgroundLayout;
        this.goalSubtitle = goalSubtitle;
        this.goalTitle = goalTitle;
        this.divider = divider;
    }

}
