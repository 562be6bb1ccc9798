/*
 * Unpacks the array packed by AcNetStatusErrorViewClickListener.onClick, in the order listener,
 * view, join point, and runs onClickBody with them. The args passed to run are ignored and null is
 * returned.
 */
package com.platform.usercenter.ac.support.eventbus;

import android.view.View;

import com.oplus.ocs.talvetor.core.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class AcNetStatusErrorViewClickListenerClosure extends AroundClosure {
  public AcNetStatusErrorViewClickListenerClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    AcNetStatusErrorViewClickListener acNetStatusErrorViewClickListener = (AcNetStatusErrorViewClickListener) state[0];
    View v = (View)state[1];
    JoinPoint joinPoint = (JoinPoint)state[2];
    AcNetStatusErrorViewClickListener.onClickBody(acNetStatusErrorViewClickListener, v, joinPoint);
    return null;
  }
}
