/*
 * Binds the questionnaire list screen's refresh layout and recycler view to its view model's three
 * commands and to static observables on BaseRefreshViewModel. The dirtyFlags mask holds 0x1, 0x2
 * and 0x4 for the observed field slots, 0x8 for a new view model and 0x10 for a full invalidation.
 * setViewModel, invalidateAll and onFieldChange add bits and request a rebind. executeBindings
 * copies and clears the mask under the lock, then rebinds the commands on 0x18 and the enabled
 * flags and hint on 0x10.
 */
package com.heytap.research.mine.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.mine.mvvm.viewmodel.AllQuestionnaireViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;

import recycler.RecyclerViewBindings;


public class MineAllQuestionnaireBindingImpl extends MineAllQuestionnaireBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags;

    static {
        sIncludes = null;
        // No id table is needed: the root, refresh layout and recycler view all carry binding
        // tags, and mapBindings places them at slots 0, 1 and 2.
        sViewsWithIds = null;
    }

    public MineAllQuestionnaireBindingImpl(DataBindingComponent bindingComponent,
                                           View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MineAllQuestionnaireBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The three local fields take slots 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (DaisyRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the binding tags from the three views once mapBindings has found them.
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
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
            // Overwrites the constructor's -1 with 0x10 alone, which still satisfies both the 0x18
            // and the 0x10 checks in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4. A true result makes the base class
        // request a rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onErrorChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onRefreshingChanged((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onRefreshingChanged(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR.refreshing) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR.refreshing) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorChanged(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR.refreshing) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BaseRefreshViewModel viewModel;
        synchronized (this) {
            // The copy is taken and the field zeroed in one lock, so bits set by another thread
            // after this point stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        BindingCommand loadMoreCommand = null;
        BindingCommand refreshCommand = null;
        BindingCommand autoRefreshCommand = null;
        // Runs when the mask holds 0x8 or 0x10. If no view model has been set, all three commands
        // are bound as null.
        if ((0x18L & dirtyFlags) != 0) {
            if (viewModel != null) {
                autoRefreshCommand = viewModel.retryCommand;
                // read viewModel.refreshCommand
                refreshCommand = viewModel.refreshCommand;
                // read viewModel.loadMoreCommand
                loadMoreCommand = viewModel.loadMoreCommand;
            }
        }
        if ((0x18L & dirtyFlags) != 0) {
            RefreshBindingAdapter.bindRefreshCommands(this.refreshLayout, refreshCommand, loadMoreCommand, autoRefreshCommand);
        }
        // setViewModel's 0x8 alone skips this branch, so the static flags and hint are read again
        // only after a full invalidation. A null Boolean unboxes to false.
        if ((0x10L & dirtyFlags) != 0) {
            RefreshBindingAdapter.bindRefreshEnabled(this.refreshLayout,
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()),
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
            RecyclerViewBindings.setStateHintVisible(this.recyclerView,
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.stateHint.get()));
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel id. A non-matching id leaves the binding untouched
        // and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AllQuestionnaireViewModel) variable);
        }  else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AllQuestionnaireViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks the commands for re-reading; the property notice goes out before the rebind is
            // scheduled.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
