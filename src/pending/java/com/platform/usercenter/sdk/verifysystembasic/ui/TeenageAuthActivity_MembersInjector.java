/*
 * Fills two fields of a TeenageAuthActivity from two stored providers; the static inject methods
 * each set one field and can also be called directly.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui;

import androidx.lifecycle.ViewModelProvider;

import pl.a_2;

public final class TeenageAuthActivity_MembersInjector implements a_2 {
  private final em.a_2 mFactoryProvider;

  private final em.a_2 mFactoryProvider2;

  public TeenageAuthActivity_MembersInjector(em.a_2 mFactoryProvider, em.a_2 mFactoryProvider2) {
    this.mFactoryProvider = mFactoryProvider;
    this.mFactoryProvider2 = mFactoryProvider2;
  }

  public static a_2 create(em.a_2 mFactoryProvider, em.a_2 mFactoryProvider2) {
    return new TeenageAuthActivity_MembersInjector(mFactoryProvider, mFactoryProvider2);
  }

  public static void injectMFactory(TeenageAuthActivity instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMFactoryProvider(TeenageAuthActivity instance,
      em.a_2 mFactoryProvider) {
    instance.mFactoryProvider = mFactoryProvider;
  }

  /**
   * Untyped entry point; passing anything other than a TeenageAuthActivity throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((TeenageAuthActivity) instance);
  }

  public void injectMembers(TeenageAuthActivity instance) {
    // This provider is stored unresolved, so the activity can call get() later; only the second
    // provider is resolved here.
    injectMFactoryProvider(instance, mFactoryProvider);
    injectMFactory(instance, (ViewModelProvider.Factory) mFactoryProvider2.get());
  }
}
