/*
 * AspectJ around-closure that, when run, unpacks its state array (listener, clicked view, join
 * point) in that order, calls BindListAdapter$1.onClick_aroundBody0 and returns null.
 */
package com.platform.usercenter.third.adapter;

import android.view.View;

import com.oplus.ocs.talvetor.core.JoinPointInfo;

import org.aspectj.runtime.internal.AroundClosure;

public class BindListAdapter$1$AjcClosure1 extends AroundClosure {
    public BindListAdapter$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BindListAdapter$1.onClick_aroundBody0((BindListAdapter$1) state[0], (View) state[1], (JoinPointInfo) state[2]);
        return null;
    }
}
