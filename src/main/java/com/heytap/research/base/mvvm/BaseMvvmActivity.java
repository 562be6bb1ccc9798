/*
 * Extends BaseActivity with data binding and a ViewModel. setContent creates the ViewModel from
 * the subclass factory, binds the layout with it as the variable named by getVariableId, then runs
 * initViews2 and subscribes to the ViewModel's view events. Each event LiveData is observed with
 * the activity as owner and forwarded to a page-state, loading, navigation or finish method.
 */
package com.heytap.research.base.mvvm;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;

import java.util.Map;

import app.loading.LoadingManager;

/**
 * MVVM模式Activity基类
 *
 * @param <V> 视图绑定对象
 * @param <VM> ViewModel对象
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {

    protected V binding;
    public VM viewModel;
    private int variableId;

    /**
     * 获取页面模型变量ID
     *
     * @return 模型变量ID
     */
    public abstract int getVariableId();

    @Override
    public void setContent() {
        initBinding();
        initViews2();
        observeViewModelEvents();
    }

    /**
     * 初始化Binding
     */
    private void initBinding() {
        // The ViewModel is created before the binding so it can be set as a variable right away.
        // It is also registered as an observer of the activity's lifecycle.
        viewModel = (VM) createViewModel();
        variableId = getVariableId();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // When no binding is returned, the ViewModel is still created and observed but nothing is
        // bound.
        if (binding != null) {
            binding.setVariable(variableId, viewModel);
        }
        getLifecycle().addObserver(viewModel);
    }

    /**
     * 实例化 viewModel
     */
    public BaseViewModel createViewModel() {
        return (BaseViewModel) new ViewModelProvider(this, getViewModelFactory())
                .get(getViewModelClass());
    }

    /**
     * 监听view model 回调
     */
    protected void observeViewModelEvents() {
        // The finish event shows loading, dialog shows empty, dismiss shows success and start
        // shows the network error. The loading event goes to showTransLoading, toast shows error,
        // error navigates, result finishes the activity and tip presses back.
        BaseViewModel<?> viewModel = this.viewModel; // typed view: VM is raw
        viewModel.getViewEvents().getFinishEvent().observe(this, this::onLoadingEvent);
        viewModel.getViewEvents().getDialogEvent().observe(this, this::onEmptyEvent);
        viewModel.getViewEvents().getDismissEvent().observe(this, this::onSuccessEvent);
        viewModel.getViewEvents().getStartEvent().observe(this, this::onNetErrorEvent);
        viewModel.getViewEvents().getLoadingEvent().observe(this, this::showTransLoading);
        viewModel.getViewEvents().getToastEvent().observe(this, this::onErrorEvent);
        viewModel.getViewEvents().getErrorEvent().observe(this, this::onNavigateEvent);
        viewModel.getViewEvents().getResultEvent().observe(this, this::onFinishEvent);
        viewModel.getViewEvents().getTipEvent().observe(this, v -> onBackPressed());
    }

    private void onLoadingEvent(Void v) {
        showLoading();
    }

    private void onEmptyEvent(Void v) {
        showEmpty();
    }

    private void onSuccessEvent(Void v) {
        showSuccess();
    }

    private void onNetErrorEvent(Void v) {
        showNetError();
    }

    private void onErrorEvent(Void v) {
        showError();
    }

    private void onNavigateEvent(Map o) {
        // The navigation payload is a map. Its "CLASS" entry is the target activity class, and its
        // optional "BUNDLE" entry becomes the intent extras.
        navigateTo((Class) o.get("CLASS"), (Bundle) o.get("BUNDLE"));
    }

    private void onFinishEvent(Void v) {
        finish();
    }

    /**
     * 获取Activit使用的跟viewmodel对象
     *
     * @return Activite使用的跟viewmodel对象
     */
    public abstract Class getViewModelClass();

    /**
     * 获取viewmodel 工厂
     *
     * @return viewmodel 工厂
     */
    public abstract ViewModelProvider.Factory getViewModelFactory();

    public void initViews2() {
    }

    /**
     * Activity页面跳转
     *
     * @param clazz  需要跳转的目标Activity
     * @param bundle Bundle数据
     */
    public void navigateTo(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 子类选择性实现
     */
    @Override
    public void setupViews() {

    }

    /**
     * Activity加载时初始化数据，子类选择性实现
     */
    @Override
    public void initData() {

    }

    /**
     * 子类选择性实现
     */
    @Override
    public void afterInit() {
    }

    @Override
    public void showSuccess() {
        // After the base success handling, hides every loading registered in LoadingManager under
        // the ViewModel's class name for the inherited loadingView, then drops that key. With no
        // ViewModel yet, only the base part runs.
        super.showSuccess();
        if (viewModel != null) {
            String key = viewModel.getClass().getName();
            LoadingManager.get(key)
                    .hideAll(loadingView);
            LoadingManager.remove(key);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding runs after the base teardown and detaches the binding from its views.
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}
