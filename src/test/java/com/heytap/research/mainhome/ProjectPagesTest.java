/*
 * Opens the project pages of the home part directly, after HomeTests.agreedApp(), with the extras
 * their routes pass: the project and an operate flag. Each page is followed through to what it
 * stores on the server or the page it starts next. Flows that cross pages use openNext() to build
 * whichever activity the app started and keep its controller, and clickRow() to click a list row
 * by its text. Waits go through HomeTests.until, and it is the assert after a wait, not the wait,
 * that fails when a step never happens.
 */
package com.heytap.research.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.compro.activity.EnrollmentQuestionnaireActivity;
import com.heytap.research.compro.activity.FillInTheQuestionnaireActivity;
import com.heytap.research.compro.activity.UploadInspectionReportActivity;
import com.heytap.research.compro.activity.UploadMedicalReportActivity;
import com.heytap.research.mainhome.activity.ProjectAboutActivity;
import com.heytap.research.mainhome.activity.ProjectAgreementActivity;
import com.heytap.research.mainhome.activity.ProjectDataAuthActivity;
import com.heytap.research.mainhome.activity.ProjectInfoActivity;
import com.heytap.research.mainhome.activity.ProjectOfJoinTheGroupActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionRequest2;
import server.ResearchServer;

/** The project pages of the home part, each opened as its route opens it, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProjectPagesTest {

    /**
     * The operate flag goes in as the operate_action extra. The data-auth page is opened with it
     * true and the other pages with false. The controller is returned so a test can drive the
     * page's lifecycle.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> page, ProjectBean project, boolean operate) {
        Intent intent = new Intent(BaseApplication.getInstance(), page);
        intent.putExtra("project", project);
        intent.putExtra("operate_action", operate);
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        return controller;
    }

    private static List<String> texts(Activity page) {
        return HomeTests.texts(page.getWindow().getDecorView());
    }

    /** The page a project is joined from shows its introduction from the server. */
    @Test
    public void agreementPageShowsTheProjectsIntroduction() {
        HomeTests.agreedApp();
        // Project 1002 is not joined and is built locally with only an id and a name, so the
        // introduction shown must come from the server.
        ProjectBean project = new ProjectBean();
        project.setProjectId(1002);
        project.setName("Blood pressure check-up");
        ProjectAgreementActivity page = open(ProjectAgreementActivity.class, project, false).get();
        HomeTests.until(() -> texts(page).contains("A questionnaire and a medical report before you start"));

        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("Before the check-up starts, fill in the entry questionnaires and upload a recent medical report."));
        assertTrue(texts.contains(page.getString(R.string.mainhome_project_agreement_text)));
        // Cancel closes the agreement page without joining.
        page.findViewById(R.id.agreement_cancel_text).performClick();
        assertTrue(page.isFinishing());
    }

    /** The data the project asks for, and agreeing to give it (the join flow goes on to its tasks). */
    @Test
    public void dataAuthorisationListsThePermissionsAndAgreeingIsKept() {
        ResearchServer server = HomeTests.agreedApp();
        ProjectBean project = HomeTests.joined(1001);
        ProjectDataAuthActivity page = open(ProjectDataAuthActivity.class, project, true).get();
        // The permission list is a single TextView whose text starts with the first item's name
        // and a full-width colon; the wait looks for that text.
        HomeTests.until(() -> texts(page).stream().anyMatch(t -> t.startsWith("Blood pressure：")));

        String list = texts(page).stream().filter(t -> t.startsWith("Blood pressure：")).findFirst().get();
        // Items are joined by newlines, each with its description after the colon, except Steps,
        // which has none.
        assertEquals("Blood pressure：measurements you enter or take with a cuff\nHeart rate：from your watch\nSteps", list);

        // Next must store the authorisation on the server, set RESULT_OK, finish the page and
        // start the enrolment page. The wait is on finishing, since the server call answers on
        // another thread.
        page.findViewById(R.id.project_next_button).performClick();
        HomeTests.until(page::isFinishing);
        assertTrue(server.state("projectsJoined").getAsJsonObject("1001").get("authorized").getAsBoolean());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProjectOfJoinTheGroupActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The enrolment tasks' progress moves as the app reports each task done (the project's two
     * questionnaires answered on their web pages, its report uploaded); once all are done the project
     * joins the home page.
     */
    @Test
    public void enrolmentProgressClosesWhenEveryTaskIsDone() throws Exception {
        ResearchServer server = HomeTests.agreedApp();
        ProjectBean project = HomeTests.joined(1002);
        List<ProjectBean> joinedEvents = new ArrayList<>();
        // The observer collects each join-success event so the count can be checked at the end.
        LiveEventBus.get("main_join_project_success", ProjectBean.class).observeForever(joinedEvents::add);
        ActivityController<ProjectOfJoinTheGroupActivity> controller = open(ProjectOfJoinTheGroupActivity.class, project, false);
        ProjectOfJoinTheGroupActivity page = controller.get();
        // The counts show once the page has loaded; "2" is the number of questionnaires.
        HomeTests.until(() -> texts(page).contains("2"));

        List<String> texts = texts(page);
        // The labels appear with their counts: 0 done, 2 questionnaires and 1 report.
        assertTrue(texts.toString(), texts.containsAll(List.of("Questionnaires", "Reports", "0", "2", "1")));

        page.findViewById(R.id.cl_questionnaire).performClick();
        List<ActivityController<?>> opened = new ArrayList<>();
        // The questionnaire list is a page the app starts, and openNext builds it from that
        // intent.
        Activity questionnaires = openNext(FillInTheQuestionnaireActivity.class, opened);
        for (String title : new String[]{"Blood pressure history", "Daily habits"}) {
            HomeTests.until(() -> HomeTests.withText(questionnaires.getWindow().getDecorView(), title) != null);
            clickRow(questionnaires, title);
            openNext(EnrollmentQuestionnaireActivity.class, opened);
            // Posting the page-finished event does what the questionnaire web page's bridge does.
            // The page answers with an AlertDialog, whose positive button the loop taps.
            LiveEventBus.get("common_PageFinished", String.class).post(""); // as the page's Survey bridge does
            HomeTests.until(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
            ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Pausing and resuming the enrolment page makes it run its resume path again; the counts
        // are read after that.
        controller.pause().resume();
        TextView questionnairesDone = page.findViewById(R.id.tv_completed_quantity);
        // Two questionnaires answered gives 2 done, while the report count stays at 0.
        HomeTests.until(() -> "2".contentEquals(questionnairesDone.getText()));
        assertEquals("2", questionnairesDone.getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_completed_report)).getText().toString());

        page.findViewById(R.id.cl_report).performClick();
        Activity reports = openNext(UploadInspectionReportActivity.class, opened);
        HomeTests.until(() -> HomeTests.withText(reports.getWindow().getDecorView(), "Recent medical report") != null);
        clickRow(reports, "Recent medical report");
        UploadMedicalReportActivity upload = openNext(UploadMedicalReportActivity.class, opened);
        // The photo is a small temp file with a .jpg name; its path is what the upload page
        // receives.
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The pick is delivered as the result for request code 10001, and the upload page takes
        // the chosen paths from its select_result list.
        shadowOf(upload).callOnActivityResult(10001, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getAbsolutePath()))));
        upload.findViewById(com.heytap.research.compro.R.id.btn_report_submit).performClick();
        // The upload page finishes once the report is submitted.
        HomeTests.until(upload::isFinishing);

        controller.pause().resume();
        // With every task done, the enrolment page finishes after the resume. It posts exactly one
        // join-success event, whose project is in the home list.
        HomeTests.until(page::isFinishing);
        assertEquals(1, joinedEvents.size());
        assertTrue(joinedEvents.get(0).isInHome());
        // Every page opened on the way is destroyed, so none of them answers events in later
        // tests.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** The screen the app started next (routes start it on the main thread later), opened as the system does. */
    private static <T extends Activity> T openNext(Class<T> page, List<ActivityController<?>> opened) {
        // The application's shadow records starts from any context, so the page is found whichever
        // context the route used.
        ShadowApplication app = shadowOf(BaseApplication.getInstance());
        HomeTests.until(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        // If a different page was started, the test fails here before anything is built.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        // The controller is kept so the test can destroy the page at its end.
        opened.add(controller);
        return controller.get();
    }

    private static void clickRow(Activity page, String text) {
        View row = HomeTests.withText(page.getWindow().getDecorView(), text);
        // Climbs from the matched text to the nearest ancestor with a click listener, or stops at
        // the text view itself when it has one. A row with a listener must exist somewhere above
        // the text.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Leaving a project from its about page, with a reason, is kept on the server. */
    @Test
    public void leavingAProjectWithAReasonIsKept() {
        ResearchServer server = HomeTests.agreedApp();
        ProjectBean project = HomeTests.joined(1001);
        ProjectAboutActivity page = open(ProjectAboutActivity.class, project, false).get();
        HomeTests.until(() -> texts(page).contains("Research Institute of Cardiology"));

        // The exit entry is found by its label. It opens a sheet of reasons, recognised by its rb2
        // button.
        HomeTests.withText(page.getWindow().getDecorView(), page.getString(R.string.mainhome_exit_project)).performClick();
        HomeTests.until(() -> latestDialog() != null && latestDialog().findViewById(R.id.rb2) != null);
        Dialog sheet = latestDialog();
        RadioButton reason = sheet.findViewById(R.id.rb2);
        // Choosing rb2 and submitting asks for confirmation in an AlertDialog, and the positive
        // button on it sends the quit.
        reason.performClick();
        sheet.findViewById(R.id.bt_submit).performClick();
        HomeTests.until(() -> latestDialog() instanceof AlertDialog);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        HomeTests.until(page::isFinishing);
        assertTrue(page.isFinishing());
        // The server stores the chosen reason's label text under the project id.
        assertEquals(reason.getText().toString(), server.state("projectsQuit").get("1001").getAsString());
    }

    /** Turning the project's reminders on is kept on the server. */
    @Test
    public void projectRemindersSwitchIsKeptOnTheServer() {
        ResearchServer server = HomeTests.agreedApp();
        ProjectBean project = HomeTests.joined(1001);
        ProjectInfoActivity page = open(ProjectInfoActivity.class, project, false).get();
        HomeTests.until(() -> texts(page).contains("Project reminders"));
        CompoundButton reminders = page.findViewById(R.id.mine_project_notification_switch);
        // Reminders start off for a freshly joined project.
        assertFalse(reminders.isChecked());

        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN touch at (1,1) is dispatched to the switch. The wait then needs it
        // checked, and the server must then hold notificationOn true.
        reminders.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        HomeTests.until(reminders::isChecked);

        assertTrue(reminders.isChecked());
        assertTrue(server.state("projectsJoined").getAsJsonObject("1001").get("notificationOn").getAsBoolean());
    }

    /** A sleep project's daily calendar reminder, at the time picked. */
    @Test
    public void sleepProjectCalendarReminderIsSet() {
        HomeTests.agreedApp();
        for (String perm : new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}) {
            // Each calendar permission is granted both to the Robolectric application and in
            // PermissionRequest2's own record, so neither check blocks the switch.
            shadowOf(BaseApplication.getInstance()).grantPermissions(perm);
            PermissionRequest2.Companion.setGranted(0, perm, true); // the user agreed in the app's prompt
        }
        // Project 237 is the one whose info page shows the calendar layout, as the visibility
        // assert checks.
        ProjectBean project = HomeTests.joined(237);
        ProjectInfoActivity page = open(ProjectInfoActivity.class, project, false).get();
        View calendar = page.findViewById(R.id.mine_project_calendar_switch);
        assertEquals(View.VISIBLE, page.findViewById(R.id.mine_project_calendar_layout).getVisibility());

        // Turning the switch on opens a dialog with a time picker. Confirming it unchanged must
        // leave the switch checked and 10:00 in the page's reminder text.
        calendar.performClick();
        HomeTests.until(() -> latestDialog() != null && latestDialog().findViewById(R.id.calendar_time_picker) != null);
        HomeTests.withText(latestDialog().getWindow().getDecorView(), page.getString(com.heytap.research.resource.R.string.lib_res_confirm)).performClick();
        HomeTests.until(() -> texts(page).contains(page.getString(R.string.mainhome_calendar_remind_time, "10:00")));

        assertTrue(((CompoundButton) calendar).isChecked());
        assertTrue(texts(page).contains(page.getString(R.string.mainhome_calendar_remind_time, "10:00")));
    }

    private static Dialog latestDialog() {
        // Newest shown dialog, or null before any has been shown; it may already be dismissed.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
