package com.heytap.research.task;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import com.heytap.research.base.utils.AppUtils;

import app.research.api.ProjectListApi;
import com.heytap.research.mainhome.HomeTests;
import moduleinit.ModuleInitManager;
import network.RxCalls;
import network.ApiRequestFactory;
import router.ServiceRouter;
import server.ResearchServer;
import storage.SpHelper;

/**
 * What the plan, task and service tests share: the stand-in server and the HTTP layer, the routes,
 * the joined project 1001 of the seed selected (as the home tab leaves it), a host for fragment
 * routes, and waiting for the answers to reach the screen.
 */
public final class PlanTaskScreens {
    public static final int PROJECT_ID = 1001;

    private PlanTaskScreens() {
    }

    /** The host of fragment routes, as the app's screens that hold them. */
    public static class Host extends RxAppCompatActivity {
    }

    public static BaseApplication start() {
        ResearchServer.start();
        BaseApplication app = BaseApplication.getInstance();
        // What SplashActivity does once all statements are agreed to (network, routes, the watch link).
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(app);
        // The HTTP layer is one per process: an earlier test may have pointed it elsewhere.
        ApiRequestFactory.getInstance().setBaseUrl(ResearchServer.get().baseUrl());
        ServiceRouter.init(app);
        HomeTests.joined(PROJECT_ID); // selected as the Home list selects it: with the menu tree its pages read
        for (ProjectBean project : RxCalls.run(app, new ProjectListApi(app).getJoinedProjectConfig()).result) {
            if (project.getProjectId() == PROJECT_ID) {
                SpHelper.putObject("common_selectedProject", project);
            }
        }
        return app;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Opens the activity as the system does; close() ends it again. */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Ends the activities the test opened: their screens stop listening on the app-wide event bus,
     * which outlives a test in the same process.
     */
    public static void close() {
        for (org.robolectric.android.controller.ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment as the screen of a host activity, as the app's tabs do. */
    public static RxAppCompatActivity show(Fragment fragment) {
        RxAppCompatActivity host = open(Host.class, null);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Runs the main looper until the screen shows the text (the answers come back on other threads). */
    public static void await(View screen, String text) {
        try {
            await(screen, () -> texts(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(screen));
        }
    }

    /** Runs the main looper until the condition holds, laying the screen's window out as a phone's frame would. */
    public static void await(View screen, BooleanSupplier condition) {
        await(() -> {
            View root = screen.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return condition.getAsBoolean();
        });
    }

    /** The row that shows the text (a list's row, else the text view's parent), or null. */
    public static ViewGroup row(View root, String text) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                ViewGroup row = group; // a list's row is the list's child around the text
                while (row.getParent() instanceof ViewGroup && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                        && row.getParent() != root) {
                    row = (ViewGroup) row.getParent();
                }
                return row.getParent() instanceof androidx.recyclerview.widget.RecyclerView ? row : group;
            }
            ViewGroup found = row(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the first list under root down, as the user does to load it. */
    public static void pull(View root) {
        if (root instanceof com.brinerex.lib.DaisyRefreshLayout) {
            ((com.brinerex.lib.DaisyRefreshLayout) root).autoRefresh();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                pull(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("the screen did not get there in time");
    }

    /** The texts of the shown views under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
