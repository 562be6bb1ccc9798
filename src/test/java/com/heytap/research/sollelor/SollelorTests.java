package com.heytap.research.sollelor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.sollelor.router.provider.ISollelorProvider;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import network.ApiRequestFactory;
import router.ServiceRouter;
import server.ResearchServer;
import storage.SpHelper;

/** The start the study's tests share: stand-in server, full consent, the later init stages, the study chosen. */
public final class SollelorTests {
    public static final int PROJECT_ID = 149;
    private static ActivityController<Host> host;

    private SollelorTests() {
    }

    public static ResearchServer start() {
        ResearchServer.start();
        // consent, init stages, the companion stand-in, dialog queues, bus listeners and router statics as a new process has them
        ResearchServer server = HomeTests.agreedApp();
        ApiRequestFactory.getInstance().setBaseUrl(server.baseUrl());
        DeviceTipManager.INSTANCE.getTipCodes().clear();
        ProjectBean project = new ProjectBean();
        project.setProjectId(PROJECT_ID);
        project.setJoinProjectTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 100L * 86400000L)));
        SpHelper.putObject("common_selectedProject", project);
        return server;
    }

    /** Shows the study's tabs as the project home gets them from the study's provider (uri: its jump). */
    public static Fragment openStudy(Uri uri) {
        host = Robolectric.buildActivity(Host.class).setup();
        Fragment tabs = ServiceRouter.getInstance().navigation(ISollelorProvider.class)
                .getTabFragments(uri).get(0);
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tabs).commitNow();
        return tabs;
    }

    /** Closes the study's tabs opened by openStudy: the home stops following the watch. */
    public static void closeStudy() {
        if (host != null) {
            host.pause().stop().destroy();
            host = null;
        }
    }

    /** The project home's place for the study's tabs. */
    public static class Host extends RxAppCompatActivity {
    }

    /** The shown page of the type among the manager's fragments, or null. */
    public static <T extends Fragment> T page(FragmentManager manager, Class<T> type) {
        for (Fragment page : manager.getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return type.cast(page);
            }
        }
        return null;
    }

    /** The list's row at the position, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The first view of the type under the root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The main thread's tasks of the next 10 ms, at most 100 of them: a loading animation that runs until an answer
     * comes from another thread would keep the looper's idleFor from returning.
     */
    private static void idle10ms() {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + 10;
        for (int i = 0; i < 100; i++) {
            Duration next = main.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > until) {
                break;
            }
            main.runOneTask();
        }
        if (SystemClock.uptimeMillis() < until) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()));
        }
    }

    /** Runs the main looper until the condition holds (the stand-in server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle10ms();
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
