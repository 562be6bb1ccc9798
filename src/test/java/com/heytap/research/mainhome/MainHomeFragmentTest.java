package com.heytap.research.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.main.MainActivity;
import com.heytap.research.mainhome.activity.ProjectAgreementActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** J11: the Home tab's project list from the stand-in server, and joining by an invitation code. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {

    private static MainActivity homeWithProjects() {
        HomeTests.agreedApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTests.until(() -> HomeTests.texts(main.getWindow().getDecorView()).contains("Heart health study"));
        return main;
    }

    /** The page a route started from the current activity (ARouter posts the start). */
    private static Intent nextStarted(MainActivity main) {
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

        LiveEventBus.get("common_project_scan_result", String.class).post("projectId=1003&validate=WRONG");
        HomeTests.until(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.showedToast(main.getString(R.string.mainhom_toast_scan_error)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
