/*
 * Assigns a ViewModelProvider.Factory, taken from the upstream ws2, to the mFactory field of an
 * existing VerifyMainActivity. Unlike the fragment and provider injectors, it sets only this one
 * field and does not touch width or height.
 */
package com.platform.usercenter.verify.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class VerifyMainActivity_MembersInjector implements c12<VerifyMainActivity> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public VerifyMainActivity_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static c12<VerifyMainActivity> create(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new VerifyMainActivity_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyMainActivity instance) {
    // The upstream get() runs on every injection, and any earlier mFactory value is simply
    // overwritten.
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VerifyMainActivity instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
