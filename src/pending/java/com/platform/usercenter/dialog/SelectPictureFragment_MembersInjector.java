/*
 * Copies four values, each from its own ws2 provider, into the matching fields of a
 * SelectPictureFragment. injectMembers calls get on every provider once per call, in a fixed
 * order: factory, exp flag, open flag, then uri. It hands each result to a public static setter,
 * and those setters also let other code assign a single field without holding any provider.
 */
package com.platform.usercenter.dialog;

import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.ws2;

public final class SelectPictureFragment_MembersInjector implements c12<SelectPictureFragment> {
  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  private final ws2<Boolean> mIsExpProvider;

  private final ws2<Boolean> mIsOpenProvider;

  private final ws2<Uri> mUriProvider;

  public SelectPictureFragment_MembersInjector(
      ws2<ViewModelProvider.Factory> mFactoryProvider, ws2<Boolean> mIsExpProvider,
      ws2<Boolean> mIsOpenProvider, ws2<Uri> mUriProvider) {
    this.mFactoryProvider = mFactoryProvider;
    this.mIsExpProvider = mIsExpProvider;
    this.mIsOpenProvider = mIsOpenProvider;
    this.mUriProvider = mUriProvider;
  }

  public static c12<SelectPictureFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider, ws2<Boolean> mIsExpProvider,
      ws2<Boolean> mIsOpenProvider, ws2<Uri> mUriProvider) {
    return new SelectPictureFragment_MembersInjector(mFactoryProvider, mIsExpProvider, mIsOpenProvider, mUriProvider);
  }

  @Override
  public void injectMembers(SelectPictureFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
    // The Boolean from the provider is unboxed into the boolean parameter, so a provider returning
    // null throws NullPointerException here and the open flag and uri stay unassigned.
    injectMIsExp(instance, mIsExpProvider.get());
    injectMIsOpen(instance, mIsOpenProvider.get());
    injectMUri(instance, mUriProvider.get());
  }

  public static void injectMFactory(SelectPictureFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMIsExp(SelectPictureFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }

  public static void injectMIsOpen(SelectPictureFragment instance, boolean mIsOpen) {
    instance.mIsOpen = mIsOpen;
  }

  public static void injectMUri(SelectPictureFragment instance, Uri mUri) {
    instance.mUri = mUri;
  }
}
