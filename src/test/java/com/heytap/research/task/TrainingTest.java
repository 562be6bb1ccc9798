/*
 * Sets up the timer service by hand and registers its binder with the shadow application, so the
 * training screen's later bind gets this very instance. The test then drives the task list's
 * "Brisk walk" row twice: first through the "already trained" path, then through the start button.
 * The start intent carries the task into the training screen, and the test checks the task's plan
 * values and, after the clock moves on, the shared timer and the notification.
 */
package com.heytap.research.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.task.activity.TaskSportTrainingActivity;
import com.heytap.research.task.task.TrainingTimer;
import com.heytap.research.task.task.TrainingTimerService;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import router.ServiceRouter;


/**
 * The day's exercise task starts the training (its start dialog), which runs on
 * TrainingTimerService (bound, with its foreground notification) with the task's plan.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @After
    public void close() {
        // Ends only the activities opened through PlanTaskScreens (the host and the training
        // screen); the service controller built below is not among them.
        PlanTaskScreens.close();
    }

    @Test
    public void theExerciseTaskStartsTrainingOnTheTimerService() {
        Application app = PlanTaskScreens.start();
        // create() runs only onCreate, and the next assertion shows the service has already gone
        // to the foreground by then, before any bind.
        ServiceController<TrainingTimerService> service = Robolectric.buildService(TrainingTimerService.class).create();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notification);
        // The system hands the activity the binder of the service it binds.
        ComponentName name = new ComponentName(app, TrainingTimerService.class);
        // Without this registration, the activity's bindService would not receive the binder of
        // the service instance the test created.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.get().onBind(new Intent(app, TrainingTimerService.class)));

        Fragment tasks = (Fragment) ServiceRouter.getInstance().build("/Task/TaskFragment").withInt("task_view_type", 2).navigation();
        RxAppCompatActivity host = PlanTaskScreens.show(tasks);
        View screen = host.getWindow().getDecorView();
        PlanTaskScreens.await(screen, "Brisk walk");
        // "Already trained": the sheet closes, and when its closing ends the exercise record form opens.
        PlanTaskScreens.row(screen, "Brisk walk").findViewById(R.id.home_today_task_todo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_already_training_button).performClick();
        // The record form is started only when the dialog's dismissal runs on the main looper, so
        // the looper must be idled before reading the started activity.
        ShadowLooper.idleMainLooper();
        assertEquals(com.heytap.research.compro.activity.HomeSportRecordActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        PlanTaskScreens.await(screen, "Brisk walk");
        PlanTaskScreens.row(screen, "Brisk walk").findViewById(R.id.home_today_task_todo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_start_button).performClick();
        // getNextStartedActivity takes intents off a queue; the record form's intent was already
        // taken above, so this one is the training start.
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(7003, ((PlanTaskBean) start.getParcelableExtra("task_instance")).getTaskId());

        TaskSportTrainingActivity training = PlanTaskScreens.open(TaskSportTrainingActivity.class, start);
        // Exactly one connection means the training screen bound once, and nothing else did.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // The plan of the server's task: heart rate and minutes a session.
        assertEquals("100-130", ((TextView) training.findViewById(R.id.heart_rate_range_value)).getText().toString());
        assertEquals("30-40", ((TextView) training.findViewById(R.id.training_duration_range_value)).getText().toString());

        // Moves the main looper's clock five seconds forward, so the timer's ticks run and the
        // elapsed time is written.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        TextView time = training.findViewById(R.id.training_time);
        assertEquals(1, TrainingTimer.getInstance().getExerciseType());
        assertTrue(time.getText().length() > 0);
        // Each tick updates the foreground notification with the elapsed time.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Looks the notification up by its id in the shadow manager; null would mean no tick had
        // posted under id 10.
        assertNotNull(shadowOf(manager).getNotification(10));
    }
}
