/*
 * Shows a bottom sheet panel about an ECG wear task, opened through its ARouter route. The
 * arguments supply the task bean, a state code and two times; the state picks the title, tip,
 * picture and button text. The confirm button posts the task on the LiveEventBus channel for
 * states 101, 103 and 302, and in every state it closes the parent sheet. A state code without a
 * case gets the 101 wording, but its confirm only closes. A progress bar shows validTime as a
 * percentage of needTime when needTime is positive.
 */
package com.heytap.research.device.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.device.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The ECG patch wear task prompt that the task list opens by route: start the wearing task (101),
 * pause it (103), check the wear data when the time is up (302) or see it completed (106), with the
 * share of the needed wear time already worn.
 */
@Route(path = "/Device/DeviceEcgTaskDialog")
public class DeviceEcgTaskDialog extends COUIPanelFragment {
    private PlanTaskBean mPlanTaskBean;
    /**
     * Defaults to 101, the start wording, when there are no arguments or no dialog_state key.
     */
    private int mDialogState = 101;

    @Override
    public void initView(View view) {
        super.initView(view);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.device_dialog_connect, null, false);
        ImageView image = dialogView.findViewById(R.id.device_ecg_task_dialog_img);
        TextView tip = dialogView.findViewById(R.id.device_ecg_task_dialog_tip);
        COUIButton confirm = dialogView.findViewById(R.id.device_ecg_task_dialog_button);
        TextView notStart = dialogView.findViewById(R.id.device_ecg_task_dialog_not_start);
        ProgressBar progress = dialogView.findViewById(R.id.device_ecg_task_progress_bar);

        // Both stay 0 without arguments, which hides the progress bar and keeps needTime out of
        // the division.
        long needTime = 0;
        long validTime = 0;
        if (getArguments() != null) {
            mPlanTaskBean = getArguments().getParcelable("dialog_task_id");
            mDialogState = getArguments().getInt("dialog_state", 101);
            needTime = getArguments().getLong("dialog_device_task_need_time");
            validTime = getArguments().getLong("dialog_device_task_valid_time");
        }
        progress.setVisibility(needTime > 0 ? View.VISIBLE : View.GONE);
        // The percentage is an integer capped at 100. For example, needTime 48 with validTime 12
        // gives 25, while validTime 60 gives 125 and shows as 100. Multiplying by 100 before
        // dividing keeps 1 of 3 at 33 instead of 0.
        progress.setProgress(needTime > 0 ? (int) Math.min(100, validTime * 100 / needTime) : 0);
        // This is the default picture, and only state 106 replaces it below.
        image.setImageResource(R.drawable.device_ic_ecg_wear);

        String title;
        // Each case sets the title and the tip. States 302 and 106 also hide the not-start link,
        // and only 302 relabels the confirm button.
        switch (mDialogState) {
            case 103:
                title = getString(R.string.device_dialog_title_pause);
                tip.setText(R.string.device_dialog_ecg_task_pause);
                break;
            case 302:
                title = getString(R.string.device_dialog_ecg_task_need_complete_title);
                tip.setText(R.string.device_dialog_ecg_task_need_complete);
                confirm.setText(R.string.device_dialog_check_data);
                notStart.setVisibility(View.GONE);
                break;
            case 106:
                title = getString(R.string.device_dialog_title_complete);
                tip.setText(R.string.device_dialog_ecg_task_complete);
                image.setImageResource(R.drawable.device_ic_dialog_ecg_task_complete);
                notStart.setVisibility(View.GONE);
                break;
            default:
                title = getString(R.string.device_dialog_title_start);
                tip.setText(R.string.device_dialog_ecg_task_start);
                break;
        }
        // The panel's toolbar can be null, so the title is applied only when a toolbar exists.
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setIsTitleCenterStyle(true);
            toolbar.setTitle(title);
        }

        // mDialogState is read at click time, and the posted bean is whatever the arguments held,
        // which is null when no arguments were given.
        confirm.setOnClickListener(v -> {
            if (mDialogState == 101) {
                LiveEventBus.get("common_task_start", PlanTaskBean.class).post(mPlanTaskBean);
            } else if (mDialogState == 103) {
                LiveEventBus.get("common_wear_task_pause", PlanTaskBean.class).post(mPlanTaskBean);
            } else if (mDialogState == 302) {
                LiveEventBus.get("common_common_task_check_wear_time", PlanTaskBean.class).post(mPlanTaskBean);
            }
            // Runs in every state, including 106 and unknown codes, which post nothing.
            dismissDialog();
        });
        notStart.setOnClickListener(v -> dismissDialog());
        // The inflated layout is added only when the content view is a ViewGroup; otherwise the
        // panel shows without it.
        if (getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).addView(dialogView);
        }
    }

    /**
     * Closing goes through the parent bottom sheet fragment; hosted any other way, this does
     * nothing and the panel stays open.
     */
    private void dismissDialog() {
        if (getParentFragment() instanceof COUIBottomSheetDialogFragment) {
            ((COUIBottomSheetDialogFragment) getParentFragment()).dismiss();
        }
    }
}
