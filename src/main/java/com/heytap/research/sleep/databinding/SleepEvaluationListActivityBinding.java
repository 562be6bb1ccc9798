/*
 * Exposes the evaluation list screen's views as final fields: the list, the empty state with its
 * image and text, the create section, its confirm button and a guideline. It also declares a
 * bindable SleepEvaluationListViewModel slot. SleepEvaluationListActivityBindingImpl locates the
 * views, passes them through the protected constructor and fills mViewModel through its
 * setViewModel.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.mvvm.viewmodel.SleepEvaluationListViewModel;

public abstract class SleepEvaluationListActivityBinding extends ViewDataBinding {

    public final COUIButton btnExplainConfirm;

    public final ConstraintLayout clCreateEvaluation;

    public final ConstraintLayout clEmptyView;

    public final AppCompatImageView ivImg;

    public final RecyclerView rvEvaluationList;

    public final Guideline topGuideLine;

    public final TextView tvContent;

    /**
     * This is the only variable in these bindings. It is reached through BR.viewModel in the
     * subclass's setVariable and stays null until set.
     */
    @Bindable
    protected SleepEvaluationListViewModel mViewModel;

    /**
     * Stores each view reference unchanged, in the parameter order shown. A subclass has to pass
     * the views in exactly this order, because the two ConstraintLayout parameters could be
     * swapped without any cast error.
     */
    protected SleepEvaluationListActivityBinding(Object dataBindingComponent, View root,
        int localFieldCount, COUIButton btnExplainConfirm, ConstraintLayout clCreateEvaluation,
        ConstraintLayout clEmptyView, AppCompatImageView ivImg, RecyclerView rvEvaluationList,
        Guideline topGuideLine, TextView tvContent) {
        super(dataBindingComponent, root, localFieldCount);
        this.btnExplainConfirm = btnExplainConfirm;
        this.clCreateEvaluation = clCreateEvaluation;
        this.clEmptyView = clEmptyView;
        this.ivImg = ivImg;
        this.rvEvaluationList = rvEvaluationList;
        this.topGuideLine = topGuideLine;
        this.tvContent = tvContent;
    }
}
