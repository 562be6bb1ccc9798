/*
 * Click listener for the settings button of NetStatusErrorView. It passes the outer view's context
 * to WebViewNoNetworkUtil.onClickLoginBtn. Each click builds a join point and packs itself, the
 * view and that join point into a NetStatusErrorView$1$AjcClosure1. It hands that closure to
 * AspectExecutor.aroundClick, and the closure's run calls onClick_aroundBody0. Afterwards the
 * click is reported to AutoTrackHelper. The static join-point description is built once, when the
 * class loads.
 */
package com.platform.usercenter.support.eventbus;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.AopFactory;
import com.oplus.ocs.talvetor.core.AopJoinPoint;
import com.platform.usercenter.utils.WebViewNoNetworkUtil;

class NetStatusErrorView$1 implements View.OnClickListener {
    private static AopJoinPoint.StaticPart ajc$tjp_0 = null;
    final NetStatusErrorView this$0;

    static {
        // Runs when the class loads, so ajc$tjp_0 is already set before onClick passes it to
        // AopFactory.makeJoinPoint.
        ajc$preClinit();
    }

    NetStatusErrorView$1(NetStatusErrorView netStatusErrorView) {
        this.this$0 = netStatusErrorView;
    }

    /**
     * The real click body, reached only through the closure's run. It reads mContext through
     * this$0, which the constructor set.
     */
    static final void onClick_aroundBody0(NetStatusErrorView$1 clickListener, View view, AopJoinPoint joinPoint) {
        WebViewNoNetworkUtil.onClickLoginBtn(clickListener.this$0.mContext);
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        try {
            AopJoinPoint joinPoint = AopFactory.makeJoinPoint(ajc$tjp_0, this, this, view);
            AspectExecutor aspect = AspectExecutor.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new NetStatusErrorView$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable undeclared$) {
            // Any throwable from the aspect or the tracking call passes on unchanged. rethrow$
            // throws it without a checked-exception declaration.
            throw rethrow$(undeclared$);
        }
    }

    private static void ajc$preClinit() {
        AopFactory factory = new AopFactory("NetStatusErrorView.java", NetStatusErrorView$1.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.platform.usercenter.support.eventbus.NetStatusErrorView$1", "android.view.View", "v", "", "void"), 110);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
