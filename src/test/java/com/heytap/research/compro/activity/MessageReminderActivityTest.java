package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.utils.DeviceTipManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ResearchServer;

/**
 * The message centre lists the project's unread messages from the server; tapping the ECG
 * report message marks it read and opens the ECG detail of that day, the alert opens the blood
 * pressure of its day, the task the day's tasks; "read all" marks the rest and the list empties.
 * The screen is tall enough for the device reminder row and the three messages below it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MessageReminderActivityTest {
    private static final String API = "/researchkit_api/api/push_app/v1/";

    @Test
    public void listReadAndOpenTheLinkedPage() throws Exception {
        ResearchServer server = start();
        // As the home leaves it: the watch was asked, and the stand-in companion has not granted the
        // app its device permission (tip 1). The page asks again on a chain that races its list
        // request; the list lists the tips known when it arrives, so the tip is set beforehand.
        DeviceTipManager.INSTANCE.setWearPermissionTip(false);
        ActivityController<MessageReminderActivity> page = Robolectric.buildActivity(MessageReminderActivity.class,
                new Intent(BaseApplication.getInstance(), MessageReminderActivity.class)).setup();
        MessageReminderActivity activity = page.get();
        waitFor(() -> shows(activity, "Yesterday's recording was analysed") && shows(activity, "142/91 mmHg yesterday evening"));

        tap(activity, "Yesterday's recording was analysed");
        waitFor(() -> server.posted(API + "read").size() == 1);
        assertEquals("1", server.posted(API + "read").get(0).get("appPushId").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EcgDetailActivity.class.getName(), next.getComponent().getClassName());

        tap(activity, "142/91 mmHg yesterday evening");
        Intent alert = shadowOf(activity).getNextStartedActivity();
        assertEquals(BPDetailActivity.class.getName(), alert.getComponent().getClassName());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        assertEquals(yesterday, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(((HealthCardBean) alert.getParcelableExtra("device")).getTime())));
        tap(activity, "Today's morning reading is due"); // its task's day, on the task list (route /Task/TodayTaskActivity)
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null); // ARouter's interceptors run first, on their thread
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.heytap.research.task.activity.TodayTaskActivity", task.getComponent().getClassName());
        assertEquals(yesterday + " 08:00:00", task.getStringExtra("message_task_time"));

        View readAll = find(activity.getWindow().getDecorView(), "Read all"); // a finger on the words
        int[] at = new int[2];
        readAll.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + readAll.getWidth() / 2f, at[1] + readAll.getHeight() / 2f, 0));
        }
        waitFor(() -> server.posted(API + "allRead").size() == 1); // the tap is posted; the page shows its loading animation meanwhile
        assertEquals("1001", server.posted(API + "allRead").get(0).get("projectId").getAsString());
        waitFor(() -> !shows(activity, "142/91 mmHg yesterday evening") && !shows(activity, "Today's morning reading is due"));
        page.pause().stop().destroy(); // left open, the page would go on answering later tests' events
    }

    private static void tap(MessageReminderActivity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
