/*
 * Builds the main fragment binding from a view tree. The constructor fills thirteen slots from the
 * static id table, casts each to its view type for the parent and marks the binding dirty. The
 * view model can be set through setVariable or setViewModel, which notify observers and request a
 * pass. executeBindings binds nothing and only clears the dirty bits, so the model is held but
 * never shown.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.BR;
import com.heytap.research.mine.R;
import com.heytap.research.mine.mvvm.viewmodel.MineViewModel;

public class MineFragmentMainBindingImpl extends MineFragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 13 are the indices the private constructor casts from; adding a view
        // means a new id here, a larger count in mapBindings and a new cast.
        viewsWithIds.put(R.id.cl_personal_info, 1);
        viewsWithIds.put(R.id.iv_avatar, 2);
        viewsWithIds.put(R.id.tv_nickname, 3);
        viewsWithIds.put(R.id.tv_personal_hint, 4);
        viewsWithIds.put(R.id.cl_my_devices, 5);
        viewsWithIds.put(R.id.cl_medication_plan, 6);
        viewsWithIds.put(R.id.cl_questionnaire, 7);
        viewsWithIds.put(R.id.cl_medical_report, 8);
        viewsWithIds.put(R.id.cl_feedback, 9);
        viewsWithIds.put(R.id.cl_account_setting, 10);
        viewsWithIds.put(R.id.cl_agreement, 11);
        viewsWithIds.put(R.id.cl_version_info, 12);
        viewsWithIds.put(R.id.new_version_tip, 13);
    }

    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    public MineFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..13 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    private MineFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]);
        // The root is cast to LinearLayout, so the layout's top element must be one; any other
        // root type throws ClassCastException.
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and setViewModel adds 0x1, though executeBindings tests
            // neither bit.
            dirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null object of another type throws ClassCastException here; null clears the
            // stored model.
            setViewModel((MineViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers registered on the binding learn that viewModel changed, even though no view
        // here depends on it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Example: the flags are 2 after construction and 3 after setViewModel; this pass
            // resets them to 0, so hasPendingBindings returns false until the next set or
            // invalidate.
            dirtyFlags = 0;
        }
    }
}
