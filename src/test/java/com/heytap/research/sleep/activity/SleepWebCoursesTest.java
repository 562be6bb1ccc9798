package com.heytap.research.sleep.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.mainhome.activity.ProjectHomeActivity;
import com.heytap.research.sleep.R;

import com.heytap.research.sleep.SleepTests;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import sleep.util.SleepJsInterface;

/**
 * The home's lesson to-do opens the stage's course page; a course page that reports the improvement report as
 * finished opens that report; the
 * emotional-healing page gives its script the "SleepJs" bridge, whose startToPlayCBTI stops other
 * playback.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepWebCoursesTest {

    @Test
    public void courseOpensTheReportAndTheBridgeAnswers() throws Exception {
        SleepTests.start();
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class);
        intent.putExtra("project", HomeTests.joined(SleepTests.PROJECT));
        ActivityController<ProjectHomeActivity> home = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        // A one-element array lets the lambda below store the found button, since lambdas can only
        // capture effectively final locals.
        View[] lesson = new View[1];
        // today's lesson of stage 2 (stimulus control)
        SleepTests.waitFor(() -> (lesson[0] = todoButton(home.get().getWindow().getDecorView(), "Lesson")) != null);
        lesson[0].performClick();
        Intent opened;
        // The click may start other activities before the course page, so started intents are
        // taken until one names SleepCourseWebViewActivity.
        do {
            opened = SleepTests.nextStarted();
        } while (!SleepCourseWebViewActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertEquals("https://sleep-study.example/CBTICourse?stage=2&taskStatus=2", opened.getStringExtra("web_url"));
        home.pause().stop().destroy();
        Activity course = Robolectric.buildActivity(SleepCourseWebViewActivity.class, opened).setup().get();
        // The posted value names the finished page. The same string is expected back as the report
        // type extra on the started report.
        LiveEventBus.get("common_PageFinished", String.class).post("middle_improvement_report");
        // The condition is already true, so this call only gives the main looper a run, letting
        // the bus event reach the course page before its started intent is read.
        SleepTests.waitFor(() -> true);
        Intent report = shadowOf(course).getNextStartedActivity();
        assertEquals(SleepImproveReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("middle_improvement_report", report.getStringExtra("sleep_improve_report_type"));

        Activity healing = Robolectric.buildActivity(SleepEmotionalHealingWebViewActivity.class,
            new Intent().putExtra("web_url", "https://survey.example/CBTICourse/list?type=relaxed")).setup().get();
        WebView web = findWebView(healing.getWindow().getDecorView());
        // Robolectric's shadow WebView keeps the objects passed to addJavascriptInterface, so the
        // bridge can be fetched by its name and called with no page loaded.
        SleepJsInterface bridge = (SleepJsInterface) shadowOf(web).getJavascriptInterface("SleepJs");
        AtomicBoolean stopped = new AtomicBoolean();
        // observeForever needs no lifecycle owner, so the flag is set whenever anything posts on
        // this key.
        LiveEventBus.get("common_startToPlayAudioOrMedia", String.class).observeForever(s -> stopped.set(true));
        // The bridge is called off the main thread, the way a page's script calls it. Runnable
        // cannot throw the checked InterruptedException, so it is rethrown unchecked.
        Thread page = new Thread(() -> {
            try {
                bridge.call("startToPlayCBTI", "");
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        page.start();
        // The main looper keeps running while this polls, so any work the call posts to the main
        // thread can be delivered before both conditions hold.
        SleepTests.waitFor(() -> !page.isAlive() && stopped.get());
        assertTrue(stopped.get());
    }

    /** The action button of the shown to-do row with this title. */
    private static View todoButton(View root, String title) {
        View text = HomeTests.withText(root, title);
        if (text == null) {
            return null;
        }
        View row = (View) text.getParent();
        while (row.findViewById(R.id.todo_button) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.todo_button);
    }

    /**
     * Depth-first search of the view tree that returns the first WebView met, or null when the
     * tree has none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
