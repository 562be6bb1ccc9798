/*
 * Handles taps on the setting button of AcNetStatusErrorView, which endLoading shows only for
 * network status 2. onClick passes this listener, the view and a join point through a closure to
 * AspectExecutor's around advice, then reports the tap to AutoTrackHelper. The closure calls
 * onClickBody, which hands the error view's context to NoNetworkUtil.onClickLoginBtn.
 */
package com.platform.usercenter.ac.support.eventbus;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.Factory;
import com.oplus.ocs.talvetor.core.JoinPoint;
import com.platform.usercenter.ac.utils.NoNetworkUtil;

/**
 * Click listener of the setting button in {@link AcNetStatusErrorView}.
 */
class AcNetStatusErrorViewLoginListener implements View.OnClickListener {
  private static JoinPoint.StaticPart onClickStaticPart = null;

  final AcNetStatusErrorView errorView;

  static {
    initStaticParts();
  }

  AcNetStatusErrorViewLoginListener(AcNetStatusErrorView errorView) {
    this.errorView = errorView;
  }

  private static void initStaticParts() {
    Factory factory;
    onClickStaticPart = (factory = new Factory("AcNetStatusErrorView.java", AcNetStatusErrorViewLoginListener.class)).makeSJP("method-execution", (factory.makeMethodSig("1", "onClick", "com.platform.usercenter.ac.support.eventbus.AcNetStatusErrorView$1", "android.view.View", "v", "", "void")), 107);
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    try {
      JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
      AspectExecutor executor = AspectExecutor.aspectOf();

      // The element order must match the casts in AcNetStatusErrorViewLoginListenerClosure.run.
      Object[] objArr = new Object[3];
      objArr[0] = this;
      objArr[1] = v;
      objArr[2] = makeJP;
      executor.aroundOnClick((new AcNetStatusErrorViewLoginListenerClosure(objArr)).linkClosureAndJoinPoint(69648));
      AutoTrackHelper.trackViewOnClick(v);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Unlike the retry wrapper, this neither checks the loading flag nor starts loading; the view
   * and join point go unused.
   */
  static final void onClickBody(AcNetStatusErrorViewLoginListener acNetStatusErrorViewLoginListener, View v, JoinPoint joinPoint) {
    NoNetworkUtil.onClickLoginBtn(acNetStatusErrorViewLoginListener.errorView.mContext);
  }

  /**
   * Rethrows any Throwable unwrapped, so the caught exception surfaces unchanged.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
