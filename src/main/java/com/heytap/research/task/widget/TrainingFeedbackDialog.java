/*
 * Collects free-text training feedback in a bottom-sheet panel with one text box, prefilled from
 * setTrainingFeedback before initView runs. A text watcher enables the confirm button while the
 * box is non-empty. Confirm trims the text, publishes it under REQUEST_KEY as a fragment result
 * and also passes the same Bundle to the listener. Cancel passes the listener a null Bundle.
 */
package com.heytap.research.task.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.task.R;

/**
 * Training feedback
 */
public class TrainingFeedbackDialog extends COUIPanelFragment {

    /**
     * Training feedback request key
     */
    public static final String REQUEST_KEY = "FEEDBACK";
    /**
     * Training feedback result key
     */
    public static final String TRAINING_FEEDBACK_RESULT = "TRAINING_FEEDBACK_RESULT";
    /**
     * Feedback input box
     */
    private EditText mFeedbackEditText;
    /**
     * Callbacks for training feedback related events
     */
    private FeedbackDialogClickListener onDialogClickListener;
    /**
     * Feedback on training
     */
    private String mFeedbackDescription;

    @Override
    public void initView(View view) {
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(R.string.task_sport_feedback);
            toolbar.setIsTitleCenterStyle(true);
        }

        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.task_training_feedback_dialog, null, false);

        mFeedbackEditText = (EditText) dialogView.findViewById(R.id.training_feedback_edit);
        // The prefill happens before the watcher is added, so it does not trigger
        // afterTextChanged; the confirm button's state for prefilled text is not computed here.
        mFeedbackEditText.setText(mFeedbackDescription);
        mFeedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character enables confirm, including whitespace only; because confirm trims,
                // input of "  " is sent as an empty string.
                getRightButton().setEnabled(!TextUtils.isEmpty(s));
            }
        });
        getDraggableLinearLayout().setButtons(false,
                getString(com.heytap.research.resource.R.string.lib_res_cancel),
                v -> {
                    if (onDialogClickListener != null) {
                        // The cancel Bundle is null, so onCancel implementations must not read it;
                        // TrainingCompleteDialog only dismisses its sheet.
                        onDialogClickListener.onCancel(null);
                    }
                },
                null,
                null,
                getString(com.heytap.research.resource.R.string.lib_res_confirm),
                v -> {
                    /**
                     * Confirmation events for training feedback
                     */
                    Bundle bundle = new Bundle();
                    // With an empty box the Bundle stays empty and no fragment result is posted,
                    // but onConfirm still runs, so getString on the result key returns null.
                    if (!TextUtils.isEmpty(mFeedbackEditText.getText())) {
                        bundle.putString(TRAINING_FEEDBACK_RESULT, mFeedbackEditText.getText().toString().trim());
                        getParentFragmentManager().setFragmentResult(REQUEST_KEY, bundle);
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onConfirm(bundle);
                    }
                });
        // Guards the divider call against a missing layout.
        if (getDraggableLinearLayout() != null) {
            getDraggableLinearLayout().setDividerVisibility(false);
        }
        getLeftButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        getRightButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));

        if (getContentView() instanceof ViewGroup) {
            ViewGroup contentView = ((ViewGroup) getContentView());
            contentView.addView(dialogView);
        }
    }

    /**
     * The listener may be null, in which case both buttons do nothing beyond posting a fragment
     * result.
     */
    public void setOnDialogClickListener(@Nullable FeedbackDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Read only in initView, so it must be set before the panel's view is built.
     */
    public void setTrainingFeedback(String feedback) {
        mFeedbackDescription = feedback;
    }

    /**
     * When the user confirms, the method {@link FeedbackDialogClickListener#onConfirm(Bundle)}
     * is called back, and the result is passed through the bundle object.
     **/
    public interface FeedbackDialogClickListener {

        void onConfirm(Bundle bundle);

        void onCancel(Bundle bundle);
    }
}
