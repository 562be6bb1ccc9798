/*
 * Wraps the fragment's click handling as an AspectJ around-closure: the state array carries the
 * fragment, the clicked view and the join point, and run passes them to onClickBody, returning
 * null.
 */
package com.platform.usercenter.ui.modifypwd;

import android.view.View;

import com.oplus.ocs.talvetor.core.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ModifyPwdFragment$OnClickClosure extends AroundClosure {
    public ModifyPwdFragment$OnClickClosure(Object[] _state_) { 
        super(_state_);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] _state_) {
        Object[] state = this.state;
        ModifyPwdFragment.onClickBody((ModifyPwdFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
