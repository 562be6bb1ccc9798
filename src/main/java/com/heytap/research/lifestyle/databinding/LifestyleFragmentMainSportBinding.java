/*
 * Exposes the views of the sport home screen as final public fields, plus one bindable view-model
 * slot. A subclass finds the views, passes them into the protected constructor in the same order
 * as the fields, and implements setViewModel. Callers then read the views directly and read the
 * model back through getViewModel. Nothing here changes after construction except the viewModel
 * field.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.common.view.CoincideCircularProgressView;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportHomeViewModel;

/** Binding for layout lifestyle_fragment_main_sport: the views it looks up, passed in by LifestyleFragmentMainSportBindingImpl. */
public abstract class LifestyleFragmentMainSportBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView a;

    @NonNull
    public final AppCompatTextView b;

    @NonNull
    public final AppCompatTextView c;

    @NonNull
    public final AppCompatTextView d;

    @NonNull
    public final AppCompatTextView e;

    @NonNull
    public final AppCompatTextView f;

    @NonNull
    public final AppCompatTextView g;

    @NonNull
    public final AppCompatTextView h;

    @NonNull
    public final AppCompatTextView i;

    @NonNull
    public final AppCompatTextView j;

    @NonNull
    public final AppCompatTextView k;

    @NonNull
    public final AppCompatTextView l;

    @NonNull
    public final AppCompatTextView m;

    @NonNull
    public final AppCompatTextView n;

    @NonNull
    public final AppCompatTextView o;

    @NonNull
    public final AppCompatTextView p;

    @NonNull
    public final AppCompatTextView q;

    @NonNull
    public final AppCompatTextView r;

    /**
     * Fields s through x, and F further down, are ConstraintLayout references set once in the
     * constructor.
     */
    @NonNull
    public final ConstraintLayout s;

    @NonNull
    public final ConstraintLayout t;

    @NonNull
    public final ConstraintLayout u;

    @NonNull
    public final ConstraintLayout v;

    @NonNull
    public final ConstraintLayout w;

    @NonNull
    public final ConstraintLayout x;

    @NonNull
    public final CoincideCircularProgressView y;

    @NonNull
    public final DaisyRefreshLayout z;

    @NonNull
    public final View A;

    @NonNull
    public final View B;

    /**
     * C holds a binding object for another layout rather than a View, so its views are reached
     * through C's own fields.
     */
    @NonNull
    public final LifestyleHealthTipLayoutBinding C;

    @NonNull
    public final ImageView D;

    @NonNull
    public final ImageView E;

    @NonNull
    public final ConstraintLayout F;

    @NonNull
    public final RecyclerView G;

    @Bindable
    protected LifestyleSportHomeViewModel viewModel;

    /**
     * Passes bindingComponent, root and localFieldCount to ViewDataBinding, then stores each view
     * argument in the field of the same name. Swapping two arguments of the same type, such as two
     * AppCompatTextView values, still compiles but binds the wrong view.
     */
    protected LifestyleFragmentMainSportBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView a, AppCompatTextView b, AppCompatTextView c, AppCompatTextView d, AppCompatTextView e, AppCompatTextView f, AppCompatTextView g, AppCompatTextView h, AppCompatTextView i, AppCompatTextView j, AppCompatTextView k, AppCompatTextView l, AppCompatTextView m, AppCompatTextView n, AppCompatTextView o, AppCompatTextView p, AppCompatTextView q, AppCompatTextView r, ConstraintLayout s, ConstraintLayout t, ConstraintLayout u, ConstraintLayout v, ConstraintLayout w, ConstraintLayout x, CoincideCircularProgressView y, DaisyRefreshLayout z, View A, View B, LifestyleHealthTipLayoutBinding C, ImageView D, ImageView E, ConstraintLayout F, RecyclerView G) {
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
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
    }

    /**
     * Abstract, so the subclass decides how a new model reaches the views; the parameter may be
     * null.
     */
    public abstract void setViewModel(@Nullable LifestyleSportHomeViewModel viewModel);

    /**
     * Returns the field as it stands, so it reflects the last value the subclass stored, or null.
     */
    @Nullable
    public LifestyleSportHomeViewModel getViewModel() {
        return viewModel;
    }
}
