/*
 * Holds final references to ten views of a layout, four LinearLayouts and six TextViews, set once
 * by the protected constructor so that a subclass which has located the views can publish them.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sollelor_layout_life_bp_info (written in the form the data binding compiler generates). */
public abstract class SollelorLayoutLifeBpInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;
    @NonNull
    public final LinearLayout c;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final LinearLayout e;
    @NonNull
    public final TextView f;
    @NonNull
    public final LinearLayout h;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView l;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView n;

    protected SollelorLayoutLifeBpInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView a
            , LinearLayout c
            , LinearLayout d
            , LinearLayout e
            , TextView f
            , LinearLayout h
            , TextView i
            , TextView l
            , TextView m
            , TextView n) {
        // Java requires this call first, so the binding component, root and observed-field count
        // reach the superclass before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.h = h;
        this.i = i;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
