/*
 * Click listener for the country-code prefix of PhoneInputView. A click builds a join point from
 * the static part made once at class load and hands the real body, handleClick, to the aspect
 * executor as an around-closure. Once the aspect has run, the click is reported for tracking.
 * handleClick forwards the view to the owning view's country-click listener if one is set, and any
 * throwable is rethrown without wrapping.
 */
package com.platform.usercenter.third.ui.widget;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.JoinPoint;
import com.oplus.ocs.talvetor.core.JoinPointFactory;

class PhoneInputView$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance, so each click only
     * creates the dynamic join point.
     */
    private static JoinPoint.StaticPart joinPoint;
    final PhoneInputView phoneInputView;

    static {
        initJoinPoints();
    }

    PhoneInputView$1(final PhoneInputView phoneInputView) {
        this.phoneInputView = phoneInputView;
    }

    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("PhoneInputView.java", PhoneInputView$1.class);
        joinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.platform.usercenter.third.ui.widget.PhoneInputView$1", "android.view.View", "v", "", "void"), 81);
    }

    /**
     * Reads the package-private listener field of the owning view; with no listener set, the click
     * does nothing.
     */
    static final void handleClick(PhoneInputView$1 phoneInputView$1, View view, JoinPoint joinPoint2) {
        if (phoneInputView$1.phoneInputView.selectCountryViewClickListener != null) {
            phoneInputView$1.phoneInputView.selectCountryViewClickListener.onclick(view);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, v);
            AspectExecutor executor = AspectExecutor.aspectOf();
            // The order this, view, join point must match the casts in
            // PhoneInputView$1$AjcClosure1.run.
            Object[] state = {this, v, clickJoinPoint};
            // the click body runs through the aspect's around advice
            executor.aroundExecution(new PhoneInputView$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Tracking runs only after the around advice returns normally; a throwable skips it
            // and goes to the catch.
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, leaves
        // as it is; the return type only lets the caller write throw.
        throw (T) thrown;
    }
}
