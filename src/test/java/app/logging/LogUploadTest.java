package app.logging;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * Log upload: MainActivity's start checks with the log server; the server asks for trace 1001
 * (seed), so the log SDK uploads the log files, which hold the crash trace that CrashHandler kept
 * and LoggerHelper logged again before the check.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    @Test
    public void mainStartUploadsTheLogsTheServerAsksFor() throws Exception {
        ResearchServer.start();
        ResearchServer.get().reset();
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        SpHelper.getInstance().putString("common_crash_stack_trace", "hasHandleException() - 1 - IllegalStateException: kept-crash");

        companion.CompanionHost.install(); // the host has the companion app, as AppStart installs it; the Home tab asks the watch
        Robolectric.buildActivity(MainActivity.class).setup();
        JsonObject uploads = ResearchServer.get().state("userTraceUploads");
        for (int i = 0; i < 250 && !uploads.has("1001"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(uploads.get("1001").getAsString().contains("AppCrashHandler: hasHandleException() - 1 - IllegalStateException: kept-crash"));
    }
}
