/*
 * Concrete binding for the agreement layout: a LinearLayout root holding eight included
 * setting-list-item layouts and one variable, the view model. The private constructor casts slots
 * 1 to 8 into the item fields and adopts each as a contained binding. A single dirtyFlags word
 * tracks state: bits 0 to 7 belong to the local fields, 0x100 marks a new view model and 512 means
 * everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle
 * this binding first, then walk the eight items in field order.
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
import binding.BR;
import com.heytap.research.mine.R;
import com.heytap.research.mine.mvvm.viewmodel.AgreementViewModel;

public class MineActivityAgreementBindingImpl extends MineActivityAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // The name, slot and layout arrays must stay the same length and in step, since entry i of
        // each describes one include. Slots 1 to 8 here match the casts in the constructor.
        includedLayouts.setIncludes(0,
                new String[]{"mine_setting_list_item", "mine_setting_list_item", "mine_setting_list_item", "mine_setting_list_item", "mine_setting_list_item", "mine_setting_list_item", "mine_setting_list_item", "mine_setting_list_item"},
                new int[]{1, 2, 3, 4, 5, 6, 7, 8},
                new int[]{R.layout.mine_setting_list_item, R.layout.mine_setting_list_item, R.layout.mine_setting_list_item, R.layout.mine_setting_list_item, R.layout.mine_setting_list_item, R.layout.mine_setting_list_item, R.layout.mine_setting_list_item, R.layout.mine_setting_list_item});
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootView;
    /**
     * Starts at -1 so the binding reads as pending until invalidateAll replaces the value with
     * 512.
     */
    private long dirtyFlags = -1;

    public MineActivityAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..8 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private MineActivityAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed as localFieldCount reserves dirty bits 0 to 7, which is why the view-model
        // bit is 0x100 and the invalidate-all bit is 512.
        super(bindingComponent, root, 8
                , (MineSettingListItemBinding) bindings[1]
                , (MineSettingListItemBinding) bindings[2]
                , (MineSettingListItemBinding) bindings[3]
                , (MineSettingListItemBinding) bindings[4]
                , (MineSettingListItemBinding) bindings[5]
                , (MineSettingListItemBinding) bindings[6]
                , (MineSettingListItemBinding) bindings[7]
                , (MineSettingListItemBinding) bindings[8]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setContainedBinding(userAgreement);
        setContainedBinding(privacyAbstract);
        setContainedBinding(privacyPolicy);
        setContainedBinding(personalInfoList);
        setContainedBinding(infoSharingList);
        setContainedBinding(openSourceLicense);
        setContainedBinding(revokePrivacy);
        setContainedBinding(historicalVersion);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is bit 9, above the eight local-field bits and above the view-model bit 0x100
            // (256).
            dirtyFlags = 512;
        }
        userAgreement.invalidateAll();
        privacyAbstract.invalidateAll();
        privacyPolicy.invalidateAll();
        personalInfoList.invalidateAll();
        infoSharingList.invalidateAll();
        openSourceLicense.invalidateAll();
        revokePrivacy.invalidateAll();
        historicalVersion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (userAgreement.hasPendingBindings()) {
            return true;
        }
        if (privacyAbstract.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (personalInfoList.hasPendingBindings()) {
            return true;
        }
        if (infoSharingList.hasPendingBindings()) {
            return true;
        }
        if (openSourceLicense.hasPendingBindings()) {
            return true;
        }
        if (revokePrivacy.hasPendingBindings()) {
            return true;
        }
        if (historicalVersion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, so the caller learns the
        // variable was not set. A value of another type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AgreementViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AgreementViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // OR-ing in 0x100 keeps any bits already dirty, so a pending invalidate-all is not
            // lost.
            dirtyFlags |= 0x100L;
        }
        // Observers of this binding hear that the viewModel property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each item gets the same owner, so all included bindings share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        userAgreement.setLifecycleOwner(lifecycleOwner);
        privacyAbstract.setLifecycleOwner(lifecycleOwner);
        privacyPolicy.setLifecycleOwner(lifecycleOwner);
        personalInfoList.setLifecycleOwner(lifecycleOwner);
        infoSharingList.setLifecycleOwner(lifecycleOwner);
        openSourceLicense.setLifecycleOwner(lifecycleOwner);
        revokePrivacy.setLifecycleOwner(lifecycleOwner);
        historicalVersion.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the items run, so a setViewModel call
            // made meanwhile leaves its bit set for the next pass.
            dirtyFlags = 0;
        }
        executeBindingsOn(userAgreement);
        executeBindingsOn(privacyAbstract);
        executeBindingsOn(privacyPolicy);
        executeBindingsOn(personalInfoList);
        executeBindingsOn(infoSharingList);
        executeBindingsOn(openSourceLicense);
        executeBindingsOn(revokePrivacy);
        executeBindingsOn(historicalVersion);
    }
}
