/*
 * Holds typed references to one questionnaire list item: its root LinearLayout, an icon, and
 * title, description, total, evaluation and last-answer-time texts. The generated subclass passes
 * the root view itself as itemRoot, then the other views in slot order, and handles rebinding.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_listitem_questionnaire: the views with ids that the screen reads, no variables.
 */
public abstract class MineListitemQuestionnaireBinding extends ViewDataBinding {
    /**
     * Refers to the item's root view: the subclass passes slot 0, the same LinearLayout it keeps
     * as rootView.
     */
    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView evaluationText;

    @NonNull
    public final TextView lastAnswerTimeText;

    /**
     * Receives the root as the first view argument and slots 1 to 6 after it, storing each as
     * given.
     */
    protected MineListitemQuestionnaireBinding(Object component, View root, int localFieldCount, LinearLayout itemRoot, ImageView iconImage, TextView titleText, TextView descriptionText, TextView totalText, TextView evaluationText, TextView lastAnswerTimeText) {
        super(component, root, localFieldCount);
        this.itemRoot = itemRoot;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.totalText = totalText;
        this.evaluationText = evaluationText;
        this.lastAnswerTimeText = lastAnswerTimeText;
    }
}
