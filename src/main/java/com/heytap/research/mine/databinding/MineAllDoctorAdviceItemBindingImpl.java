/*
 * Binding for a list item whose layout holds a root RelativeLayout and one text view found by id.
 * It declares no variables and watches no observable fields. Its only state is the dirty mask:
 * invalidateAll sets it to one bit and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mine.R;

public class MineAllDoctorAdviceItemBindingImpl extends MineAllDoctorAdviceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the text view's id at slot 1 of the array that mapBindings fills. Slot 0 is the root,
     * so the constructor passes a view count of 2.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_doctor_advice_doctor, 1);
    }

    public MineAllDoctorAdviceItemBindingImpl(DataBindingComponent bindingComponent,
                                              View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MineAllDoctorAdviceItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, and slot 1 becomes the
        // base class's text view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        // At -1 every bit is set, so hasPendingBindings reports true from construction until the
        // first binding pass clears the mask.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the mask to its single bit and schedules the first pass, which only zeroes the
        // mask.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
