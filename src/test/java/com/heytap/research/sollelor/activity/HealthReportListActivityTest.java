package com.heytap.research.sollelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.bean.ReportItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.IntSummaryStatistics;
import java.util.List;

import com.google.gson.JsonElement;

import server.ResearchServer;

/**
 * The weekly improvement reports, grouped by month with the unread ones marked; a report opened
 * from the list shows its week (its number, its blood pressure from the study's readings) and is read on the server
 * afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthReportListActivityTest {

    @Test
    public void reportListOpensTheWeeksReport() {
        ResearchServer server = SollelorTests.start();
        HealthReportListActivity list = Robolectric.buildActivity(HealthReportListActivity.class).setup().get();
        // The test keeps this reference and polls it, so the view model is expected to fill this
        // same list as the server answers.
        List<ReportItem> items = list.viewModel.getItems();
        // Headers are left out of the count, so exactly three report rows are needed, however many
        // month headers group them.
        SollelorTests.waitFor(() -> items.stream().filter(i -> !i.isHeader()).count() == 3);
        assertTrue(items.get(0).isHeader());
        // The list starts with a month header, so the first report row is found by its index in
        // items rather than taken at position 0.
        int row = items.indexOf(items.stream().filter(i -> !i.isHeader()).findFirst().get());
        ReportItem report = items.get(row);
        assertFalse(report.getReadStatus());

        // The index in items is used as the adapter position, which holds while the adapter shows
        // items in the same order.
        RecyclerView recycler = SollelorTests.find(list.getWindow().getDecorView(), RecyclerView.class);
        SollelorTests.row(recycler, row).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SollelorHealthReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(report.getStartDate(), opened.getStringExtra("start_date"));

        SollelorHealthReportActivity detail = Robolectric.buildActivity(SollelorHealthReportActivity.class, opened).setup().get();
        // The week report arrives from the server on another thread, and its value being set is
        // taken as the sign that the detail views are filled.
        SollelorTests.waitFor(() -> detail.viewModel.getWeekReportLiveData().getValue() != null);
        TextView weekNumber = detail.findViewById(R.id.tv_week_number);
        assertEquals("6", weekNumber.getText().toString()); // last week; the first report's week, six weeks ago, is week 1
        // its blood pressure: the average of the study's readings of that week
        LocalDate monday = LocalDate.parse(report.getStartDate(), DateTimeFormatter.BASIC_ISO_DATE);
        // The start date is parsed as BASIC_ISO_DATE, that is yyyyMMdd. For example, readings of
        // 131/85 and 134/88 average 132.5/86.5, which Math.round makes 133/87.
        IntSummaryStatistics systolic = new IntSummaryStatistics();
        IntSummaryStatistics diastolic = new IntSummaryStatistics();
        for (JsonElement e : server.seed().getAsJsonObject("sollelor").getAsJsonArray("bpReadings")) {
            LocalDate day = LocalDate.now().minusDays(e.getAsJsonObject().get("daysAgo").getAsInt());
            // A reading counts when its day falls on or after the Monday and before the next
            // Monday, a half-open range of exactly seven days.
            if (!day.isBefore(monday) && day.isBefore(monday.plusDays(7))) {
                systolic.accept(e.getAsJsonObject().get("systolic").getAsInt());
                diastolic.accept(e.getAsJsonObject().get("diastolic").getAsInt());
            }
        }
        TextView average = detail.findViewById(R.id.tv_average_value);
        // isShown also needs every ancestor to be visible, so a hidden parent fails this check.
        assertTrue(average.isShown());
        assertTrue(average.getText().toString().startsWith(
                Math.round(systolic.getAverage()) + "/" + Math.round(diastolic.getAverage()) + "mmHg"));
        // The read mark is looked up in the server's state under the same start date the list row
        // and the intent carried.
        assertTrue(server.state("sollelor").getAsJsonObject("reportsRead").has(report.getStartDate()));
    }
}
