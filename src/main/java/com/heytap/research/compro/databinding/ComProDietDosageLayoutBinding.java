package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_diet_dosage_layout: the views its screen looks up.
 */
public abstract class ComProDietDosageLayoutBinding extends ViewDataBinding {
    protected ComProDietDosageLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
