package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_activity_ecg_explain: the views its screen looks up.
 */
public abstract class ComProActivityEcgExplainBinding extends ViewDataBinding {
    protected ComProActivityEcgExplainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
