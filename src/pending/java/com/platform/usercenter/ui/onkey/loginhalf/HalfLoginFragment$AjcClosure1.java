/*
 * run ignores its own args and unpacks this.state, casting its three entries to HalfLoginFragment,
 * View and jj1. It passes them to HalfLoginFragment.onClick_aroundBody0 and returns null.
 */
package com.platform.usercenter.ui.onkey.loginhalf;

import android.view.View;

import com.oplus.ocs.talvetor.core.jj1;

import org.aspectj.runtime.internal.a_2;

@SuppressWarnings("all")
public class HalfLoginFragment$AjcClosure1 extends a_2  {
  public HalfLoginFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HalfLoginFragment.onClick_aroundBody0((HalfLoginFragment)state[0], (View)state[1], (jj1)state[2]);
    return null;
  }
}
