/*
 * Binds a LifestyleOrdinaryQuestionnaireViewModel to a refresh layout that wraps a RecyclerView.
 * setViewModel, invalidateAll and the observed-field callbacks mark bits in mDirtyFlags;
 * executeBindings later takes and clears those bits under the lock and pushes values to the views.
 * Bits 1, 2 and 4 come from changes to three observed fields, bit 8 from a new view model and bit
 * 16 from invalidateAll. The view model's refresh, load-more and auto-load-more commands go to the
 * refresh layout, while the static enabled flags and state hint from BaseRefreshViewModel are
 * applied only on a full invalidation.
 */
package com.heytap.research.lifestyle.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleOrdinaryQuestionnaireViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;
import recycler.RecyclerViewBindings;

public class LifestyleQuestionnaireFragmentBindingImpl extends LifestyleQuestionnaireFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds the refresh layout and the list by their binding tags and puts
     * them in slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public LifestyleQuestionnaireFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private LifestyleQuestionnaireFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Three local fields: slots 0, 1 and 2 are the observable fields that onFieldChange
        // dispatches.
        super(dataBindingComponent, view, 3, (DaisyRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        // Clears the tags that let mapBindings find these views, now that the views are held in
        // fields.
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-invalidation bit. Replacing the flags with it makes the next
            // executeBindings rebind the commands, because 16 lies inside mask 24, and also
            // reapply the enabled flags and the state hint.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows this
        // binding has no such variable, and an object of another type fails the cast.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((LifestyleOrdinaryQuestionnaireViewModel) obj);
        return true;
    }

    public void setViewModel(@Nullable LifestyleOrdinaryQuestionnaireViewModel lifestyleOrdinaryQuestionnaireViewModel) {
        this.viewModel = lifestyleOrdinaryQuestionnaireViewModel;
        synchronized (this) {
            // Bit 8 marks the view model as changed; notifyPropertyChanged informs BR.viewModel
            // listeners and requestRebind schedules executeBindings.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int fieldId) {
        // The index is the slot the observable was registered under, and each slot sets its own
        // dirty bit: 0 sets 1, 1 sets 2 and 2 sets 4.
        if (i == 0) {
            return onFirstFieldChanged((ObservableField) obj, fieldId);
        }
        if (i == 1) {
            return onSecondFieldChanged((ObservableField) obj, fieldId);
        }
        if (i != 2) {
            return false;
        }
        return onThirdFieldChanged((ObservableField) obj, fieldId);
    }

    private boolean onFirstFieldChanged(ObservableField field, int i) {
        // Reacts only to BR._all, the id sent when the whole field value changes; a change
        // reported under any other property id is ignored and returns false.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSecondFieldChanged(ObservableField field, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onThirdFieldChanged(ObservableField field, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BindingCommand refreshCommand;
        BindingCommand loadMoreCommand;
        BindingCommand autoLoadMoreCommand;
        synchronized (this) {
            // Copies and zeroes the flags under the lock, so a change that arrives during binding
            // sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LifestyleOrdinaryQuestionnaireViewModel lifestyleOrdinaryQuestionnaireViewModel = this.viewModel;
        // Mask 24 covers bits 8 and 16. For example, after setViewModel alone the flags are 8: 8 &
        // 24 = 8, so the commands are rebound, while 8 & 16 = 0 skips the enabled and hint block.
        long viewModelFlags = 24 & dirtyFlags;
        if (viewModelFlags != 0 && lifestyleOrdinaryQuestionnaireViewModel != null) {
            autoLoadMoreCommand = lifestyleOrdinaryQuestionnaireViewModel.autoLoadMoreCommand;
            refreshCommand = lifestyleOrdinaryQuestionnaireViewModel.refreshCommand;
            loadMoreCommand = lifestyleOrdinaryQuestionnaireViewModel.loadMoreCommand;
        } else {
            autoLoadMoreCommand = null;
            loadMoreCommand = null;
            refreshCommand = null;
        }
        if (viewModelFlags != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, refreshCommand, loadMoreCommand, autoLoadMoreCommand);
        }
        if ((dirtyFlags & 16) != 0) {
            // Bit 16 is set only by invalidateAll, so these static values, shared through
            // BaseRefreshViewModel, are read only on a full invalidation; safeUnbox turns a null
            // into the primitive default.
            RefreshBindingAdapter.bindEnabled(this.refreshLayout,
                    safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()),
                    safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
            RecyclerViewBindings.bindStateHint(this.recyclerView, safeUnbox(BaseRefreshViewModel.stateHint.get()));
        }
    }
}
