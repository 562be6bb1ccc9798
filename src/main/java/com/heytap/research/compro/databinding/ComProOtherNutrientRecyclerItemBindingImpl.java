/*
 * Binds a nutrient recycler item. Only the code text is filled from the NutrientBean; the intake,
 * recommend and icon views are exposed but not bound here. setNutrient sets dirty bit 0x1,
 * notifies observers of BR.nutrient and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and writes the nutrient code, or null
 * when no nutrient is set.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.NutrientBean;


public class ComProOtherNutrientRecyclerItemBindingImpl extends ComProOtherNutrientRecyclerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1, the code text, is not listed; mapBindings finds it from its layout tag, and its
        // tag is cleared in the constructor.
        sViewsWithIds.put(R.id.nutrient_recommend, 2);
        sViewsWithIds.put(R.id.nutrient_intake, 3);
        sViewsWithIds.put(R.id.standard_icon, 4);
    }

    /**
     * Root of the item, held here because the superclass takes no root parameter.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ComProOtherNutrientRecyclerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComProOtherNutrientRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the superclass: intake (3), code (1), recommend (2), icon (4).
        super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.nutrient is the only id accepted; all other ids return false.
        if (BR.nutrient == variableId) {
            setNutrient((NutrientBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNutrient(@Nullable NutrientBean nutrient) {
        this.nutrient = nutrient;
        synchronized(this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nutrient);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock lets a setNutrient call made during binding set a new bit and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nutrientNutrientCode = null;
        NutrientBean nutrient = this.nutrient;

        // Example: the first pass after construction has flags 0x2, and 0x2 & 0x3 = 2, so the code
        // is read if a nutrient is already set; otherwise it stays null.
        if ((dirtyFlags & 0x3L) != 0 && nutrient != null) {
            // read nutrient.nutrientCode
            nutrientNutrientCode = nutrient.getNutrientCode();
        }
        // Writes even a null code, so the view never keeps text from an earlier nutrient.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, nutrientNutrientCode);
        }
    }
}
