/*
 * Shows a bottom sheet dialog from a layout with a title, a prompt, a measuring state view and a
 * connect-again button, and forwards taps on that button to an OnDialogClickListener. The views
 * are inflated in the constructor, so the setters work right after construction. Each tap passes a
 * one-second debounce before onRetryClick is called.
 */
package com.heytap.research.vascular.widget;

import com.heytap.research.vascular.R;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.coui.appcompat.panel.COUIBottomSheetDialog;

public class PwvStatusDialog extends COUIBottomSheetDialog implements View.OnClickListener{

    /**
     * May be null, in which case accepted taps do nothing.
     */
    private OnDialogClickListener listener;
    private AppCompatTextView titleView; //标题Text
    private AppCompatTextView promptView;
    private MeasurementStateView stateView;
    private AppCompatTextView connectAgainView;
    /**
     * Time and view of the last accepted click; a time of 0 means no click yet.
     */
    private long lastClickTime;
    private View lastClickView;

    public PwvStatusDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = View.inflate(context, R.layout.vascular_dialog_disconnect, null);
        titleView = contentView.findViewById(R.id.measuring_title);
        promptView = contentView.findViewById(R.id.measure_connect_prompt);
        connectAgainView = contentView.findViewById(R.id.tv_connect_again);
        stateView = contentView.findViewById(R.id.measuring_view);

        connectAgainView.setOnClickListener(this);
        setContentView(contentView);
    }

    public void setTitleText(String titleStr) {
        titleView.setText(titleStr);
    }


    @Override
    public void onClick(View view) {
        // 同一视图一秒内的重复点击被忽略
        long currentTimeMillis = System.currentTimeMillis();
        // The window counts from the last accepted click, because rejected clicks don't update it:
        // taps at 0 and 600 ms give one call, and taps at 0 and 1200 ms give two.
        if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView == view) {
            Log.d("ClickDebounce",
                    "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/vascular/widget/PwvStatusDialog");
            return;
        }
        lastClickTime = currentTimeMillis;
        lastClickView = view;
        // Only the connect-again view triggers the callback.
        if (view.getId() == R.id.tv_connect_again) {
            if (listener != null) {
                listener.onRetryClick();
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setConnectAgainText(String content) {
        connectAgainView.setText(content);
    }

    public void setPromptText(String s) {
        promptView.setText(s);
    }

    public void setMeasuringState(int state) {
        stateView.setState(state);
    }

    public interface OnDialogClickListener {
        void onRetryClick();
    }
}
