/*
 * Around-advice closure that unpacks the fragment, the clicked view and the join point packed by
 * onClick, passes them to onClickAround, and returns null.
 */
package com.platform.usercenter.boot.ui;

import android.view.View;

import com.oplus.ocs.talvetor.core.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BootVerifyMainLoginFragment.onClickAround((BootVerifyMainLoginFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
