/*
 * Shows the service tab fragment obtained from the router in a host activity and waits for its
 * menu to list four entries. It then clicks the second entry and checks that this starts
 * ServiceReportActivity. That activity is opened from the recorded intent and pulled to refresh,
 * and it must then list the blood lipid template.
 */
package com.heytap.research.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.service.activity.ServiceReportActivity;
import com.heytap.research.task.PlanTaskScreens;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.ServiceRouter;

/** The service tab's menu (route /Service/Servicefragment) and its report templates page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    @After
    public void close() {
        PlanTaskScreens.close();
    }

    @Test
    public void reportMenuOpensTheProjectsReportTemplates() {
        PlanTaskScreens.start();
        AppUtils.saveAllStatementAgreed();
        Fragment tab = (Fragment) ServiceRouter.getInstance().build("/Service/Servicefragment").navigation();
        RxAppCompatActivity host = PlanTaskScreens.show(tab);
        RecyclerView menu = host.findViewById(R.id.service_button_list);
        // The adapter may not be attached yet when the view first appears, so the null check runs
        // before the count.
        PlanTaskScreens.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 4);

        // Position 1 is the second of the four entries; findViewHolderForAdapterPosition returns a
        // holder only for rows that are currently laid out.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ServiceReportActivity.class.getName(), opened.getComponent().getClassName());
        View reports = PlanTaskScreens.open(ServiceReportActivity.class, opened).getWindow().getDecorView();
        PlanTaskScreens.pull(reports);
        PlanTaskScreens.await(reports, "Blood lipid test");
    }
}
