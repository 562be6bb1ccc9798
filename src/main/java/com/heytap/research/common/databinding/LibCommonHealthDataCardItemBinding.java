/*
 * Keeps six views of lib_common_health_data_card_item as final fields: five AppCompatTextViews and
 * one AppCompatImageView. Only the protected constructor assigns them, from views that a subclass
 * hands in.
 */
package com.heytap.research.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout lib_common_health_data_card_item: holds the views with ids that the subclass passes in.
 */
public abstract class LibCommonHealthDataCardItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView cardAlarm;

    @NonNull
    public final AppCompatTextView cardData;

    @NonNull
    public final AppCompatTextView cardDate;

    @NonNull
    public final AppCompatImageView cardIcon;

    @NonNull
    public final AppCompatTextView cardTitle;

    @NonNull
    public final AppCompatTextView noDataText;

    /**
     * obj, view and i go to ViewDataBinding as the binding component, root and local field count.
     * The rest are stored by position, so a subclass must pass them in declared order.
     */
    protected LibCommonHealthDataCardItemBinding(Object obj, View view, int i, AppCompatTextView cardAlarm, AppCompatTextView cardData, AppCompatTextView cardDate, AppCompatImageView cardIcon, AppCompatTextView cardTitle, AppCompatTextView noDataText) {
        super(obj, view, i);
        this.cardAlarm = cardAlarm;
        this.cardData = cardData;
        this.cardDate = cardDate;
        this.cardIcon = cardIcon;
        this.cardTitle = cardTitle;
        this.noDataText = noDataText;
    }
}
