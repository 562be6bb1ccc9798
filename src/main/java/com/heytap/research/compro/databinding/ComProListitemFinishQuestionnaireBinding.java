/*
 * Exposes the seven views of a finished questionnaire row, one image and six text views, as final
 * fields so callers can fill them without lookups; the binding declares no variables.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_listitem_finish_questionnaire: the views its screen looks up.
 */
public abstract class ComProListitemFinishQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final ImageView scalePic;

    @NonNull
    public final TextView scaleName;

    @NonNull
    public final TextView scaleDescribe;

    @NonNull
    public final TextView questionnaireTotal;

    @NonNull
    public final TextView evaluateResultText;

    @NonNull
    public final TextView evaluateTime;

    @NonNull
    public final TextView startEvaluateText;

    /**
     * Assigns the arguments to fields one for one in parameter order. Six of them share the
     * TextView type, so a subclass that passed views in another order would fill the wrong fields
     * without any error.
     */
    protected ComProListitemFinishQuestionnaireBinding(Object bindingComponent, View root, int localFieldCount, ImageView scalePic, TextView scaleName, TextView scaleDescribe, TextView questionnaireTotal, TextView evaluateResultText, TextView evaluateTime, TextView startEvaluateText) {
        super(bindingComponent, root, localFieldCount);
        this.scalePic = scalePic;
        this.scaleName = scaleName;
        this.scaleDescribe = scaleDescribe;
        this.questionnaireTotal = questionnaireTotal;
        this.evaluateResultText = evaluateResultText;
        this.evaluateTime = evaluateTime;
        this.startEvaluateText = startEvaluateText;
    }
}
