/*
 * Renders a configurable dialog body with an icon, body text, hint, confirm, extra and cancel
 * buttons, and a tip, inflated into the container passed to showContent. Callers store the texts
 * with setDialogContent or setBasicContent, and showContent reads them. There, each empty or null
 * text hides its view, and each non-empty button text gets a debounced click listener that
 * forwards to the confirm, extra or cancel listener. startLoading and stopLoading switch the
 * confirm button's loading state through the binding kept from the last showContent, and onPause
 * ends any loading.
 */
package app.lanbetia;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceDialogCommonBinding;
import com.heytap.research.device.dialog.BaseDeviceDialog;

public class CommonDialogState extends BaseDeviceDialogState {

    /**
     * Binding from the latest showContent call; it stays null until then, so startLoading and
     * stopLoading do nothing before the content has been shown.
     */
    private DeviceDialogCommonBinding binding;

    private String title;

    /**
     * Drawable resource id applied to the icon on every showContent, with no empty check like the
     * texts get.
     */
    private int imageRes;

    private String bodyText;

    private String hintText;

    private String confirmText;

    private String extraText;

    private String cancelText;

    private String tipText;

    /**
     * Invoked by a click on the extra text view; only the five-argument constructor sets it, so
     * with the four-argument one that click does nothing beyond the debounce bookkeeping.
     */
    private ExtraActionListener extraAction;

    public interface ExtraActionListener {
        void onAction();
    }

    /**
     * Leaves extraAction null, which suits dialogs whose extraText is empty and whose extra view
     * is therefore hidden.
     */
    public CommonDialogState(Fragment fragment, BaseDeviceDialog dialog, BaseDeviceDialogState.ConfirmListener confirmListener, BaseDeviceDialogState.CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
    }

    public CommonDialogState(Fragment fragment, BaseDeviceDialog dialog, BaseDeviceDialogState.ConfirmListener confirmListener, ExtraActionListener extraAction, BaseDeviceDialogState.CancelListener cancelListener) {
        super(fragment, dialog, confirmListener, cancelListener);
        this.extraAction = extraAction;
    }

    /**
     * Re-enables the confirm button and hides its loading indicator; when showContent never ran,
     * stopLoading finds no binding and returns.
     */
    @Override
    public void onPause() {
        stopLoading();
    }

