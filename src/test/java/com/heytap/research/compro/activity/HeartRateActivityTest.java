/*
 * Opens the heart-rate screen on the seeded readings and checks the whole-day figures first. It
 * then switches to the resting view on the same activity and rechecks the average and range, since
 * both views write to the same two TextViews.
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
 * The heart-rate page shows today's whole-day range and average from the seeded readings, the
 * watch's high and low alerts of the day, and the resting ones when "rest" is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateActivityTest {
    @Test
    public void dayAndRestingStatistics() throws Exception {
        start();
        HeartRateActivity activity = open(HeartRateActivity.class,
                new Intent(BaseApplication.getInstance(), HeartRateActivity.class));
        TextView average = activity.findViewById(R.id.tv_heart_rate_average);
        TextView range = activity.findViewById(R.id.tv_heart_rate_range);
        // The mean of 55, 58, 76 and 88 is 277 / 4 = 69.25, shown as "69". Waiting on it ensures
        // the data has loaded before the other fields are read.
        waitFor(() -> "69".contentEquals(average.getText()));   // 55, 58, 76, 88
        assertEquals("55-88", range.getText().toString());
        // Only 88 counts as a high alert, so the count is one.
        assertEquals("1 time", ((TextView) activity.findViewById(R.id.tv_heart_rate_max_warning)).getText().toString()); // 88
        // Only 55 counts as a low alert.
        assertEquals("1 time", ((TextView) activity.findViewById(R.id.tv_heart_rate_min_warning)).getText().toString()); // 55

        activity.findViewById(R.id.heart_rate_rest).performClick();
        // (55 + 58) / 2 = 56.5 is shown as "57", so the average is rounded, not truncated.
        waitFor(() -> "57".contentEquals(average.getText()));   // 55, 58 before 7 o'clock
        // The range narrows to the two resting readings.
        assertEquals("55-58", range.getText().toString());
    }
}
