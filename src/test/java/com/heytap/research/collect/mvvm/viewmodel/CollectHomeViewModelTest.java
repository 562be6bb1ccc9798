package com.heytap.research.collect.mvvm.viewmodel;

import static com.heytap.research.cognition.activity.CognitionResultsTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.collect.mvvm.factory.CollectViewModelFactory;
import com.heytap.research.common.bean.BpBarChartBean;
import com.heytap.research.common.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import network.TestNetwork;

/**
 * The collection home's view model asks
 * the server for the last seven days of cuff readings and hands on the measurement tip and one chart bar
 * a measured day, oldest first, spanning that day's highest and lowest readings.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectHomeViewModelTest {

    @Test
    public void weekOfReadingsBecomesChartBars() {
        BaseApplication app = TestNetwork.connect();
        CollectHomeViewModel model = CollectViewModelFactory.getInstance(app).create(CollectHomeViewModel.class);
        List<Object> tips = new ArrayList<>();
        List<Object> bars = new ArrayList<>();
        model.getTipEvent().observeForever(tips::add);
        model.getBpStaticsEvent().observeForever(bars::add);

        model.loadBpMeasurement(349);
        waitFor(() -> !bars.isEmpty());

        assertEquals("Measure twice in the morning and twice in the evening for seven days.", tips.get(0));
        @SuppressWarnings("unchecked")
        List<BpBarChartBean> week = (List<BpBarChartBean>) bars.get(0);
        assertEquals(4, week.size());
        BpBarChartBean first = week.get(0);
        assertEquals(DateUtil.formatTime(DateUtil.minusDays(System.currentTimeMillis(), 6), "M-d"), first.getLabel());
        assertEquals(132, first.getSystolicHighValue());
        assertEquals(128, first.getSystolicLowValue());
        assertEquals(84, first.getDiastolicHighValue());
        assertEquals(80, first.getDiastolicLowValue());
        // a titled bar is drawn (the chart skips untitled days); its bubble lists the day's ranges
        assertEquals(DateUtil.formatTime(DateUtil.minusDays(System.currentTimeMillis(), 6), "yyyy年M月d日"), first.getBubbleTitle());
        assertEquals("Systolic:128-132mmHg", first.getSystolicDescription());
        assertEquals(DateUtil.formatTime(System.currentTimeMillis(), "M-d"), week.get(3).getLabel());
    }
}
