/*
 * Wraps a caller's click listener for AcNetStatusErrorView so each tap switches the view into
 * loading before the caller sees it. onClick builds an AspectJ join point and packs this listener,
 * the view and the join point into an array. It then hands AspectExecutor's around advice a
 * closure whose run calls onClickBody, and reports the tap to AutoTrackHelper afterwards.
 */
package com.platform.usercenter.ac.support.eventbus;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.Factory;
import com.oplus.ocs.talvetor.core.JoinPoint;

/**
 * Wraps the click listener of {@link AcNetStatusErrorView}: starts loading before forwarding the click.
 */
class AcNetStatusErrorViewClickListener implements View.OnClickListener {
  /**
   * Built once in the static block and shared by every instance's join points.
   */
  private static JoinPoint.StaticPart onClickStaticPart = null;

  private final View.OnClickListener listener;

  final AcNetStatusErrorView errorView;

  static {
    initStaticParts();
  }

  AcNetStatusErrorViewClickListener(AcNetStatusErrorView errorView, View.OnClickListener l) {
    this.errorView = errorView;
    this.listener = l;
  }

  private static void initStaticParts() {
    Factory factory;
    onClickStaticPart = (factory = new Factory("AcNetStatusErrorView.java", AcNetStatusErrorViewClickListener.class)).makeSJP("method-execution", (factory.makeMethodSig("1", "onClick", "com.platform.usercenter.ac.support.eventbus.AcNetStatusErrorView$3", "android.view.View", "v", "", "void")), 129);
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    try {
      JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
      AspectExecutor executor = AspectExecutor.aspectOf();
      // The element order must match the casts in AcNetStatusErrorViewClickListenerClosure.run.
      Object[] objArr = new Object[3];
      objArr[0] = this;
      objArr[1] = v;
      objArr[2] = makeJP;
      executor.aroundOnClick((new AcNetStatusErrorViewClickListenerClosure(objArr)).linkClosureAndJoinPoint(69648));
      AutoTrackHelper.trackViewOnClick(v);
    } catch (Throwable throwable) {
      // sneakyThrow rethrows any Throwable unwrapped, so checked exceptions leave onClick
      // unchanged.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Ignores the tap when no caller listener was given or the view is already loading, so a double
   * tap reaches the caller once per load.
   */
  static final void onClickBody(AcNetStatusErrorViewClickListener acNetStatusErrorViewClickListener, View v, JoinPoint joinPoint) {
    if (acNetStatusErrorViewClickListener.listener != null) {
      if (acNetStatusErrorViewClickListener.errorView.isLoading()) {
        return;
      }
      acNetStatusErrorViewClickListener.errorView.startLoading();
      acNetStatusErrorViewClickListener.listener.onClick(v);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
