/*
 * Holds final references to two TextViews of a list item, set once by the protected constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sollelor_specification_item (written in the form the data binding compiler generates). */
public abstract class SollelorSpecificationItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    /**
     * The content view comes before the title view, matching field order.
     */
    protected SollelorSpecificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView contentText
            , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.titleText = titleText;
    }
}
