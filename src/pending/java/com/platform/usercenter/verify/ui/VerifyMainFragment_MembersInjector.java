/*
 * Assigns a ViewModelProvider.Factory, read from the upstream ws2, to the mFactory field of an
 * existing VerifyMainFragment. It sets only that one field; the static injectMFactory lets callers
 * assign a factory they already hold.
 */
package com.platform.usercenter.verify.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class VerifyMainFragment_MembersInjector implements c12<VerifyMainFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public VerifyMainFragment_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static c12<VerifyMainFragment> create(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new VerifyMainFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyMainFragment instance) {
    // A fresh upstream get() runs on each injection, replacing whatever mFactory held before.
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VerifyMainFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
