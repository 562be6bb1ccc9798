/*
 * Sets three fields on an existing VerifyFragment: the ViewModelProvider.Factory, width and
 * height. injectMembers reads the factory first, then width, then height, each from its own ws2,
 * and writes them directly into the fragment. It follows the same pattern as
 * VerifyProvider_MembersInjector, with the view model factory in place of the repository.
 */
package com.platform.usercenter.verify.ui;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class VerifyFragment_MembersInjector implements c12<VerifyFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  private final ws2<Integer> widthProvider;

  private final ws2<Integer> heightProvider;

  public VerifyFragment_MembersInjector(ws2<ViewModelProvider.Factory> mFactoryProvider,
      ws2<Integer> widthProvider, ws2<Integer> heightProvider) {
    this.mFactoryProvider = mFactoryProvider;
    this.widthProvider = widthProvider;
    this.heightProvider = heightProvider;
  }

  public static c12<VerifyFragment> create(ws2<ViewModelProvider.Factory> mFactoryProvider,
      ws2<Integer> widthProvider, ws2<Integer> heightProvider) {
    return new VerifyFragment_MembersInjector(mFactoryProvider, widthProvider, heightProvider);
  }

  @Override
  public void injectMembers(VerifyFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
    // widthProvider.get() yields an Integer that is unboxed for injectWidth. A null value throws
    // NullPointerException before width is written, leaving mFactory already assigned and height
    // untouched.
    injectWidth(instance, widthProvider.get());
    injectHeight(instance, heightProvider.get());
  }

  public static void injectMFactory(VerifyFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectWidth(VerifyFragment instance, int width) {
    instance.width = width;
  }

  public static void injectHeight(VerifyFragment instance, int height) {
    instance.height = height;
  }
}
