/*
 * Binds a specification layout whose LinearLayout holds five includes of the same item layout,
 * each with its own child binding. It has no variables of its own. Its job is to forward
 * invalidation, pending checks, lifecycle owner and binding passes to the five children, always in
 * the order specItem5 to specItem1. Each child is registered as a local field whose whole-value
 * change sets one of the bits 0x1 to 0x10, and a full invalidation sets 0x20.
 */
package com.heytap.research.sollelor.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.sollelor.R;


public class SollelorActivitySpecificationBindingImpl extends SollelorActivitySpecificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 7, the total slot count. setIncludes(1, ...) places the five includes under
        // slot 1, the LinearLayout, in slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"sollelor_specification_item", "sollelor_specification_item", "sollelor_specification_item", "sollelor_specification_item", "sollelor_specification_item"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.sollelor_specification_item,
                R.layout.sollelor_specification_item,
                R.layout.sollelor_specification_item,
                R.layout.sollelor_specification_item,
                R.layout.sollelor_specification_item});
        // No view is looked up by id; root and container are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    private final NestedScrollView mboundView0;
    private final LinearLayout mboundView1;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SollelorActivitySpecificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the scroll view root, the LinearLayout and the five included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SollelorActivitySpecificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per child. Slots are passed in reverse, so specItem1 is slot 6
        // and specItem5 is slot 2.
        super(bindingComponent, root, 5
                , (SollelorSpecificationItemBinding) bindings[6]
                , (SollelorSpecificationItemBinding) bindings[5]
                , (SollelorSpecificationItemBinding) bindings[4]
                , (SollelorSpecificationItemBinding) bindings[3]
                , (SollelorSpecificationItemBinding) bindings[2]
        );
        // Links each child to this binding, so a rebind requested by a child is routed through
        // this parent. The five calls are split around the root setup, but all five children are
        // linked.
        setContainedBinding(this.specItem1);
        setContainedBinding(this.specItem2);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.specItem3);
        setContainedBinding(this.specItem4);
        setContainedBinding(this.specItem5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The parent bit is assigned outright. Each child is then invalidated, so the whole
            // tree is rebound on the next pass.
            mDirtyFlags = 0x20L;
        }
        specItem5.invalidateAll();
        specItem4.invalidateAll();
        specItem3.invalidateAll();
        specItem2.invalidateAll();
        specItem1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags are nonzero or any child still has work. The first hit
        // returns without checking the rest.
        if (specItem5.hasPendingBindings()) {
            return true;
        }
        if (specItem4.hasPendingBindings()) {
            return true;
        }
        if (specItem3.hasPendingBindings()) {
            return true;
        }
        if (specItem2.hasPendingBindings()) {
            return true;
        }
        if (specItem1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is set on this binding first and then on every child, so all five observe with
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        specItem5.setLifecycleOwner(lifecycleOwner);
        specItem4.setLifecycleOwner(lifecycleOwner);
        specItem3.setLifecycleOwner(lifecycleOwner);
        specItem2.setLifecycleOwner(lifecycleOwner);
        specItem1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to children and bits: 0 is specItem1 (0x1), up to 4, which is specItem5
        // (0x10). Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onSpecItem1Changed((SollelorSpecificationItemBinding) object, fieldId);
            case 1 :
                return onSpecItem2Changed((SollelorSpecificationItemBinding) object, fieldId);
            case 2 :
                return onSpecItem3Changed((SollelorSpecificationItemBinding) object, fieldId);
            case 3 :
                return onSpecItem4Changed((SollelorSpecificationItemBinding) object, fieldId);
            case 4 :
                return onSpecItem5Changed((SollelorSpecificationItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSpecItem1Changed(SollelorSpecificationItemBinding specItem1, int fieldId) {
        // Only BR._all, a whole-object change on the child, marks the parent dirty; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpecItem2Changed(SollelorSpecificationItemBinding specItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpecItem3Changed(SollelorSpecificationItemBinding specItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpecItem4Changed(SollelorSpecificationItemBinding specItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpecItem5Changed(SollelorSpecificationItemBinding specItem5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are cleared without being checked. Every pass runs the pending bindings
        // of all five children, from specItem5 down to specItem1.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(specItem5);
        ViewDataBinding.executeBindingsOn(specItem4);
        ViewDataBinding.executeBindingsOn(specItem3);
        ViewDataBinding.executeBindingsOn(specItem2);
        ViewDataBinding.executeBindingsOn(specItem1);
    }
}
