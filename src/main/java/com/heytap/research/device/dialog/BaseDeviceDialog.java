/*
 * Runs a device dialog as a small state machine inside a bottom sheet panel. Integer keys map to
 * BaseDeviceDialogState objects registered with bindState. goToState pauses the state being left
 * and renders the new one into a shared FrameLayout. initView builds that container and then calls
 * initContentView, where subclasses bind their states and pick the first one. Dragging and
 * dismissal are forwarded to the parent COUIBottomSheetDialogFragment when there is one, and a
 * result for request code 2000 is routed to the current state.
 */
package com.heytap.research.device.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.device.R;

import app.lanbetia.BaseDeviceDialogState;
import app.lanbetia.DeviceGuideDialogState;

/**
 * <pre>
 *     desc   : 设备弹窗
 * </pre>
 */
public abstract class BaseDeviceDialog extends COUIPanelFragment {

    public static final String TAG = BaseDeviceDialog.class.getSimpleName();

    /**
     * 容器
     */
    private FrameLayout mContentContainer;
    /**
     * 弹窗当前的 state
     */
    protected int mCurrentState;
    /**
     * 任务信息
     */
    protected PlanTaskBean mPlanTaskBean;

    /**
     * 存放所有 state 的数组
     */
    protected final SparseArray<BaseDeviceDialogState> mDialogStateArray = new SparseArray<>();

    private boolean mDraggable = true;

    @Override
    public void initView(View view) {
        super.initView(view);

        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setIsTitleCenterStyle(true);
        }

        // The container is inflated with a null root and attached only when the panel's content
        // view is a ViewGroup. mContentContainer is assigned before initContentView runs, so
        // subclasses can show states from that hook.
        View inflate = LayoutInflater.from(getActivity())
                .inflate(R.layout.device_dialog_container, null, false);
        mContentContainer = inflate.findViewById(R.id.device_dialog_content);
        if (getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).addView(inflate);
        }
        initContentView();
    }

    /**
     * 初始化内容视图。子类需要在此方法中配置 state 并跳转到合适的 state。
     */
    protected abstract void initContentView();

    /**
     * 跳转到指定 state，并显示对应 state 内容视图
     *
     * @param state 指定 state
     */
    protected void goToState(int state) {
        // Ignores transitions once the fragment is detached, for example from a delayed post or an
        // async callback. Otherwise dragging is recomputed on every transition: it is off for 409,
        // 102 and 404 and on for any other key, so leaving one of those states turns it back on.
        if (!isAdded()) {
            LogUtils.logErrorWithTag(TAG, "goToState: fragment is not added, skip state=" + state);
            return;
        }
        // 这些 state 下禁止拖动弹窗
        enableDraggable(!(state == 409 || state == 102 || state == 404));
        // The outgoing state is paused before mCurrentState changes. An unbound key on either side
        // is skipped silently, but mCurrentState still moves to the new key.
        BaseDeviceDialogState currentState = mDialogStateArray.get(mCurrentState);
        if (currentState != null) {
            currentState.onPause();
        }
        mCurrentState = state;
        BaseDeviceDialogState nextState = mDialogStateArray.get(mCurrentState);
        if (nextState != null) {
            nextState.showContent(mContentContainer);
        }
    }

    /**
     * 在 {@code delayMillis} 毫秒之后跳转到指定 state，并显示对应 state 内容视图
     *
     * @param state       指定 state
     * @param delayMillis 延时时间，单位：毫秒
     */
    protected void goToState(int state, long delayMillis) {
        // The change is posted on the container's view queue. The isAdded check in goToState runs
        // only when the post fires, so a dialog closed in the meantime just logs it.
        mContentContainer.postDelayed(() -> goToState(state), delayMillis);
    }

    /**
     * 绑定 state，指定 state 与其对应的 state 实例
     *
     * @param state         指定 state
     * @param dialogStateIf 对应 state 实例
     */
    protected void bindState(int state, BaseDeviceDialogState dialogStateIf) {
        mDialogStateArray.put(state, dialogStateIf);
    }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) getParentFragment()).dismiss();
        }
    }

    public void enableDraggable(boolean draggable) {
        mDraggable = draggable;
        if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) getParentFragment()).setDraggable(draggable);
        }
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guide state receives true only on Android 11 (R) or later with all-files access
        // granted. The SDK check short-circuits first because isExternalStorageManager does not
        // exist on older releases.
        if (requestCode == 2000) {
            LogUtils.logInfoWithTag(TAG, "onActivityResult: 申请权限");
            BaseDeviceDialogState currentState = mDialogStateArray.get(mCurrentState);
            if (currentState instanceof DeviceGuideDialogState) {
                LogUtils.logInfoWithTag(TAG, "onActivityResult 刷新欧姆龙连接状态");
                ((DeviceGuideDialogState) currentState).updateConnection(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager());
            }
        }
    }

    protected <T extends BaseDeviceDialogState> T getDialogState(int state, @NonNull Class<T> classIf) {
        BaseDeviceDialogState dialogState = mDialogStateArray.get(state);
        // isInstance is false for null, so both a missing key and a state of another class give
        // null. A true result makes the unchecked cast valid.
        if (classIf.isInstance(dialogState)) {
            return (T) dialogState;
        } else {
            return null;
        }
    }

    public void setDialogTitle(String title) {
        COUIToolbar toolbar = getToolbar();
        // A null or empty title leaves the previous title in place.
        if (toolbar != null && !TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void onDestroy() {
        // Pausing the current state here lets it stop its own work before the fragment goes away.
        BaseDeviceDialogState currentState = mDialogStateArray.get(mCurrentState);
        if (currentState != null) {
            currentState.onPause();
        }
        super.onDestroy();
    }
}
