/*
 * Exposes the single FrameLayout of the fitness authorization layout as a final field that the
 * Impl subclass fills once at construction; the layout declares no variables, so there is no
 * setter.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_activity_fitness_authorization: the views its screen looks up.
 */
public abstract class ComProActivityFitnessAuthorizationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fitnessAuthPage;

    protected ComProActivityFitnessAuthorizationBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fitnessAuthPage) {
        super(bindingComponent, root, localFieldCount);
        this.fitnessAuthPage = fitnessAuthPage;
    }
}
