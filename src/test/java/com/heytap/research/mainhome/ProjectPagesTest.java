package com.heytap.research.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.mainhome.activity.ProjectAgreementActivity;
import com.heytap.research.mainhome.activity.ProjectDataAuthActivity;
import com.heytap.research.mainhome.activity.ProjectOfJoinTheGroupActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.research.api.ProjectApi;
import app.research.api.ProjectListApi;
import network.RxCalls;
import server.ResearchServer;

/** The project pages of the home part, each opened as its route opens it, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProjectPagesTest {

    /** The project as the home list hands it on, after joining it on the server. */
    private static ProjectBean joined(int projectId) {
        BaseApplication app = BaseApplication.getInstance();
        RxCalls.run(app, new ProjectApi(app).joinProject(projectId, null, null));
        for (ProjectBean project : RxCalls.run(app, new ProjectListApi(app).listProjects()).result) {
            if (project.getProjectId() == projectId) {
                return project;
            }
        }
        throw new AssertionError("project not listed: " + projectId);
    }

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

    /** J14: the page a project is joined from shows its introduction from the server. */
    @Test
    public void agreementPageShowsTheProjectsIntroduction() {
        HomeTests.agreedApp();
        ProjectBean project = new ProjectBean();
        project.setProjectId(1002);
        project.setName("Blood pressure check-up");
        ProjectAgreementActivity page = open(ProjectAgreementActivity.class, project, false).get();
        HomeTests.until(() -> texts(page).contains("A questionnaire and a medical report before you start"));

        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("Before the check-up starts, fill in the entry questionnaires and upload a recent medical report."));
        assertTrue(texts.contains(page.getString(R.string.mainhome_project_agreement_text)));
        page.findViewById(R.id.agreement_cancel_text).performClick();
        assertTrue(page.isFinishing());
    }

    /** J15: the data the project asks for, and agreeing to give it (the join flow goes on to its tasks). */
    @Test
    public void dataAuthorisationListsThePermissionsAndAgreeingIsKept() {
        ResearchServer server = HomeTests.agreedApp();
        ProjectBean project = joined(1001);
        ProjectDataAuthActivity page = open(ProjectDataAuthActivity.class, project, true).get();
        HomeTests.until(() -> texts(page).stream().anyMatch(t -> t.startsWith("Blood pressure：")));

        String list = texts(page).stream().filter(t -> t.startsWith("Blood pressure：")).findFirst().get();
        assertEquals("Blood pressure：measurements you enter or take with a cuff\nHeart rate：from your watch\nSteps", list);

        page.findViewById(R.id.project_next_button).performClick();
        HomeTests.until(page::isFinishing);
        assertTrue(server.state("projectsJoined").getAsJsonObject("1001").get("authorized").getAsBoolean());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProjectOfJoinTheGroupActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J13: the enrolment tasks' progress; once all are done the project joins the home page. */
    @Test
    public void enrolmentProgressClosesWhenEveryTaskIsDone() {
        ResearchServer server = HomeTests.agreedApp();
        ProjectBean project = joined(1002);
        List<ProjectBean> joinedEvents = new ArrayList<>();
        LiveEventBus.get("main_join_project_success", ProjectBean.class).observeForever(joinedEvents::add);
        ActivityController<ProjectOfJoinTheGroupActivity> controller = open(ProjectOfJoinTheGroupActivity.class, project, false);
        ProjectOfJoinTheGroupActivity page = controller.get();
        HomeTests.until(() -> texts(page).contains("2"));

        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("Questionnaires", "Reports", "0", "2", "1")));

        server.state("projectsJoined").getAsJsonObject("1002").getAsJsonObject("done").addProperty("questionnaire", 2);
        server.state("projectsJoined").getAsJsonObject("1002").getAsJsonObject("done").addProperty("medical_report", 1);
        controller.pause().resume();
        HomeTests.until(page::isFinishing);
        assertEquals(1, joinedEvents.size());
        assertTrue(joinedEvents.get(0).isInHome());
    }
}
