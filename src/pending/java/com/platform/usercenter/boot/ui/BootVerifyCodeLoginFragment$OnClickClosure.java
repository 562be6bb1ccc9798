/*
 * AspectJ around-closure that keeps the fragment, the clicked view and its join point in its state
 * array, and on run passes them to BootVerifyCodeLoginFragment.handleOnClick, returning null.
 */
package com.platform.usercenter.boot.ui;

import android.view.View;

import com.oplus.ocs.talvetor.core.AopJoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class BootVerifyCodeLoginFragment$OnClickClosure extends AroundClosure {
    public BootVerifyCodeLoginFragment$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BootVerifyCodeLoginFragment.handleOnClick((BootVerifyCodeLoginFragment) state[0], (View) state[1], (AopJoinPoint) state[2]);
        return null;
    }
}
