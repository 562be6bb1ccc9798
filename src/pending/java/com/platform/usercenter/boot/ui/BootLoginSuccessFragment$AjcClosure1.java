/*
 * Lets the aspect's around advice run the fragment's click body later. The state array carries the
 * fragment, the clicked view and the join point, in that order.
 */
package com.platform.usercenter.boot.ui;

import com.oplus.ocs.talvetor.core.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class BootLoginSuccessFragment$AjcClosure1 extends AroundClosure {
    public BootLoginSuccessFragment$AjcClosure1(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        // This reads the field this.state, not the argument, so the array order built in onClick
        // must match these three casts.
        com.platform.usercenter.boot.ui.BootLoginSuccessFragment.onClick_aroundBody0((com.platform.usercenter.boot.ui.BootLoginSuccessFragment) this.state[0], (android.view.View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
