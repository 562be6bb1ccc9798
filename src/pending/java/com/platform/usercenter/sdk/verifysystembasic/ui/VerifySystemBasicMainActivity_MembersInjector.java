/*
 * Fills three fields of a VerifySystemBasicMainActivity from three stored providers.
 * injectMembers() resolves the component provider and the second factory provider with get(),
 * casting the results, while the first factory provider is stored as is in mFactoryProvider. The
 * static inject methods each set one field and can be called on their own.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui;

import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.sdk.verifysystembasic.di.component.VerifySystemBasicComponent;

import pl.a_2;

public final class VerifySystemBasicMainActivity_MembersInjector implements a_2 {
  private final em.a_2 mVerifySystemBasicComponentProvider;

  private final em.a_2 mFactoryProvider;

  private final em.a_2 mFactoryProvider2;

  public VerifySystemBasicMainActivity_MembersInjector(
      em.a_2 mVerifySystemBasicComponentProvider,
      em.a_2 mFactoryProvider, em.a_2 mFactoryProvider2) {
    this.mVerifySystemBasicComponentProvider = mVerifySystemBasicComponentProvider;
    this.mFactoryProvider = mFactoryProvider;
    this.mFactoryProvider2 = mFactoryProvider2;
  }

  public static a_2 create(
      em.a_2 mVerifySystemBasicComponentProvider,
      em.a_2 mFactoryProvider, em.a_2 mFactoryProvider2) {
    return new VerifySystemBasicMainActivity_MembersInjector(mVerifySystemBasicComponentProvider, mFactoryProvider, mFactoryProvider2);
  }

  public static void injectMFactory(VerifySystemBasicMainActivity instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMFactoryProvider(VerifySystemBasicMainActivity instance,
      em.a_2 mFactoryProvider) {
    instance.mFactoryProvider = mFactoryProvider;
  }

  public static void injectMVerifySystemBasicComponent(VerifySystemBasicMainActivity instance,
      VerifySystemBasicComponent mVerifySystemBasicComponent) {
    instance.mVerifySystemBasicComponent = mVerifySystemBasicComponent;
  }

  /**
   * Casting here makes a wrong argument type fail with ClassCastException before any field is
   * written.
   */
  public void injectMembers(Object instance) {
    injectMembers((VerifySystemBasicMainActivity) instance);
  }

  public void injectMembers(VerifySystemBasicMainActivity instance) {
    // Fields are set in the order component, provider, factory; if a later get() throws, the
    // fields set before it stay assigned.
    injectMVerifySystemBasicComponent(instance, (VerifySystemBasicComponent) mVerifySystemBasicComponentProvider.get());
    injectMFactoryProvider(instance, mFactoryProvider);
    injectMFactory(instance, (ViewModelProvider.Factory) mFactoryProvider2.get());
  }
}
