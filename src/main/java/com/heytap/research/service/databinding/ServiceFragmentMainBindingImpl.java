/*
 * Concrete binding for the service main fragment. It maps the button list, recommendation card and
 * frame by id and binds no expressions, so executeBindings only clears the dirty bits. The view
 * model is stored when set but is not read anywhere in this class.
 */
package com.heytap.research.service.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;


import com.heytap.research.service.R;
import com.heytap.research.service.mvvm.viewmodel.ServiceViewModel;

public class ServiceFragmentMainBindingImpl extends ServiceFragmentMainBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are 1 for the button list, 2 for the card and 3 for the frame, with slot 0 as the
        // root layout. The constructor passes them to the base in the order list, frame, card.
        sViewsWithIds.put(R.id.service_button_list, 1);
        sViewsWithIds.put(R.id.servive_recommend_card, 2);
        sViewsWithIds.put(R.id.service_recommend_fl, 3);
    }

    public ServiceFragmentMainBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ServiceFragmentMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RecyclerView) bindings[1],
                (FrameLayout) bindings[3], (CardView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(ServiceViewModel viewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        // Returns false for any id other than BR.viewModel. A value of another type throws
        // ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ServiceViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
