/*
 * Click listener for an item's dark authorize button, created on every bind with the adapter and
 * the row position. onClick builds a join point from static info prepared once when the class
 * loads. It wraps the real body in BindListAdapter$1$AjcClosure1, hands that to AspectExecutor,
 * and then reports the click to AutoTrackHelper. The body forwards the position and the
 * btnAuthorize_dark id to the adapter's listener when one is set.
 */
package com.platform.usercenter.third.adapter;

import android.view.View;

import com.heytap.research.aspectj.AspectExecutor;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.EventFactory;
import com.oplus.ocs.talvetor.core.JoinPointInfo;
import com.platform.usercenter.account.R;

class BindListAdapter$1 implements View.OnClickListener {
    /**
     * Static join point description, filled once by ajc$preClinit from the static initializer.
     */
    private static JoinPointInfo.StaticInfo ajc$tjp_0;
    final BindListAdapter adapter;
    final int position;

    static {
        ajc$preClinit();
    }

    BindListAdapter$1(BindListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void ajc$preClinit() {
        EventFactory eventFactory = new EventFactory("BindListAdapter.java", BindListAdapter$1.class);
        ajc$tjp_0 = eventFactory.makeStaticPart("method-execution", eventFactory.createMethodSignature("1", "onClick", "com.platform.usercenter.third.adapter.BindListAdapter$1", "android.view.View", "view", "", "void"), 58);
    }

    /**
     * Reads adapter.listener at click time, so a listener set after binding is still reached; with
     * no listener the click does nothing.
     */
    static final void onClick_aroundBody0(BindListAdapter$1 self, View view, JoinPointInfo joinPoint) {
        if (self.adapter.listener != null) {
            self.adapter.listener.onClick(self.position, R.id.btnAuthorize_dark);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        try {
            // The state array order here must match the indexes BindListAdapter$1$AjcClosure1.run
            // reads.
            JoinPointInfo joinPoint = EventFactory.createJoinPoint(ajc$tjp_0, this, this, view);
            AspectExecutor executor = AspectExecutor.getInstance();
            Object[] args = {this, view, joinPoint};
            executor.execute(new BindListAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            AutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
