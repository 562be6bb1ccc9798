/*
 * Summarises a finished or paused training session in a bottom-sheet panel: count, total and
 * current duration, start and end time, an optional exertion rating and free-text feedback. Its
 * state comes from setParams or setOnlyConfirmParam, which must run before initView reads it.
 * Tapping the rating or feedback row opens an RpeFeedbackDialog or a TrainingFeedbackDialog in a
 * nested sheet, and their confirm callbacks write back into rpeValue, rpeValueIndex and
 * mTrainingFeedback. The right button passes those values to the listener's onComplete, but is
 * held back by a toast while a required rating is still missing. The left button calls onContinue.
 */
package com.heytap.research.task.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.coui.appcompat.panel.COUIPanelFragment;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialogFragment;
import com.heytap.research.task.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Aerobic exercise training completion, rate of perceived exertion and confirmation pop-up
 */
public class TrainingCompleteDialog extends COUIPanelFragment {
    /**
     * Clock pattern used for both the start and the end time.
     */
    private static final String TIME_FORMAT_HH_MM = "HH:mm";
    /**
     * RPE minimum value
     */
    private static final int MIN_RPE_VALUE = 6;
    /**
     * isPause picks the title, content text and right-button label; isRpeRecord shows the rating
     * row and makes completion require a rating.
     */
    private boolean isPause, isRpeRecord;
    private int taskType;
    private int trainingCount;
    /**
     * Set only by setOnlyConfirmParam, where it switches the content text to the confirmation
     * wording.
     */
    private boolean isOnlyConfirm = false;
    /**
     * Both durations are in milliseconds and are divided by 1000 for display.
     */
    private long currentDuration, totalDuration;
    private long currentStartTime, endTime;
    private transient TrainingCompleteClickListener onDialogClickListener;
    /**
     * Keeps the latest rating sheet so the picker callbacks can dismiss it.
     */
    private BaseNearBottomSheetDialogFragment mRpeSelectDialog;

    /**
     * Subjective exercise perception index
     */
    private int rpeValueIndex = MIN_RPE_VALUE - 4;
    /**
     * The numeric rating itself, not a picker index. It stays 0 until a pick is confirmed or
     * setOnlyConfirmParam supplies one, and any value below 6 counts as "not chosen".
     */
    private int rpeValue = 0;
    /**
     * Training feedback
     */
    private String mTrainingFeedback;
    /**
     * Keeps the latest feedback sheet so its callbacks can dismiss it.
     */
    private BaseNearBottomSheetDialogFragment mTrainingFeedbackDialog;
    /**
     * Whether to continue training
     */
    private boolean shouldContinue;

