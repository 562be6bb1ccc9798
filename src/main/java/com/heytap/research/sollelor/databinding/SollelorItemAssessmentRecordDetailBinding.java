/*
 * Declares the views of an assessment record detail item for generated bindings: the result name
 * and its forward icon, the time-cycle and time texts, and a line view.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorItemAssessmentRecordDetailBinding extends ViewDataBinding {

    public final ImageView ivResultForward;

    /**
     * Typed as a plain View because the constructor takes it as one, so only View methods are
     * available on it.
     */
    public final View line;

    public final AppCompatTextView tvResultName;

    public final AppCompatTextView tvTime;

    public final AppCompatTextView tvTimeCycle;


    protected SollelorItemAssessmentRecordDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivResultForward, View line, AppCompatTextView tvResultName, AppCompatTextView tvTime, AppCompatTextView tvTimeCycle) {
        super(bindingComponent, root, localFieldCount);
        this.ivResultForward = ivResultForward;
        this.line = line;
        this.tvResultName = tvResultName;
        this.tvTime = tvTime;
        this.tvTimeCycle = tvTimeCycle;
    }

}
