/*
 * Holds typed, final references to four views of the fill-in-the-questionnaire layout: two count
 * TextViews, a ProgressBar and a RecyclerView. Each is set once by the protected constructor from
 * views a subclass looked up.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout com_pro_activity_fill_in_the_questionnaire: the views its screen looks up.
 */
public abstract class ComProActivityFillInTheQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final TextView completedQuantity;

    @NonNull
    public final TextView totalQuantity;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * completedQuantity and totalQuantity are both TextView, so swapped arguments compile and only
     * show up as wrong counts.
     */
    protected ComProActivityFillInTheQuestionnaireBinding(Object bindingComponent, View root, int localFieldCount, TextView completedQuantity, TextView totalQuantity, ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.completedQuantity = completedQuantity;
        this.totalQuantity = totalQuantity;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
