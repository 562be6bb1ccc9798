/*
 * Sets a VerifySysMainFragment's mFactory by resolving the stored provider through get() each time
 * injectMembers() runs and casting the result to ViewModelProvider.Factory.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui;

import androidx.lifecycle.ViewModelProvider;

import pl.a_2;

public final class VerifySysMainFragment_MembersInjector implements a_2 {
  private final em.a_2 mFactoryProvider;

  public VerifySysMainFragment_MembersInjector(em.a_2 mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static a_2 create(
      em.a_2 mFactoryProvider) {
    return new VerifySysMainFragment_MembersInjector(mFactoryProvider);
  }

  public static void injectMFactory(VerifySysMainFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  /**
   * Untyped entry point; a non-VerifySysMainFragment argument throws ClassCastException before any
   * field is set.
   */
  public void injectMembers(Object instance) {
    injectMembers((VerifySysMainFragment) instance);
  }

  public void injectMembers(VerifySysMainFragment instance) {
    injectMFactory(instance, (ViewModelProvider.Factory) mFactoryProvider.get());
  }
}
