/*
 * Fills four package-private fields of a HalfLoginFragment: mFactory, mIsExp, mSubscriptionInfo
 * and mARouter. The constructor keeps one ws2 source per field. injectMembers calls get() on each
 * source in turn and hands the value to the matching static inject method, which can also be
 * called alone to set a single field. create is a static shortcut for the constructor.
 */
package com.platform.usercenter.ui.onkey.loginhalf;

import android.telephony.SubscriptionInfo;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.e_2;
import com.oplus.ocs.talvetor.core.ws2;

import java.util.List;

public final class HalfLoginFragment_MembersInjector implements c12<HalfLoginFragment> {

  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  private final ws2<Boolean> mIsExpProvider;

  private final ws2<List<SubscriptionInfo>> mSubscriptionInfoProvider;

  private final ws2<e_2> mARouterProvider;

  public HalfLoginFragment_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider,
      ws2<Boolean> mIsExpProvider, ws2<List<SubscriptionInfo>> mSubscriptionInfoProvider,
      ws2<e_2> mARouterProvider) {
    this.mFactoryProvider = mFactoryProvider;
    this.mIsExpProvider = mIsExpProvider;
    this.mSubscriptionInfoProvider = mSubscriptionInfoProvider;
    this.mARouterProvider = mARouterProvider;
  }

  public static c12<HalfLoginFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider, ws2<Boolean> mIsExpProvider,
      ws2<List<SubscriptionInfo>> mSubscriptionInfoProvider, ws2<e_2> mARouterProvider) {
    return new HalfLoginFragment_MembersInjector(mFactoryProvider, mIsExpProvider, mSubscriptionInfoProvider, mARouterProvider);
  }

  @Override
  public void injectMembers(HalfLoginFragment instance) {
    // The order is fixed: factory, flag, subscription list, then router; every call fetches fresh
    // values, and nothing is cached here.
    injectMFactory(instance, mFactoryProvider.get());
    // A null Boolean from mIsExpProvider fails when unboxed for injectMIsExp.
    injectMIsExp(instance, mIsExpProvider.get());
    injectMSubscriptionInfo(instance, mSubscriptionInfoProvider.get());
    injectMARouter(instance, mARouterProvider.get());
  }

  public static void injectMFactory(HalfLoginFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMIsExp(HalfLoginFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }

  public static void injectMSubscriptionInfo(HalfLoginFragment instance,
      List<SubscriptionInfo> mSubscriptionInfo) {
    // The list reference is assigned as given, without copying, so later changes to that list show
    // through the fragment's field.
    instance.mSubscriptionInfo = mSubscriptionInfo;
  }

  public static void injectMARouter(HalfLoginFragment instance, e_2 mARouter) {
    instance.mARouter = mARouter;
  }
}
