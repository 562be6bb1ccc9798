/*
 * Click listener that reloads a stored URL in its owning web fragment, routed through an AspectJ
 * around call. A static join-point descriptor is built once when the class initialises. Each click
 * wraps the listener, the view and a fresh join point in a closure and hands it to the aspect
 * executor, then reports the click to the auto-tracking helper. The real work is in
 * onClick_aroundBody0, which the closure calls with that same state.
 */
package com.platform.usercenter.support.webview;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.AopFactory;
import com.oplus.ocs.talvetor.core.AopJoinPoint;

 class FragmentWebLoadingBase$2 implements View.OnClickListener {
    private static AopJoinPoint.StaticInfo clickJoinPoint$preClinit = null;
    final FragmentWebLoadingBase fragment;
    final String url;

    static {
        clickJoinPoint$preClinit();
    }

    private static void clickJoinPoint$preClinit() {
        AopFactory factory = new AopFactory("FragmentWebLoadingBase.java", FragmentWebLoadingBase$2.class);
        // Describes onClick(View v) returning void, and is the shared static part that every join
        // point created in onClick refers to.
        clickJoinPoint$preClinit = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "onClick", "com.platform.usercenter.support.webview.FragmentWebLoadingBase$2", "android.view.View", "v", "", "void"), 187);
    }

    FragmentWebLoadingBase$2(FragmentWebLoadingBase fragmentWebLoadingBase, String str) {
        this.fragment = fragmentWebLoadingBase;
        this.url = str;
    }

    /**
     * Retries the captured URL, using the fragment's own hashCode as the request code, as
     * initData's first load does.
     */
    static final void onClick_aroundBody0(FragmentWebLoadingBase$2 fragmentWebLoadingBase$2, View view, AopJoinPoint joinPoint) {
        FragmentWebLoadingBase fragmentWebLoadingBase = fragmentWebLoadingBase$2.fragment;
        fragmentWebLoadingBase.requestUrl(fragmentWebLoadingBase$2.url, fragmentWebLoadingBase.hashCode());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            // The listener is passed as both this and target, and the clicked view is the single
            // argument.
            AopJoinPoint it = AopFactory.createJoinPoint(clickJoinPoint$preClinit, this, this, v);
            AspectExecutor.getInstance().around(new FragmentWebLoadingBase$2$AjcClosure1(new Object[]{this, v, it}).linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable th) {
            // Hands any throwable on unchanged through the generic helper below, so callers see
            // the original exception type rather than a wrapper.
            throw rethrow$(th);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
