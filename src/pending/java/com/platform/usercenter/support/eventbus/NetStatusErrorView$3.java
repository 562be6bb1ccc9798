/*
 * Wraps a caller's click listener for NetStatusErrorView, turning a click into a retry that first
 * switches the view to its loading state. Each click builds a join point and packs this wrapper,
 * the view and that join point into a NetStatusErrorView$3$AjcClosure1. It passes that closure to
 * AspectExecutor.aroundClick, whose run calls onClick_aroundBody0. The click is then reported to
 * AutoTrackHelper. The same wrapper also serves network-change retries, because the outer view
 * stores it and calls onClick on it directly.
 */
package com.platform.usercenter.support.eventbus;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.AopFactory;
import com.oplus.ocs.talvetor.core.AopJoinPoint;

class NetStatusErrorView$3 implements View.OnClickListener {
    private static AopJoinPoint.StaticPart ajc$tjp_0 = null;
    final View.OnClickListener val$listener;
    final NetStatusErrorView this$0;

    static {
        ajc$preClinit();
    }

    /**
     * The listener may be null here; that is checked on each click, not at construction.
     */
    NetStatusErrorView$3(NetStatusErrorView netStatusErrorView, View.OnClickListener onClickListener) {
        this.this$0 = netStatusErrorView;
        this.val$listener = onClickListener;
    }

    static final void onClick_aroundBody0(NetStatusErrorView$3 clickListener, View view, AopJoinPoint joinPoint) {
        // A null caller listener makes every click a no-op. A load already in progress also blocks
        // the click, so repeated taps or a network-change retry cannot call the caller's listener
        // a second time while loading.
        if (clickListener.val$listener == null || clickListener.this$0.isLoading()) {
            return;
        }
        // startLoading runs before the caller's listener, so isLoading is already true if that
        // listener clicks again or another click arrives.
        clickListener.this$0.startLoading();
        clickListener.val$listener.onClick(view);
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        try {
            AopJoinPoint joinPoint = AopFactory.makeJoinPoint(ajc$tjp_0, this, this, view);
            AspectExecutor aspect = AspectExecutor.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new NetStatusErrorView$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable undeclared$) {
            // Throwables from the aspect or the tracking call pass on unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static void ajc$preClinit() {
        AopFactory factory = new AopFactory("NetStatusErrorView.java", NetStatusErrorView$3.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.platform.usercenter.support.eventbus.NetStatusErrorView$3", "android.view.View", "v", "", "void"), 132);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
