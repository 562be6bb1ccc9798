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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * The main shell after full consent: activity_main binds through the app's mapper chain and the
 * bottom bar shows the Home and Mine tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void afterAgreeAllMainShowsItsBottomBar() {
        ResearchServer.start();
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        // What SplashActivity does on "agree all": the later init stages run (network, account, ...).
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View bar = main.findViewById(R.id.bottom_view);
        assertTrue(bar instanceof PageNavigationView);
        assertTrue(bar.isShown());
        PageNavigationView tabs = (PageNavigationView) bar;
        assertEquals(2, tabs.getChildCount());
        assertEquals(main.getString(R.string.main_title_home), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.main_title_my), ((TextView) tabs.getChildAt(1)).getText().toString());
    }
}
