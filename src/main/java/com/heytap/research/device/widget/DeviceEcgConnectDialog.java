/*
 * Bottom panel that shows and drives the connection of an ECG device whose serial number comes
 * from the arguments. An int state holds one of five display codes (155 disconnected, 156
 * connecting, 157 connected, 158 failed, 201 lead off), and refreshView is the one place that
 * turns it into button visibility, texts, image and toolbar title. The confirm button either
 * queries a device that is already connected or asks for permissions and starts a
 * scan-and-connect. LiveEventBus events then set the state and refresh the panel. Fragment
 * lifecycle callbacks are also pushed into a BehaviorSubject, so RxJava streams can be bound to
 * this panel.
 */
package com.heytap.research.device.widget;

import app.bp.verify.EcgDeviceManager;

import app.permission.PermissionRequest2;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fentatec.stardata.utils.CommandUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

@Route(path = "/Device/DeviceEcgConnectDialog")
public class DeviceEcgConnectDialog extends COUIPanelFragment {

    // 对话框操作状态控制
    private int mDeviceState = 155;

    private transient AppCompatTextView mTipText;
    private transient AppCompatTextView mCancelButton;
    private transient COUIButton mConfirmButton;
    private transient ImageView mImageView;

    private String mDeviceSn;

    //  绑定当前View生命周期的Subject观察者
    private final transient BehaviorSubject<FragmentEvent>
            mBehaviorSubject = BehaviorSubject.create();

