/*
 * Around-closure whose run unpacks the state built in UwsNetStatusErrorViewClickListener.onClick
 * (listener, view, join point) and passes them to onClick_aroundBody0, returning null.
 */
package com.platform.usercenter.uws.widget;

import android.view.View;

import com.oplus.ocs.talvetor.core.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class UwsNetStatusErrorViewClickListener$AjcClosure1 extends AroundClosure {
    public UwsNetStatusErrorViewClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object[] values = state;
        UwsNetStatusErrorViewClickListener.onClick_aroundBody0((UwsNetStatusErrorViewClickListener) values[0], (View) values[1], (JoinPoint) values[2]);
        return null;
    }
}
