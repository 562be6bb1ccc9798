package com.heytap.research.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.heytap.research.common.bean.PlanTaskBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.ServiceRouter;
import server.ResearchServer;

/**
 * J46: the day's tasks (route /Task/TaskFragment, as TodayTaskActivity holds it) from the server;
 * completing one is posted and shown done.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {
    private static final String COMPLETE = "/researchkit_api/api/task/v1/complete";

    @After
    public void close() {
        P4Screens.close();
    }

    @Test
    public void todaysTasksListAndACompletedTaskShowsDone() {
        P4Screens.start();
        ResearchServer.get().reset();
        Fragment tasks = (Fragment) ServiceRouter.getInstance().build("/Task/TaskFragment").withInt("task_view_type", 2).navigation();
        View screen = P4Screens.show(tasks).getWindow().getDecorView();
        P4Screens.await(screen, "Read: salt and blood pressure");
        String done = tasks.getString(R.string.task_status_completed);
        assertFalse(P4Screens.texts(P4Screens.row(screen, "Read: salt and blood pressure")).contains(done));

        // What the article page tells the app once the task's article has been read.
        PlanTaskBean read = new PlanTaskBean();
        read.setTaskId(7001);
        LiveEventBus.get("common_task_completed", PlanTaskBean.class).post(read);
        P4Screens.await(() -> ResearchServer.get().posted(COMPLETE).size() == 1);
        P4Screens.await(screen, () -> P4Screens.texts(P4Screens.row(screen, "Read: salt and blood pressure")).contains(done));
        assertEquals("7001", ResearchServer.get().posted(COMPLETE).get(0).get("taskInstanceId").getAsString());
        assertTrue(P4Screens.texts(screen).contains("Monthly questionnaire"));
    }
}
