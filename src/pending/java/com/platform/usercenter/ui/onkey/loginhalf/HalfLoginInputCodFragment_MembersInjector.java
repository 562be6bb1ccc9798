/*
 * Sets four package-private fields of HalfLoginInputCodFragment (mFactory, mStaticUrl, mIsExp and
 * mRouter) from ws2 sources passed to the constructor. injectMembers reads each source once, in
 * that order, and passes the value to its static inject method; those methods also work singly.
 * create wraps the constructor.
 */
package com.platform.usercenter.ui.onkey.loginhalf;

import androidx.lifecycle.ViewModelProvider;

import com.oplus.ocs.talvetor.core.c12;
import com.oplus.ocs.talvetor.core.e_2;
import com.oplus.ocs.talvetor.core.ws2;

public final class HalfLoginInputCodFragment_MembersInjector implements c12<HalfLoginInputCodFragment> {

  private final ws2<ViewModelProvider.Factory> mFactoryProvider;

  private final ws2<String> mStaticUrlProvider;

  private final ws2<Boolean> mIsExpProvider;

  private final ws2<e_2> mRouterProvider;

  public HalfLoginInputCodFragment_MembersInjector(
      ws2<ViewModelProvider.Factory> mFactoryProvider, ws2<String> mStaticUrlProvider,
      ws2<Boolean> mIsExpProvider, ws2<e_2> mRouterProvider) {
    this.mFactoryProvider = mFactoryProvider;
    this.mStaticUrlProvider = mStaticUrlProvider;
    this.mIsExpProvider = mIsExpProvider;
    this.mRouterProvider = mRouterProvider;
  }

  public static c12<HalfLoginInputCodFragment> create(
      ws2<ViewModelProvider.Factory> mFactoryProvider, ws2<String> mStaticUrlProvider,
      ws2<Boolean> mIsExpProvider, ws2<e_2> mRouterProvider) {
    return new HalfLoginInputCodFragment_MembersInjector(mFactoryProvider, mStaticUrlProvider, mIsExpProvider, mRouterProvider);
  }

  @Override
  public void injectMembers(HalfLoginInputCodFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
    injectMStaticUrl(instance, mStaticUrlProvider.get());
    // The Boolean from get() is unboxed here, so a null value throws.
    injectMIsExp(instance, mIsExpProvider.get());
    injectMRouter(instance, mRouterProvider.get());
  }

  public static void injectMFactory(HalfLoginInputCodFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }

  public static void injectMStaticUrl(HalfLoginInputCodFragment instance, String mStaticUrl) {
    // The string is stored as given, null or empty included.
    instance.mStaticUrl = mStaticUrl;
  }

  public static void injectMIsExp(HalfLoginInputCodFragment instance, boolean mIsExp) {
    instance.mIsExp = mIsExp;
  }

  public static void injectMRouter(HalfLoginInputCodFragment instance, e_2 mRouter) {
    instance.mRouter = mRouter;
  }
}
