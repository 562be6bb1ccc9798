/*
 * Declares the single type-name text view of an assessment record type item for generated
 * bindings.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SollelorItemAssessmentRecordTypeBinding extends ViewDataBinding {

    public final TextView tvTypeName;


    /**
     * The text view is stored as given and never replaced.
     */
    protected SollelorItemAssessmentRecordTypeBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTypeName) {
        super(bindingComponent, root, localFieldCount);
        this.tvTypeName = tvTypeName;
    }

}
