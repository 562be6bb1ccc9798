/*
 * Fills three fields of SelectSimInfoDialogFragment: the view model factory, the list of SIM
 * subscriptions and a boolean flag. The constructor, or the static create method, keeps one
 * provider for each value. injectMembers calls get() on each provider and hands the results to the
 * static setters, which write the fragment's package-visible fields directly. These fields must be
 * set before the fragment's onCreate runs, because that method uses mFactory to build its view
 * models.
 */
package com.platform.usercenter.ui.onkey;

import android.telephony.SubscriptionInfo;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

import java.util.List;

/**
 * Each provider is called once for each injectMembers call, so values are not cached here.
 */
public final class SelectSimInfoDialogFragment_MembersInjector implements c12<SelectSimInfoDialogFragment> {
    private final ws2<ViewModelProvider.Factory> mFactoryProvider;
    private final ws2<Boolean> mIsExpProvider;
    private final ws2<List<SubscriptionInfo>> mSubscriptionInfoProvider;

    @Override // com.oplus.ocs.talvetor.core.c12
    public void injectMembers(SelectSimInfoDialogFragment selectSimInfoDialogFragment) {
        // The order here matches the setters, but no setter reads a field written by another, so
        // the order does not change the result.
        injectMFactory(selectSimInfoDialogFragment, this.mFactoryProvider.get());
        injectMSubscriptionInfo(selectSimInfoDialogFragment, this.mSubscriptionInfoProvider.get());
        // booleanValue() unboxes the provided Boolean, so a null from the provider throws
        // NullPointerException here.
        injectMIsExp(selectSimInfoDialogFragment, this.mIsExpProvider.get().booleanValue());
    }

    public SelectSimInfoDialogFragment_MembersInjector(ws2<ViewModelProvider.Factory> factoryProvider, ws2<List<SubscriptionInfo>> subscriptionInfoProvider, ws2<Boolean> isExpProvider) {
        this.mFactoryProvider = factoryProvider;
        this.mSubscriptionInfoProvider = subscriptionInfoProvider;
        this.mIsExpProvider = isExpProvider;
    }

    /**
     * Static factory that only forwards its three providers to the constructor in the same order.
     */
    public static c12<SelectSimInfoDialogFragment> create(ws2<ViewModelProvider.Factory> factoryProvider, ws2<List<SubscriptionInfo>> subscriptionInfoProvider, ws2<Boolean> isExpProvider) {
        return new SelectSimInfoDialogFragment_MembersInjector(factoryProvider, subscriptionInfoProvider, isExpProvider);
    }

    public static void injectMFactory(SelectSimInfoDialogFragment selectSimInfoDialogFragment, ViewModelProvider.Factory factory) {
        selectSimInfoDialogFragment.mFactory = factory;
    }

    /**
     * Stores the list reference as given. The fragment indexes into it by the positions of its
     * supported-SIM list.
     */
    public static void injectMSubscriptionInfo(SelectSimInfoDialogFragment selectSimInfoDialogFragment, List<SubscriptionInfo> list) {
        selectSimInfoDialogFragment.mSubscriptionInfo = list;
    }

    public static void injectMIsExp(SelectSimInfoDialogFragment selectSimInfoDialogFragment, boolean isExp) {
        selectSimInfoDialogFragment.mIsExp = isExp;
    }
}
