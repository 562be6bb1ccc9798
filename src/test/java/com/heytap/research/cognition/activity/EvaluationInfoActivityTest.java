/*
 * Opens the pre-assessment profile form for project 1001 against the test network and reads or
 * changes the server's data through ResearchServer. The first test edits the name row and
 * confirms, then checks the result intent and the JSON body posted to the update endpoint. The
 * second test replaces the server's stored birthday with one ten years back, so confirming raises
 * the age dialog, and puts the earlier value back in a finally block so later tests see the
 * server's data as it was.
 */
package com.heytap.research.cognition.activity;

import static com.heytap.research.cognition.activity.CognitionResultsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heytap.research.cognition.R;
import com.heytap.research.common.bean.ProjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import network.TestNetwork;
import server.ResearchServer;

/**
 * The profile form before the assessment lists the required personal items from the server;
 * an edited name is saved through UserProfileApi and the form closes with its result.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationInfoActivityTest {

    @Test
    public void editedProfileIsSavedBeforeTheTest() {
        TestNetwork.connect();
        // The ProjectBean is built from JSON with only projectId set.
        Intent start = new Intent().putExtra("project", new Gson().fromJson("{\"projectId\":1001}", ProjectBean.class));
        EvaluationInfoActivity form = Robolectric.buildActivity(EvaluationInfoActivity.class, start).setup().get();
        RecyclerView list = form.findViewById(R.id.recycler_view);
        // The form is ready once the server's five required items are in the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        list.measure(0, 0);
        // The layout is 4000 tall so each of the five rows gets a view.
        list.layout(0, 0, 1080, 4000);

        // Row 0 holds the name field.
        EditText name = list.getChildAt(0).findViewById(R.id.et_value);
        name.setText("Sam Lee");
        form.findViewById(R.id.tv_sure).performClick();
        // Saving is asynchronous, so the test waits until the form finishes.
        waitFor(form::isFinishing);

        assertEquals(1002, shadowOf(form).getResultCode());
        assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("person_info_success", false));
        // The first body the server recorded for the update path.
        JsonObject saved = ResearchServer.get().posted("/researchkit_api/api/user/v2/update").get(0);
        assertEquals("Sam Lee", saved.get("userName").getAsString());
        // projectId is sent as the string "1001".
        assertEquals("1001", saved.get("projectId").getAsString());
    }

    /** An underage birthday from the server, the picker never opened: "exit" in the age dialog closes it, the form stays. */
    @Test
    public void ageDialogExitWithTheServersBirthday() {
        TestNetwork.connect();
        JsonObject personal = ResearchServer.get().state("personalInfo");
        // kept is null when the server had no birthday, and the finally block then removes the
        // property instead of restoring it.
        JsonElement kept = personal.get("birthday");
        // A birthday ten years before today, in yyyyMMdd form, makes the user underage.
        personal.addProperty("birthday", LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE));
        try {
            Intent start = new Intent().putExtra("project", new Gson().fromJson("{\"projectId\":1001}", ProjectBean.class));
            EvaluationInfoActivity form = Robolectric.buildActivity(EvaluationInfoActivity.class, start).setup().get();
            RecyclerView list = form.findViewById(R.id.recycler_view);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
            // Confirming with the unchanged data shows the age dialog instead of saving.
            form.findViewById(R.id.tv_sure).performClick();
            Dialog age = ShadowDialog.getLatestDialog();
            assertTrue(age instanceof AlertDialog && age.isShowing());
            ((AlertDialog) age).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idles so the dismissal from the negative button has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(age.isShowing());
            // The form stays open after the dialog is dismissed.
            assertFalse(form.isFinishing());
        } finally {
            if (kept == null) {
                personal.remove("birthday");
            } else {
                personal.add("birthday", kept);
            }
        }
    }
}
