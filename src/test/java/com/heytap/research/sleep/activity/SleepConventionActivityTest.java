/*
 * Opens the sleep appointment page for the project that SleepTests.start selects and waits for the
 * recommended bed and wake times. It then moves the clock's range, saves, and checks the posted
 * times. Finally it reopens the page and waits for the saved bed time to be loaded back.
 */
package com.heytap.research.sleep.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.SleepTests;
import com.heytap.research.sleep.view.ClockDoubleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ResearchServer;

/**
 * Bed and wake times start from the recommendation, follow the clock's thumbs, are saved on
 * the server and come back when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepConventionActivityTest {

    @Test
    public void timesAreSavedAndShownAgain() {
        ResearchServer server = SleepTests.start();
        Activity page = Robolectric.buildActivity(SleepConventionActivity.class).setup().get();
        TextView bed = page.findViewById(R.id.tv_bed_time);
        TextView wake = page.findViewById(R.id.tv_wake_up_time);
        SleepTests.waitFor(() -> "23:00".equals(bed.getText().toString()));
        assertEquals("06:30", wake.getText().toString());

        ClockDoubleSeekBar clock = page.findViewById(R.id.clock_seek);
        // Times are in minutes since midnight: 22 * 60 = 1320 is 22:00 and 6 * 60 + 15 = 375 is
        // 06:15. The range crosses midnight, so 2 h before midnight plus 6 h 15 min after it gives
        // the 8 h 15 min asserted below.
        clock.setTimeRange(22 * 60, 6 * 60 + 15);
        assertEquals("22:00", bed.getText().toString());
        assertEquals("8 h 15 min", ((TextView) page.findViewById(R.id.tv_time_interval)).getText().toString());
        page.findViewById(R.id.bt_sure).performClick();
        SleepTests.waitFor(page::isFinishing);
        // Only the first post is read, and only after the page has finished following the click on
        // the save button.
        JsonObject saved = server.posted("/researchkit_api/api/sleep/v2/saveSleepAppointment").get(0);
        assertEquals("22:00", saved.get("goBedTime").getAsString());
        assertEquals("06:15", saved.get("getUpTime").getAsString());

        Activity again = Robolectric.buildActivity(SleepConventionActivity.class).setup().get();
        TextView bedAgain = again.findViewById(R.id.tv_bed_time);
        SleepTests.waitFor(() -> "22:00".equals(bedAgain.getText().toString()));
    }
}
