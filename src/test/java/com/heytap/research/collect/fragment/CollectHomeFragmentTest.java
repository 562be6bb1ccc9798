package com.heytap.research.collect.fragment;

import static com.heytap.research.cognition.activity.CognitionResultsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.collect.R;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * J53: the BP collection home (project 349) shows the server's measurement tip and the last seven
 * days of cuff readings as the week chart.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectHomeFragmentTest {

    @Test
    public void homeShowsTheWeekOfMeasurements() {
        ResearchServer.start();
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the Home tab stores the project it shows; the collect home is the one opened next
        SpHelper.putObject("common_selectedProject", new Gson().fromJson("{\"projectId\":349}", ProjectBean.class));
        Fragment home = (Fragment) ARouter.getInstance().build("/Collect/CollectHomeFragment").navigation(host);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, home).commitNow();

        View card = home.requireView().findViewById(R.id.bp_chart_view);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        View tips = home.requireView().findViewById(R.id.cl_measure_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        TextView tip = home.requireView().findViewById(R.id.tv_measure_tips);
        assertEquals("Measure twice in the morning and twice in the evening for seven days.", tip.getText().toString());
        // the embedded task page listens on the app-wide event bus until it goes away
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            home.getChildFragmentManager().beginTransaction().remove(child).commitNow();
        }
    }
}
