package com.heytap.research.common.view.x5webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;


import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.webview2.JsInterface;
import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * The shared web page loads a page of the stand-in server and its JS bridges answer the calls
 * that page makes (android.*, h5Action.*); the App bridge stays closed to pages outside its hosts.
 * The shared web page shows the title its caller gives and hands the course's sport type to the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewFragmentTest {

    @Test
    public void serverPageIsLoadedAndTheBridgesAnswer() throws Exception {
        String base = ResearchServer.start();
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        SpHelper.getDefault().putString("common_token", "token-42");

        CommonWebViewActivity host = Robolectric.buildActivity(CommonWebViewActivity.class).setup().get();
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString("web_url", base + "/h5/bridges.html");
        args.putString("web_url_domain", base + "/h5/");
        args.putInt("web_project_id", 1001);
        args.putString("web_action_type", "survey");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = host.findViewById(com.heytap.research.common.R.id.common_web_view);
        ShadowWebView page = shadowOf(webView);
        assertEquals(base + "/h5/bridges.html", page.getLastLoadedUrl());

        JsInterface android = (JsInterface) page.getJavascriptInterface("android");
        assertEquals(1001, android.getProjectId());
        assertEquals("survey", android.getActionType());
        assertEquals("token-42", android.getResearchkitToken()); // the sign-in keeps it as common_token

        // The page's link: h5Action.actionClickUrl opens it in a new shared web page.
        ((H5ActionBridge) page.getJavascriptInterface("h5Action")).actionClickUrl("bridges.html");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(base + "/h5/bridges.html", opened.getStringExtra("web_url"));

        // The App bridge answers only https pages of its own hosts: the stand-in page gets nothing.
        JsAppBridge app = (JsAppBridge) page.getJavascriptInterface("App");
        String[] token = new String[1];
        Thread caller = new Thread(() -> token[0] = app.call("getToken", ""));
        caller.start();
        while (caller.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            caller.join(20);
        }
        assertNull(token[0]);

        // As the project info and plan pages open it: the title bar's title, the bridge's sport type.
        CommonWebViewActivity course = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(host, CommonWebViewActivity.class).putExtra("web_url", base + "/h5/bridges.html")
                        .putExtra("web_title", "Project user agreement").putExtra("web_sport_type", "resistance")).setup().get();
        assertEquals("Project user agreement", ((TextView) course.findViewById(com.heytap.research.base.R.id.toolbar_title)).getText().toString());
        assertEquals("resistance", ((JsInterface) shadowOf(course.mWebView).getJavascriptInterface("android")).getSportType());
    }
}
