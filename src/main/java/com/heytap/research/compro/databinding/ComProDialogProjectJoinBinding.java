package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_dialog_project_join: the views its screen looks up.
 */
public abstract class ComProDialogProjectJoinBinding extends ViewDataBinding {
    protected ComProDialogProjectJoinBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
