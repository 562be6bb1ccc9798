/*
 * Opens the steps screen once the server has started and waits until the step total reflects the
 * two seeded hourly counts. It then reads the calorie and minute totals shown alongside it.
 */
package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The steps page shows today's totals (steps, calories, minutes) from the seeded hourly steps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSportActivityTest {
    @Test
    public void todaysTotals() throws Exception {
        start();
        HomeSportActivity activity = open(HomeSportActivity.class,
                new Intent(BaseApplication.getInstance(), HomeSportActivity.class));
        TextView steps = activity.findViewById(R.id.summary_steps);
        // startsWith allows for text after the number; 900 + 1500 = 2400.
        waitFor(() -> steps.getText().toString().startsWith("2400"));   // 900 + 1500
        // Checked only after the step wait, so the whole summary has been bound.
        assertEquals("96", ((TextView) activity.findViewById(R.id.home_sport_consumption_value)).getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.home_sport_duration_value)).getText().toString());
    }
}
