/*
 * Writes a ViewModelProvider.Factory, obtained from the upstream ws2, into the mFactory field of
 * an existing VerifySuccessFragment. It sets just that one field; the static injectMFactory lets
 * callers store a factory they already hold without this injector.
 */
package com.platform.usercenter.verify.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class VerifySuccessFragment_MembersInjector implements c12<VerifySuccessFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public VerifySuccessFragment_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static c12<VerifySuccessFragment> create(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new VerifySuccessFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VerifySuccessFragment instance) {
    // The upstream is queried on every injection, and the result replaces any earlier mFactory
    // value.
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VerifySuccessFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
