/*
 * Holds the state for a click on NetStatusErrorView$3 so that AspectExecutor.aroundClick can later
 * run the real click body. The listener, the view and the join point are unpacked from the state
 * array in that order.
 */
package com.platform.usercenter.support.eventbus;

import android.view.View;

import com.oplus.ocs.talvetor.core.AopJoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class NetStatusErrorView$3$AjcClosure1 extends AroundClosure { public NetStatusErrorView$3$AjcClosure1(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        NetStatusErrorView$3.onClick_aroundBody0((NetStatusErrorView$3) state[0], (View) state[1], (AopJoinPoint) state[2]); return null; } }
