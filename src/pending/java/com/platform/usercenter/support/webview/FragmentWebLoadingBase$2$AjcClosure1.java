/*
 * Holds the click arguments as closure state, and run passes the listener, view and join point
 * stored at indexes 0, 1 and 2 to the original click body.
 */
package com.platform.usercenter.support.webview;

import android.view.View;

import com.oplus.ocs.talvetor.core.AopJoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class FragmentWebLoadingBase$2$AjcClosure1 extends AroundClosure {
    public FragmentWebLoadingBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _ajc_args) {
        Object[] _ajc_state = this.state;
        FragmentWebLoadingBase$2.onClick_aroundBody0((FragmentWebLoadingBase$2) _ajc_state[0], (View) _ajc_state[1], (AopJoinPoint) _ajc_state[2]);
        return null;
    }
}
