/*
 * Guides the user from device selection to the start of a measurement, inside the common dialog
 * layout. showContent inflates that layout and branches on the selected device's code. One code
 * gets a three-page ViewPager2 guide whose buttons page forward, skip to the end or go back. Codes
 * that IxdadexDeviceUtils reports as "type_all" get a connecting view: it queries device status
 * through IxdadexManager and switches to a ready or failed view when the result arrives. onPause
 * sets a paused flag that makes late connection results be ignored, and showContent and the
 * setters clear it. The confirm listener fires from the last guide page or from the ready view.
 */
package app.lanbetia;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.bean.DeviceGuideBean;
import com.heytap.research.device.bean.DeviceSelectBean;
import com.heytap.research.device.databinding.DeviceDialogCommonBinding;
import com.heytap.research.device.databinding.DeviceGuideItemBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

import app.bp.verify.IxdadexManager;
import app.device.IxdadexDeviceUtils;
import storage.SpHelper;

public class DeviceGuideDialogState extends BaseDeviceDialogState {

    /**
     * Device whose code chooses the flow. It must be set through setSelectedDevice or setData
     * before showContent; otherwise showForDevice returns early and only the selection title and
     * the freshly inflated layout remain.
     */
    private DeviceSelectBean selectedDevice;

    private DeviceDialogCommonBinding binding;

    /**
     * The three image ids and three texts below feed the ready, connecting and failed views of the
     * connection flow.
     */
    private int measureImageRes;

    private int connectImageRes;

    private int failImageRes;

    private String connectText;

    private String failText;

    private String measureText;

    /**
     * Cleared by showConnecting and set only by a positive status result; it decides whether a
     * confirm click starts measuring or retries the connection.
     */
    private boolean connected = false;
    /**
     * Set by onPause so that onConnectResult drops status results; cleared when content is shown
     * again or new data is set.
     */
    private boolean paused = false;

