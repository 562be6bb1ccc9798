package app.track2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.BaseModuleInit;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.ForegroundUtil;
import com.heytap.research.main.SplashActivity;
import com.oplus.nearx.track.TrackApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import moduleinit.ModuleInitManager;
import server.ResearchServer;

/**
 * Once all statements are agreed the tracking backend starts; leaving the app (its last screen
 * stops) reports the time spent in the foreground as event 10001 of group 114804 through
 * NearxTrackHelper and TrackApiBackend to the tracking SDK, whose stand-in records it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {

    @Test
    public void leavingTheAppReportsTheForegroundStayTime() throws Exception {
        ResearchServer.start();
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        // Earlier tests in this JVM ran the init stages once, with their own app: what the base
        // module's stages set up for tracking is set up again as a new process does (the foreground
        // tracker counts this app's screens, tracking starts anew; the crash handlers stay once per JVM).
        ForegroundUtil.getInstance().register(BaseApplication.getInstance());
        NearxTrackHelper.setBackend(new TrackApiBackend());
        Field initialized = NearxTrackHelper.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        new BaseModuleInit().onPostInit(BaseApplication.getInstance());
        // In a run of many tests the singleton still counts earlier tests' screens, which never stop.
        Field count = ForegroundUtil.class.getDeclaredField("mAppActivityCount");
        count.setAccessible(true);
        count.setInt(ForegroundUtil.getInstance(), 0);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(5);
        splash.pause().stop();

        List<TrackApi.Event> events = TrackApi.r(114804L).events();
        TrackApi.Event last = events.get(events.size() - 1);
        assertEquals("114804", last.group);
        assertEquals("10001", last.id);
        assertTrue((Long) last.params.get("foreground_stay_time") >= 5);
    }
}
