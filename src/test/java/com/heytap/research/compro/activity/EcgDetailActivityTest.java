/*
 * Opens the ECG detail for the seeded project and the current day, and waits for the
 * asynchronously loaded heart rates and abnormal-event time. Its full-screen button's intent is
 * captured rather than launched, so the test can inspect the parcelable data, then open the
 * waveform page from that same intent.
 */
package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.EcgRecentDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ECG detail of today shows the day's heart rates from the seeded recordings and the time
 * of its abnormal recording, and its full-screen button opens the waveform page with that day's data
 * points.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgDetailActivityTest {
    @Test
    public void dayDetailAndWaveform() throws Exception {
        start();
        // The card tells the detail which project and which day to load; the current time selects
        // today.
        HealthCardBean card = new HealthCardBean();
        card.setProjectId(1001);
        card.setTime(System.currentTimeMillis());
        EcgDetailActivity activity = open(EcgDetailActivity.class,
                new Intent(BaseApplication.getInstance(), EcgDetailActivity.class).putExtra("device", card));
        TextView average = activity.findViewById(R.id.tv_ecg_avg_heart_rate);
        // The values arrive after a server call, hence the wait; contentEquals compares the
        // CharSequence without converting it.
        waitFor(() -> "96".contentEquals(average.getText()));
        // Read without waiting, since the average being shown means the same load has filled in
        // the range.
        assertEquals("96-96", ((TextView) activity.findViewById(R.id.tv_ecg_heart_rate_range)).getText().toString());
        // The time is passed as 8:30 with no leading zero on the hour.
        waitFor(() -> shows(activity, activity.getString(R.string.home_ecg_abnormal_happen_time, "8:30"))); // today 08:30, its premature beats

        activity.findViewById(R.id.home_ecg_chart_card_full_img).performClick();
        // Robolectric records the started intent instead of opening the page, so the extras can be
        // checked first.
        Intent wave = shadowOf(activity).getNextStartedActivity();
        assertEquals(EcgDetailWaveActivity.class.getName(), wave.getComponent().getClassName());
        EcgRecentDetailBean data = wave.getParcelableExtra("ecgData");
        assertNotNull(data);
        assertEquals(880, data.getMaxDataPoint().size());
        EcgDetailWaveActivity waveActivity = open(EcgDetailWaveActivity.class, wave);
        // Only checks that the waveform page builds from that intent without throwing.
        assertNotNull(waveActivity.getWindow().getDecorView());
    }
}
