/*
 * Holds one provider per injected field of BootOverseaMainFragment. injectMembers pulls a value
 * from each provider and writes it into the instance: the pad flag through the base fragment's
 * injector, then the router, the view-model factory and the exp flag. This has to happen before
 * the fragment's onCreate, which uses the factory. The static inject methods set a single field
 * each, so callers can also fill fields one at a time.
 */
package com.platform.usercenter.boot.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;
import com.oplus.ocs.talvetor.core.Router;

public final class BootOverseaMainFragment_MembersInjector implements MembersInjector<BootOverseaMainFragment> {
  private final Provider<Boolean> mIsPadProvider;

  private final Provider<Router> mRouterProvider;

  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  private final Provider<Boolean> mIsExpProvider;

  public BootOverseaMainFragment_MembersInjector(Provider<Boolean> mIsPadProvider,
      Provider<Router> mRouterProvider, Provider<ViewModelProvider.Factory> mFactoryProvider,
      Provider<Boolean> mIsExpProvider) {
    this.mIsPadProvider = mIsPadProvider;
    this.mRouterProvider = mRouterProvider;
    this.mFactoryProvider = mFactoryProvider;
    this.mIsExpProvider = mIsExpProvider;
  }

  /**
   * Builds an injector from the same four providers as the constructor, in the same order.
   */
  public static MembersInjector<BootOverseaMainFragment> create(
      Provider<Boolean> mIsPadProvider, Provider<Router> mRouterProvider,
      Provider<ViewModelProvider.Factory> mFactoryProvider, Provider<Boolean> mIsExpProvider) {
    return new BootOverseaMainFragment_MembersInjector(mIsPadProvider, mRouterProvider, mFactoryProvider, mIsExpProvider);
  }

  @Override
  public void injectMembers(BootOverseaMainFragment instance) {
    // The pad flag is a base-class field, so BaseBootFragment's injector writes it.
    BaseBootFragment_MembersInjector.injectMIsPad(instance, mIsPadProvider.get());
    injectMRouter(instance, mRouterProvider.get());
    injectMFactory(instance, mFactoryProvider.get());
    injectMIsExp(instance, mIsExpProvider.get());
  }

  public static void injectMRouter(BootOverseaMainFragment instance, Router mRouter) {
    instance.mRouter = mRouter;
  }

  public static void injectMFactory(BootOverseaMainFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMIsExp(BootOverseaMainFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }
}
