/*
 * Injects the view model factory into OneKeyLoginFragment: create wraps a Provider, and
 * injectMembers takes a value from it on each call and assigns it through the static
 * injectMFactory, which can also be called directly with a given factory.
 */
package com.platform.usercenter.ui.onkey.login;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.MembersInjector;
import com.oplus.ocs.talvetor.core.Provider;

public final class OneKeyLoginFragment_MembersInjector implements MembersInjector<OneKeyLoginFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public OneKeyLoginFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<OneKeyLoginFragment> create(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new OneKeyLoginFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(OneKeyLoginFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(OneKeyLoginFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
