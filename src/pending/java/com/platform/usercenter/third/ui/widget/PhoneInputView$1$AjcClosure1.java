/*
 * Around-closure that runs PhoneInputView$1.handleClick with the listener, view and join point
 * from its captured state array.
 */
package com.platform.usercenter.third.ui.widget;

import android.view.View;

import com.oplus.ocs.talvetor.core.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PhoneInputView$1$AjcClosure1 extends AroundClosure {
    public PhoneInputView$1$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] state) {
        // The run argument is ignored; the captured array must hold the listener, view and join
        // point at indexes 0, 1 and 2.
        Object[] state2 = this.state;
        PhoneInputView$1.handleClick((PhoneInputView$1) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
