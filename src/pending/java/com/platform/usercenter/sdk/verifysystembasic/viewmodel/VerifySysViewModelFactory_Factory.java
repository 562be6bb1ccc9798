/*
 * Supplies VerifySysViewModelFactory instances built from a map of ViewModel classes to their
 * providers. The map provider is stored at construction and read again on each get. newInstance
 * wraps an already-resolved map directly.
 */
package com.platform.usercenter.sdk.verifysystembasic.viewmodel;

import androidx.lifecycle.ViewModel;

import provider.Provider;

import java.util.Map;

public final class VerifySysViewModelFactory_Factory implements Provider<VerifySysViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public VerifySysViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public VerifySysViewModelFactory get() {
    // The creators map is fetched on each call rather than cached in this factory.
    return newInstance(creatorsProvider.get());
  }

  public static VerifySysViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new VerifySysViewModelFactory_Factory(creatorsProvider);
  }

  public static VerifySysViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new VerifySysViewModelFactory(creators);
  }
}
