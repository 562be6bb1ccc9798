/*
 * Concrete binding for the account layout: a LinearLayout root holding three included
 * setting-list-item layouts and no variables. The static tables tell mapBindings where the
 * includes sit. The private constructor casts slots 1 to 3 into the item fields and adopts them as
 * contained bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each handle this binding's own state, then forward to the items in Three, Two, One order.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.heytap.research.mine.R;

public class MineActivityAccountBindingImpl extends MineActivityAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 means the includes are children of the root view. The three arrays give, for
        // each include, its layout name, the binding slot it fills and its layout resource.
        includedLayouts.setIncludes(0,
                new String[]{"mine_setting_list_item", "mine_setting_list_item", "mine_setting_list_item"},
                new int[]{1, 2, 3},
                new int[]{R.layout.mine_setting_list_item, R.layout.mine_setting_list_item, R.layout.mine_setting_list_item});
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    public MineActivityAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..3 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private MineActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (MineSettingListItemBinding) bindings[1]
                , (MineSettingListItemBinding) bindings[2]
                , (MineSettingListItemBinding) bindings[3]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        // Marks this binding as the container of each item, so a rebind requested by an item is
        // forwarded to this binding.
        setContainedBinding(accountItemThree);
        setContainedBinding(accountItemTwo);
        setContainedBinding(accountItemOne);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, the first bit above bits 0 to 2, which the localFieldCount of 3 passed
            // to super reserves.
            dirtyFlags = 8;
        }
        accountItemThree.invalidateAll();
        accountItemTwo.invalidateAll();
        accountItemOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first item with pending work, so a true result does not say which
        // item is dirty.
        if (accountItemThree.hasPendingBindings()) {
            return true;
        }
        if (accountItemTwo.hasPendingBindings()) {
            return true;
        }
        if (accountItemOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        accountItemThree.setLifecycleOwner(lifecycleOwner);
        accountItemTwo.setLifecycleOwner(lifecycleOwner);
        accountItemOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(accountItemThree);
        executeBindingsOn(accountItemTwo);
        executeBindingsOn(accountItemOne);
    }
}
