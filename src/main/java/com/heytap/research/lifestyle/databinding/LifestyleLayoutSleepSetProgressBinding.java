/*
 * Holds twenty final view references named a through t, assigned once by the protected constructor
 * from views the subclass finds. Fields a to d and r to t are View, fields e, h, k, n and o are
 * ImageView, and the rest are AppCompatTextView. No bindable variable is declared.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_layout_sleep_set_progress: the views it looks up, passed in by LifestyleLayoutSleepSetProgressBindingImpl. */
public abstract class LifestyleLayoutSleepSetProgressBinding extends ViewDataBinding {
    @NonNull
    public final View a;

    @NonNull
    public final View b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final AppCompatTextView f;

    @NonNull
    public final AppCompatTextView g;

    @NonNull
    public final ImageView h;

    @NonNull
    public final AppCompatTextView i;

    @NonNull
    public final AppCompatTextView j;

    @NonNull
    public final ImageView k;

    @NonNull
    public final AppCompatTextView l;

    @NonNull
    public final AppCompatTextView m;

    @NonNull
    public final ImageView n;

    @NonNull
    public final ImageView o;

    @NonNull
    public final AppCompatTextView p;

    @NonNull
    public final AppCompatTextView q;

    @NonNull
    public final View r;

    @NonNull
    public final View s;

    @NonNull
    public final View t;

    /**
     * Parameters are stored in the order given, so the subclass's argument order decides which
     * view each letter holds. Neighbours of the same type, such as f and g, can be swapped without
     * a compile error.
     */
    protected LifestyleLayoutSleepSetProgressBinding(Object bindingComponent, View root, int localFieldCount, View a, View b, View c, View d, ImageView e, AppCompatTextView f, AppCompatTextView g, ImageView h, AppCompatTextView i, AppCompatTextView j, ImageView k, AppCompatTextView l, AppCompatTextView m, ImageView n, ImageView o, AppCompatTextView p, AppCompatTextView q, View r, View s, View t) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
    }
}
