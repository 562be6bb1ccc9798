package com.heytap.research.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.sleep.bean.SleepDiaryBean;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import app.sleep.api.SleepDiaryApi;
import network.ApiRequestFactory;
import network.RxCalls;
import server.ResearchServer;
import storage.SpHelper;

/** The start the sleep programme's tests share: stand-in server, full consent, the sleep project chosen. */
public final class SleepTests {
    public static final int PROJECT = 237;

    private SleepTests() {
    }

    public static ResearchServer start() {
        ResearchServer server = HomeTests.agreedApp();
        // The HTTP layer and the device tips are one per process: earlier tests may have changed them.
        ApiRequestFactory.getInstance().setBaseUrl(server.baseUrl());
        DeviceTipManager.INSTANCE.getTipCodes().clear();
        // The project the home tab stores when the sleep programme is opened.
        ProjectBean project = new ProjectBean();
        project.setProjectId(PROJECT);
        project.setName("Sleep improvement programme");
        long joined = System.currentTimeMillis() - 3 * 86_400_000L; // the seed's stage began three days ago
        project.setJoinProjectTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(joined));
        project.setJoinProjectTimestamp(joined);
        SpHelper.put("common_selectedProject", project);
        return server;
    }

    /** Saves last night through the app's API: in bed 23:00-07:00, asleep 23:30-06:30, 30 minutes awake (81%). */
    public static void saveLastNight() {
        LocalDate today = LocalDate.now();
        SleepDiaryBean night = new SleepDiaryBean();
        night.setGoBedTime(today.minusDays(1) + " 23:00:00");
        night.setFallAsleepTime(today.minusDays(1) + " 23:30:00");
        night.setSleepOutTime(today + " 06:30:00");
        night.setGetUpTime(today + " 07:00:00");
        night.setNightWakeTime(30);
        RxCalls<Boolean> save = RxCalls.run(BaseApplication.getInstance(),
            new SleepDiaryApi(BaseApplication.getInstance()).saveSleepDiary(PROJECT, today.toString(), night));
        assertEquals(Boolean.TRUE, save.result);
    }

    /** The next activity started by anyone, waiting for it (routes go through the interceptors' thread). */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (the stand-in server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