    @Override
    public void showContent(ViewGroup container) {
        dialog.setDialogTitle(this.title);
        // Clearing first means the container ends up holding only this layout, since the inflate
        // below attaches to it.
        container.removeAllViews();
        // With attachToParent set to true, the inflated layout is added to the container directly.
        this.binding = (DeviceDialogCommonBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.device_dialog_common, container, true);
        this.binding.ivIcon.setImageResource(this.imageRes);
        // TextUtils.isEmpty treats null and "" alike, so the nulls that setBasicContent passes
        // hide the hint, extra and tip views.
        if (TextUtils.isEmpty(this.bodyText)) {
            this.binding.tvContent.setVisibility(View.GONE);
        } else {
            this.binding.tvContent.setText(this.bodyText);
        }
        if (TextUtils.isEmpty(this.hintText)) {
            this.binding.tvHint.setVisibility(View.GONE);
        } else {
            this.binding.tvHint.setText(this.hintText);
        }
        if (TextUtils.isEmpty(this.confirmText)) {
            this.binding.btnConfirm.setVisibility(View.GONE);
        } else {
            this.binding.btnConfirm.setText(this.confirmText);
            // Each anonymous listener keeps its own last click time and view, so the one-second
            // window applies per button. For example, with clicks at 5000 and 5600 ms the second
            // is dropped, because 600 < 1000. A third click at 6100 ms passes, because a dropped
            // click does not update lastClickTime and it is compared with 5000.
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
                                "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateCommon$1");
                        return;
                    }
                    lastClickTime = currentTimeMillis;
                    lastClickView = view;
                    // Read through the outer instance at click time, so the listener given to the
                    // constructor is used.
                    BaseDeviceDialogState.ConfirmListener confirmListener = CommonDialogState.this.confirmListener;
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
        }
        if (TextUtils.isEmpty(this.extraText)) {
            this.binding.tvExtra.setVisibility(View.GONE);
        } else {
            // The extra view is made visible explicitly, so it shows even if the layout starts it
            // hidden.
            this.binding.tvExtra.setVisibility(View.VISIBLE);
            this.binding.tvExtra.setText(this.extraText);
            this.binding.tvExtra.setOnClickListener(new View.OnClickListener() {
                private long lastClickTime;
                private View lastClickView;

                @Override
                public void onClick(View view) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastTime = lastClickTime;
                    if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == view) {
                        Log.d("ClickDebounce",
                                "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateCommon$2");
                        return;
                    }
                    lastClickTime = currentTimeMillis;
                    lastClickView = view;
                    // When the four-argument constructor was used, this is null and the click is
                    // only recorded.
                    if (CommonDialogState.this.extraAction != null) {
                        CommonDialogState.this.extraAction.onAction();
                    }
                }
            });
        }
        if (TextUtils.isEmpty(this.cancelText)) {
            this.binding.btnCancel.setVisibility(View.GONE);
        } else {
            this.binding.btnCancel.setText(this.cancelText);
            this.binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                private long lastClickTime;
                private View lastClickView;

                @Override
                public void onClick(View view) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastTime = lastClickTime;
                    if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == view) {
                        Log.d("ClickDebounce",
                                "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/device/dialog/state/DialogStateCommon$3");
                        return;
                    }
                    lastClickTime = currentTimeMillis;
                    lastClickView = view;
                    BaseDeviceDialogState.CancelListener cancelListener = CommonDialogState.this.cancelListener;
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
        // The tip view is set to VISIBLE or GONE in both branches, so it does not depend on the
        // layout's initial visibility.
        if (!TextUtils.isEmpty(this.tipText)) {
            this.binding.tvTip.setVisibility(View.VISIBLE);
            this.binding.tvTip.setText(this.tipText);
        } else {
            this.binding.tvTip.setVisibility(View.GONE);
        }
    }

    /**
     * Passes null for the hint, extra and tip texts, so showContent hides those three views.
     */
    public void setBasicContent(String title, int imageRes, String bodyText, String confirmText, String cancelText) {
        setDialogContent(title, imageRes, bodyText, null, confirmText, null, cancelText, null);
    }

    /**
     * Only stores the values; the visible dialog changes on the next showContent call, not
     * immediately.
     */
    public void setDialogContent(String title, int imageRes, String bodyText, String hintText, String confirmText, String extraText, String cancelText, String tipText) {
        this.title = title;
        this.imageRes = imageRes;
        this.bodyText = bodyText;
        this.hintText = hintText;
        this.confirmText = confirmText;
        this.extraText = extraText;
        this.cancelText = cancelText;
        this.tipText = tipText;
    }

    /**
     * Disabling the button keeps a second confirm from firing while loading. An empty loadingText
     * leaves the button's current loading text in place. There is no effect before showContent has
     * created the binding.
     */
    public void startLoading(String loadingText) {
        DeviceDialogCommonBinding deviceDialogCommonBinding = this.binding;
        if (deviceDialogCommonBinding != null) {
            if (!TextUtils.isEmpty(loadingText)) {
                deviceDialogCommonBinding.btnConfirm.setLoadingText(loadingText);
            }
            deviceDialogCommonBinding.btnConfirm.showLoading();
            deviceDialogCommonBinding.btnConfirm.setEnabled(false);
        }
    }

    /**
     * Re-enables the confirm button whatever its visibility, without changing that visibility, so
     * a button hidden by an empty confirmText stays hidden.
     */
    public void stopLoading() {
        DeviceDialogCommonBinding deviceDialogCommonBinding = this.binding;
        if (deviceDialogCommonBinding != null) {
            deviceDialogCommonBinding.btnConfirm.hideLoading();
            deviceDialogCommonBinding.btnConfirm.setEnabled(true);
        }
    }
}
