/*
 * Replays UserSettingBodyFragment.onClick_aroundBody0 when the around advice proceeds; run ignores
 * its own argument array, casts the stored state in fragment, view, join point order, and returns
 * null.
 */
package com.platform.usercenter.ui;

import android.view.View;

import com.oplus.ocs.talvetor.core.AspectJoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class UserSettingBodyFragment$AjcClosure1 extends AroundClosure {
    @Override
    public Object run(final Object[] ajc$args) {
        final Object[] state = this.state;
        UserSettingBodyFragment.onClick_aroundBody0((UserSettingBodyFragment)state[0], (View)state[1], (AspectJoinPoint)state[2]);
        return null;
    }
    
    public UserSettingBodyFragment$AjcClosure1(final Object[] state) {
        super(state);
    }
}
