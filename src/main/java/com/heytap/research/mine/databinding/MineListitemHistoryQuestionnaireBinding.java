/*
 * Holds typed references to the four text views of one history questionnaire list item: a
 * collection text, a level, a company name and a time. The generated subclass collects them from
 * the inflated layout and keeps the rebinding state.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_listitem_history_questionnaire: the views with ids that the screen reads, no variables.
 */
public abstract class MineListitemHistoryQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final TextView collectionText;

    @NonNull
    public final TextView healthyLevel;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView historyTime;

    /**
     * Receives the four views as slots 1 to 4 from the subclass and stores each unchanged.
     */
    protected MineListitemHistoryQuestionnaireBinding(Object component, View root, int localFieldCount, TextView collectionText, TextView healthyLevel, TextView companyName, TextView historyTime) {
        super(component, root, localFieldCount);
        this.collectionText = collectionText;
        this.healthyLevel = healthyLevel;
        this.companyName = companyName;
        this.historyTime = historyTime;
    }
}
