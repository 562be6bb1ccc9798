package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout activity_research_projects: the views with ids that the screen reads, no variables.
 */
public abstract class ActivityResearchProjectsBinding extends ViewDataBinding {
    protected ActivityResearchProjectsBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
