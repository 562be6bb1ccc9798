/*
 * Checks tourist-mode gating at two layers: ARouter page navigation and the OkHttp interceptor
 * chain. setUp registers two activity routes in one test group and turns tourist mode on, so both
 * tests run with it enabled. The route test navigates through ServiceRouter and polls the main
 * looper until the NavCallback reports an outcome, then checks the queue of started activities and
 * the latest dialog. The network test puts TouristNetworkInterceptor ahead of a local interceptor
 * that answers every request itself, so no socket is opened and only the tourist interceptor
 * decides whether a call fails.
 */
package com.heytap.research.base.tourist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityStack;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.heytap.research.base.R;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import router.ServiceRouter;

/** In tourist mode, pages and APIs off the whitelists are stopped; whitelisted ones pass. */
@RunWith(RobolectricTestRunner.class)
public class TouristModeTest {
    /** Route targets: the interceptor only looks at the class name (app package, whitelist entry). */
    public static class SplashActivity extends Activity {}
    public static class ReportActivity extends Activity {}

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The router is initialised with the application before the route group is added and
        // before navigate builds any postcard.
        ServiceRouter.init(app);
        // Registers both routes directly, so navigation does not depend on generated route tables;
        // both use the group "TouristTest".
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/TouristTest/Splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class,
                    "/TouristTest/Splash", "TouristTest", -1, Integer.MIN_VALUE));
            atlas.put("/TouristTest/Report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class,
                    "/TouristTest/Report", "TouristTest", -1, Integer.MIN_VALUE));
        });
        // Set before every test; the network test checks afterwards that a blocked call leaves it
        // on.
        TouristManager.setTouristMode(true);
    }

    /** Navigates through ARouter (interceptors run on its pool) and returns "arrival" or "interrupt". */
    private String navigate(String path) throws InterruptedException {
        // The callback may run on ARouter's worker pool, so the outcome is kept in an
        // AtomicReference that the test thread can read.
        AtomicReference<String> outcome = new AtomicReference<>();
        ServiceRouter.getInstance().build(path).navigation(app, new NavCallback() {
            @Override public void onArrival(Postcard postcard) { outcome.set("arrival"); }
            @Override public void onInterrupt(Postcard postcard) { outcome.set("interrupt"); }
        });
        // Polls at most 500 times with 10 ms sleeps, about five seconds, and idles the main looper
        // each round so posted callbacks can run; null is returned if neither callback fired in
        // time.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs any main-thread work queued next to the callback before the caller
        // makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return outcome.get();
    }

    @Test
    public void routeInterceptorStopsPagesOffTheWhitelist() throws Exception {
        AppCompatActivity current = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityStack.getInstance().finishAll(); // activities of earlier tests in this JVM
        ActivityStack.getInstance().push(current); // as the app's BaseActivity does

        // Report is not on the whitelist, so navigation is interrupted and no activity start is
        // recorded.
        assertEquals("interrupt", navigate("/TouristTest/Report"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The guest is asked to accept the full agreement before signing in.
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt must be the bottom sheet dialog and must still be showing.
        assertTrue(prompt instanceof COUIBottomSheetDialog && prompt.isShowing());
        TextView statement = prompt.findViewById(R.id.txt_statement);
        assertTrue(statement.getText().toString().contains("Data Privacy"));

        // Splash is whitelisted, so the same path through the interceptor arrives and its intent
        // is queued on the application.
        assertEquals("arrival", navigate("/TouristTest/Splash"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Takes the activity off the shared stack so later tests in this JVM do not find it.
        ActivityStack.getInstance().finishActivity(current);
    }

    @Test
    public void networkInterceptorBlocksApisOffTheWhitelist() throws Exception {
        // Ends the chain without a network call: every request gets 200 "OK" with the body "{}".
        Interceptor localServer = chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "{}")).build();
        // Interceptors run in the order they are added, so the tourist check sees each request
        // first; if it throws, localServer never runs.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TouristNetworkInterceptor()).addInterceptor(localServer).build();

        // listProject is whitelisted and reaches localServer.
        Response ok = client.newCall(new Request.Builder()
                .url("http://127.0.0.1/researchkit_api/api/project/v1/listProject").build()).execute();
        assertEquals(200, ok.code());

        // getPlanList is not whitelisted; the interceptor's TouristException comes straight out of
        // execute().
        assertThrows(TouristNetworkInterceptor.TouristException.class, () -> client.newCall(new Request.Builder()
                .url("http://127.0.0.1/researchkit_api/api/plan/v1/getPlanList").build()).execute());
        // A blocked call does not switch tourist mode off.
        assertTrue(TouristManager.isInTouristMode());
    }
}
