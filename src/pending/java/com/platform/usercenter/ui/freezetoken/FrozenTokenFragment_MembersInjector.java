/*
 * Fills the mFactory field of a FrozenTokenFragment. injectMembers takes a
 * ViewModelProvider.Factory from the ws2 stored at construction, using get(), and passes it to the
 * static injectMFactory, which assigns it directly.
 */
package com.platform.usercenter.ui.freezetoken;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class FrozenTokenFragment_MembersInjector implements c12<FrozenTokenFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  public FrozenTokenFragment_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static c12<FrozenTokenFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider) {
    return new FrozenTokenFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(FrozenTokenFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  /**
   * Being static, it can be called with a factory already in hand and no injector instance; it
   * stores the argument as given, null included.
   */
  public static void injectMFactory(FrozenTokenFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
