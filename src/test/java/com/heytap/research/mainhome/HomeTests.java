package com.heytap.research.mainhome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.common.bean.ProjectBean;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import app.dialog.DialogManager;
import companion.CompanionHost;
import app.research.api.ProjectApi;
import app.research.api.ProjectListApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import moduleinit.ModuleInitManager;
import network.RxCalls;
import server.ResearchServer;
import storage.SpHelper;

/** Test helpers of the home part: the app after full consent, on a fresh stand-in server. */
public final class HomeTests {
    private HomeTests() {
    }

    /** What SplashActivity leaves after "agree all": consent stored, the later init stages run. */
    public static ResearchServer agreedApp() {
        ResearchServer server = ResearchServer.get();
        server.reset();
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        CompanionHost.install(); // as AppStart: the Home tab asks the watch through the companion app
        // The dialog queues are app-wide: one left waiting by an earlier test would hold new dialogs back.
        DialogManager.getInstance().exitMainQueue();
        DialogManager.getInstance().exitHomeQueue();
        // A home list left open by an earlier test still observes the bus; a new process has no such list.
        try {
            Field bus = LiveEventBusCore.class.getDeclaredField("bus");
            bus.setAccessible(true);
            ((Map<?, ?>) bus.get(LiveEventBusCore.get())).keySet().removeAll(List.of("main_join_project_success",
                    "main_exit_project", "main_switch_project", "main_jump_project", "common_project_scan_result",
                    "common_weight_change"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ARouter keeps the context and main-thread handler of the first test in statics; a page
        // start that passed the route interceptors is posted through them.
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, BaseApplication.getInstance());
            Field handler = router.getDeclaredField("mHandler");
            handler.setAccessible(true);
            handler.set(null, new Handler(Looper.getMainLooper()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The project as the home list hands it on, after joining it on the server. */
    public static ProjectBean joined(int projectId) {
        BaseApplication app = BaseApplication.getInstance();
        RxCalls.run(app, new ProjectApi(app).joinProject(projectId, null, null));
        for (ProjectBean project : RxCalls.run(app, new ProjectListApi(app).listProjects()).result) {
            if (project.getProjectId() == projectId) {
                return project;
            }
        }
        throw new AssertionError("project not listed: " + projectId);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The first shown view under root whose text is the given text. */
    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
