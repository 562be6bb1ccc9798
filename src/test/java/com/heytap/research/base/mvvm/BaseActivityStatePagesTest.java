/*
 * Checks that a minimal BaseActivity swaps its content for the empty and net-error pages
 * registered with LoadSir, and back again. The router and LoadSir are set up before the screen is
 * built, as at app start. The test then switches state by state and checks which views are visible
 * or present.
 */
package com.heytap.research.base.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.heytap.research.base.R;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.view.loadsir.EmptyCallback;
import com.heytap.research.common.view.loadsir.NetErrorCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.loadsir.LoadSir;
import router.ServiceRouter;

/** A base screen swaps its content for the registered state pages and back (LoadSir). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityStatePagesTest {

    /**
     * A bare screen on an existing layout with empty setup methods, so only the base class's state
     * handling is exercised.
     */
    public static class Screen extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.lib_common_web_activity;
        }

        @Override
        public boolean hasToolbar() {
            return false;
        }

        @Override
        public void setupViews() {
        }

        @Override
        public void initData() {
        }
    }

    @Test
    public void emptyPageReplacesTheContentUntilSuccess() {
        // What CommonModuleInit does at start: the router (BaseActivity injects through it) and the pages.
        ServiceRouter.init(RuntimeEnvironment.getApplication());
        // The pages are registered before the screen is created. NETERROR is needed for the
        // showNetError step.
        LoadSir.newBuilder()
                .addCallback(LoadSirPlatform.EMPTY, new EmptyCallback())
                .addCallback(LoadSirPlatform.NETERROR, new NetErrorCallback())
                .build();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View content = screen.getContentLayout();

        screen.showEmpty();
        // tvContent is the view found once the empty page is showing. The content is hidden, not
        // removed, so the same view can come back later.
        View empty = screen.findViewById(R.id.tvContent);
        assertNotNull(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.INVISIBLE, content.getVisibility());

        screen.showNetError();
        assertNotNull(screen.findViewById(R.id.btRetry));

        screen.showSuccess();
        assertEquals(View.VISIBLE, content.getVisibility());
        // After success the net-error page's retry button has left the view tree, not merely
        // become hidden.
        assertEquals(null, screen.findViewById(R.id.btRetry));
    }
}
