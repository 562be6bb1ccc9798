/*
 * Base binding for a calendar layout that exposes ten views: a RecyclerView for the days, a
 * week-day row, a date switcher with previous and next controls around a date text, and a type
 * switch with its icon. The layout has no variables, so the fields are set once in the constructor
 * and used directly by other code.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlanViewCalendarBinding extends ViewDataBinding {

    public final RecyclerView calendarRecycle;

    public final ConstraintLayout switchDateLayout;

    public final TextView switchDateText;

    public final ImageView switchNextDateIcon;

    public final RelativeLayout switchNextDateLayout;

    public final ImageView switchPreDateIcon;

    public final LinearLayout switchPreDateLayout;

    public final ImageView typeSwitchIcon;

    public final LinearLayout typeSwitchLayout;

    public final LinearLayout weekDayLayout;

    /**
     * Parameters are in field order, which differs from slot order in the subclass; several share
     * a type, so a misordered argument would compile but land in the wrong field.
     */
    protected PlanViewCalendarBinding(Object obj, View view, int i, RecyclerView recyclerView, ConstraintLayout constraintLayout, TextView textView, ImageView imageView, RelativeLayout relativeLayout, ImageView imageView2, LinearLayout linearLayout, ImageView imageView3, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        super(obj, view, i);
        this.calendarRecycle = recyclerView;
        this.switchDateLayout = constraintLayout;
        this.switchDateText = textView;
        this.switchNextDateIcon = imageView;
        this.switchNextDateLayout = relativeLayout;
        this.switchPreDateIcon = imageView2;
        this.switchPreDateLayout = linearLayout;
        this.typeSwitchIcon = imageView3;
        this.typeSwitchLayout = linearLayout2;
        this.weekDayLayout = linearLayout3;
    }
}