    /**
     * {@inheritDoc}.
     */
    @Override
    public void initView(View subV) {
        COUIToolbar toolbar = getToolbar();
        if(toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setIsTitleCenterStyle(true);
        }
        // INVISIBLE hides the drag handle but keeps its space in the layout.
        getDragView().setVisibility(View.INVISIBLE);
        //Dialog内容区域
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.device_dialog_ecg_connect, null, false);
        // The views must be found before refreshView runs, because it uses all four directly.
        mTipText = v.findViewById(R.id.device_ecg_connect_dialog_tip);
        mConfirmButton = v.findViewById(R.id.device_ecg_connect_dialog_button);
        mCancelButton = v.findViewById(R.id.device_ecg_connect_dialog_cancel_text);
        mImageView = v.findViewById(R.id.device_ecg_connect_dialog_img);
        // Without arguments the serial stays null and the state stays 155, so the confirm button
        // does nothing.
        if(getArguments() != null) {
            mDeviceSn = getArguments().getString("dialog_device_sn");
            mDeviceState = getArguments()
                .getInt("dialog_state", 155);
        }
        refreshView();
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            // Debounce state kept per listener; a lastClickTime of 0 means no click has been
            // accepted yet.
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View view) {
                // 1秒内重复点击同一控件时忽略
                long now = System.currentTimeMillis();
                long last = lastClickTime;
                // Only accepted clicks update lastClickTime: clicks at 5000, 5600 and 6200 ms are
                // passed, dropped and passed, since 6200 is 1200 ms after the last accepted one.
                if(last != 0L && now - last < 1000L && lastClickView == view) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/widget/DeviceEcgConnectDialog$1");
                    return;
                }
                lastClickTime = now;
                lastClickView = view;
                if(!TextUtils.isEmpty(mDeviceSn)) {
                    checkConnectStatus(mDeviceSn);
                }
            }
        });


        // Observed with this fragment as lifecycle owner, so updates stop with it. Status 3 maps
        // to connected, 5 to failed and 4 to disconnected; any other value redraws with the state
        // unchanged.
        LiveEventBus.get("common_ecg_connect_status", Integer.class)
            .observe(this, staus -> {
                // 监听连接状态变化
                if(3 == staus) {
                    mDeviceState = 157;
                } else if(5 == staus) {
                    mDeviceState = 158;
                } else if(4 == staus) {
                    mDeviceState = 155;
                }
                refreshView();
            });
        LiveEventBus.get("common_ecg_lead_status", Integer.class)
            .observe(this, status -> {
                if(status == null) {
                    return;
                }
                // Only 0 switches to the lead-off display; other lead values leave both the state
                // and the view as they are.
                if(0 == status) {
                    mDeviceState = 201;
                    refreshView();
                }
            });
        // The inflated content is attached last, and only when the panel's content view is a
        // ViewGroup; otherwise it is never shown.
        if(getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).addView(v);
        }
    }

    private void checkConnectStatus(String deviceSn) {
        // A connectStatus of 3 counts as already connected: the device status is queried, the
        // panel shows connected, and the method returns before any new scan starts.
        if(EcgDeviceManager.getInstance().connectStatus.getValue() != null
            && EcgDeviceManager.getInstance().connectStatus.getValue() == 3) {
            //查询设备状态
            EcgDeviceManager.getInstance().sendCommand(CommandUtil.getDeviceStatus());
            mDeviceState = 157;
            refreshView();
            return;
        }
        // The state switches to connecting and is redrawn before the permission request, so the
        // buttons stay hidden while the request is pending.
        if(!TextUtils.isEmpty(deviceSn)) {
            //连接设备
            mDeviceState = 156;
            refreshView();
            connectDevice(deviceSn);
        } else {
            ToastUtils.showLongToast(getString(R.string.device_no_devices));
        }
    }

    private void connectDevice(String deviceSn) {
        final int noPermissionToastRes;
        final String[] perms;
        // From API 31 on, Bluetooth scanning and connecting need the runtime BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT permissions, and earlier versions need location permission to scan;
        // the toast text is picked to match.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms = new String[] {Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN};
            noPermissionToastRes = com.heytap.research.resource.R.string
                    .lib_res_device_toast_no_bluetooth_permission;
        }else{
            perms = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            noPermissionToastRes = com.heytap.research.resource.R.string
                    .lib_res_device_toast_no_location;
        }
        // 获取权限
        new PermissionRequest2.Builder(getActivity(), 0)
                .withPerms(perms)
                .withCallback(new PermissionRequest2.Callback2() {
                    // This only starts the scan; later state changes in this dialog come from the
                    // connect and lead events observed in initView.
                    @Override
                    public void onGranted() {
                        EcgDeviceManager.getInstance().startScanAndConnect(deviceSn);
                    }

                    @Override
                    public void onCancel() {
                        // A denial sends the panel back to the disconnected state, so the connect
                        // button is shown again.
                        ToastUtils.showLongToast(noPermissionToastRes);
                        mDeviceState = 155;
                        refreshView();
                    }
                })
                .build();
    }

    private void refreshView() {
        // The title stays empty for any state outside the five codes, which clears the toolbar
        // title and leaves the views as they were.
        String titleStr = "";
        if(mDeviceState == 155) {
            // 断开状态
            mConfirmButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            mConfirmButton.setText(R.string.device_connect_device);
            mImageView.setImageResource(R.drawable.device_ic_ecg_disconnect);
            titleStr = getString(R.string.device_connection_disconnected);
            mTipText.setText(R.string.device_dialog_ecg_disconnect_tip);
        }
        else if(mDeviceState == 156) {
            // 连接中
            mTipText.setText(R.string.device_dialog_ecg_connecting);
            mConfirmButton.setVisibility(View.GONE);
            // The reconnect text is set while the button is hidden; the disconnected branch sets
            // the connect text again.
            mConfirmButton.setText(com.heytap.research.resource.R.string.lib_res_reconnect);
            mCancelButton.setVisibility(View.GONE);
            titleStr = getString(R.string.device_dialog_connect_title);
            mImageView.setImageResource(R.drawable.device_ic_ecg_connecting);
        }else if(mDeviceState == 201) {
            // 导联脱落
            mConfirmButton.setVisibility(View.GONE);
            mCancelButton.setVisibility(View.GONE);
            mImageView.setImageResource(R.drawable.device_ic_ecg_lead_off);
            titleStr = getString(R.string.device_dialog_title_lead_off);
            mTipText.setText(R.string.device_dialog_ecg_lead_off);
        }
        else if(mDeviceState == 158) {
            // 连接失败
            mTipText.setText(R.string.device_dialog_ecg_connect_failed);
            mCancelButton.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mConfirmButton.setText(com.heytap.research.resource.R.string.lib_res_reconnect);
            mImageView.setImageResource(R.drawable.device_ic_ecg_disconnect);
            titleStr = getString(R.string.device_connection_failed);
        } else if(mDeviceState == 157) {
            // 连接成功
            mCancelButton.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.GONE);
            mTipText.setText(R.string.device_dialog_ecg_connect_success);
            mImageView.setImageResource(R.drawable.device_ic_ecg_connecting);
            titleStr = getString(R.string.device_connection_successful);
        }
        // The toolbar can be absent, and then only the content views change.
        COUIToolbar toolbar = getToolbar();
        if(toolbar != null) {
            toolbar.setTitle(titleStr);
        }
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The stream ends at the event that pairs with the one current at subscription; for
        // example, a subscription made after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(mBehaviorSubject);
    }

    /**
     * 绑定开始与结束事件
     *
     * @param event e
     * @return LifecycleTransformer
     */
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(mBehaviorSubject, event);
    }

    /**
     * 管理RxJava生命周期
     *
     * @return Observable
     */
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() hands out the events read-only, so callers cannot push events into the subject,
        // which replays the latest event to each new subscriber.
        return mBehaviorSubject.hide();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the way up, each event is emitted after super, so subscribers see the fragment
        // already in that phase.
        mBehaviorSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBehaviorSubject.onNext(FragmentEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBehaviorSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        mBehaviorSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        mBehaviorSubject.onNext(FragmentEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onPause() {
        // On the way down, each event is emitted before super, so bound streams end before the
        // fragment leaves that phase.
        mBehaviorSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        mBehaviorSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        mBehaviorSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        mBehaviorSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetach() {
        // DETACH is the last event; bindToLifecycle subscriptions made after it fail as outside
        // the lifecycle.
        mBehaviorSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
