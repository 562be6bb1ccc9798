/*
 * Binds the self-customized diet fragment. mapBindings fills six slots: the root at 0, the refresh
 * layout at 1 found by its tag, and the add button, empty-state image, tip text and list at 2 to 5
 * by id. Dirty bits 0x1 and 0x2 record refresh and load-more state changes, 0x4 a new view model
 * and 0x8 a full invalidation. executeBindings takes and clears the bits at once, rebinds the
 * three refresh commands on 0x4 or 0x8, and rereads the static enable switches only on 0x8.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.compro.R;
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietSelfCustomizeViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class ComProAddDietSelfCustomizeFragmentBindingImpl extends ComProAddDietSelfCustomizeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 must match the casts in the constructor; for example, the list id goes to
        // slot 5 and is read as bindings[5].
        sViewsWithIds.put(R.id.add_diet_self_customize_add_btn, 2);
        sViewsWithIds.put(R.id.add_diet_self_customize_no_data_img, 3);
        sViewsWithIds.put(R.id.add_diet_self_customize_no_data_tips_tv, 4);
        sViewsWithIds.put(R.id.add_diet_self_customize_rv, 5);
    }

    public ComProAddDietSelfCustomizeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the refresh layout, then the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComProAddDietSelfCustomizeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched fields, matching the ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (COUIButton) bindings[2]
            , (DaisyRefreshLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // The refresh layout was found by its binding tag rather than by id, so that tag is
        // cleared once the view is held.
        this.refreshLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xc command mask and the static-switch test, so a full
                // invalidation rebinds both.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves the stored
        // model unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((AddDietSelfCustomizeViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable AddDietSelfCustomizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For bit 0x4, 0x4 & 0xc = 0x4 rebinds the commands, while 0x4 & 0x8 = 0 skips the
            // enable switches.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler; any id beyond 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onRefreshStateChanged((ObservableField) object, fieldId);
            case 1 :
                return onLoadMoreStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onRefreshStateChanged(ObservableField ObservableField, int fieldId) {
        // Only BR.all marks bit 0x1; any other field id returns false and requests nothing.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onLoadMoreStateChanged(ObservableField ObservableField, int fieldId) {
        // Load-more changes mark bit 0x2 under the same lock.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps bits set mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setViewModel runs concurrently.
        BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRetryCommand = null;
        BindingCommand viewModelRefreshCommand = null;

        // For example, flags 0x8 give 0x8 & 0xc = 0x8 and flags 0x1 give 0, so only a new model or
        // full invalidation reaches the command bind.
        long dirtyFlagsOr0xcL = dirtyFlags & 0xcL;
        if (dirtyFlagsOr0xcL != 0) {
            if (viewModel != null) {
                // read viewModel.retryCommand
                viewModelRetryCommand = viewModel.retryCommand;
                // read viewModel.refreshCommand
                viewModelRefreshCommand = viewModel.refreshCommand;
                // read viewModel.loadMoreCommand
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
        }
        if (dirtyFlagsOr0xcL != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommand);
        }
        // safeUnbox maps a null boxed flag to false before it reaches bindEnabled.
        if ((dirtyFlags & 0x8L) != 0) {
            // static view model state, bound only on a full invalidation
            RefreshBindingAdapter.bindEnabled(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), ViewDataBinding.safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
    }
}
