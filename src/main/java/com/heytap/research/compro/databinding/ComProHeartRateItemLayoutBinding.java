package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_heart_rate_item_layout: the views its screen looks up.
 */
public abstract class ComProHeartRateItemLayoutBinding extends ViewDataBinding {
    protected ComProHeartRateItemLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
