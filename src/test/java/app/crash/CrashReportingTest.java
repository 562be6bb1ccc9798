/*
 * Switches on the app's crash handling by saving full consent and running the second init stage.
 * It then calls the default uncaught-exception handler directly with made-up exceptions and
 * inspects what was recorded. The first test checks three things: the crash reporter's settings
 * carry the version code as text, the newest TrackApi event is the preset crash event, and the
 * trace is kept in SpHelper under common_crash_stack_trace. The second test checks that a separate
 * TrackApi module records a crash only when its stack trace has a frame in the tracking SDK's
 * class.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.oplus.nearx.track.TrackApi;
import com.tencent.bugly.library.Bugly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * After full consent the app module starts crash reporting (Bugly, stand-in, with the app's
 * version) and CrashReporter; an uncaught crash is recorded as the tracking SDK's preset crash event
 * and kept by the app's CrashHandler for the next log upload.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    @Test
    public void anUncaughtCrashIsRecordedAndKept() {
        ResearchServer.start();
        // Clearing stored preferences first means the kept trace checked at the end can only come
        // from this crash.
        SpHelper.getInstance().clear();
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        assertNotNull(Bugly.settings());
        // The version code is compared as a string because appVersion holds text.
        assertEquals(String.valueOf(SystemUtils.getVersionCode2(BaseApplication.getInstance())),
                Bugly.settings().appVersion);

        Thread worker = new Thread("worker");
        // Calling the handler directly records the crash without a real thread dying, so the test
        // process keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, new IllegalStateException("boom"));

        List<TrackApi.Event> events = TrackApi.r(114804L).events();
        // The crash is the newest event, so the last one in the list is taken.
        TrackApi.Event crash = events.get(events.size() - 1);
        assertEquals("$preset_event", crash.group);
        assertEquals("$app_crash", crash.id);
        assertTrue(crash.params.get("$exception").toString().contains("IllegalStateException: boom"));
        assertTrue(SpHelper.getInstance().getString("common_crash_stack_trace", "").contains("boom"));
    }

    @Test
    public void onlyCrashesInTheTrackingSdkAreRecordedForItsModule() {
        ResearchServer.start();
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        TrackApi sdkModule = TrackApi.r(30388L);
        // Counting first lets the test tell new events apart from any that earlier tests left in
        // this module.
        int before = sdkModule.events().size();

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("app"), new IllegalStateException("app fault"));
        assertEquals(before, sdkModule.events().size());

        IllegalStateException sdkFault = new IllegalStateException("sdk fault");
        // A single frame naming the tracking SDK's TrackApi class is enough for this crash to be
        // recorded for the SDK's module.
        sdkFault.setStackTrace(new StackTraceElement[] {new StackTraceElement("com.oplus.nearx.track.TrackApi", "K", "TrackApi.java", 1)});
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("sdk"), sdkFault);
        List<TrackApi.Event> events = sdkModule.events();
        assertEquals(before + 1, events.size());
        assertEquals("$app_crash", events.get(before).id);
        assertEquals("3.4.27.1", events.get(before).params.get("$module_version"));
    }
}
