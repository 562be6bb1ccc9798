package com.heytap.research.compro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.mainhome.HomeTests;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.ResearchServer;
import storage.SpHelper;

/** What the compro screen tests share: the stand-in server, the selected project, waiting, texts on screen. */
public final class ComproScreens {
    public static final int PROJECT_ID = 1001;

    private ComproScreens() {
    }

    /** Starts the stand-in server from its seed, agrees to the statements and selects the seed project 1001 (joined 30 days ago). */
    public static ResearchServer start() {
        ResearchServer.start();
        ResearchServer server = HomeTests.agreedApp();
        DeviceTipManager.INSTANCE.getTipCodes().clear(); // a new app process has no device tips; earlier tests' stay in this JVM
        ProjectBean project = new ProjectBean();
        project.setProjectId(PROJECT_ID);
        project.setName("Heart health study");
        project.setJoinProjectTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000)));
        SpHelper.putObject("common_selectedProject", project);
        return server;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            runMainLooper();
            Thread.sleep(20);
        }
        runMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs what the main looper has, a bounded number of tasks: a running animation (a loading
     * view, a refresh header) schedules frame after frame, so idle() or idleFor() may never return.
     */
    private static void runMainLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int k = 0; k < 200 && !looper.isIdle(); k++) {
            looper.runOneTask();
        }
    }

    /**
     * Waits for the stand-in server only (requests go out on the app's I/O threads), without running
     * the main looper: for steps after which the screen runs an endless loading animation.
     */
    public static void waitForServer(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the shown text views of the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The number of items of the screen's first list (RecyclerView), 0 without one. */
    public static int rows(Activity activity) {
        RecyclerView list = firstList(activity.getWindow().getDecorView());
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
