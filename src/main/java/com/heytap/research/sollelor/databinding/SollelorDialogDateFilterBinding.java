/*
 * Exposes the year and month pickers of the date filter dialog. It also offers a static inflate
 * method that builds the layout and returns its binding.
 */
package com.heytap.research.sollelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.NearStringPicker;
import com.heytap.research.sollelor.R;

/** Binding of layout sollelor_dialog_date_filter (written in the form the data binding compiler generates). */
public abstract class SollelorDialogDateFilterBinding extends ViewDataBinding {
    @NonNull
    public final NearStringPicker pickerMonth;
    @NonNull
    public final NearStringPicker pickerYear;

    protected SollelorDialogDateFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NearStringPicker pickerMonth
            , NearStringPicker pickerYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickerMonth = pickerMonth;
        this.pickerYear = pickerYear;
    }

    @NonNull
    public static SollelorDialogDateFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing null means no binding component is supplied. The result is the binding made for
        // R.layout.sollelor_dialog_date_filter, attached to root only when attachToRoot is true
        // and root is not null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sollelor_dialog_date_filter, root, attachToRoot, null);
    }
}
