/*
 * Looks up the two views once, stores the view model that setViewModel receives, and on each
 * binding pass hands its refresh and load-more commands to the refresh layout. Dirty bits tell
 * executeBindings whether anything changed since the last pass.
 */
package com.heytap.research.cognition.databinding;

import adapter.RefreshBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.BR;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.cognition.R;
import com.heytap.research.cognition.mvvm.viewmodel.HistoryDataViewModel;

/**
 * Binds cognition_activity_history_data.xml: the view model's refresh and load-more commands drive the refresh layout.
 */
public class CognitionActivityHistoryDataBindingImpl extends CognitionActivityHistoryDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the mapBindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.drl_cognition_record, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private long mDirtyFlags = -1L;

    public CognitionActivityHistoryDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CognitionActivityHistoryDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DaisyRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted; any other id returns false so the caller knows it was
        // not set.
        if (BR.viewModel == variableId) {
            setViewModel((HistoryDataViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HistoryDataViewModel viewModel) {
        // The field is set before the flag, so the pass that the flag triggers reads the new
        // model.
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks a view model change, and bit 0x2 comes from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change made during the pass
            // sets them again for the next one.
            mDirtyFlags = 0;
        }
        HistoryDataViewModel viewModel = mViewModel;
        // The mask 0x3 accepts either bit, so setViewModel (0x1) and invalidateAll (0x2) both
        // rebind. With a null view model, the commands already on the layout are left as they are.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            RefreshBindingAdapter.setupCommand(this.drlCognitionRecord, viewModel.refreshCommand, viewModel.loadMoreCommand, null);
        }
    }
}
