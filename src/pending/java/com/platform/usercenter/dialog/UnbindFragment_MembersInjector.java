/*
 * Sets UnbindFragment.mFactory from a ws2 provider, calling get once for each injectMembers call;
 * the static injectMFactory assigns a given factory directly, without the provider.
 */
package com.platform.usercenter.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class UnbindFragment_MembersInjector implements c12<UnbindFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public UnbindFragment_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static c12<UnbindFragment> create(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new UnbindFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(UnbindFragment instance) {
    // get runs again on each injection, so a fragment injected later receives whatever the
    // provider returns at that time.
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(UnbindFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
