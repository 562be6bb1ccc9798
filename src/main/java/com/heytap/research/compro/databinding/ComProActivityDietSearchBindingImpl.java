/*
 * Binds the diet search screen and connects its refresh layout to a DietSearchViewModel. The
 * constructor maps 9 slots, including the included add-diet choice layout in slot 2, registers
 * that child binding, and invalidates everything. setViewModel and the field-change handlers each
 * OR their own bit into emptyFlags. executeBindings takes a snapshot of the flags and clears them
 * under the lock, then uses masks to choose which refresh adapter calls to repeat. After that it
 * runs the child binding's bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * pass through to the child binding as well.
 */
package com.heytap.research.compro.databinding;

import com.heytap.research.compro.R;
import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.common.view.LabelsView;
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietSearchViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class ComProActivityDietSearchBindingImpl extends ComProActivityDietSearchBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdIndexes;
    private long emptyFlags = -1;
    
    static {
        // Slot count 9 matches the array size given to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // The include found under the root (slot 0) gets its binding placed in slot 2, created
        // from the com_pro_layout_add_diet_choose layout.
        includedLayouts.setIncludes(0, new String[] { "com_pro_layout_add_diet_choose" }, new int[] { 2 }, new int[] { R.layout.com_pro_layout_add_diet_choose });
        // Only views without binding expressions are mapped by id here (slots 3 to 8). Slots 0, 1
        // and 2 are filled from the layout's binding tags and the include.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.diet_search_history_record_tv, 3);
        viewIdIndexes.put(R.id.diet_search_clear_history_record_tv, 4);
        viewIdIndexes.put(R.id.diet_search_record_listview, 5);
        viewIdIndexes.put(R.id.diet_search_no_data_img, 6);
        viewIdIndexes.put(R.id.diet_search_no_data_desc, 7);
        viewIdIndexes.put(R.id.diet_search_rv, 8);
    }
    
    public ComProActivityDietSearchBindingImpl(DataBindingComponent component, View view) {
        // 9 slots: root 0, refresh layout 1, include 2, and ids 3 to 8.
        this(component, view, mapBindings(component, view, 9, includedLayouts, viewIdIndexes));
    }
    
    private ComProActivityDietSearchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 3 observed local fields: field 0 is the included binding and fields 1 and 2 are
        // ObservableFields, matching the cases in onFieldChange.
        super(component, root, 3, (ComProLayoutAddDietChooseBinding) bindings[2], (TextView) bindings[4], (DaisyRefreshLayout) bindings[1], (TextView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[7], (ImageView) bindings[6], (LabelsView) bindings[5], (RecyclerView) bindings[8]);
        // Registers the child binding with this one so its changes are reported to this binding
        // and its lifecycle is linked to it.
        setContainedBinding(this.addDietChooseBinding);
        this.refreshLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit. It is the only bit the (flags & 16) check in
            // executeBindings tests, so only a full invalidation re-reads the enabled flags.
            emptyFlags = 0x10L;
        }
        // The child keeps its own flags, so it has to be invalidated separately.
        addDietChooseBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (emptyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (addDietChooseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves this binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((DietSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(DietSearchViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // 0x8 marks the view model as changed. It is part of mask 24 (0x8 | 0x10), so the next
            // rebind reattaches the commands.
            emptyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index order set up by the three observed fields. An unknown id
        // returns false and is ignored.
        switch (localFieldId) {
            case 0:
                return onAddDietChooseChanged((com.heytap.research.compro.databinding.ComProLayoutAddDietChooseBinding) object, fieldId);
            case 1:
                return onSecondObservableChanged((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onThirdObservableChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    
    private boolean onAddDietChooseChanged(ComProLayoutAddDietChooseBinding AddDietChoose, int fieldId) {
        // Only a change reported as BR.all sets bit 0x1. Any other field id returns false, so no
        // rebind follows from it.
        if (fieldId == BR.all) {
            synchronized (this) {
                emptyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onSecondObservableChanged(ObservableField<Boolean> Observable, int fieldId) {
        // Bit 0x2 marks the first ObservableField slot as changed when it reports BR.all.
        if (fieldId == BR.all) {
            synchronized (this) {
                emptyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onThirdObservableChanged(ObservableField<Boolean> Observable, int fieldId) {
        // Bit 0x4 marks the second ObservableField slot as changed when it reports BR.all.
        if (fieldId == BR.all) {
            synchronized (this) {
                emptyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // A local copy is taken and the field is zeroed under the lock. Changes that arrive during
        // the rest of this method then set fresh bits and cause another rebind, so they are not
        // lost.
        long emptyFlags;
        synchronized (this) {
            emptyFlags = this.emptyFlags;
            this.emptyFlags = 0;
        }
        BindingCommand retryCommand = null;
        BindingCommand refreshCommand = null;
        BindingCommand loadMoreCommand = null;
        DietSearchViewModel viewModel = this.viewModel;
        // 24 is 0x8 | 0x10. After only setViewModel the flags are 0x8, and 0x8 & 24 = 8, so the
        // commands are read again; 0x8 & 16 = 0, so the enabled flags are skipped.
        if ((emptyFlags & 24) != 0) {
            if (viewModel != null) {
                retryCommand = viewModel.retryCommand;
                refreshCommand = viewModel.refreshCommand;
                loadMoreCommand = viewModel.loadMoreCommand;
            }
        }
        if ((emptyFlags & 24) != 0) {
            // Runs even when viewModel is null, in which case all three commands passed are null.
            RefreshBindingAdapter.bindRefreshCommands(refreshLayout, refreshCommand, loadMoreCommand, retryCommand);
        }
        if ((emptyFlags & 16) != 0) {
            // Reads the shared static enabled fields on BaseRefreshViewModel, not this view model.
            // safeUnbox turns a null Boolean into false.
            RefreshBindingAdapter.bindRefreshEnabled(refreshLayout, safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
        // Applies the child's own pending bindings after this one's.
        executeBindingsOn(addDietChooseBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        addDietChooseBinding.setLifecycleOwner(lifecycleOwner);
    }
}
