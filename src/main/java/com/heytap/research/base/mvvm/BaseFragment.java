/*
 * Builds a fragment page from a shared base layout. onCreateView inflates that layout, and
 * initViews fills an optional toolbar stub and the content area; subclass initView, initListener
 * and initLoadSir then run in that order. Page states such as loading, empty, error, network error
 * and success are shown through a LoadService registered on the content layout. A separate
 * reference-counted overlay, inflated lazily from a stub, covers overlapping setLoading calls.
 * initData runs on every onViewCreated or, in lazy mode, once both view creation and user
 * visibility have been reported, while lifecycle, visibility and configuration calls are forwarded
 * to a SimpleImmersionDelegate.
 */
package com.heytap.research.base.mvvm;

import density.DensityUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import immersion.SimpleImmersionOwner;
import immersion.SimpleImmersionDelegate;
import router.ServiceRouter;

import com.coui.responsiveui.config.ResponsiveUIConfig;
import com.coui.responsiveui.config.UIConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.heytap.research.base.R;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;
import com.heytap.research.base.view.LoadingProgressView;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.loadsir.LoadSir;
import app.loadsir.LoadService;
import app.loadsir.PlaceholderBinder;

public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {

    /**
     * Host activity, assigned in onCreate by casting getActivity(). Toolbar, navigation, inflation
     * and finish calls all go through it, so a host that isn't an RxAppCompatActivity fails there
     * with ClassCastException.
     */
    protected RxAppCompatActivity activity;
    protected View rootView;
    /**
     * Container found in the base layout. inflateContent attaches the subclass layout to it, and
     * getContentView returns it as the LoadSir target.
     */
    protected RelativeLayout contentLayout;
    /**
     * Count of setLoading(true) calls not yet matched by setLoading(false). The overlay is shown
     * when the count reaches 1 and hidden when it drops to 0 or below; showSuccess resets it to 0.
     */
    private final AtomicInteger loadingCount = new AtomicInteger(0);
    /**
     * Overlay view, null until the first setLoading(true) that needs it inflates transLoadingStub.
     * Later calls reuse the same view.
     */
    protected LoadingProgressView transLoadingView;
    private ViewStub transLoadingStub;
    /**
     * Together with userVisible, gates lazy initData. Both flags are cleared after initData runs,
     * so it needs a new view creation and a new visible hint to run again.
     */
    private boolean viewCreated = false;
    private boolean userVisible = false;

    /**
     * 日志输出标志
     *
     * @return 日志输出标志
     */
    protected String getLogTag() {
        return "[Base]" + this.getClass().getSimpleName();
    }

    /**
     * 获取Toolbar标题
     *
     * @return Toolbar标题
     */
    public String getTitle() {
        return "";
    }

    /**
     * 获取内容区布局Id
     *
     * @return 布局Id
     */
    public abstract int getLayoutId();

    /**
     * 再内容区域填充页面内容
     *
     * @param viewGroup 内容区域ViewGroup
     */
    public void inflateContent(ViewGroup viewGroup) {
        // Inflates getLayoutId() attached to the content container, so the returned view is not
        // needed. BaseMvvmFragment overrides this to inflate through data binding instead.
        LayoutInflater.from(activity).inflate(getLayoutId(), viewGroup, true);
    }

    /**
     * 初始化页面View
     *
     * @param view 要初始化的View
     */
    public abstract void initView(View view);

    /**
     * 获取Toolbar资源布局文件Id
     *
     * @return 布局文件Id
     */
    public int getToolbarLayoutId() {
        return R.layout.layout_common_toolbar;
    }

    /**
     * 初始化页面数据
     */
    public abstract void initData();

    /**
     * 初始化监听事件，子类选择性实现
     */
    public void initListener() {

    }

    /**
     * 初始化LoadSir
     */
    public void initLoadSir() {
        // getContentView is null only when the content container wasn't found. In that case
        // loadSirHelper stays null and showPlatform does nothing.
        if (getContentView() != null) {
            loadSirHelper = LoadSir.getDefault().register(getContentView());
        }
    }

    /**
     * 初始化页面布局View
     *
     * @param view 页面布局View
     */
    public void initViews(View view) {
        // The toolbar stub is only inflated when hasToolbar returns true; otherwise it stays in
        // the layout unused.
        toolbarStub = view.findViewById(R.id.view_stub_toolbar);
        contentLayout = view.findViewById(R.id.view_stub_content);
        transLoadingStub = view.findViewById(R.id.view_stub_trans_loading);

        if (hasToolbar()) {
            // 初始化Toolbar
            toolbarStub.setLayoutResource(getToolbarLayoutId());
            // setLayoutResource must come before inflate, since a ViewStub can be inflated only
            // once. The inflated view is handed to initToolbar.
            initToolbar(toolbarStub.inflate());
        }

        // 初始化内容区域
        inflateContent(contentLayout);
    }

    /**
     * 初始化Toolbar
     *
     * @param toolbarView Toolbar布局资源View
     */
    protected void initToolbar(View toolbarView) {
        toolbar = toolbarView.findViewById(R.id.toolbar_root);
        toolbarTitle = toolbarView.findViewById(R.id.toolbar_title);
        toolbarRightButton = toolbarView.findViewById(R.id.toolbar_right);
        // If the root toolbar id is missing, the method stops before touching the action bar,
        // leaving the title and right button unset.
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FAFAFA));
        // Installing the toolbar as the support action bar and then hiding its built-in title
        // leaves toolbarTitle as the only displayed title.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Navigation clicks always go to the host's onBackPressed, but the arrow icon is only set
        // when showBackArrow returns true.
        toolbar.setNavigationOnClickListener(this::onBackClick);
        if (showBackArrow()) {
            toolbar.setNavigationIcon(com.heytap.research.resource.R.drawable.lib_res_back_arrow);
        }
        // The right button keeps its layout's default visibility unless a listener is supplied.
        // When one is, the button's background is made fully transparent and the button is shown.
        if (getToolbarRightClickListener() != null) {
            toolbarRightButton.getBackground().setAlpha(0);
            toolbarRightButton.setVisibility(View.VISIBLE);
            toolbarRightButton.setOnClickListener(getToolbarRightClickListener());
        }

        if (toolbarTitle != null) {
            toolbarTitle.setText(getTitle());
        }
    }

    /**
     * 加载时是否跳过默认的过渡型加载视图，加载结束时改由stopRefreshing处理
     *
     * @return 是否跳过默认的过渡型加载视图
     */
    public boolean isTransLoadingEnabled() {
        // Returning true makes setLoading skip the overlay for that loading cycle and call
        // stopRefreshing when the count returns to 0. BaseMvvmRefreshFragment returns true while a
        // pull-to-refresh is running.
        return false;
    }

    /**
     * Runs initData only when both flags are set, then clears both. For example, a lazy page whose
     * view is created while hidden waits until setUserVisibleHint(true) arrives.
     */
    private void initDataIfReady() {
        if (viewCreated && userVisible) {
            initData();
            viewCreated = false;
            userVisible = false;
        }
    }

    /**
     * 点击"返回"按钮事件
     *
     * @param view View
     */
    private void onBackClick(View view) {
        activity.onBackPressed();
    }


    // region LoadSir
    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected ImageButton toolbarRightButton;
    /**
     * LoadService registered on the content view by initLoadSir. It is null before onCreateView or
     * when there is no content view.
     */
    private LoadService loadSirHelper;
    private ViewStub toolbarStub;

    /**
     * 是否需要展示Toolbar
     */
    public boolean hasToolbar() {
        return false;
    }

    /**
     * 是否展示左侧返回箭头图标
     */
    public boolean showBackArrow() {
        return false;
    }

    /**
     * 启用懒加载模式
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Toolbar右侧按钮点击事件
     *
     * @return 点击事件监听
     */
    public View.OnClickListener getToolbarRightClickListener() {
        return null;
    }

    /**
     * 重连加载视图点击事件
     *
     * @param status 空页面状态
     * @param view   View
     */
    private void onRetryClick(final LoadSirPlatform status, final View view) {
        // A retry tap with no connection does nothing. With a connection, the subclass's
        // onPlatformShown decides how to reload.
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        onPlatformShown(status);
    }

    /**
     * 绑定LoadSir布局
     *
     * @param status  页面状态
     * @param context 页面Context
     * @param view    View
     */
    private void bindLoadSirView(final LoadSirPlatform status, Context context, final View view) {
        if (view == null) {
            return;
        }

        // Each state fills the shared ivImg and tvContent views through a fresh binder from
        // createLoadSirAdapter, so subclasses change placeholder content by overriding that
        // factory.
        if (status == LoadSirPlatform.EMPTY) {
            createLoadSirAdapter().showLoading(view.findViewById(R.id.ivImg), view.findViewById(R.id.tvContent));
        }
        if (status == LoadSirPlatform.ERROR) {
            createLoadSirAdapter().showEmpty(view.findViewById(R.id.ivImg), view.findViewById(R.id.tvContent));
        }
        if (status == LoadSirPlatform.NETERROR) {
            createLoadSirAdapter().showError(view.findViewById(R.id.ivImg), view.findViewById(R.id.tvContent));
            createLoadSirAdapter().showContent(view.findViewById(R.id.ivImg), view.findViewById(R.id.tvContent), view.findViewById(R.id.tvPrompt));
        }

        // The retry listener receives the tapped button as its view, but onRetryClick uses only
        // the status.
        if (status == LoadSirPlatform.NETERROR || (status == LoadSirPlatform.ERROR && view.findViewById(R.id.btRetry) != null)) {
            view.findViewById(R.id.btRetry).setOnClickListener(view1 -> onRetryClick(status, view1));
        }
    }

    /**
     * 网络可用时点击重试的回调
     *
     * @param status 页面状态
     */
    public void onPlatformShown(final LoadSirPlatform status) {

    }

    /**
     * LoadSir视图绑定回调
     */
    public PlaceholderBinder createLoadSirAdapter() {
        return new PlaceholderBinder() {
        };
    }

    /**
     * 显示页面状态-错误
     */
    public void showError() {
        showPlatform(LoadSirPlatform.ERROR);
    }

    /**
     * 显示页面状态：加载中
     */
    public void showLoading() {
        showPlatform(LoadSirPlatform.LOADING);
    }

    /**
     * showPlatform:(显示页面状态).
     *
     * @param status 页面状态
     */
    public void showPlatform(final LoadSirPlatform status) {
        if (loadSirHelper != null) {
            // A callback for the status is added on every call before it is shown. Its lambda
            // binds the placeholder view for that status through bindLoadSirView.
            loadSirHelper.addCallback(status, (context, view) -> bindLoadSirView(status, context, view));
            loadSirHelper.showCallback(status);
        }
    }

    /**
     * 显示页面状态：网络异常
     */
    public void showNetError() {
        showPlatform(LoadSirPlatform.NETERROR);
    }

    /**
     * 显示页面状态：空
     */
    public void showEmpty() {
        showPlatform(LoadSirPlatform.EMPTY);
    }

    /**
     * 显示页面状态：成功
     */
    public void showSuccess() {
        // Besides switching LoadSir to SUCCESS, this ends any loading state whatever the count
        // was. A pending pull-to-refresh cycle gets stopRefreshing, the counter is reset to 0 and
        // the overlay is hidden. onDestroy calls this too.
        showPlatform(LoadSirPlatform.SUCCESS);
        if (needsTransLoading) {
            needsTransLoading = false;
            stopRefreshing();
        }
        loadingCount.set(0);
        if (transLoadingView != null) {
            transLoadingView.setVisibility(View.GONE);
            transLoadingView.setLoading(false);
        }
    }

    /**
     * 界面内容展示区域
     *
     * @return {@link android.view.View}
     */
    public View getContentView() {
        return contentLayout;
    }

    public View getTransLoadingView() {
        return transLoadingView;
    }

    /**
     * Set by setLoading(true) when isTransLoadingEnabled is true. While it is set, the overlay is
     * not shown, and the end of loading calls stopRefreshing instead.
     */
    private boolean needsTransLoading;

    /**
     * 指定当前页面是否处于加载中
     *
     * @param loading 是否处于加载中的bool值
     */
    public synchronized void setLoading(boolean loading) {
        // Calls made while the fragment is being removed, or while the host is finishing or
        // destroyed, are ignored. The counter is then left unchanged and no stub is inflated for a
        // dying page.
        if (isRemoving() || (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed()))) {
            return;
        }

        if (loading) {
            if (isTransLoadingEnabled()) {
                needsTransLoading = true;
            }

            // Example: two overlapping requests call setLoading(true) twice, so the count goes to
            // 1 (overlay shown) and then 2 (nothing more). Their two setLoading(false) calls take
            // it to 1 (still shown) and then 0 (hidden).
            loadingCount.getAndIncrement();
            if (loadingCount.get() == 1 && !needsTransLoading) {
                if (transLoadingView == null) {
                    // The stub is inflated only on first use. After that, a hidden overlay is just
                    // made visible again.
                    transLoadingView = transLoadingStub.inflate().findViewById(R.id.view_trans_loading);

                }
                transLoadingView.setVisibility(View.VISIBLE);
                transLoadingView.setLoading(true);
            }
        } else {
            // An unmatched setLoading(false) takes the count from 0 to -1. That also passes the
            // check below and is reset to 0, so a later setLoading(true) still shows the overlay
            // at 1.
            loadingCount.getAndDecrement();
            if (loadingCount.get() <= 0) {
                if (needsTransLoading) {
                    needsTransLoading = false;
                    stopRefreshing();
                }
                loadingCount.set(0);
                if (transLoadingView != null) {
                    transLoadingView.setVisibility(View.GONE);
                    transLoadingView.setLoading(false);
                }
            }
        }
    }

    /**
     * 加载结束且跳过了默认过渡型加载视图时回调
     */
    public void stopRefreshing() {

    }

    // endregion

    @Override
    public void loadSimpleData() {
        // Without a toolbar the action bar is cleared. ImmersionBar then applies the status and
        // navigation bar colors with dark status bar fonts, passing toolbar as the title bar.
        if (toolbar == null) {
            activity.setSupportActionBar(null);
        }
        ImmersionBar.with(this)
                .statusBarColor(com.heytap.research.resource.R.color.lib_res_color_FAFAFA)
                .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public boolean isSimpleLazyLoadEnabled() {
        // Independent of isLazyLoadEnabled, which alone gates initData in this class.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Density is adjusted before super.onActivityCreated. In multi-window mode
        // adaptMultiWindow is used; otherwise restoreDensity(activity, 360f, 0) runs only when the
        // current densityDpi differs from getTargetDensity(360f) * 160f. onMultiWindowModeChanged
        // repeats the same choice.
        if (activity.isInMultiWindowMode()) {
            DensityUtils.adaptMultiWindow(activity);
        } else {
            if (getResources().getDisplayMetrics().densityDpi != DensityUtils.getTargetDensity(360f) * 160f) {
                DensityUtils.restoreDensity(activity, 360f, 0);
            }
        }
        super.onActivityCreated(savedInstanceState);
        LogUtils.logInfoWithTag(getLogTag(), "onActivityCreated -> " + this);

        // Remembered so onConfigurationChanged can detect a change of smallest screen width.
        smallestScreenWidth = getResources().getConfiguration().smallestScreenWidthDp;
        lifecycleDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the new configuration has a non-default fontScale and the resources still carry
        // one, the resources are updated with a fresh default Configuration before super runs.
        if (newConfig.fontScale != 1) {//非默认值
            Resources res = getResources();
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig2 = new Configuration();
                newConfig2.setToDefaults();//设置默认
                res.updateConfiguration(newConfig2, res.getDisplayMetrics());
            }
        }
        super.onConfigurationChanged(newConfig);
        // Only the stored width is updated; no refresh is triggered here.
        if (smallestScreenWidth != newConfig.smallestScreenWidthDp) {
            smallestScreenWidth = newConfig.smallestScreenWidthDp;
            // 如果需要屏幕宽度做出刷新操作，自行处理
        }
        lifecycleDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logInfoWithTag(getLogTag(), "onCreate -> " + this);
        activity = (RxAppCompatActivity) getActivity();
        ServiceRouter.getInstance().inject(this);
        // Responsive UI status changes are observed with the fragment as owner and delivered to
        // onScreenStatusChanged until the fragment is destroyed.
        ResponsiveUIConfig.getDefault(activity).getUiStatus().observe(this, this::onScreenStatusChanged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logInfoWithTag(getLogTag(), "onCreateView -> " + this);
        // Order matters here. The base layout and content must exist before initView looks up
        // subclass views, and initLoadSir registers the content view only after it has been
        // filled.
        rootView = inflater.inflate(R.layout.fragment_base, container, false);
        initViews(rootView);
        initView(rootView);
        initListener();
        initLoadSir();
        return rootView;
    }

    /**
     * 屏幕状态变化回调，子类可覆写做出响应
     *
     * @param status 屏幕状态
     */
    protected void onScreenStatusChanged(UIConfig.Status status) {
    }

    private int smallestScreenWidth;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfoWithTag(getLogTag(), "onDestroy -> " + this);
        // Ends any loading state and hides the overlay as the page is destroyed. Subclass
        // overrides of showSuccess also run here.
        showSuccess();
        lifecycleDelegate.onDestroy();
    }


    /**
     * Receives this fragment's create, configuration, hidden, visibility and destroy events.
     */
    private final SimpleImmersionDelegate lifecycleDelegate = new SimpleImmersionDelegate(this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lifecycleDelegate.setHidden(hidden);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            DensityUtils.adaptMultiWindow(activity);
        } else {
            if (getResources().getDisplayMetrics().densityDpi != DensityUtils.getTargetDensity(360f) * 160f) {
                DensityUtils.restoreDensity(activity, 360f, 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logInfoWithTag(getLogTag(), "onPause -> " + this);
        if (transLoadingView != null) {
            // The overlay animation pauses here and resumes in onResume. Nothing happens if the
            // overlay was never inflated.
            transLoadingView.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logInfoWithTag(getLogTag(), "onResume -> " + this);
        if (transLoadingView != null) {
            transLoadingView.resumeAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.logInfoWithTag(getLogTag(), "onStop -> " + this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logInfoWithTag(getLogTag(), "onViewCreated -> " + this);
        // Without lazy loading, initData runs on each view creation, including when the view is
        // rebuilt. With lazy loading, the call waits for a visible hint.
        viewCreated = true;
        if (isLazyLoadEnabled()) {
            initDataIfReady();
        } else {
            initData();
        }
    }

    /**
     * Lazy loading: initializes data once the fragment becomes visible
     *
     * @param isVisibleToUser whether the fragment is visible to the user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lifecycleDelegate.onVisibilityChanged(isVisibleToUser);
        // Only a true hint can trigger initData. A false hint clears the flag, so a view created
        // later waits for the next true hint.
        this.userVisible = isVisibleToUser;
        if (isLazyLoadEnabled() && isVisibleToUser) {
            initDataIfReady();
        }
    }

    /**
     * 关闭当前页面
     */
    public void finishActivity() {
        activity.finish();
    }
}
