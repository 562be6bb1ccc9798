package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.texts;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SportClockApi;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.compro.bean.SportClockBean;
import com.heytap.research.compro.databinding.ComProActivitySportRecordBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import server.ResearchServer;

/**
 * An exercise record filled in on the record form (type, start and end, as the pickers leave
 * it; the exertion picked on its picker) is saved on the server; its detail page shows it; the day's
 * exercise report is built from it (its aerobic and resistance tabs each from their kind of records). The check-in page, opened on a day as the home's exercise card
 * opens it, lists that day's records; a tap on one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSportRecordActivityTest {
    @Test
    public void recordDetailAndReport() throws Exception {
        ResearchServer server = start();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        long now = (System.currentTimeMillis() / (24L * 3600 * 1000) - 2) * 24L * 3600 * 1000 + 12 * 3600_000L; // noon two days ago (no seeded record that day), whatever the time now
        SportClockBean record = new SportClockBean();
        record.setProjectId(1001);
        record.setExerciseType("Cycling");
        record.setStartTime(format.format(new Date(now - 45 * 60_000L)));
        record.setEndTime(format.format(new Date(now - 10 * 60_000L)));
        record.setHeartRateMin(92);
        record.setHeartRateMax(131);
        HomeSportRecordActivity form = open(HomeSportRecordActivity.class,
                new Intent(BaseApplication.getInstance(), HomeSportRecordActivity.class).putExtra("sport_record", record));
        ComProActivitySportRecordBinding fields = DataBindingUtil.findBinding(form.findViewById(R.id.sport_record_submit_button));
        fields.recordItemSix.itemLayout.performClick(); // the exertion picker, on its preset row "8 ..."
        ((BaseNearBottomSheetDialog) ShadowDialog.getLatestDialog()).getCenterButton().performClick();
        form.findViewById(R.id.sport_record_submit_button).performClick();
        waitFor(() -> server.posted("/researchkit_api/api/exercise/record/save").size() == 1 && form.isFinishing());
        assertEquals("Cycling", server.posted("/researchkit_api/api/exercise/record/save").get(0).get("exerciseType").getAsString());
        assertEquals(8, server.posted("/researchkit_api/api/exercise/record/save").get(0).get("exhausting").getAsInt());

        HomeSportRecordDetailActivity detail = open(HomeSportRecordDetailActivity.class,
                new Intent(BaseApplication.getInstance(), HomeSportRecordDetailActivity.class).putExtra("sport_record", record));
        waitFor(() -> "92-131".contentEquals(((TextView) detail.findViewById(R.id.sport_heart_rate_text)).getText()));

        SportClockBean aerobic = new SportClockBean(); // and a 20-minute aerobic session: each tab counts its own kind
        aerobic.setProjectId(1001);
        aerobic.setExerciseType("aerobics");
        aerobic.setStartTime(format.format(new Date(now - 70 * 60_000L)));
        aerobic.setEndTime(format.format(new Date(now - 50 * 60_000L)));
        new SportClockApi(BaseApplication.getInstance()).saveRecord(aerobic).subscribe(); // answered on the main thread
        waitFor(() -> server.posted("/researchkit_api/api/exercise/record/save").size() == 2);

        int daysReport = (int) (now / (24L * 3600 * 1000));
        HomeSportReportActivity report = open(HomeSportReportActivity.class,
                new Intent(BaseApplication.getInstance(), HomeSportReportActivity.class).putExtra("sport_report_id", daysReport));
        TextView actual = report.findViewById(R.id.actual_duration_text);
        waitFor(() -> "92-131".contentEquals(((TextView) report.findViewById(R.id.actual_heart_rate_text)).getText())
                && "20".contentEquals(actual.getText())); // the aerobic tab: its 20 minutes
        report.findViewById(R.id.sport_type_resistance).performClick();
        assertEquals("35", actual.getText().toString()); // the resistance tab: the record's 35 minutes
    }

    @Test
    public void checkInPageShowsTheDaysRecords() throws Exception {
        start();
        ActivityController<HomeSportClockActivity> controller = Robolectric.buildActivity(HomeSportClockActivity.class,
                new Intent(BaseApplication.getInstance(), HomeSportClockActivity.class)
                        .putExtra("showTime", System.currentTimeMillis() - 24L * 3600 * 1000)).setup();
        HomeSportClockActivity page = controller.get();
        waitFor(() -> shows(page, "18:00-18:40") && texts(page).contains("40")); // yesterday's seeded walk, its minutes
        RecyclerView records = page.findViewById(R.id.sport_record_list);
        records.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeSportRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void todaysRecordSavesUnchanged() throws Exception {
        ResearchServer server = start();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        SportClockBean record = new SportClockBean(); // a record of today, with its exertion, saved earlier
        record.setProjectId(1001);
        record.setExerciseType("Cycling");
        record.setStartTime(format.format(new Date(midnight.getTimeInMillis() + 10 * 60_000L)));
        record.setEndTime(format.format(new Date(midnight.getTimeInMillis() + 40 * 60_000L)));
        record.setExhausting(13);
        new SportClockApi(BaseApplication.getInstance()).saveRecord(record).subscribe();
        waitFor(() -> server.posted("/researchkit_api/api/exercise/record/save").size() == 1);
        ActivityController<HomeSportClockActivity> controller = Robolectric.buildActivity(HomeSportClockActivity.class,
                new Intent(BaseApplication.getInstance(), HomeSportClockActivity.class)
                        .putExtra("showTime", System.currentTimeMillis())).setup();
        HomeSportClockActivity page = controller.get();
        waitFor(() -> shows(page, "00:10-00:40"));
        ((RecyclerView) page.findViewById(R.id.sport_record_list)).getChildAt(0).performClick(); // today's record opens on the form
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeSportRecordActivity.class.getName(), edit.getComponent().getClassName());
        HomeSportRecordActivity form = open(HomeSportRecordActivity.class, edit);
        View save = form.findViewById(R.id.sport_record_submit_button);
        assertTrue(save.isEnabled()); // saved as it is, no picker touched
        save.performClick();
        waitFor(() -> server.posted("/researchkit_api/api/exercise/record/save").size() == 2 && form.isFinishing());
        assertEquals(13, server.posted("/researchkit_api/api/exercise/record/save").get(1).get("exhausting").getAsInt());
        controller.pause().stop().destroy();
    }
}
