package com.heytap.research.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.ForegroundUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * The main shell after full consent: activity_main binds through the app's mapper chain and the
 * bottom bar shows the Home and Mine tabs. Destroyed, it leaves the app's screen callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void afterAgreeAllMainShowsItsBottomBar() throws Exception {
        ResearchServer.start();
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        // What SplashActivity does on "agree all": the later init stages run (network, account, ...).
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());

        Field callbacks = ForegroundUtil.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        List<?> screenCallbacks = (List<?>) callbacks.get(ForegroundUtil.getInstance());
        int registered = screenCallbacks.size();
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        shadowOf(Looper.getMainLooper()).idle();

        View bar = main.findViewById(R.id.bottom_view);
        assertTrue(bar instanceof PageNavigationView);
        assertTrue(bar.isShown());
        PageNavigationView tabs = (PageNavigationView) bar;
        assertEquals(2, tabs.getChildCount());
        assertEquals(main.getString(R.string.main_title_home), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.main_title_my), ((TextView) tabs.getChildAt(1)).getText().toString());

        // Its stay-time tracker follows the app's screens while it lives, and goes with it (as on a rotation).
        assertEquals(registered + 1, screenCallbacks.size());
        shell.pause().stop().destroy();
        assertEquals(registered, screenCallbacks.size());
    }
}
