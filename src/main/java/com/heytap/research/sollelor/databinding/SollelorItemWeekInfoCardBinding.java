/*
 * Gives typed access to the five views of a week info card, with a static inflate helper that
 * builds the binding from that layout resource. A concrete subclass resolves the views and stores
 * each one once through the constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.sollelor.R;

/** Binding of layout sollelor_item_week_info_card (written in the form the data binding compiler generates). */
public abstract class SollelorItemWeekInfoCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHealthTip;
    @NonNull
    public final TextView tvDateRange;
    @NonNull
    public final AppCompatTextView tvWeekNumber;
    @NonNull
    public final AppCompatTextView tvWeekPrefix;
    @NonNull
    public final AppCompatTextView tvWeekSuffix;

    /**
     * The three AppCompatTextView parameters (number, prefix, suffix) share a type and must be
     * passed in this order, or the week text would appear in the wrong view.
     */
    protected SollelorItemWeekInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivHealthTip
            , TextView tvDateRange
            , AppCompatTextView tvWeekNumber
            , AppCompatTextView tvWeekPrefix
            , AppCompatTextView tvWeekSuffix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHealthTip = ivHealthTip;
        this.tvDateRange = tvDateRange;
        this.tvWeekNumber = tvWeekNumber;
        this.tvWeekPrefix = tvWeekPrefix;
        this.tvWeekSuffix = tvWeekSuffix;
    }

    /**
     * Inflates the card layout and returns its binding without passing a binding component. With a
     * null root, the inflater ignores attachToRoot and no parent layout params are applied; with a
     * root and attachToRoot true, the card is added to that root.
     */
    @NonNull
    public static SollelorItemWeekInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sollelor_item_week_info_card, root, attachToRoot, null);
    }
}
