/*
 * Base activity for web pages that sets up system bar colours, a NearToolbar inside an app bar,
 * push-launch handling and page-visit statistics. onCreate colours the bars and records whether
 * the launch came from a push, and setToolBar looks up its views by id, so the layout must already
 * be set when it runs. finish, which both back and the home item reach, hides the keyboard and may
 * return to the main screen for push launches. EventBus registration lasts from onStart to
 * onDestroy, and mHandler routes messages to handlerServerMessage until onDestroy clears it.
 */
package com.platform.usercenter.support.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.heytap.nearx.uikit.utils.a_2;
import com.heytap.nearx.uikit.widget.NearAppBarLayout;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.ocs.talvetor.core.e_2;
import com.calrario.usercenter.webview.R;
import com.torlevex.usercenter.api.provider.IPublicAccountProvider;
import com.platform.usercenter.support.statistics.WBStatisticsHelper;
import com.platform.usercenter.tools.ApkInfoHelper;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.handler.WeakHandlerHelper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.KeyboardUtils;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.util.NavigationCommonUtils;
import com.platform.usercenter.utils.WBTranslucentBarUtil;
import com.platform.usercenter.utils.WebViewSpHelper;

import org.greenrobot.eventbus.EventBus;

public class WebviewBaseActivity extends AppCompatActivity {

    public boolean mIsFromPush = false;
    public boolean mIsNeedRedrawTranslucentBar = false;
    public NearToolbar mToolbar;
    public View mDivider;
    public NearAppBarLayout mColorAppBarLayout;
    protected int mStatusBarBkgColor = 0;
    /**
     * Each message is passed to handlerServerMessage of the activity given here; after onDestroy
     * this field is null, so getHandler can return null.
     */
    protected WeakHandler<WebviewBaseActivity> mHandler = WeakHandlerHelper.getWeakHandler(WebviewBaseActivity.this,
            (msg, that) -> that.handlerServerMessage(msg));

