/*
 * Holds typed references to the eight views of one finished-questionnaire list item: image, name,
 * description, total, result text, time and two LinearLayout groups. The generated subclass
 * collects them from the inflated layout in slot order and handles rebinding. Callers fill texts
 * and act on the two groups through these fields.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_listitem_finish_questionnaire: the views with ids that the screen reads, no variables.
 */
public abstract class MineListitemFinishQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final ImageView scaleImage;

    @NonNull
    public final TextView scaleName;

    @NonNull
    public final TextView scaleDescribe;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView evaluateResultText;

    @NonNull
    public final TextView evaluateTime;

    /**
     * Exposed as a LinearLayout container, so code using it acts on the whole group of its child
     * views rather than a single text.
     */
    @NonNull
    public final LinearLayout redoLayout;

    /**
     * Also a LinearLayout group rather than a text view.
     */
    @NonNull
    public final LinearLayout viewScoresLayout;

    /**
     * Takes the views as slots 1 to 8 from the subclass and stores each as passed; the last two
     * parameters must be LinearLayouts.
     */
    protected MineListitemFinishQuestionnaireBinding(Object component, View root, int localFieldCount, ImageView scaleImage, TextView scaleName, TextView scaleDescribe, TextView totalText, TextView evaluateResultText, TextView evaluateTime, LinearLayout redoLayout, LinearLayout viewScoresLayout) {
        super(component, root, localFieldCount);
        this.scaleImage = scaleImage;
        this.scaleName = scaleName;
        this.scaleDescribe = scaleDescribe;
        this.totalText = totalText;
        this.evaluateResultText = evaluateResultText;
        this.evaluateTime = evaluateTime;
        this.redoLayout = redoLayout;
        this.viewScoresLayout = viewScoresLayout;
    }
}
