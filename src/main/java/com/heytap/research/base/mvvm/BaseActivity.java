/*
 * Base activity that builds every screen inside the activity_base frame. That frame holds a
 * toolbar stub, a content container and a stub for a translucent loading overlay. onCreate runs a
 * fixed chain: pin font scale, initViews (toolbar and status bar), setContent, setupViews,
 * initListener, initLoadSir, initData, afterInit, then router injection, an ActivityStack push and
 * observation of the responsive UI status. Status pages go through LoadSir registered on the
 * content container. The loading overlay is reference-counted by showTransLoading, and showSuccess
 * and onDestroy reset it. Configuration changes keep font scale at 1 and reapply density when the
 * smallest width changes.
 */
package com.heytap.research.base.mvvm;

import density.DensityUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.activity.ActivityStack;
import app.loadsir.LoadService;
import app.loadsir.LoadSir;
import app.loadsir.PlaceholderBinder;

import com.coui.responsiveui.config.ResponsiveUIConfig;
import com.coui.responsiveui.config.UIConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.R;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;
import com.heytap.research.base.view.LoadingProgressView;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import router.ServiceRouter;

/**
 * Activity基类：标题栏、内容布局、LoadSir状态页和加载动画
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private static final String TAG = "BaseActivity";

    private static final String LOG_TAG = "[Base]";

    protected TextView titleView;
    protected ImageButton rightButton;
    protected Toolbar toolbar;
    /**
     * The container from activity_base that receives the subclass layout. It is null until
     * initViews runs.
     */
    private RelativeLayout contentLayout;
    /**
     * The window's original android.R.id.content frame, captured in onCreate so inflateContent can
     * clear its id.
     */
    private ViewGroup contentParent;
    private ViewStub toolbarStub;
    /**
     * Inflated lazily, the first time the overlay has to be shown.
     */
    private ViewStub transLoadingStub;
    //未结束的加载次数
    private final AtomicInteger loadingCount = new AtomicInteger(0);
    protected LoadingProgressView loadingView;
    /**
     * True while a subclass chose shouldDeferLoading. The overlay is then suppressed, and
     * onLoadingFinished is called instead when loading ends.
     */
    private boolean deferredLoading;

    //LoadSir状态页
    private LoadService loadSirHelper;
    /**
     * Smallest width in dp at the last check, compared in onConfigurationChanged to detect real
     * size changes.
     */
    private int lastSmallestWidthDp;

    /**
     * Moves the android.R.id.content id onto contentLayout and clears it from the original frame,
     * so lookups by that id find the subclass area and no two views share it. removeAllViews keeps
     * exactly one content child, even on repeated calls.
     */
    private void inflateContent(int layoutResId) {
        View content = LayoutInflater.from(this).inflate(layoutResId, contentLayout, false);
        contentLayout.setId(android.R.id.content);
        contentParent.setId(View.NO_ID);
        contentLayout.removeAllViews();
        contentLayout.addView(content);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onRetryClick(LoadSirPlatform platform, View view) {
        // Without a network the click is ignored and the current status page stays.
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        onRetry(platform);
    }

    /**
     * Fills a LoadSir status view through the binder from getLoadSirAdapter, using its ivImg,
     * tvContent and, for NETERROR, tvPrompt children.
     */
    private void bindLoadSirView(LoadSirPlatform platform, Context context, View view) {
        if (view == null) {
            return;
        }
        if (platform == LoadSirPlatform.EMPTY) {
            getLoadSirAdapter().showLoading((ImageView) view.findViewById(R.id.ivImg), (TextView) view.findViewById(R.id.tvContent));
        } else if (platform == LoadSirPlatform.ERROR) {
            getLoadSirAdapter().showEmpty((ImageView) view.findViewById(R.id.ivImg), (TextView) view.findViewById(R.id.tvContent));
        } else if (platform == LoadSirPlatform.NETERROR) {
            //无网络View
            getLoadSirAdapter().showError((ImageView) view.findViewById(R.id.ivImg), (TextView) view.findViewById(R.id.tvContent));
            getLoadSirAdapter().showContent((ImageView) view.findViewById(R.id.ivImg), (TextView) view.findViewById(R.id.tvContent),
                    (TextView) view.findViewById(R.id.tvPrompt));
        }
        // A NETERROR page always gets the retry listener. An ERROR page gets it only when its
        // layout has a btRetry view.
        if (platform == LoadSirPlatform.NETERROR || (platform == LoadSirPlatform.ERROR && view.findViewById(R.id.btRetry) !=null)) {
            view.findViewById(R.id.btRetry).setOnClickListener((v) -> onRetryClick(platform, v));
        }
    }

    /**
     * Returning false makes onCreate stop right after super.onCreate, before any layout or init
     * step runs.
     */
    protected boolean isStartupEnabled() {
        return true;
    }

    /**
     * 将字体缩放固定为默认值，不跟随系统字体大小
     */
    public void fixFontScale() {
        // Edits the Resources configuration in place and pushes it back. Example: a system font
        // scale of 1.15 is logged and replaced with 1, so sp text stays at its default size.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            LogUtils.logInfoWithTag(TAG, "fontScale " + res.getConfiguration().fontScale);
            res.getConfiguration().fontScale = 1;
            res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());//设置默认
        }
    }

    public boolean showBackArrow() {
        return false;
    }

    public View.OnClickListener getRightClickListener() {
        return null;
    }

    public boolean hasToolbar() {
        return true;
    }

    /**
     * 退出本页
     */
    public void exitPage() {
        finish();
    }

    /** Same as exitPage (the name some pages use). */
    public void finishPage() {
        exitPage();
    }

    /**
     * 该方法根据各个子类具体逻辑，返回生成的Context
     *
     * @return Context
     */
    public Context getActivityContext() {
        return this;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    protected String getLogTag() {
        return LOG_TAG + getClass().getSimpleName();
    }

    public String getTitleText() {
        return "";
    }

    /**
     * Only with an inflated toolbar is it passed as ImmersionBar's title bar. Both branches use
     * the same status and navigation bar colors.
     */
    protected void updateStatusBar() {
        if (hasToolbar() && null != toolbar) {
            ImmersionBar.with(this)
                    .statusBarColor(com.heytap.research.resource.R.color.lib_res_color_FAFAFA)
                    .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
                    .fitsSystemWindows(true)
                    .autoDarkModeEnable(true)
                    .titleBar(toolbar)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(com.heytap.research.resource.R.color.lib_res_color_FAFAFA)
                    .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
                    .fitsSystemWindows(true)
                    .autoDarkModeEnable(true)
                    .init();
        }
    }

    /**
     * Set the content to the given layout ID. This portion of the layout
     * is customized by each child activity.
     */
    public void setContent() {
        // Inflates getLayoutId into contentLayout. Subclasses may override it to supply content
        // another way.
        inflateContent(getLayoutId());
    }

    /**
     * Registers the screen's listeners, after setupViews; subclasses that have listeners override it.
     */
    public void initListener() {

    }

    /**
     * 生命周期方法:最后执行，供子类重写
     */
    public void afterInit() {

    }

    /**
     * 自定义加载界面的框架LoadSir辅助类
     */
    public void initLoadSir() {
        // Registers only the content container, so status pages replace the subclass layout but
        // never the toolbar. If this is skipped, loadSirHelper stays null and every show* status
        // call does nothing.
        if (getContentLayout() != null) {
            loadSirHelper = LoadSir.getDefault().register(getContentLayout());
        }
    }

    protected void initViews() {
        // Needs activity_base to be set already. This is why onCreate calls it after
        // super.setContentView.
        toolbarStub = findViewById(R.id.view_stub_toolbar);
        contentLayout = findViewById(R.id.view_stub_content);

        transLoadingStub = findViewById(R.id.view_stub_trans_loading);
        if (hasToolbar()) {
            // The toolbar layout is expected to contain toolbar_root, toolbar_title and
            // toolbar_right, which initToolbar looks up.
            toolbarStub.setLayoutResource(getToolbarLayoutId());
            initToolbar(toolbarStub.inflate());
        }
        // Runs after the toolbar is inflated, so updateStatusBar can pass it to ImmersionBar.
        updateStatusBar();
    }

    protected void initToolbar(View toolbarRoot) {
        titleView = toolbarRoot.findViewById(R.id.toolbar_title);
        rightButton = toolbarRoot.findViewById(R.id.toolbar_right);
        toolbar = toolbarRoot.findViewById(R.id.toolbar_root);
        // A toolbar layout without toolbar_root leaves the action bar unset and skips all further
        // setup.
        if (null == toolbar) {
            return;
        }
        toolbar.setBackgroundColor(getResources().getColor(com.heytap.research.resource.R.color.lib_res_color_FAFAFA, null));
        setSupportActionBar(toolbar);
        // Hides the framework title so that only the custom titleView shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The listener is set even when no arrow is shown. A click on the navigation area goes to
        // onBackPressed.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        if (showBackArrow()) {
            toolbar.setNavigationIcon(com.heytap.research.resource.R.drawable.lib_res_back_arrow);
        }
        if (getRightClickListener() != null) {
            // Makes the button's background transparent before showing it. Subclasses enable the
            // button just by returning a listener.
            rightButton.getBackground().setAlpha(0);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(getRightClickListener());
        }
        if (null != titleView) {
            // setTitle reaches onTitleChanged, which writes to titleView. The default empty text
            // is ignored there, so the layout's own text stays.
            setTitle(getTitleText());
        }
    }

    /**
     * Set up your ViewModels and binding events in this method.
     */
    public abstract void setupViews();

    /**
     * 返回true时不显示转圈加载动画，加载结束后回调onLoadingFinished
     */
    public boolean shouldDeferLoading() {
        // When true, showTransLoading never shows the overlay and onLoadingFinished reports the
        // end instead.
        return false;
    }

    public abstract int getLayoutId();

    public int getToolbarLayoutId() {
        return R.layout.layout_common_toolbar;
    }

    public void onRetry(LoadSirPlatform platform) {

    }

    /**
     * 屏幕状态变化回调
     *
     * @param status 屏幕信息
     */
    protected void onScreenStatusChanged(UIConfig.Status status) {
        new StringBuilder().append("onScreenStatusChanged: ").append(status.toString());
    }

    public PlaceholderBinder getLoadSirAdapter() {
        // Default binder without overrides, created anew on each call. Subclasses override this to
        // style status pages.
        return new PlaceholderBinder() {
        };
    }

    public void showError() {
        showLoadSirPlatform(LoadSirPlatform.ERROR);
    }

    public void showLoading() {
        showLoadSirPlatform(LoadSirPlatform.LOADING);
    }

    /**
     * Adds a callback for the platform each time and then switches to it. It does nothing when
     * initLoadSir found no content layout.
     */
    public void showLoadSirPlatform(LoadSirPlatform platform) {
        if (loadSirHelper != null) {
            loadSirHelper.addCallback(platform, (context, view) -> bindLoadSirView(platform, context, view));
            loadSirHelper.showCallback(platform);
        }
    }

    public abstract void initData();

    public void showNetError() {
        showLoadSirPlatform(LoadSirPlatform.NETERROR);
    }

    public void showEmpty() {
        showLoadSirPlatform(LoadSirPlatform.EMPTY);
    }

    /**
     * Besides showing content, it drops all pending loading counts to 0 and hides the overlay. A
     * deferred load also ends here with onLoadingFinished.
     */
    public void showSuccess() {
        showLoadSirPlatform(LoadSirPlatform.SUCCESS);
        if (deferredLoading) {
            deferredLoading = false;
            onLoadingFinished();
        }
        loadingCount.set(0);
        getLogTag();
        new StringBuilder().append("Loading: Success,").append(loadingCount.get());
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.setLoading(false);
        }
    }

    /**
     * Synchronized so concurrent callers update the count and the overlay state together.
     */
    public synchronized void showTransLoading(boolean show) {
        // A finishing or destroyed activity is left unchanged, so its count no longer moves.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (show) {
            if (shouldDeferLoading()) {
                deferredLoading = true;
            }
            loadingCount.getAndIncrement();
            // Shows the overlay only on the transition from 0 to 1. Example: two show calls give
            // counts 1 and 2; the overlay appears on the first and stays after the second.
            if (loadingCount.get() == 1 && !deferredLoading) {
                if (loadingView == null) {
                    loadingView = transLoadingStub.inflate().findViewById(R.id.view_trans_loading);
                }
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setLoading(true);
            }
        } else {
            loadingCount.getAndDecrement();
            // Example continued: hide calls bring the count from 2 to 1, so nothing happens, then
            // to 0, which hides the overlay. An extra hide call goes to -1 and is clamped back to
            // 0 below.
            if (loadingCount.get() <= 0) {
                if (deferredLoading) {
                    deferredLoading = false;
                    onLoadingFinished();
                }
                loadingCount.set(0);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.setLoading(false);
                }
            }
        }
        getLogTag();
        new StringBuilder().append("Loading: ").append(show).append(",").append(loadingCount.get());
    }

    public void onLoadingFinished() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Pins font scale before the superclass handles the change, then lets the responsive UI
        // config see the new configuration.
        fixFontScale();//字体缩放固定为默认值
        ResponsiveUIConfig.getDefault(this).onActivityConfigChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        // Only a real change of smallest width, for example a fold from 360 to 600 dp, reapplies
        // the status bar and application density. Recording the new width makes repeated changes
        // at the same width skip this.
        if (lastSmallestWidthDp != newConfig.smallestScreenWidthDp) {
            LogUtils.logInfoWithTag(TAG, "onConfigurationChanged oldWidthDp = " + lastSmallestWidthDp + ", newConfig.widthDp = " + newConfig.smallestScreenWidthDp);
            updateStatusBar();
            DensityUtils.applyApplicationDensity(BaseApplication.getInstance());
            lastSmallestWidthDp = newConfig.smallestScreenWidthDp;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is set up or pushed onto ActivityStack in this case. onDestroy still runs
        // showSuccess, which finds no helper or overlay and changes no views.
        if (!isStartupEnabled()) {
            LogUtils.logInfoWithTag(getLogTag(), "onCreate -> 无效启动: " + this);
            return;
        }
        if (isInMultiWindowMode()) {
            DensityUtils.adaptMultiWindow(this);
        }
        LogUtils.logInfoWithTag(getLogTag(), "onCreate -> " + this);
        // Calls the superclass directly because this class's setContentView only fills
        // contentLayout, which is still null here.
        super.setContentView(R.layout.activity_base);

        fixFontScale();//字体缩放固定为默认值
        // Baseline for onConfigurationChanged to tell whether the smallest width changed.
        lastSmallestWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        // Must be captured before setContent, because inflateContent strips this frame's id.
        contentParent = findViewById(android.R.id.content);
        // 初始化状态
        initViews();

        // 设置视图
        setContent();

        // 注意顺序
        setupViews();
        // Listeners go on once the views exist.
        initListener();
        // 初始化LoadSir
        initLoadSir();
        // 初始化数据
        initData();
        // 初始化结束
        afterInit();

        // Injection runs after all init steps.
        ServiceRouter.getInstance().inject(this);

        ActivityStack.getInstance().push(this);
        // The observer is bound to this activity's lifecycle, so onScreenStatusChanged stops when
        // the activity is destroyed.
        ResponsiveUIConfig.getDefault(this).getUiStatus().observe(this, this::onScreenStatusChanged);
    }

    @Override
    protected void onDestroy() {
        LogUtils.logInfoWithTag(getLogTag(), "onDestroy -> " + this);
        // Resets the loading count and hides the overlay before the activity is torn down.
        this.showSuccess();
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            // 进入分屏
            DensityUtils.adaptMultiWindow(this);
        } else {
            // 退出分屏，若分辨率非360固定分辨率，调整回去
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Compares the current densityDpi with the density targeted for a 360 dp width, in
            // dpi. Density is restored only when they differ.
            if (displayMetrics.densityDpi != DensityUtils.getTargetDensity(360.0f) * 160.f) {
                DensityUtils.restoreDensity(this, 360.0f, 0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logInfoWithTag(getLogTag(), "onPause -> " + this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.logInfoWithTag(getLogTag(), "onRestart -> " + this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logInfoWithTag(getLogTag(), "onResume -> " + this);
        // 页面不可见时，动画会停止运行，并回到初始状态。页面切换可见后需要再开启动画
        if (loadingView != null) {
            // Restarts the overlay animation, because it resets while the page is hidden.
            loadingView.startAnimation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logInfoWithTag(getLogTag(), "onStart -> " + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logInfoWithTag(getLogTag(), "onStop -> " + this);
        if (loadingView != null) {
            loadingView.stopAnimation();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // An empty title leaves titleView unchanged.
        if (null != titleView && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Sets the content of this Activity's window to the specified view. In
     * effect, this function adds the view to the activity content view set
     * in the base class.
     *
     * @param layoutResID Resource ID to be inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Before initViews, contentLayout is null and the call is ignored. Afterwards the layout
        // replaces the subclass content, not the whole window.
        if (contentLayout != null) {
            inflateContent(layoutResID);
        }
    }

}