    public DeviceGuideDialogState(Fragment fragment, BaseDeviceDialog dialog, BaseDeviceDialogState.ConfirmListener confirmListener, BaseDeviceDialogState.CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    /**
     * Runs as the callback of the status query from showConnecting. While paused, the result is
     * dropped and the views keep the connecting state.
     */
    private void onConnectResult(boolean isConnected) {
        if (this.paused) {
            return;
        }
        if (isConnected) {
            this.connected = true;
            showMeasureReady();
        } else {
            showConnectFailed();
        }
    }

    private void showForDevice() {
        DeviceSelectBean deviceSelectBean = this.selectedDevice;
        if (deviceSelectBean == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceSelectBean.getDeviceCode())) {
            return;
        }
        // Only this code gets the paged guide, and only Ixdadex codes matching "type_all" get the
        // connection flow. Any other code gets neither.
        if ("ray_come_m2".equals(this.selectedDevice.getDeviceCode())) {
            showDeviceGuide();
        } else if (IxdadexDeviceUtils.isDeviceOfType(this.selectedDevice.getDeviceCode(), "type_all")) {
            // The listener is installed once per showContent. showConnecting hides confirm, which
            // becomes visible again in the failed or ready view, so a click either confirms or
            // reconnects.
            showConnecting();
            this.binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                private long lastClickTime;
                private View lastClickView;

                @Override
                public void onClick(View view) {
                    // Ignore a repeated click on the same view within one second
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastTime = lastClickTime;
                    if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == view) {
                        Log.d("ClickDebounce",
                                "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateDeviceGuide$1");
                        return;
                    }
                    lastClickTime = currentTimeMillis;
                    lastClickView = view;
                    if (DeviceGuideDialogState.this.connected) {
                        BaseDeviceDialogState.ConfirmListener confirmListener = DeviceGuideDialogState.this.confirmListener;
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    } else {
                        showConnecting();
                    }
                }
            });
        }
    }

    /**
     * Leaves connected false, which showConnecting set, so the reconnect button goes back through
     * showConnecting. The cancel button stays hidden as showConnecting left it.
     */
    private void showConnectFailed() {
        dialog.setDialogTitle(StringUtils.getStringResource(R.string.device_connection_failed));
        this.binding.btnConfirm.setText(com.heytap.research.resource.R.string.lib_res_reconnect);
        this.binding.btnConfirm.setVisibility(View.VISIBLE);
        this.binding.ivIcon.setImageResource(this.failImageRes);
        this.binding.tvContent.setText(this.failText);
    }

    /**
     * Resets connected before querying, so a true value from an earlier attempt cannot let the
     * confirm listener fire during a new one. Each call starts a fresh status query whose answer
     * arrives through onConnectResult.
     */
    private void showConnecting() {
        dialog.setDialogTitle(getContext().getString(R.string.device_dialog_connect_title));
        this.binding.btnConfirm.setVisibility(View.GONE);
        this.binding.btnCancel.setVisibility(View.GONE);
        this.binding.ivIcon.setImageResource(this.connectImageRes);
        this.binding.tvContent.setText(this.connectText);
        this.connected = false;
        IxdadexManager.Companion.getInstance().queryDeviceStatus(this.selectedDevice.getDeviceCode(), this.selectedDevice.getDeviceSn(), isConnected -> onConnectResult(isConnected));
    }

    /**
     * Reached only from a positive status result; confirm now calls the confirm listener because
     * connected is true.
     */
    private void showMeasureReady() {
        dialog.setDialogTitle(getContext().getString(R.string.device_dialog_bp_measure_ready));
        this.binding.btnConfirm.setVisibility(View.VISIBLE);
        this.binding.btnConfirm.setText(com.heytap.research.resource.R.string.lib_res_start_measure);
        this.binding.tvContent.setText(this.measureText);
        this.binding.ivIcon.setImageResource(this.measureImageRes);
    }

    private void showDeviceGuide() {
        // The icon and body text give way to the pager, which takes over the dialog body for this
        // device.
        this.binding.ivIcon.setVisibility(View.GONE);
        this.binding.tvContent.setVisibility(View.GONE);
        this.binding.vpGuide.setVisibility(View.VISIBLE);
        // Read once per showDeviceGuide and captured by the callbacks below. Turning the guide off
        // on page 0 therefore changes the check-guide button only the next time the guide is
        // built.
        boolean showGuide = SpHelper.getInstance().getBoolean("device_show_device_guide", true);
        // Three pages in fixed order: wear the device, switch it on, get ready to measure. The
        // page callbacks treat index 0 and size minus 1 as first and last.
        ObservableArrayList observableArrayList = new ObservableArrayList<>();
        DeviceGuideBean wearGuide = new DeviceGuideBean();
        wearGuide.setDrawableRes(R.drawable.device_ic_raycome_wear_device);
        wearGuide.setContent(getContext().getString(R.string.device_dialog_bp_wear_device_prompt));
        wearGuide.setTitle(getContext().getString(R.string.device_dialog_bp_wear_device));
        observableArrayList.add(wearGuide);
        DeviceGuideBean openGuide = new DeviceGuideBean();
        openGuide.setDrawableRes(R.drawable.device_ic_raycome_open_device);
        openGuide.setContent(getContext().getString(R.string.device_dialog_bp_open_device_prompt));
        openGuide.setTitle(getContext().getString(R.string.device_dialog_bp_open_device));
        observableArrayList.add(openGuide);
        DeviceGuideBean measureGuide = new DeviceGuideBean();
        measureGuide.setDrawableRes(R.drawable.device_ic_raycome_start_measure);
        measureGuide.setContent(getContext().getString(R.string.device_dialog_bp_measure_ready_prompt));
        measureGuide.setTitle(getContext().getString(R.string.device_dialog_bp_measure_ready));
        observableArrayList.add(measureGuide);
        GuideAdapter guideAdapter = new GuideAdapter(getContext(), observableArrayList);
        this.binding.vpGuide.setAdapter(guideAdapter);
        // Each page change sets the dialog title from that page's bean and adjusts the button
        // labels.
        this.binding.vpGuide.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dialog.setDialogTitle(((DeviceGuideBean) observableArrayList.get(position)).getTitle());
                // Page 0 offers next step and a button to disable the guide. The last page offers
                // start measure and, only when the guide was off at show time, a button to view it
                // again. Middle pages hide cancel and show page 0's confirm text.
                if (position == 0) {
                    binding.btnConfirm.setText(R.string.device_dialog_next_step);
                    binding.btnCancel.setText(R.string.device_dialog_disable_guide);
                    binding.btnCancel.setVisibility(View.VISIBLE);
                } else if (position == observableArrayList.size() - 1) {
                    binding.btnConfirm.setText(com.heytap.research.resource.R.string.lib_res_start_measure);
                    binding.btnCancel.setText(R.string.device_dialog_check_guide);
                    binding.btnCancel.setVisibility(showGuide ? View.GONE : View.VISIBLE);
                } else {
                    binding.btnConfirm.setText(R.string.device_dialog_next_step);
                    binding.btnCancel.setVisibility(View.GONE);
                }
            }
        });
        this.binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == view) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateDeviceGuide$3");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = view;
                // With three pages, confirm on page 0 or 1 scrolls to the next page, and on page 2
                // it calls the confirm listener.
                int currentItem = binding.vpGuide.getCurrentItem();
                if (currentItem < observableArrayList.size() - 1) {
                    binding.vpGuide.setCurrentItem(currentItem + 1, true);
                } else {
                    BaseDeviceDialogState.ConfirmListener confirmListener = DeviceGuideDialogState.this.confirmListener;
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            }
        });
        this.binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == view) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateDeviceGuide$4");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = view;
                int currentItem = binding.vpGuide.getCurrentItem();
                if (currentItem == 0) {
                    // Skip the guide from now on and jump to the last page
                    SpHelper.getInstance().putBoolean("device_show_device_guide", false);
                    // Called without the smooth-scroll flag, so ViewPager2 uses its default,
                    // animated scroll.
                    binding.vpGuide.setCurrentItem(observableArrayList.size() - 1);
                } else if (currentItem == observableArrayList.size() - 1) {
                    binding.vpGuide.setCurrentItem(0, false);
                }
            }
        });
        // Starts on the wear page when the guide is enabled, otherwise jumps straight to the last
        // page, index 2, without animation.
        if (showGuide) {
            this.binding.vpGuide.setCurrentItem(0, false);
        } else {
            this.binding.vpGuide.setCurrentItem(observableArrayList.size() - 1, false);
        }
    }

    @Override
    public void onPause() {
        // Only sets the flag; a status query already in flight is not cancelled, and its result is
        // ignored when it arrives.
        this.paused = true;
    }

    @Override
    public void showContent(ViewGroup container) {
        // Cleared first so that the result of the status query that showForDevice may start below
        // is applied.
        this.paused = false;
        // This title stays only for codes matching neither branch in showForDevice; the other
        // branches replace it.
        dialog.setDialogTitle(getContext().getString(R.string.device_dialog_bp_select_measure_device));
        container.removeAllViews();
        this.binding = (DeviceDialogCommonBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.device_dialog_common, container, true);
        showForDevice();
    }

    /**
     * Clears paused as well, so results that arrive after a new device is chosen are applied.
     */
    public void setSelectedDevice(DeviceSelectBean deviceSelectBean) {
        this.paused = false;
        this.selectedDevice = deviceSelectBean;
    }

    /**
     * Stores everything the connection views need and clears paused; nothing is redrawn until
     * showContent.
     */
    public void setData(DeviceSelectBean deviceSelectBean, int measureImageRes, int connectImageRes, int failImageRes, String connectText, String failText, String measureText) {
        this.paused = false;
        this.selectedDevice = deviceSelectBean;
        this.measureImageRes = measureImageRes;
        this.connectImageRes = connectImageRes;
        this.failImageRes = failImageRes;
        this.connectText = connectText;
        this.measureText = measureText;
        this.failText = failText;
    }

    public void updateConnection(boolean isConnected) {
        // Requires a selected device. Only Ixdadex codes matching "type_all" react, and other
        // devices ignore the update.
        if (IxdadexDeviceUtils.isDeviceOfType(this.selectedDevice.getDeviceCode(), "type_all")) {
            // A true update restarts the connecting flow with a new status query instead of going
            // straight to the ready view. Both branches need the binding from showContent.
            if (isConnected) {
                showConnecting();
            } else {
                showConnectFailed();
            }
        }
    }

    /**
     * Pager adapter that uses the device_guide_item layout for every page and binds each
     * DeviceGuideBean into it.
     */
    private static class GuideAdapter extends BaseBindAdapter {
        public GuideAdapter(Context context, ObservableArrayList list) {
            super(context, list);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.device_guide_item;
        }

        @Override
        protected void bindItem(ViewDataBinding binding, Object data, int position) {
            bindGuideItem((DeviceGuideItemBinding) binding, (DeviceGuideBean) data, position);
        }

        protected void bindGuideItem(DeviceGuideItemBinding binding, DeviceGuideBean data, int position) {
            // A non-empty image URL is loaded with Glide; otherwise the bean's drawable resource
            // is shown.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                Glide.with(context).load(data.getImageUrl()).into(binding.deviceGuideImage);
            } else {
                binding.deviceGuideImage.setImageResource(data.getDrawableRes());
            }
            binding.deviceGuideContent.setText(data.getContent());
        }
    }
}
