package com.heytap.research.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.compro.activity.EnrollmentQuestionnaireActivity;
import com.heytap.research.task.bean.DayTaskItem;
import com.heytap.research.task.mvvm.viewmodel.TaskViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.webview2.JsInterface;
import app.webview2.SurveyJsBridge;
import router.ServiceRouter;
import server.ResearchServer;
import storage.SpHelper;
import taskapi.DayTaskRemoteSource;

/**
 * The day's tasks (route /Task/TaskFragment, as TodayTaskActivity holds it) from the server;
 * completing one is posted and shown done. The web pages that the article and questionnaire tasks
 * open get the shared page's bridges: the article page its task, and the questionnaire page's end
 * brings the server's score and completes the task.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskTest {
    private static final String COMPLETE = "/researchkit_api/api/task/v1/complete";

    @After
    public void close() {
        PlanTaskScreens.close();
    }

    @Test
    public void todaysTasksListAndACompletedTaskShowsDone() {
        PlanTaskScreens.start();
        ResearchServer.get().reset();
        Fragment tasks = (Fragment) ServiceRouter.getInstance().build("/Task/TaskFragment").withInt("task_view_type", 2).navigation();
        RxAppCompatActivity host = PlanTaskScreens.show(tasks);
        View screen = host.getWindow().getDecorView();
        PlanTaskScreens.await(screen, "Read: salt and blood pressure");
        String done = tasks.getString(R.string.task_status_completed);
        assertFalse(PlanTaskScreens.texts(PlanTaskScreens.row(screen, "Read: salt and blood pressure")).contains(done));

        // The article task's page learns its task from the android bridge.
        PlanTaskScreens.row(screen, "Read: salt and blood pressure").findViewById(R.id.home_today_task_todo).performClick();
        CommonWebViewActivity article = PlanTaskScreens.open(CommonWebViewActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals(7001, ((JsInterface) shadowOf(webView(article)).getJavascriptInterface("android")).getTaskInstanceId());

        // The questionnaire page reports its end through nativeApiBridge, as the page does.
        PlanTaskScreens.await(screen, "Monthly questionnaire"); // the list loads again as the article page opens
        PlanTaskScreens.row(screen, "Monthly questionnaire").findViewById(R.id.home_today_task_todo).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        EnrollmentQuestionnaireActivity questionnaire = PlanTaskScreens.open(EnrollmentQuestionnaireActivity.class, opened);
        assertEquals(7002, ((JsInterface) shadowOf(webView(questionnaire)).getJavascriptInterface("android")).getTaskInstanceId());
        ((SurveyJsBridge) shadowOf(webView(questionnaire)).getJavascriptInterface(SurveyJsBridge.getBridgeName()))
                .submitHeytapWenjuan("{\"success\":true}");
        PlanTaskScreens.await(() -> completed("7002"));
        // The server's score of the questionnaire in the result dialog.
        PlanTaskScreens.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && shownOn(dialog, questionnaire) && PlanTaskScreens.texts(dialog.getWindow().getDecorView()).contains("Fair sleep quality")));

        // What the measuring dialogs post once their task is done.
        PlanTaskBean read = new PlanTaskBean();
        read.setTaskId(7001);
        LiveEventBus.get("common_task_completed", PlanTaskBean.class).post(read);
        PlanTaskScreens.await(() -> completed("7001"));
        PlanTaskScreens.await(screen, () -> PlanTaskScreens.texts(PlanTaskScreens.row(screen, "Read: salt and blood pressure")).contains(done));
    }

    @Test
    public void bpMeasureTaskWithoutMeasureBlockIsListed() {
        SpHelper.removeObject("task_ixdadex_bp_data"); // no cuff readings waiting for upload
        DayTaskItem item = new DayTaskItem();
        item.setTaskInstanceId(7010);
        item.setTaskType("bp_measure_plan");
        item.setStartTime("2026-12-17 08:00:00");
        TaskViewModel viewModel = new TaskViewModel(BaseApplication.getInstance(), new DayTaskRemoteSource(BaseApplication.getInstance()));
        PlanTaskBean task = viewModel.convertToPlanTask(item, System.currentTimeMillis());
        assertEquals(23, task.getTaskType());
    }

    /** Whether the app posted the task's completion (a screen an earlier test left open may post others). */
    private static boolean completed(String taskInstanceId) {
        return ResearchServer.get().posted(COMPLETE).stream()
                .anyMatch(task -> taskInstanceId.equals(task.get("taskInstanceId").getAsString()));
    }

    private static boolean shownOn(Dialog dialog, Activity page) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != page) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == page;
    }

    private static WebView webView(Activity page) {
        return find(page.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
