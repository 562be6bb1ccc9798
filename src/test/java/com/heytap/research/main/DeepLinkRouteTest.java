package com.heytap.research.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * A research:// link handed to RouteActivity goes through the splash screen (no main screen
 * yet) to the page UriRouteUtils names, with the link's query as extras; other links are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouteTest {

    @Test
    public void researchLinkReachesTheNamedPage() throws Exception {
        ResearchServer.start();
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        Application app = BaseApplication.getInstance();
        ShadowApplication shadowApp = shadowOf(app);
        // ARouter is set up once a process: in a run of many tests it holds an earlier test's
        // Application and main-thread handler; point them at this test's.
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        java.lang.reflect.Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new android.os.Handler(Looper.getMainLooper()));

        Uri foreign = Uri.parse("https://app_research/path=/Main/MainActivity");
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, foreign)).setup();
        assertEquals(null, shadowApp.getNextStartedActivity());

        Uri link = Uri.parse("research://app_research/path=/Main/MainActivity?from=healthApp&showTips=true");
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent toSplash = shadowApp.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertEquals(link, toSplash.getData());

        Robolectric.buildActivity(SplashActivity.class, toSplash).setup();
        // The splash starts the main screen, and the link's route (UriRouteUtils -> ARouter "/Main/MainActivity",
        // after the route interceptors on a worker thread) starts it again; either may come first.
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 250 && started.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowApp.getNextStartedActivity()) != null; ) {
                started.add(next);
            }
        }
        assertEquals(2, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), started.get(1).getComponent().getClassName());
        Intent routed = started.get(0).hasExtra("from") ? started.get(0) : started.get(1);
        assertEquals("healthApp", routed.getStringExtra("from"));
        assertTrue(routed.getBooleanExtra("showTips", false));
        assertTrue((routed.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
