/*
 * Declares the sport clock list item binding's public views and the protected sportClock variable,
 * leaving setSportClock to the subclass. The subclass fills the six view fields through this
 * constructor.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.bean.SportClockBean;

public abstract class ComProListitemSportClockBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rpeText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView typeText;

    @NonNull
    public final AppCompatTextView heartRateText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the last value passed to setSportClock; it may be null.
     */
    @Nullable
    protected SportClockBean sportClock;

    /**
     * The fully qualified AppCompatTextView parameters and the imported ones are the same type.
     * The order here fixes which bindings slot each field receives in the subclass.
     */
    protected ComProListitemSportClockBinding(@Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull androidx.appcompat.widget.AppCompatTextView rpeText,
            @NonNull androidx.appcompat.widget.AppCompatTextView timeText,
            @NonNull androidx.appcompat.widget.AppCompatTextView typeText,
            @NonNull AppCompatTextView heartRateText,
            @NonNull AppCompatTextView labelText,
            @NonNull ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rpeText=rpeText;
        this.timeText=timeText;
        this.typeText=typeText;
        this.heartRateText=heartRateText;
        this.labelText=labelText;
        this.rootLayout=rootLayout;
    }

    /**
     * Typed setter that setVariable calls for BR.sportClock; it can also be called directly
     * without a BR id.
     */
    public abstract void setSportClock(@Nullable SportClockBean value);
}
