/*
 * Declares the nutrient recycler item's text and icon views and the protected nutrient variable,
 * leaving setNutrient to the subclass. The subclass binds the nutrient code text and supplies the
 * views through this constructor.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.bean.NutrientBean;

public abstract class ComProOtherNutrientRecyclerItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView intakeText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView recommendText;

    @NonNull
    public final ImageView standardIcon;

    /**
     * Set by setNutrient. A null value leads the subclass to write null into the code text.
     */
    @Nullable
    protected NutrientBean nutrient;

    protected ComProOtherNutrientRecyclerItemBinding(@Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull TextView intakeText,
            @NonNull TextView codeText,
            @NonNull TextView recommendText,
            @NonNull ImageView standardIcon) {
        super(bindingComponent, root, localFieldCount);
        this.intakeText=intakeText;
        this.codeText=codeText;
        this.recommendText=recommendText;
        this.standardIcon=standardIcon;
    }

    /**
     * Typed setter that setVariable uses for BR.nutrient.
     */
    public abstract void setNutrient(@Nullable NutrientBean value);
}
