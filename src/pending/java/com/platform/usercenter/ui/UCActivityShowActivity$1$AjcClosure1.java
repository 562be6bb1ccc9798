/*
 * Holds the listener, view and join point captured by UCActivityShowActivity$1.onClick; run
 * ignores its own argument array and replays the click body with that stored state, returning
 * null.
 */
package com.platform.usercenter.ui;

import android.view.View;

import com.oplus.ocs.talvetor.core.AspectJoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class UCActivityShowActivity$1$AjcClosure1 extends AroundClosure {
    @Override
    public Object run(final Object[] ajc$args) {
        final Object[] state = this.state;
        UCActivityShowActivity$1.onClick_aroundBody0((UCActivityShowActivity$1)state[0], (View)state[1], (AspectJoinPoint)state[2]);
        return null;
    }
    
    public UCActivityShowActivity$1$AjcClosure1(final Object[] state) {
        super(state);
    }
}
