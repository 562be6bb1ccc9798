/*
 * Exposes the seven views of a finished-questionnaire list row as final fields, filled once by the
 * constructor from the views its subclass looked up.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_listitem_finish_questionnaire: the views it looks up, passed in by LifestyleListitemFinishQuestionnaireBindingImpl. */
public abstract class LifestyleListitemFinishQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final ImageView scalePic;

    @NonNull
    public final AppCompatTextView scaleName;

    @NonNull
    public final AppCompatTextView questionnaireTotal;

    @NonNull
    public final AppCompatTextView scaleDescribe;

    @NonNull
    public final AppCompatTextView evaluateResultText;

    @NonNull
    public final AppCompatTextView evaluateTime;

    @NonNull
    public final AppCompatTextView startEvaluateText;

    /**
     * Six of the seven view parameters are AppCompatTextView, so only their position ties each
     * view to its field; LifestyleListitemFinishQuestionnaireBindingImpl passes slots 1 to 7 in
     * this same order, and localFieldCount goes unchanged to ViewDataBinding.
     */
    protected LifestyleListitemFinishQuestionnaireBinding(Object bindingComponent, View root, int localFieldCount, ImageView scalePic, AppCompatTextView scaleName, AppCompatTextView questionnaireTotal, AppCompatTextView scaleDescribe, AppCompatTextView evaluateResultText, AppCompatTextView evaluateTime, AppCompatTextView startEvaluateText) {
        super(bindingComponent, root, localFieldCount);
        this.scalePic = scalePic;
        this.scaleName = scaleName;
        this.questionnaireTotal = questionnaireTotal;
        this.scaleDescribe = scaleDescribe;
        this.evaluateResultText = evaluateResultText;
        this.evaluateTime = evaluateTime;
        this.startEvaluateText = startEvaluateText;
    }
}
