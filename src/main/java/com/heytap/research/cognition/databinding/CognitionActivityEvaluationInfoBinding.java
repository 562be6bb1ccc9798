/*
 * Holds the three views of the evaluation-info layout that screens read, filled once by the
 * binding subclass. inflate hands layout inflation to DataBindingUtil, which returns the binding
 * object for this layout with these fields already set.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of cognition_activity_evaluation_info.xml that CognitionActivityEvaluationInfoBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionActivityEvaluationInfoBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvSure;

    /**
     * The subclass passes in views it has already looked up by id, so the fields are final and
     * never null.
     */
    protected CognitionActivityEvaluationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, RecyclerView recyclerView, TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.tvSure = tvSure;
    }

    @NonNull
    public static CognitionActivityEvaluationInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root at once.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_activity_evaluation_info, root, attachToRoot);
    }
}
