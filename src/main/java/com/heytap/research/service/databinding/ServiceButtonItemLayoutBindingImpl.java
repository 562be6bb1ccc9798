/*
 * Concrete binding for a button item with no data expressions. It maps the title and icon views by
 * id and treats the root as the button layout. executeBindings only clears the dirty bit that
 * invalidateAll sets.
 */
package com.heytap.research.service.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.heytap.research.service.R;

public class ServiceButtonItemLayoutBindingImpl extends ServiceButtonItemLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title takes slot 1 and the icon slot 2, while slot 0 is the root.
        sViewsWithIds.put(R.id.service_button_tittle, 1);
        sViewsWithIds.put(R.id.service_button_img, 2);
    }

    public ServiceButtonItemLayoutBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ServiceButtonItemLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The root doubles as buttonLayout, so its tag is cleared through that field.
        super(component, root, 0, (ConstraintLayout) bindings[0],
                (ImageView) bindings[2], (AppCompatTextView) bindings[1]);
        this.buttonLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so a field change is never handled.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
