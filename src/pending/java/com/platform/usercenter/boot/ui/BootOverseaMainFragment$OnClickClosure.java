/*
 * Packs the fragment, the clicked view and its join point into a state array so the aspect
 * executor can later run the real click handling, which run() forwards to onClickBody.
 */
package com.platform.usercenter.boot.ui;

import android.view.View;

import com.oplus.ocs.talvetor.core.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class BootOverseaMainFragment$OnClickClosure extends AroundClosure {
    public BootOverseaMainFragment$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BootOverseaMainFragment.onClickBody((BootOverseaMainFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
