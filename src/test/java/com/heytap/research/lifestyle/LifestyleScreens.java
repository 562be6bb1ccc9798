package com.heytap.research.lifestyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.common.bean.ProjectBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import companion.CompanionHost;
import moduleinit.ModuleInitManager;
import router.ServiceRouter;
import server.ResearchServer;
import storage.SpHelper;

/**
 * What the lifestyle tests share: the stand-in server, the camp project joined three days ago and
 * selected as the project home does, fragment routes shown in a host activity, waiting for the
 * network and reading the screen.
 */
final class LifestyleScreens {
    static final int PROJECT = 148;
    private static ActivityController<Host> host;

    private LifestyleScreens() {
    }

    /** The app after consent, with the camp project joined and selected. */
    static BaseApplication joinCamp() {
        ResearchServer.start();
        ResearchServer.get().reset();
        CompanionHost.install();
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        // what SplashActivity does on "agree all": the later init stages (network, router, wear engine)
        BaseApplication app = BaseApplication.getInstance();
        ModuleInitManager.getInstance().initSecondStage(app);
        String joined = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L));
        JsonObject record = new JsonObject();
        record.addProperty("joinProjectTime", joined);
        ResearchServer.get().state("projectsJoined").add(String.valueOf(PROJECT), record);
        ProjectBean project = new ProjectBean();
        project.setProjectId(PROJECT);
        project.setJoinProjectTime(joined);
        SpHelper.putObject("common_selectedProject", project);
        return app;
    }

    /** A fragment route shown in a host activity, as the project home shows its tabs. */
    static Fragment showRoute(String path) {
        host = Robolectric.buildActivity(Host.class);
        host.get().setTheme(com.heytap.research.base.R.style.lib_base_AppTheme);
        host.setup();
        Fragment fragment = (Fragment) ServiceRouter.getInstance().build(path).navigation();
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The host of the last route shown comes back, as when a page it opened closes. */
    static void backToHost() {
        host.pause().stop().restart().resume();
        idle();
    }

    /** Stands in for the project home, which hosts the lifestyle tabs. */
    public static class Host extends RxAppCompatActivity {
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (the server answers on other threads); the
     * looper's clock moves on too, so pull-to-refresh animations (autoRefresh) come to their end.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Whether a shown text view under the view holds the text. */
    static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
