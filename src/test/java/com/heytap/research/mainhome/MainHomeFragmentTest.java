/*
 * Opens MainActivity after HomeTests.agreedApp() and drives the Home tab's project list. It covers
 * joining from a row or a scanned invitation, a rejected invitation, a project link handed in the
 * start intent, and a row whose project has been left. Events are posted on LiveEventBus as other
 * pages would post them. Started pages are read from the activity's shadow once the router has
 * posted the start to the main looper.
 */
package com.heytap.research.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.main.MainActivity;
import com.heytap.research.mainhome.activity.ProjectAgreementActivity;
import com.heytap.research.mainhome.activity.ProjectHomeActivity;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.research.api.ProjectDetailApi;
import network.RxCalls;
import router.ServiceRouter;


/** The Home tab's project list from the stand-in server, joining by an invitation code, switching and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {

    private static MainActivity homeWithProjects() {
        HomeTests.agreedApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is ready once a project title from the server shows anywhere in the window.
        // until() stops polling after about five seconds without failing, so a list that never
        // loads makes the later lookups fail instead.
        HomeTests.until(() -> HomeTests.texts(main.getWindow().getDecorView()).contains("Heart health study"));
        return main;
    }

    /** The page a route started from the current activity (ARouter posts the start). */
    private static Intent nextStarted(MainActivity main) {
        // peek leaves the intent in place so the wait can repeat. The get after it consumes the
        // intent, so each started page is returned once.
        HomeTests.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void joinButtonAndInvitationCodeOpenTheProjectsAgreementPage() {
        MainActivity main = homeWithProjects();

        View item = main.findViewById(R.id.rv_project_list);
        // The first row's "Join" opens the page the project is joined from.
        View joinRow = ((android.view.ViewGroup) item).getChildAt(0);
        joinRow.performClick();
        Intent joinIntent = nextStarted(main);
        assertEquals(ProjectAgreementActivity.class.getName(), joinIntent.getComponent().getClassName());
        assertEquals(1001, joinIntent.<ProjectBean>getParcelableExtra("project").getProjectId());

        // A scanned invitation of a project the list does not show.
        LiveEventBus.get("common_project_scan_result", String.class).post("projectId=1003&validate=FAM2024");
        Intent invited = nextStarted(main);
        assertEquals(ProjectAgreementActivity.class.getName(), invited.getComponent().getClassName());
        ProjectBean project = invited.getParcelableExtra("project");
        assertEquals("Invited family study", project.getName());
        assertEquals("FAM2024", project.getValidation());
    }

    @Test
    public void aWrongInvitationCodeOpensNothing() {
        MainActivity main = homeWithProjects();

        // Same project, wrong code: a scan-error toast shows and no page starts.
        LiveEventBus.get("common_project_scan_result", String.class).post("projectId=1003&validate=WRONG");
        HomeTests.until(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.showedToast(main.getString(R.string.mainhom_toast_scan_error)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Switch: a link naming a joined project (as SplashActivity hands it on) opens that project's home. */
    @Test
    public void aLinkToAJoinedProjectOpensItsHome() {
        HomeTests.agreedApp();
        // Two projects are joined, so a home opened for 1001 shows that the link's id chose it,
        // not a single membership.
        HomeTests.joined(1002);
        HomeTests.joined(1001);
        Uri link = Uri.parse("research://app_research/project?projectId=1001");
        Intent intent = new Intent(BaseApplication.getInstance(), MainActivity.class);
        // The projectId extra is what getRouteFromUri returns for the link, "1001". The link
        // itself travels as the intent data and comes back on the started home as operate_param.
        intent.putExtra("projectId", ServiceRouter.getInstance().getService(IHomeProvider.class).getRouteFromUri(link));
        intent.setData(link);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();

        Intent home = nextStarted(controller.get());
        assertEquals(ProjectHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1001, home.<ProjectBean>getParcelableExtra("project").getProjectId());
        assertEquals(link, home.getParcelableExtra("operate_param"));
        // Destroying the activity ends its observers before the next test in this JVM runs.
        controller.pause().stop().destroy();
    }

    /** Exit: once a project is left (the about page posts its id), its row offers joining again. */
    @Test
    public void aLeftProjectsRowOffersJoiningAgain() {
        HomeTests.agreedApp();
        HomeTests.joined(1001);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String check = main.getString(R.string.mainhome_check_project);
        // With 1001 joined, the first row's button reads the check label; the wait lets the list
        // load first.
        HomeTests.until(() -> check.equals(firstRowButton(main)));
        assertEquals(check, firstRowButton(main));

        BaseApplication app = BaseApplication.getInstance();
        // RxCalls.run returns after the server has the quit, so the exit event posted next finds
        // the project already left on the server.
        RxCalls.run(app, new ProjectDetailApi(app).quitProject(1001, "moving away"));
        LiveEventBus.get("main_exit_project", Integer.class).post(1001);
        String join = main.getString(R.string.mainhome_join_project);
        // After the event, the row's label turns to the join label. If the list ignored the event,
        // the label would stay on check and the assert below would fail.
        HomeTests.until(() -> join.equals(firstRowButton(main)));
        assertEquals(join, firstRowButton(main));
        controller.pause().stop().destroy();
    }

    /** The label on the first row's button of the project list (null before the list shows). */
    private static String firstRowButton(MainActivity main) {
        // findViewById returns the first match in the tree, which is taken as the first row's
        // button. The result is null while that button is absent or hidden.
        TextView button = main.findViewById(R.id.project_check_btn);
        return button == null || !button.isShown() ? null : button.getText().toString();
    }
}
