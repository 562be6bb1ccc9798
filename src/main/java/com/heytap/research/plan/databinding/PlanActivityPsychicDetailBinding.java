/*
 * Holds the views of a psychic plan detail screen: a scroll view, a publish time text and two
 * nested bindings for included layouts, a history bar and a manage card. All four are public final
 * fields set once by the protected constructor. PlanActivityPsychicDetailBindingImpl calls that
 * constructor with what it mapped.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class PlanActivityPsychicDetailBinding extends ViewDataBinding {

    /**
     * A binding, not a view. The Impl invalidates it, flushes it and sets its lifecycle owner.
     */
    @NonNull
    public final PlanHistoryLayoutBinding planHistoryLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PlanPsychicManageCardViewBinding planPsychicManageCardView;

    @NonNull
    public final AppCompatTextView psychicPlanPublishTime;

    protected PlanActivityPsychicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, PlanHistoryLayoutBinding planHistoryLayout, NestedScrollView scrollView, PlanPsychicManageCardViewBinding planPsychicManageCardView, AppCompatTextView psychicPlanPublishTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planHistoryLayout = planHistoryLayout;
        this.scrollView = scrollView;
        this.planPsychicManageCardView = planPsychicManageCardView;
        this.psychicPlanPublishTime = psychicPlanPublishTime;
    }
}
