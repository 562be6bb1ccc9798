package com.heytap.research.sollelor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.activity.LifeStyleQuestionnaireActivity;
import com.heytap.research.sollelor.activity.SollelorHistoryActivity;
import com.heytap.research.sollelor.widget.BpLineChart;
import com.heytap.research.sollelor.widget.HomeBpMonitorView;
import com.heytap.research.sollelor.widget.HomeWatchScreenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import companion.SollelorWatchApp;
import companion.StandInWatch;
import server.ResearchServer;
import sollelor.SollelorCacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The study's home, its tabs as the project home gets them from the study's provider. The
 * risk-assessment page shows the card of the stage the server reports (0: the watch's assessment),
 * with the lifestyle questionnaire's conclusion from the server. The page joins the watch, which answers, so the
 * watch in use is recorded; when the watch's assessment finds a risk, the page reports it, its lifestyle card shows
 * (its "View assessment" opening the questionnaire's result page) and the study moves on to the home monitoring (stage 1), whose card the page
 * shows when opened again, joined to the page: its average from the study's readings, its status bar's tip, Task history
 * and Measure blood pressure.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorHomeFragmentTest {

    @After
    public void close() {
        SollelorTests.closeStudy();
    }

    @Test
    public void riskAssessmentPageShowsTheServersStage() {
        ResearchServer server = SollelorTests.start();
        // the user has let the study read the watch (the page's "Authorize")
        java.util.concurrent.atomic.AtomicReference<Boolean> granted = new java.util.concurrent.atomic.AtomicReference<>();
        app.wear.TalveTorClient.getInstance().requestPermissions(new String[]{"oplus.ocs.wearengine.permission.P2P_DEVICE_INFO",
                "oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE"}, (code, all, denied) -> granted.set(all));
        SollelorTests.waitFor(() -> granted.get() != null);
        Fragment tabs = SollelorTests.openStudy(null);
        SollelorTests.waitFor(() -> home(tabs) != null && home(tabs).getWatchScreen() != null);
        SollelorHomeFragment home = home(tabs);
        assertEquals(Integer.valueOf(0), home.getProjectStage());
        HomeWatchScreenView card = home.getWatchScreen();
        assertEquals(card, ((android.view.ViewGroup) home.requireView().findViewById(R.id.project_content_container)).getChildAt(0));
        String improve = home.getString(R.string.sollelor_need_to_improve);
        TextView lifestyle = card.findViewById(R.id.sollelor_life_bp_l);
        SollelorTests.waitFor(() -> improve.contentEquals(lifestyle.getText()));

        StandInWatch watch = StandInWatch.get();
        SollelorWatchApp watchApp = (SollelorWatchApp) watch.app("com.heytap.wearable.research");
        SollelorTests.waitFor(() -> SollelorCacheManager.Companion.getInstance().getUsingDevice() != null
                && watchApp.state() == SollelorWatchApp.ASSESSING);
        assertEquals("UID-0000221", SollelorCacheManager.Companion.getInstance().getUsingDevice()
                .getSollelorEvaluateState().getDeviceId());
        watchApp.finish(watch, 2);
        SollelorTests.waitFor(() -> server.state("sollelor").has("assessment")
                && server.state("sollelor").getAsJsonObject("assessment").get("state").getAsInt() == SollelorWatchApp.RISK);
        // the card asked again (a pull) carries the risk's time: the lifestyle card shows, its entry opens the result page
        home.getHomeViewModel().onRefresh();
        SollelorTests.waitFor(lifestyle::isShown);
        // the user taps the words "View assessment": the view around them that takes the tap opens the result's page
        android.view.View tapped = card.findViewById(R.id.sollelor_life_bp_a);
        assertEquals(home.getString(R.string.sollelor_goto_check_assessment), ((TextView) tapped).getText().toString());
        while (!tapped.isClickable() && tapped.getParent() instanceof android.view.View) {
            tapped = (android.view.View) tapped.getParent();
        }
        tapped.performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(LifeStyleQuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("web_url").endsWith("/lifestyleResult"));

        SollelorTests.closeStudy();
        Fragment again = SollelorTests.openStudy(null);
        SollelorTests.waitFor(() -> home(again) != null && Integer.valueOf(1).equals(home(again).getProjectStage()));
        SollelorTests.waitFor(() -> ((android.view.ViewGroup) home(again).requireView().findViewById(R.id.project_content_container))
                .getChildAt(0) instanceof HomeBpMonitorView);

        // stage 1 joined to its page: the status bar's tip (round not completed, an assessment started) opens the
        // assessment, Task history the study's blood pressure history, Measure blood pressure the measuring sheet
        SollelorHomeFragment monitoring = home(again);
        android.view.View status = monitoring.requireView().findViewById(R.id.device_status_view);
        SollelorTests.waitFor(status::isShown);
        assertEquals(monitoring.getString(R.string.sollelor_top_tips_open_assessment_page),
                ((TextView) status.findViewById(R.id.tips_text)).getText().toString());
        status.performClick();
        org.robolectric.shadows.ShadowActivity shown = org.robolectric.Shadows.shadowOf(monitoring.requireActivity());
        assertTrue(shown.getNextStartedActivity().getStringExtra("web_url").endsWith("/hypertenSionriskAssessResearch"));
        android.view.View stage1 = ((android.view.ViewGroup) monitoring.requireView().findViewById(R.id.project_content_container)).getChildAt(0);
        // the monitoring card's average: the study's readings since the start date (seed bpReadings, days 0 to 3)
        SollelorTests.waitFor(() -> "140".contentEquals(((TextView) stage1.findViewById(R.id.bp_shrink_value)).getText()));
        assertEquals("89", ((TextView) stage1.findViewById(R.id.bp_expend_value)).getText().toString());
        stage1.findViewById(R.id.bt_open_task_history_page).performClick();
        assertEquals(SollelorHistoryActivity.class.getName(), shown.getNextStartedActivity().getComponent().getClassName());
        stage1.findViewById(R.id.measure_button).performClick();
        SollelorTests.waitFor(() -> monitoring.getChildFragmentManager().findFragmentByTag("BpMeasure") != null);
    }

    @Test
    public void bpLineChartLeavesTheStatesCurveAsItIs() {
        // the BP line card hands the chart its evaluate state's own curve at each refresh
        List<Float> curve = new ArrayList<>(Arrays.asList(0f, 0.4f, 0.8f, 0.4f, 0f));
        BpLineChart chart = new BpLineChart(RuntimeEnvironment.getApplication());
        chart.setChartData(curve, null, null, null, false);
        chart.setChartData(curve, null, null, null, false);
        assertEquals(Arrays.asList(0f, 0.4f, 0.8f, 0.4f, 0f), curve);
    }

    private static SollelorHomeFragment home(Fragment tabs) {
        return SollelorTests.page(tabs.getChildFragmentManager(), SollelorHomeFragment.class);
    }
}
