/*
 * Click listener that UwsNetStatusErrorView installs around the caller's listener. onClick builds
 * a join point and packs it, this and the view into a closure, which it hands to
 * AspectExecutor.around. That closure ends in onClick_aroundBody0, which forwards the click only
 * when a listener exists and the owner is not loading. The static block fills ajc$tjp_0 once,
 * before any onClick can use it.
 */
package com.platform.usercenter.uws.widget;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.Factory;
import com.oplus.ocs.talvetor.core.JoinPoint;

class UwsNetStatusErrorViewClickListener implements View.OnClickListener {
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;
    final UwsNetStatusErrorView owner;
    final View.OnClickListener listener;

    static {
        preClinit();
    }

    UwsNetStatusErrorViewClickListener(final UwsNetStatusErrorView owner, final View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectExecutor aspect = AspectExecutor.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.around(new UwsNetStatusErrorViewClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Lets any throwable from the aspect leave onClick unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    private static /* synthetic */ void preClinit() {
        Factory factory = new Factory("UwsNetStatusErrorView.java", UwsNetStatusErrorViewClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.platform.usercenter.uws.widget.UwsNetStatusErrorView$2", "android.view" +
                        ".View", "v", "", "void"), 120);
    }

    static final /* synthetic */ void onClick_aroundBody0(UwsNetStatusErrorViewClickListener uwsNetStatusErrorViewClickListener, View view, JoinPoint joinPoint) {
        // startLoading runs before the listener, so a listener that ends loading synchronously
        // still leaves the view in its finished state.
        if (uwsNetStatusErrorViewClickListener.listener != null && !uwsNetStatusErrorViewClickListener.owner.isLoading()) {
            uwsNetStatusErrorViewClickListener.owner.startLoading();
            uwsNetStatusErrorViewClickListener.listener.onClick(view);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
