/*
 * Gives typed access to the single text view of a history data item layout. inflate builds the
 * concrete binding through DataBindingUtil.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_history_data_item.xml that CognitionHistoryDataItemBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionHistoryDataItemBinding extends ViewDataBinding {
    /**
     * Filled from the view with id history_data_time_tv by the subclass.
     */
    @NonNull
    public final TextView historyDataTimeTv;

    /**
     * Stores the view it is given; the one subclass passes 0 local fields.
     */
    protected CognitionHistoryDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView historyDataTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyDataTimeTv = historyDataTimeTv;
    }

    /**
     * For list items root is usually the parent; with attachToRoot false it only supplies layout
     * parameters.
     */
    @NonNull
    public static CognitionHistoryDataItemBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_history_data_item, root, attachToRoot);
    }
}
