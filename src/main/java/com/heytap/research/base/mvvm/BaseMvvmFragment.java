/*
 * Fragment counterpart of BaseMvvmActivity. It replaces inflateContent so the content area is
 * inflated through data binding, and at that point it creates the ViewModel, binds it, calls
 * initBindings and subscribes to its view events. Because inflateContent runs inside onCreateView,
 * all of this repeats on each view creation, with observers tied to the view lifecycle. The
 * loading event drives the base class's counted setLoading overlay.
 */
package com.heytap.research.base.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;

import java.util.Map;

import app.loading.LoadingManager;

/**
 * MVVM模式Fragment基类
 *
 * @param <V> 视图绑定对象
 * @param <VM> ViewModel对象
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment {

    protected V binding;
    protected VM viewModel;
    private int variableId;

    @Override
    public void inflateContent(ViewGroup viewGroup) {
        // Attaching to the content container lets the base class register that container for
        // LoadSir afterwards.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), getLayoutId(), viewGroup, true);
        initViewModel();
        initBindings();
        observeViewModelEvents();
    }

    private void initViewModel() {
        // The ViewModelProvider scoped to this fragment returns the same instance when the view is
        // rebuilt, so state survives view recreation.
        viewModel = (VM) createViewModel();
        variableId = getVariableId();
        if (binding != null) {
            binding.setVariable(variableId, viewModel);
        }
        getLifecycle().addObserver(viewModel);
    }

    public abstract void initBindings();

    /**
     * 获取页面模型变量ID
     *
     * @return 模型变量ID
     */
    public abstract int getVariableId();

    @Override
    public void showSuccess() {
        super.showSuccess();
        // Hides all LoadingManager entries keyed by the ViewModel class name for the overlay, then
        // removes the key. transLoadingView is null when setLoading never inflated it.
        LoadingManager.get(viewModel.getClass().getName())
                .hideAll(transLoadingView);
        LoadingManager.remove(viewModel.getClass().getName());
    }

    /**
     * 实例化 viewModel
     */
    public BaseViewModel createViewModel() {
        return (BaseViewModel) new ViewModelProvider(this, getViewModelFactory())
                .get(getViewModelClass());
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

    protected void observeViewModelEvents() {
        BaseViewModel<?> viewModel = this.viewModel; // typed view: VM is raw
        // Observers use the view's lifecycle as owner, so they are removed when the view is destroyed.
        viewModel.getViewEvents().getFinishEvent().observe(getViewLifecycleOwner(), this::onShowLoadingEvent);
        // The dialog event shows empty, dismiss shows success, start shows the network error and
        // toast shows error. The error event navigates, result finishes the host and tip presses
        // back.
        viewModel.getViewEvents().getDialogEvent().observe(getViewLifecycleOwner(), this::onShowEmptyEvent);
        viewModel.getViewEvents().getDismissEvent().observe(getViewLifecycleOwner(), this::onShowSuccessEvent);
        viewModel.getViewEvents().getStartEvent().observe(getViewLifecycleOwner(), this::onShowNetErrorEvent);
        viewModel.getViewEvents().getToastEvent().observe(getViewLifecycleOwner(), this::onShowErrorEvent);
        // Boolean loading events go to the counted setLoading. Each true needs a matching false
        // for the overlay to hide, unless showSuccess resets the count.
        viewModel.getViewEvents().getLoadingEvent().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getViewEvents().getErrorEvent().observe(getViewLifecycleOwner(), this::onNavigateEvent);
        viewModel.getViewEvents().getResultEvent().observe(getViewLifecycleOwner(), this::onFinishEvent);
        viewModel.getViewEvents().getTipEvent().observe(getViewLifecycleOwner(), this::onBackPressedEvent);

    }

    private void onShowLoadingEvent(Void aVoid) {
        showLoading();
    }

    private void onShowEmptyEvent(Void aVoid) {
        showEmpty();
    }

    private void onShowSuccessEvent(Void aVoid) {
        showSuccess();
    }

    private void onShowNetErrorEvent(Void aVoid) {
        showNetError();
    }

    private void onShowErrorEvent(Void aVoid) {
        showError();
    }

    private void onNavigateEvent(Map event) {
        navigateTo((Class) event.get("CLASS"), (Bundle) event.get("BUNDLE"));
    }

    private void onFinishEvent(Void v) {
        // activity is null only if onCreate found no host; in that case result events are ignored.
        if (activity != null)
            activity.finish();
    }

    private void onBackPressedEvent(Void v) {
        if (activity != null)
            activity.onBackPressed();
    }

    /**
     * Activity页面跳转
     *
     * @param clazz  需要跳转的目标Activity
     * @param bundle Bundle数据
     */
    public void navigateTo(Class clazz, Bundle bundle) {
        // Uses the host activity as the Intent context, so it needs onCreate to have run.
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

}
