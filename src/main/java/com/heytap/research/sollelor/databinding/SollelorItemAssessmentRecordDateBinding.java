/*
 * Declares the two views of an assessment record date item, the year text and the expand-collapse
 * icon, for generated bindings to fill in.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorItemAssessmentRecordDateBinding extends ViewDataBinding {

    public final ImageView ivExpandCollapse;

    public final AppCompatTextView tvYear;


    /**
     * Parameters arrive icon first, then year text, and are stored unchanged.
     */
    protected SollelorItemAssessmentRecordDateBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivExpandCollapse, AppCompatTextView tvYear) {
        super(bindingComponent, root, localFieldCount);
        this.ivExpandCollapse = ivExpandCollapse;
        this.tvYear = tvYear;
    }

}
