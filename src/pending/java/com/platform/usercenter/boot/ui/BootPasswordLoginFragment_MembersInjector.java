/*
 * Writes the pad flag, the view-model factory and the exp flag into a BootPasswordLoginFragment,
 * taking one value from each provider per injectMembers call. Unlike the oversea main fragment's
 * injector, it has no router.
 */
package com.platform.usercenter.boot.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;

public final class BootPasswordLoginFragment_MembersInjector implements MembersInjector<BootPasswordLoginFragment> {
  private final Provider<Boolean> mIsPadProvider;

  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  private final Provider<Boolean> mIsExpProvider;

  public BootPasswordLoginFragment_MembersInjector(Provider<Boolean> mIsPadProvider,
      Provider<ViewModelProvider.Factory> mFactoryProvider, Provider<Boolean> mIsExpProvider) {
    this.mIsPadProvider = mIsPadProvider;
    this.mFactoryProvider = mFactoryProvider;
    this.mIsExpProvider = mIsExpProvider;
  }

  public static MembersInjector<BootPasswordLoginFragment> create(
      Provider<Boolean> mIsPadProvider, Provider<ViewModelProvider.Factory> mFactoryProvider,
      Provider<Boolean> mIsExpProvider) {
    return new BootPasswordLoginFragment_MembersInjector(mIsPadProvider, mFactoryProvider, mIsExpProvider);
  }

  @Override
  public void injectMembers(BootPasswordLoginFragment instance) {
    // The pad flag belongs to BaseBootFragment, so its own injector sets it before the fields of
    // this class.
    BaseBootFragment_MembersInjector.injectMIsPad(instance, mIsPadProvider.get());
    injectMFactory(instance, mFactoryProvider.get());
    injectMIsExp(instance, mIsExpProvider.get());
  }

  /**
   * Sets only the factory field, so it can also be used on its own outside injectMembers.
   */
  public static void injectMFactory(BootPasswordLoginFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMIsExp(BootPasswordLoginFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }
}
