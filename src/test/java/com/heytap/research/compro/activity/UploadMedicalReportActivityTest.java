package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinerex.lib.BaseRefreshLayout;
import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;
import com.heytap.research.mine.activity.HistoryMedicalReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.ResearchServer;

/**
 * A task's report upload. A photo picked for the task is uploaded (the file server answers
 * with its key), the report is completed with that key for the task and the selected project, and
 * the page closes; the template's history lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadMedicalReportActivityTest {
    @Test
    public void taskReportPhotoIsUploadedAndCompleted() throws Exception {
        ResearchServer server = start();
        UploadMedicalReportActivity activity = open(UploadMedicalReportActivity.class,
                new Intent(BaseApplication.getInstance(), UploadMedicalReportActivity.class)
                        .putExtra("view_report", 2).putExtra("taskInstance_id", 8012)
                        .putExtra("report_template_id", 12).putExtra("report_name", "Blood test"));
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        activity.findViewById(R.id.btn_report_submit).performClick();

        String complete = "/researchkit_api/api/report/completeReport";
        waitFor(() -> !server.posted(complete).isEmpty() && activity.isFinishing());
        List<JsonObject> posted = server.posted(complete);
        assertEquals(8012, posted.get(0).get("taskInstanceId").getAsInt());
        assertEquals(1001, posted.get(0).get("projectId").getAsInt());
        assertTrue(posted.get(0).get("reportFileKey").getAsString().endsWith(".jpg"));

        // The template's history (the Me tab's) lists the upload, of today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        HistoryMedicalReportActivity history = open(HistoryMedicalReportActivity.class,
                new Intent(BaseApplication.getInstance(), HistoryMedicalReportActivity.class).putExtra("report_template_id", 12));
        // Pulled down: the pull's callback is called as the layout calls it (its animation never ends under the test's clock).
        Field pull = BaseRefreshLayout.class.getDeclaredField("refreshListener");
        pull.setAccessible(true);
        ((BaseRefreshLayout.OnRefreshListener) pull.get(history.findViewById(com.heytap.research.mine.R.id.refresh_layout))).onRefresh();
        waitFor(() -> shows(history, today));
    }
}
