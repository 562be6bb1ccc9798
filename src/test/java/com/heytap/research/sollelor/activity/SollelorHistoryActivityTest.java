/*
 * Checks the blood pressure history screens built from the server's readings. The seven-day bars
 * must include yesterday's systolic range and leave out a reading from twenty days ago, which only
 * the thirty-day tab shows. A separate line-detail activity then lists the high-pressure hours and
 * lays out its chart.
 */
package com.heytap.research.sollelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.heytap.research.common.bean.BpBarChartBean;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The blood pressure history, a bar a day over the last seven and thirty days, and the hours of the
 * day when the pressure was high, from the readings the stand-in server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorHistoryActivityTest {

    @Test
    public void dailyBarsThenHighHours() {
        SollelorTests.start();
        SollelorHistoryActivity history = Robolectric.buildActivity(SollelorHistoryActivity.class).setup().get();
        // The daily bars are posted asynchronously, so the test polls the view model's event until
        // it holds a value.
        SollelorTests.waitFor(() -> history.viewModel.getDailyBpEvent().getValue() != null);
        @SuppressWarnings("unchecked")
        List<BpBarChartBean> week = (List<BpBarChartBean>) history.viewModel.getDailyBpEvent().getValue();
        // "M-d" has no zero padding, e.g. March 5 becomes "3-5", the form of the bar labels.
        String yesterday = new SimpleDateFormat("M-d", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        // get() throws if no bar carries yesterday's label, which fails the test.
        BpBarChartBean bar = week.stream().filter(b -> yesterday.equals(b.getLabel())).findFirst().get();
        // The bar spans yesterday's highest and lowest systolic readings, 152 and 141.
        assertEquals(152, bar.getSystolicHighValue());
        assertEquals(141, bar.getSystolicLowValue());
        assertTrue(week.stream().noneMatch(b -> b.getSystolicHighValue() == 150)); // 20 days ago

        // The tab tagged 1 switches to the thirty-day period, which loads its own event.
        history.findViewById(R.id.bp_history_tab).findViewWithTag(1).performClick();
        SollelorTests.waitFor(() -> history.viewModel.getPeriodBpEvent().getValue() != null);
        @SuppressWarnings("unchecked")
        List<BpBarChartBean> month = (List<BpBarChartBean>) history.viewModel.getPeriodBpEvent().getValue();
        assertTrue(month.stream().anyMatch(b -> b.getSystolicHighValue() == 150));

        SollelorLineDetailActivity hours = Robolectric.buildActivity(SollelorLineDetailActivity.class).setup().get();
        TextView highHours = hours.findViewById(R.id.tv_high_time);
        SollelorTests.waitFor(() -> highHours.getText().length() > 0);
        // The hours 7, 8 and 20 are joined with the full-width "、" separator in ascending order.
        assertEquals(hours.getString(R.string.sollelor_time_point, 7) + "、" + hours.getString(R.string.sollelor_time_point, 8)
                + "、" + hours.getString(R.string.sollelor_time_point, 20), highHours.getText().toString());
        assertEquals(View.GONE, hours.findViewById(R.id.tv_no_data_tip).getVisibility());
        // A nonzero height shows the chart was measured inside its scroll view.
        assertTrue(hours.findViewById(R.id.chart).getHeight() > 0); // the hourly chart has its height in the scroll view
    }
}
