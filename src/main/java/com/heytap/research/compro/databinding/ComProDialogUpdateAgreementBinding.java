package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_dialog_update_agreement: the views its screen looks up.
 */
public abstract class ComProDialogUpdateAgreementBinding extends ViewDataBinding {
    protected ComProDialogUpdateAgreementBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
