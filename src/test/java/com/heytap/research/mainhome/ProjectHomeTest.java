/*
 * Opens ProjectHomeActivity for a project joined through HomeTests and checks what the page shows.
 * The tests cover its tabs with the project-agreement update dialog, a link whose tab is not
 * numeric, and the data-auth update dialog reopening after Back. Dialogs are found through
 * latestDialog() over Robolectric's list of shown dialogs. Each test destroys its activity at the
 * end.
 */
package com.heytap.research.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ProjectAuthUpdateManager;
import com.heytap.research.common.view.dialog.ProjectAgreeUpdateDialog;
import com.heytap.research.common.view.dialog.ProjectAuthUpdateDialog;
import com.heytap.research.mainhome.activity.ProjectHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ResearchServer;

/** A project's home with the tabs its type gives, and a changed project agreement agreed to again. */
@RunWith(RobolectricTestRunner.class)
public class ProjectHomeTest {

    @Test
    public void commonProjectHomeShowsItsTabsAndTheChangedAgreementIsAgreed() {
        ResearchServer server = HomeTests.agreedApp();
        ProjectBean project = HomeTests.joined(1001);
        // Setting the joined project's agreedVersion back to 0 on the server leaves the stored
        // agreement behind version 1, so the home opens ProjectAgreeUpdateDialog.
        server.state("projectsJoined").getAsJsonObject("1001").addProperty("agreedVersion", 0);
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class);
        intent.putExtra("project", project);
        ActivityController<ProjectHomeActivity> controller = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        ProjectHomeActivity home = controller.get();
        HomeTests.until(() -> latestDialog() instanceof ProjectAgreeUpdateDialog);

        List<String> texts = HomeTests.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Heart health study"));
        // The project's menu tree shows plan items, so the Plan tab stands between Home and Service.
        assertTrue(texts.toString(), texts.containsAll(List.of(home.getString(R.string.mainhome_title_home),
                home.getString(R.string.mainhome_title_plan), home.getString(R.string.mainhome_title_service))));

        Dialog update = latestDialog();
        // The agree button is found by its text in the dialog's window. The wait below then polls
        // the server until agreedVersion reads 1.
        HomeTests.withText(update.getWindow().getDecorView(),
                home.getString(com.heytap.research.resource.R.string.lib_res_agree_dialog)).performClick();
        HomeTests.until(() -> server.state("projectsJoined").getAsJsonObject("1001").get("agreedVersion").getAsInt() == 1);
        assertEquals(1, server.state("projectsJoined").getAsJsonObject("1001").get("agreedVersion").getAsInt());
        controller.pause().stop().destroy(); // its task tab would answer later tests' events in this JVM
    }

    /** A link whose tab is not a page number opens the project's home on its first tab. */
    @Test
    public void aLinkWithANonNumericTabOpensTheHome() {
        HomeTests.agreedApp();
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class);
        intent.putExtra("project", HomeTests.joined(1001));
        // tab=plan is not a number; the test only needs the home to open and show the project
        // title, as on its first tab.
        intent.putExtra("operate_param", Uri.parse("research://app_research/project?projectId=1001&tab=plan"));
        ActivityController<ProjectHomeActivity> controller = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        HomeTests.until(() -> HomeTests.texts(controller.get().getWindow().getDecorView()).contains("Heart health study"));

        assertTrue(HomeTests.texts(controller.get().getWindow().getDecorView()).contains("Heart health study"));
        controller.pause().stop().destroy();
    }

    /** The data-auth update dialog closed with Back is shown again when next asked for. */
    @Test
    public void authUpdateDialogClosedWithBackShowsAgain() {
        HomeTests.agreedApp();
        ProjectBean project = HomeTests.joined(1001);
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class);
        intent.putExtra("project", project);
        ActivityController<ProjectHomeActivity> controller = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        ProjectHomeActivity home = controller.get();
        HomeTests.until(() -> HomeTests.texts(home.getWindow().getDecorView()).contains("Heart health study"));
        ProjectAuthUpdateManager manager = ProjectAuthUpdateManager.Companion.getInstance();
        // The dialog is asked for directly on the shared manager, outside any flow of the page.
        manager.showAuthUpdateDialog(home, project, null);
        HomeTests.until(() -> latestDialog() instanceof ProjectAuthUpdateDialog);
        Dialog first = latestDialog();

        // Back dismisses the dialog; the wait makes sure it is gone before the dialog is asked for
        // again.
        first.onBackPressed();
        HomeTests.until(() -> !first.isShowing());
        manager.showAuthUpdateDialog(home, project, null);
        // Waiting for an object other than the first dialog shows that a new dialog was built,
        // rather than the closed one being counted again.
        HomeTests.until(() -> latestDialog() != first);

        assertTrue(latestDialog() instanceof ProjectAuthUpdateDialog);
        assertTrue(latestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    private static Dialog latestDialog() {
        // Robolectric lists dialogs in the order shown, so the last entry is the newest, or null
        // when none has been shown. That entry may already be dismissed, which is why callers also
        // check isShowing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
