/*
 * Abstract holder for a dialog's two string pickers for height and weight, and their two labels.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.NearStringPicker;

public abstract class SollelorHeightWeightDialogBinding extends ViewDataBinding {
    @NonNull
    public final NearStringPicker pickerHeight;
    @NonNull
    public final NearStringPicker pickerWeight;
    @NonNull
    public final AppCompatTextView tvHeight;
    @NonNull
    public final AppCompatTextView tvWeight;

    /**
     * Stores the pickers before the labels, with height before weight in each pair. Both pairs
     * share a type, so swapped arguments would compile but bind the height controls to the weight
     * fields.
     */
    protected SollelorHeightWeightDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, NearStringPicker nearStringPicker, NearStringPicker nearStringPicker2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickerHeight = nearStringPicker;
        this.pickerWeight = nearStringPicker2;
        this.tvHeight = appCompatTextView;
        this.tvWeight = appCompatTextView2;
    }
}
