/*
 * Declares public final references to ten views of the doctor advice card, so callers reach them
 * without lookups. These include the ConstraintLayout root and a CollapseTextView for the advice
 * content. The implementing binding supplies every reference once, through the constructor, and
 * none is reassigned afterwards.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlanDoctorAdviceCardBinding extends ViewDataBinding {

    public final com.heytap.research.common.view.CollapseTextView adviceContent;

    public final androidx.appcompat.widget.AppCompatTextView adviceTime;

    public final androidx.appcompat.widget.AppCompatTextView adviceTitle;

    public final androidx.appcompat.widget.AppCompatTextView checkMoreAdvice;

    public final androidx.appcompat.widget.AppCompatTextView doctorName;

    public final androidx.appcompat.widget.AppCompatTextView doctorOrgan;

    public final android.widget.ImageView doctorAvatar;

    public final android.view.View adviceBottomLine;

    public final android.view.View adviceLine;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Parameters arrive in a fixed order that differs from the field declaration order. The
     * implementing binding must pass its mapped views in exactly this order: several share the
     * type AppCompatTextView, so a swap would still compile and silently misassign views.
     */
    protected PlanDoctorAdviceCardBinding(Object bindingComponent, View root, int localFieldCount,
                                          android.view.View adviceBottomLine,
                                          androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                          com.heytap.research.common.view.CollapseTextView adviceContent,
                                          android.view.View adviceLine,
                                          androidx.appcompat.widget.AppCompatTextView adviceTime,
                                          androidx.appcompat.widget.AppCompatTextView adviceTitle,
                                          androidx.appcompat.widget.AppCompatTextView checkMoreAdvice,
                                          android.widget.ImageView doctorAvatar,
                                          androidx.appcompat.widget.AppCompatTextView doctorName,
                                          androidx.appcompat.widget.AppCompatTextView doctorOrgan) {
        // localFieldCount tells the base class how many observable fields to track; the card's
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.adviceBottomLine = adviceBottomLine;
        this.rootLayout = rootLayout;
        this.adviceContent = adviceContent;
        this.adviceLine = adviceLine;
        this.adviceTime = adviceTime;
        this.adviceTitle = adviceTitle;
        this.checkMoreAdvice = checkMoreAdvice;
        this.doctorAvatar = doctorAvatar;
        this.doctorName = doctorName;
        this.doctorOrgan = doctorOrgan;
    }
}
