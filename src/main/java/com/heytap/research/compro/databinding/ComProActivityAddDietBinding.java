/*
 * Declares typed fields for the views of com_pro_activity_add_diet that its screen uses.
 * ComProActivityAddDietBindingImpl finds them and passes them to the protected constructor, which
 * stores each one once in a final field.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of layout com_pro_activity_add_diet: the views its screen looks up.
 */
public abstract class ComProActivityAddDietBinding extends ViewDataBinding {
    @NonNull
    public final TextView searchButton;

    @NonNull
    public final RecyclerView dietList;

    @NonNull
    public final ViewPager2 dietPager;

    /**
     * A nested binding for the included choose layout rather than a view; its views are reached
     * through it.
     */
    @NonNull
    public final ComProLayoutAddDietChooseBinding chooseLayout;

    /**
     * Parameter order must match the casts in ComProActivityAddDietBindingImpl's private
     * constructor.
     */
    protected ComProActivityAddDietBinding(Object bindingComponent, View root, int localFieldCount, TextView searchButton, RecyclerView dietList, ViewPager2 dietPager, ComProLayoutAddDietChooseBinding chooseLayout) {
        super(bindingComponent, root, localFieldCount);
        this.searchButton = searchButton;
        this.dietList = dietList;
        this.dietPager = dietPager;
        this.chooseLayout = chooseLayout;
    }
}