    @Override
    public void initView(View view) {
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(isPause ? R.string.task_training_dialog_pause_title : R.string.task_complete);
            toolbar.setIsTitleCenterStyle(true);
        }
        String[] rpeArray = getResources().getStringArray(com.heytap.research.resource.R.array.lib_res_pre_status);
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.task_training_dialog, null, false);
        ImageView iconView = contentView.findViewById(R.id.task_dialog_icon);
        TextView contentText = contentView.findViewById(R.id.task_dialog_content);
        TextView trainingDurationText = contentView.findViewById(R.id.task_dialog_duration_value);
        TextView trainingCountText = contentView.findViewById(R.id.task_dialog_training_count);
        TextView currentDurationText = contentView.findViewById(R.id.current_training_duration_value);
        TextView startTimeText = contentView.findViewById(R.id.task_dialog_start_value);
        TextView endTimeText = contentView.findViewById(R.id.task_dialog_end_value);
        TextView rpeTitle = contentView.findViewById(R.id.task_dialog_rpe_title);
        TextView rpeValueText = contentView.findViewById(R.id.task_dialog_rpe_value);
        TextView mFeedbackValue = contentView.findViewById(R.id.task_dialog_feedback_value);
        // Task type 1 shows the aerobic training icon
        iconView.setImageResource((taskType == 1 ? R.drawable.task_ic_aerobics_training : R.drawable.task_ic_course_training));
        // The stored count is shown one higher, so a trainingCount of 2 displays "3".
        trainingCountText.setText(String.valueOf(trainingCount + 1));
        // Milliseconds become whole seconds; for example, 95500 gives 95.
        trainingDurationText.setText(DateUtil.formatDuration((int) (totalDuration / 1000)));
        currentDurationText.setText(DateUtil.formatDuration((int) (currentDuration / 1000)));
        startTimeText.setText(DateUtil.formatTime(currentStartTime, TIME_FORMAT_HH_MM));
        endTimeText.setText(DateUtil.formatTime(endTime, TIME_FORMAT_HH_MM));
        if (isRpeRecord) {
            rpeTitle.setVisibility(View.VISIBLE);
            rpeValueText.setVisibility(View.VISIBLE);
            // A rating already at least 6 can only come from setOnlyConfirmParam. It is shown
            // read-only, with its drawable removed, using label index rpeValue - 6, so a rating of
            // 8 shows rpeArray[2].
            if (rpeValue >= MIN_RPE_VALUE) {
                rpeValueText.setEnabled(false);
                rpeValueText.setText(rpeArray[rpeValue - MIN_RPE_VALUE]);
                rpeValueText.setCompoundDrawables(null, null, null, null);
            }
        } else {
            rpeTitle.setVisibility(View.GONE);
            rpeValueText.setVisibility(View.GONE);
            // When no rating is needed, the right button is enabled here; otherwise it becomes
            // enabled once a rating is confirmed.
            getRightButton().setEnabled(true);
        }
        if (isPause) {
            contentText.setText(R.string.task_training_dialog_pause_content);
        } else {
            // Confirm the results
            contentText.setText(isOnlyConfirm
                    ? R.string.task_training_dialog_complete_confirm
                    : R.string.task_training_dialog_complete_content);
        }
        /**
         * Subjective exercise perception related events
         */
        rpeValueText.setOnClickListener(v -> {
            // Each tap builds a fresh panel and sheet, seeded with the last confirmed index
            // (initially 6 - 4 = 2).
            RpeFeedbackDialog rpeDialogFragment = new RpeFeedbackDialog();
            rpeDialogFragment.setSelectedValue(rpeValueIndex);
            mRpeSelectDialog = new BaseNearBottomSheetDialogFragment();
            mRpeSelectDialog.setPanelFragment(rpeDialogFragment);
            mRpeSelectDialog.setDraggable(false);
            mRpeSelectDialog.show(getActivity().getSupportFragmentManager(), "Rpe");
            rpeDialogFragment.setOnDialogClickListener(new RpeFeedbackDialog.RpeDialogClickListener() {

                @Override
                public void onConfirm(Bundle bundle) {
                    if (mRpeSelectDialog != null) {
                        mRpeSelectDialog.dismiss();
                        // The value read is the picker index; -1 is the default when the key is
                        // absent, and the check below ignores it.
                        rpeValueIndex = bundle.getInt(RpeFeedbackDialog.RPE_SELECTED_RESULT, -1);
                        if (rpeValueIndex >= 0) {
                            // Every non-digit character is stripped from the chosen label and the
                            // remaining digits are parsed, so a label containing the digits 1 and
                            // 3 yields a rating of 13.
                            Pattern pattern = Pattern.compile("[^0-9]");
                            Matcher matcher = pattern.matcher(rpeArray[rpeValueIndex]);
                            rpeValue = Integer.parseInt(matcher.replaceAll("").trim());
                            rpeValueText.setText(rpeArray[rpeValueIndex]);
                            // A valid pick unlocks completion.
                            getRightButton().setEnabled(true);
                        }
                    }
                }

                @Override
                public void onCancel(Bundle bundle) {
                    if (mRpeSelectDialog != null) {
                        mRpeSelectDialog.dismiss();
                    }
                }
            });
        });
        /**
         * Feedback related
         */
        mFeedbackValue.setOnClickListener(v -> {
            // The feedback sheet starts with the current feedback text, which may be null.
            TrainingFeedbackDialog trainingFeedbackDialog = new TrainingFeedbackDialog();
            trainingFeedbackDialog.setTrainingFeedback(mTrainingFeedback);
            mTrainingFeedbackDialog = new BaseNearBottomSheetDialogFragment();
            mTrainingFeedbackDialog.setPanelFragment(trainingFeedbackDialog);
            mTrainingFeedbackDialog.setDraggable(false);
            mTrainingFeedbackDialog.show(getActivity().getSupportFragmentManager(), "TrainingFeedback");
            trainingFeedbackDialog.setOnDialogClickListener(new TrainingFeedbackDialog.FeedbackDialogClickListener() {
                @Override
                public void onConfirm(Bundle bundle) {
                    if (mTrainingFeedbackDialog != null) {
                        mTrainingFeedbackDialog.dismiss();
                        String feedbackValue = bundle.getString(TrainingFeedbackDialog.TRAINING_FEEDBACK_RESULT);
                        // A missing or empty result leaves the previous feedback in place, so this
                        // path never clears it.
                        if (!TextUtils.isEmpty(feedbackValue)) {
                            mTrainingFeedback = feedbackValue;
                            mFeedbackValue.setText(mTrainingFeedback);
                        }
                    }
                }

                @Override
                public void onCancel(Bundle bundle) {
                    if (mTrainingFeedbackDialog != null) {
                        mTrainingFeedbackDialog.dismiss();
                    }
                }
            });
        });
        /**
         * Interrupt related
         */
        getDraggableLinearLayout().setButtons(false,
                StringUtils.getStringResource(R.string.task_training_contine),
                v -> {
                    // Only notifies the listener; this button is shown only when shouldContinue is
                    // true.
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onContinue();
                    }
                },
                null,
                null,
                isPause
                        ? StringUtils.getStringResource(R.string.task_training_dialog_pause)
                        : StringUtils.getStringResource(R.string.task_training_dialog_complete),
                v -> {
                    // When a rating is required and none of at least 6 has been chosen, a toast is
                    // shown and the panel stays open. Otherwise rpeValue (possibly 0) and the
                    // feedback (possibly null) go to the listener.
                    if (isRpeRecord && rpeValue < MIN_RPE_VALUE) {
                        ToastUtils.showLongToast(R.string.task_sport_select_rpe);
                        return;
                    }
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onComplete(rpeValue, mTrainingFeedback);
                    }
                });
        getLeftButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        getRightButton().setTextColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        // Confirm-only mode sets shouldContinue to false, which hides the continue button.
        getLeftButton().setVisibility(shouldContinue ? View.VISIBLE : View.GONE);
        if (getContentView() instanceof ViewGroup) {
            ViewGroup containerLayout = ((ViewGroup) getContentView());
            containerLayout.addView(contentView);
        }
    }

    public void setOnDialogClickListener(@Nullable TrainingCompleteClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Sets up confirm-only mode for a session that already has its values. The rating row is shown
     * read-only when rpeValue is at least 6 and hidden otherwise. Feedback is not set here, so
     * mTrainingFeedback keeps its earlier value, which is null on a new instance.
     */
    public void setOnlyConfirmParam(int taskType, int rpeValue, long currentStartTime, long endTime, int trainingCount,
                                    long currentDuration, long totalDuration) {
        this.isOnlyConfirm = true;
        this.isPause = false;
        this.isRpeRecord = rpeValue >= MIN_RPE_VALUE;
        this.rpeValue = rpeValue;
        this.taskType = taskType;
        this.currentStartTime = currentStartTime;
        this.endTime = endTime;
        this.trainingCount = trainingCount;
        this.currentDuration = currentDuration;
        this.totalDuration = totalDuration;
        this.shouldContinue = false;
    }

    /**
     * rpeValue is not touched here, so on a new instance it stays 0, and with isRpeRecord true the
     * user must confirm a rating before completing.
     */
    public void setParams(boolean isPause, boolean isRpeRecord, int taskType, int trainingCount,
                          long currentDuration, long totalDuration, long currentStartTime, long endTime,
                          String mTrainingFeedback, boolean shouldContinue) {
        this.isPause = isPause;
        this.isRpeRecord = isRpeRecord;
        this.taskType = taskType;
        this.trainingCount = trainingCount;
        this.currentDuration = currentDuration;
        this.totalDuration = totalDuration;
        this.currentStartTime = currentStartTime;
        this.endTime = endTime;
        this.mTrainingFeedback = mTrainingFeedback;
        this.shouldContinue = shouldContinue;
    }

    public interface TrainingCompleteClickListener {

        void onContinue();

        void onComplete(int rpeValue, String feedback);
    }
}
