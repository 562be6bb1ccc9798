/*
 * Handles taps on the activity's network error view. onClick builds a join point from static info
 * that preClinit creates once during class initialization. It packs the listener, view and join
 * point into a closure and hands it to AspectExecutor.executeAround, which runs the closure and so
 * reaches onClick_aroundBody0 and refreshCurPage. The click is then reported to AutoTrackHelper.
 */
package com.platform.usercenter.ui;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.AspectJoinPoint;
import com.oplus.ocs.talvetor.core.JoinPointFactory;

class UCActivityShowActivity$1 implements View.OnClickListener {
    final UCActivityShowActivity this$0;
    private static AspectJoinPoint.StaticInfo joinPoint$ = null;
    
    static {
        preClinit();
    }
    
    UCActivityShowActivity$1(final UCActivityShowActivity this$0) {
        this.this$0 = this$0;
    }
    
    private static void preClinit() {
        final JoinPointFactory eventCell = new JoinPointFactory("UCActivityShowActivity.java", UCActivityShowActivity$1.class);
        UCActivityShowActivity$1.joinPoint$ = eventCell.makeStaticInfo("method-execution", eventCell.makeMethodSignature("1", "onClick", "com.platform.usercenter.ui.UCActivityShowActivity$1", "android.view.View", "v", "", "void"), 130);
    }
    
    static final void onClick_aroundBody0(final UCActivityShowActivity$1 listener, final View view, final AspectJoinPoint joinPoint) {
        listener.this$0.refreshCurPage();
    }
    
    @Instrumented
    @Override
    public void onClick(final View view) {
        try {
            // Run the click body through the aspect, then report the click
            final AspectJoinPoint joinPoint = JoinPointFactory.makeJoinPoint(UCActivityShowActivity$1.joinPoint$, this, this, view);
            final AspectExecutor executor = AspectExecutor.aspectOf();
            // Order must match the casts in UCActivityShowActivity$1$AjcClosure1.run: listener,
            // view, then join point.
            final Object[] args = { this, view, joinPoint };
            executor.executeAround(new UCActivityShowActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            // T is erased, so the cast in rethrow is not checked at runtime and a checked
            // throwable leaves onClick unchanged even though onClick declares none; this throw
            // never runs, but it lets the compiler accept the catch path.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