    @Override
    protected void onStart() {
        super.onStart();
        // The check keeps a repeated onStart from registering twice, which EventBus rejects;
        // registration lasts until onDestroy, not onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Version.hasL_MR1()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.webview_navigation_bar_color));
            }

        }
        // This flag is read right after super.onCreate, so a subclass must set it earlier, for
        // example in a field initializer, to get the translucent bar.
        if (mIsNeedRedrawTranslucentBar) {
            WBTranslucentBarUtil.generateTranslucentBar(this);
        } else {
            WBTranslucentBarUtil.generateTintBar(this, R.color.webview_toolbar_back);
        }
        a_2.g().a(this);
        initFromPush();
    }

    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        // Runs before super.finish, so every exit through back or the home item can first start
        // the main screen.
        finishIfFromPush();
        super.finish();
    }

    protected void finishIfFromPush() {
        // Starts the main screen only when this app's version code is at least 300, the page came
        // from a push and the intent sets needBackMain. The started intent carries FROM_PUSH
        // false, and CLEAR_TOP clears any activities stacked above an existing main screen.
        if (ApkInfoHelper.getVersionCode(this) >= 300) {
            if (mIsFromPush && getIntent().getBooleanExtra("needBackMain", false)) {
                Intent intent = new Intent("com.usercenter.action.activity.vip_main");
                intent.putExtra("com.usercenter.action.activity.FROM_PUSH", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity, including the colours read in onCreate and
        // setToolBar, goes through DisplayUtil.getFontNoScaleResource.
        return DisplayUtil.getFontNoScaleResource(this, super.getResources());
    }

    protected void setToolBar(boolean initToolbarInStatusBar, ViewGroup viewGroup) {
        // Uses one view both as the root that receives top padding and as the nested-scrolling
        // content.
        setToolBar(initToolbarInStatusBar, viewGroup, viewGroup);
    }

    public void setToolBar(final boolean initToolbarInStatusBar, final ViewGroup rootView, final View contentView) {
        mToolbar = (NearToolbar) findViewById(R.id.tb);
        mDivider = (View) Views.findViewById(this, R.id.divider_line);
        mColorAppBarLayout = (NearAppBarLayout) findViewById(R.id.abl);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolbar.o();
        Window window = getWindow();
        //初始化toolbar是否在statusBar之下
        if (NavigationCommonUtils.isNeedAdapterNavigation()) {
            NavigationCommonUtils.scrollPageNoNeedPadding(this);
        } else if (initToolbarInStatusBar) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        ViewCompat.setNestedScrollingEnabled(contentView, true);
        mColorAppBarLayout.addOnScaleRangeChangedListener(new NearAppBarLayout.f_2() {
            @Override
            public void onScaleRangeChanged(NearAppBarLayout appBarLayout, float progress) {

            }
        });
        mColorAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only when the toolbar is not drawn under the status bar is the root padded by
                // the measured app bar height (a 168 px bar gives 168 px of top padding), and then
                // the listener removes itself. Otherwise the listener stays attached and does
                // nothing.
                if (!initToolbarInStatusBar && Version.hasJellyBean()) {
                    mColorAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int appBarHeight = mColorAppBarLayout.getMeasuredHeight();
                    rootView.setPadding(0, appBarHeight, 0, 0);
                    rootView.setClipToPadding(false);
                }
            }
        });
        if (initToolbarInStatusBar) {
            mToolbar.o();
            //AppBarLayout 颜色透明
            mColorAppBarLayout.setBackgroundColor(getResources().getColor(R.color.webview_transparent));
        }
        // When content is drawn behind the status bar, the app bar is pushed down by the status
        // bar height so the toolbar does not sit underneath it.
        if (initToolbarInStatusBar || NavigationCommonUtils.isNeedAdapterNavigation()) {
            mColorAppBarLayout.setPadding(0, WBTranslucentBarUtil.getStatusBarHeight(this), 0, 0);
        }
        WBTranslucentBarUtil.setStatusBarTextColor(window, DisplayUtil.getDarkLightStatus(this));
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the page, but the item is still passed to super and tracked, and super's
        // result is what gets returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        boolean value = super.onOptionsItemSelected(item);
        AutoTrackHelper.trackMenuItem(this, item);
        return value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        statisticsStartPage();
    }

    protected void statisticsStartPage(){
        // The account provider is looked up by its route path; if none is found, no visit is
        // recorded.
        IPublicAccountProvider iPublicAccountProvider = (IPublicAccountProvider) e_2.c()
                .a("/PublicService/AccountProvider").navigation();
        if (null != iPublicAccountProvider) {
            iPublicAccountProvider.isLogin(this).observe(this, aBoolean -> {
                // A visit is recorded when the user is logged in or when the startup tip dialog no
                // longer needs showing; otherwise only a log line is written.
                if (aBoolean || !WebViewSpHelper.shouldShowStartupTipDialog(getApplicationContext())) {
                    WBStatisticsHelper.onStatisticsPageVisit(currentPageId(),getClass().getName(), String.valueOf(getTitle()),null);
                } else {
                    UCLogUtil.i("CTA not done");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Pending messages are dropped before the handler is cleared, so none reach
        // handlerServerMessage after the activity is destroyed.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initFromPush() {
        // A push launch is marked either by the extra or by an intent action with the same name.
        mIsFromPush = getIntent().getBooleanExtra("com.usercenter.action.activity.FROM_PUSH", false)
                || ("com.usercenter.action.activity.FROM_PUSH".equals(getIntent().getAction()));
    }

    protected void handlerServerMessage(Message msg) {
    }

    public Handler getHandler() {
        return mHandler;
    }

    protected WebviewBaseActivity getSelfContext() {
        return this;
    }

    public void setToolBarColor(int color) {
        // Needs setToolBar to have run first, because mColorAppBarLayout is only assigned there.
        mColorAppBarLayout.setBackgroundColor(color);
    }

    protected String currentPageId() {
        // Supplies the page id for page-visit statistics; the default sends null.
        return null;
    }
}
