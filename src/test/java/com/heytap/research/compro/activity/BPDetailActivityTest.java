package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;

import android.content.Intent;
import android.view.ViewGroup;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.BpBarChartBean;
import com.heytap.research.common.view.chart.BpDetailBarChart;
import com.heytap.research.compro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The blood-pressure detail opens on today and shows the day's reading from the server; the Week and
 * Month tabs show a bar for each day with readings (today's 126/82 among them).
 */
@RunWith(RobolectricTestRunner.class)
public class BPDetailActivityTest {
    @Test
    public void todaysReadingIsShown() throws Exception {
        start();
        BPDetailActivity detail = open(BPDetailActivity.class,
                new Intent(BaseApplication.getInstance(), BPDetailActivity.class));
        waitFor(() -> shows(detail, "126"));

        for (int tab = 1; tab <= 2; tab++) { // Week, Month
            ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.rtl_bp_period)).getChildAt(0)).getChildAt(tab).performClick();
            waitFor(() -> todaysBar(detail));
        }
    }

    /** Whether the chart has a bar of today's reading, 126/82. */
    private static boolean todaysBar(BPDetailActivity detail) {
        try {
            Field data = BpDetailBarChart.class.getDeclaredField("chartData");
            data.setAccessible(true);
            for (Object bar : (List<?>) data.get(detail.findViewById(R.id.home_bp_day_chart_line))) {
                if (((BpBarChartBean) bar).getSystolicHighValue() == 126 && ((BpBarChartBean) bar).getDiastolicHighValue() == 82) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
