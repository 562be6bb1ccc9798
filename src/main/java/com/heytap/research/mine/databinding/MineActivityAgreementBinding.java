/*
 * Exposes the agreement screen's eight included setting-list-item bindings as final fields and
 * holds the AgreementViewModel variable, which is set through the abstract setViewModel.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.mine.mvvm.viewmodel.AgreementViewModel;

/**
 * Binding for layout mine_activity_agreement: the views with ids that the screen reads, and its variables.
 */
public abstract class MineActivityAgreementBinding extends ViewDataBinding {
    @NonNull
    public final MineSettingListItemBinding userAgreement;

    @NonNull
    public final MineSettingListItemBinding privacyAbstract;

    @NonNull
    public final MineSettingListItemBinding privacyPolicy;

    @NonNull
    public final MineSettingListItemBinding personalInfoList;

    @NonNull
    public final MineSettingListItemBinding infoSharingList;

    @NonNull
    public final MineSettingListItemBinding openSourceLicense;

    @NonNull
    public final MineSettingListItemBinding revokePrivacy;

    @NonNull
    public final MineSettingListItemBinding historicalVersion;

    /**
     * Null until setViewModel runs; getViewModel returns whatever was last stored here, including
     * null.
     */
    @Nullable
    protected AgreementViewModel mViewModel;

    /**
     * The eight item parameters are assigned to fields of the same name; the subclass fills them
     * from binding slots 1 to 8 in this order.
     */
    protected MineActivityAgreementBinding(Object component, View root, int localFieldCount, MineSettingListItemBinding userAgreement, MineSettingListItemBinding privacyAbstract, MineSettingListItemBinding privacyPolicy, MineSettingListItemBinding personalInfoList, MineSettingListItemBinding infoSharingList, MineSettingListItemBinding openSourceLicense, MineSettingListItemBinding revokePrivacy, MineSettingListItemBinding historicalVersion) {
        super(component, root, localFieldCount);
        this.userAgreement = userAgreement;
        this.privacyAbstract = privacyAbstract;
        this.privacyPolicy = privacyPolicy;
        this.personalInfoList = personalInfoList;
        this.infoSharingList = infoSharingList;
        this.openSourceLicense = openSourceLicense;
        this.revokePrivacy = revokePrivacy;
        this.historicalVersion = historicalVersion;
    }

    /**
     * getViewModel reads only mViewModel, so an implementation has to store the model there for it
     * to be returned.
     */
    public abstract void setViewModel(@Nullable AgreementViewModel viewModel);

    @Nullable
    public AgreementViewModel getViewModel() {
        return mViewModel;
    }
}
