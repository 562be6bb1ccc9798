/*
 * Holds typed references to the five views of one questionnaire list item: an image, name,
 * description, total and a start-evaluation text. Its generated subclass collects the views from
 * the inflated layout and keeps the rebinding state. Callers set text and images through these
 * fields.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_listitem_fill_in_the_questionnaire: the views with ids that the screen reads, no variables.
 */
public abstract class MineListitemFillInTheQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final ImageView scaleImage;

    @NonNull
    public final TextView scaleName;

    @NonNull
    public final TextView scaleDescribe;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView startEvaluateText;

    /**
     * Receives the views as slots 1 to 5 from the subclass and stores each one as given.
     */
    protected MineListitemFillInTheQuestionnaireBinding(Object component, View root, int localFieldCount, ImageView scaleImage, TextView scaleName, TextView scaleDescribe, TextView totalText, TextView startEvaluateText) {
        super(component, root, localFieldCount);
        this.scaleImage = scaleImage;
        this.scaleName = scaleName;
        this.scaleDescribe = scaleDescribe;
        this.totalText = totalText;
        this.startEvaluateText = startEvaluateText;
    }
}
