package com.heytap.research.collect.fragment;

import static com.heytap.research.cognition.activity.CognitionResultsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.collect.R;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.mainhome.activity.ProjectHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import network.ApiRequestFactory;

/**
 * The BP collection project (349), opened from the Home list once joined, shows its collection
 * home: the server's measurement tip and the last seven days of cuff readings as the week chart.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectHomeFragmentTest {

    @Test
    public void homeShowsTheWeekOfMeasurements() {
        String server = HomeTests.agreedApp().baseUrl();
        ApiRequestFactory.getInstance().setBaseUrl(server); // an earlier test may have pointed it elsewhere
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class)
                .putExtra("project", HomeTests.joined(349));
        ActivityController<ProjectHomeActivity> controller = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        ProjectHomeActivity home = controller.get();

        waitFor(() -> home.findViewById(R.id.bp_chart_view) != null
                && home.findViewById(R.id.bp_chart_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_measure_tips).getVisibility());
        TextView tip = home.findViewById(R.id.tv_measure_tips);
        assertEquals("Measure twice in the morning and twice in the evening for seven days.", tip.getText().toString());
        // the task card's ring shows the day's measurement tasks from the server (none done of two)
        waitFor(() -> home.findViewById(R.id.week_task_total) != null
                && "2".contentEquals(((TextView) home.findViewById(R.id.week_task_total)).getText()));
        assertEquals("0%", ((TextView) home.findViewById(R.id.week_task_completion)).getText().toString());
        controller.pause().stop().destroy(); // its task page would answer later tests' events in this JVM
    }
}
