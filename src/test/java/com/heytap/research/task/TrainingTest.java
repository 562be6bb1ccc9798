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
import android.widget.TextView;

import com.heytap.research.task.activity.TaskSportTrainingActivity;
import com.heytap.research.task.task.TrainingTimer;
import com.heytap.research.task.task.TrainingTimerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;


/** J47: exercise training on TrainingTimerService (bound, with its foreground notification). */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @After
    public void close() {
        P4Screens.close();
    }

    @Test
    public void trainingBindsTheTimerServiceWhichRunsInTheForeground() {
        Application app = P4Screens.start();
        ServiceController<TrainingTimerService> service = Robolectric.buildService(TrainingTimerService.class).create();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notification);
        // The system hands the activity the binder of the service it binds.
        ComponentName name = new ComponentName(app, TrainingTimerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.get().onBind(new Intent(app, TrainingTimerService.class)));

        Intent free = new Intent(app, TaskSportTrainingActivity.class).putExtra("self_training_type", 1);
        TaskSportTrainingActivity training = P4Screens.open(TaskSportTrainingActivity.class, free);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        TextView time = training.findViewById(R.id.training_time);
        assertEquals(1, TrainingTimer.getInstance().getExerciseType());
        assertTrue(time.getText().length() > 0);
        // Each tick updates the foreground notification with the elapsed time.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(manager).getNotification(10));
    }
}
