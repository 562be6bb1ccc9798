/*
 * Lets the user enter or edit one exercise record: the date, the exercise type, the start and end
 * time, an exertion rating, blood pressure before and after the exercise, and free-text feedback.
 * All of it is collected into the SportClockBean held in sportRecord. initData takes that bean
 * from the intent or creates it, locks the fields fixed by a task instance or an existing record,
 * and fills in the rows. Each row's click opens a picker whose confirm handler writes into
 * sportRecord, updates the row text and, for the required fields, re-evaluates
 * updateSaveButtonState. Submit checks the times and hands the bean to the view model. The
 * observer in initViews2 then posts a change event, returns the record date as the result and
 * closes the page. recordDate anchors every picked time, and changing it shifts times already
 * chosen.
 */
package com.heytap.research.compro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.coui.appcompat.picker.COUIDatePicker;
import com.coui.appcompat.picker.COUINumberPicker;
import com.coui.appcompat.picker.COUITimeLimitPicker;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.common.view.dialog.BaseSelectPicker;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.SportClockBean;
import com.heytap.research.compro.bean.TaskBloodPressureBean;
import com.heytap.research.compro.databinding.ComProActivitySportRecordBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.HomeSportRecordViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import storage.SpHelper;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/CommonProject/HomeSportRecordActivity")
public class HomeSportRecordActivity extends BaseMvvmActivity<ComProActivitySportRecordBinding, HomeSportRecordViewModel> {

    /**
     * Index into the com_pro_pre_status array that the exertion picker opens on. It starts at 2
     * and is changed only by savePreEstimate, so it is not derived from the exertion value of a
     * record passed in for editing.
     */
    private int preEstimateIndex = 2;
    /**
     * The record being edited and later submitted. It is assigned in initData, and every handler
     * except onSportTypeSelected dereferences it without a null check.
     */
    private SportClockBean sportRecord;
    /**
     * Millisecond timestamp of the day the record belongs to. It comes from the "showTime" extra,
     * falls back to the start of today, and is replaced by saveSelectedDate with local midnight of
     * the picked day.
     */
    private long recordDate;
    /**
     * Chooses the exercise-type list and how picked indices map to type codes. initData overwrites
     * the default with the "task_view_type" extra, so when that extra is absent this becomes null,
     * which behaves like any value other than "exercise_v2".
     */
    private String taskViewType = "exercise";

    @Override
    public boolean showBackArrow() {
        return true;
    }

    /**
     * Submit is allowed only when the exercise type, start time and end time are non-empty and the
     * exertion rating is above 0. Blood pressure and feedback are optional, which is why their
     * save paths do not call this. For example, a record with type and times set but exhausting
     * still 0 keeps the button disabled and greyed.
     */
    public void updateSaveButtonState() {
        boolean isComplete = !TextUtils.isEmpty(sportRecord.getExerciseType())
                && !TextUtils.isEmpty(sportRecord.getStartTime())
                && !TextUtils.isEmpty(sportRecord.getEndTime())
                && sportRecord.getExhausting() > 0;

        binding.submitButton.setEnabled(isComplete);
        binding.submitButton.setTextColor(getColor(isComplete ? android.R.color.white : com.heytap.research.resource.R.color.lib_res_color_4D000000));
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class<HomeSportRecordViewModel> getViewModelClass() {
        return HomeSportRecordViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_add_record);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Each click listener ignores a repeated click on the same view within one second.
        binding.recordItemTwo.itemLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                // A lastTime of 0 means this listener has never fired, so the first click always
                // passes. Each listener is attached to a single view, so in practice only the
                // one-second window decides.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$1");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                showDatePicker();
            }
        });
        binding.recordItemEight.itemLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$2");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                showSportTypePicker();
            }
        });
        binding.recordItemSeven.itemLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$3");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                // The title string doubles as the selector that showTimePicker and
                // saveSelectedTime compare against to decide between start and end. The row's
                // TextView is passed so the confirm handler can write the chosen HH:mm into it
                // directly.
                showTimePicker(getString(R.string.home_sport_start_time), binding.recordItemSeven.chooseItemText);
            }
        });
        binding.recordItemThree.itemLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$4");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                showTimePicker(getString(R.string.home_sport_end_time), binding.recordItemThree.chooseItemText);
            }
        });
        binding.recordItemSix.itemLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$5");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                showPreEstimateDialog();
            }
        });
        binding.recordItemFive.itemLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$6");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                // The localized phase label is both the dialog title and the key that
                // saveBloodPressure and the baseline getters compare to decide between the before
                // and after fields.
                showBpDialog(getString(R.string.home_before_sport));
            }
        });
        binding.recordItemOne.itemLayout.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$7");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                showBpDialog(getString(R.string.home_after_sport));
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;
            private View lastClickView;

            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = lastClickTime;
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == v) {
                    Log.d("ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/compro/activity/HomeSportRecordActivity$8");
                    return;
                }
                lastClickTime = currentTimeMillis;
                lastClickView = v;
                // Feedback is taken from the edit field only when it has text, and only at submit
                // time.
                if (!TextUtils.isEmpty(binding.feedbackLayout.feedbackEdit.getText())) {
                    sportRecord.setFeedback(binding.feedbackLayout.feedbackEdit.getText().toString());
                }
                // Both times are non-empty here because the button is enabled only when they are
                // set. Both are parsed with the same pattern they were stored in.
                long startTime = DateUtil.parseTimeMillis(sportRecord.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                long endTime = DateUtil.parseTimeMillis(sportRecord.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (startTime > endTime) {
                    ToastUtils.showLongToast(R.string.home_start_end_time_error);
                    return;
                }
                // Rejects durations under five minutes, that is 300000 ms. For example, start
                // 10:00 and end 10:04 gives 10:05 > 10:04, so a toast is shown. Equal start and
                // end pass the previous check but fail here.
                if (startTime + 1000 * 60 * 5 > endTime) {
                    ToastUtils.showLongToast(R.string.home_sport_input_time);
                    return;
                }
                // The outcome arrives asynchronously through getSaveStatus, observed in
                // initViews2.
                viewModel.saveSportRecord(sportRecord);
            }
        });
    }

    @Override
    public void setupViews() {
        // Puts the button into the same disabled, greyed state that updateSaveButtonState produces
        // for an incomplete record, and sets the placeholder prompts that pickers and initData
        // later overwrite.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        binding.recordItemTwo.itemText.setText(R.string.home_record_date);
        binding.recordItemTwo.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));

        binding.recordItemEight.itemText.setText(R.string.home_sport_type);
        binding.recordItemEight.chooseItemText.setText(R.string.home_please_select_prompt);

        binding.recordItemSeven.itemText.setText(R.string.home_sport_start_time);
        binding.recordItemSeven.chooseItemText.setText(R.string.home_please_enter_start_time);

        binding.recordItemThree.itemText.setText(R.string.home_sport_end_time);
        binding.recordItemThree.chooseItemText.setText(R.string.home_please_enter_end_time);

        binding.recordItemSix.itemText.setText(R.string.home_sport_pre_estimate);
        binding.recordItemSix.chooseItemText.setText(R.string.home_start_estimate);

        SpannableStringBuilder beforeSportTitle = new SpannableStringBuilder();
        beforeSportTitle.append(getString(R.string.home_sport_bp_title));
        beforeSportTitle.append("（");
        beforeSportTitle.append(getString(R.string.home_before_sport));
        beforeSportTitle.append("）");
        // Greys the text from index 3 to the end, so the part coloured depends on the title string
        // being a fixed length. With a three-character title, exactly the full-width bracketed
        // phase label is greyed.
        beforeSportTitle.setSpan(new ForegroundColorSpan(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 3, beforeSportTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.recordItemFive.itemText.setText(beforeSportTitle);
        binding.recordItemFive.chooseItemText.setText(R.string.home_sport_record_bp_manual);

        SpannableStringBuilder afterSportTitle = new SpannableStringBuilder();
        afterSportTitle.append(getString(R.string.home_sport_bp_title));
        afterSportTitle.append("（");
        afterSportTitle.append(getString(R.string.home_after_sport));
        afterSportTitle.append("）");
        afterSportTitle.setSpan(new ForegroundColorSpan(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 3, afterSportTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.recordItemOne.itemText.setText(afterSportTitle);
        binding.recordItemOne.chooseItemText.setText(R.string.home_sport_record_bp_manual);

        binding.feedbackLayout.feedbackEdit.clearFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_sport_record;
    }

    @Override
    public void initData() {
        // If the intent carries a record parcel, it is edited; otherwise a fresh bean is filled
        // from scratch.
        if (getIntent().getParcelableExtra("sport_record") != null) {
            sportRecord = getIntent().getParcelableExtra("sport_record");
        } else {
            sportRecord = new SportClockBean();
        }
        taskViewType = getIntent().getStringExtra("task_view_type");

        // Total time is reset to 0 for both new and passed-in records before any field is bound.
        sportRecord.setTotalTime(0);
        recordDate = getIntent().getLongExtra("showTime", 0);
        // A missing or non-positive "showTime" falls back to today. For example, an extra of 0
        // gives the start of the current day.
        recordDate = recordDate <= 0 ? DateUtil.getStartOfDay(System.currentTimeMillis()) : recordDate;

        String taskInstanceType = getIntent().getStringExtra("task_instance_type");
        // The -1 default and the > 0 check mean the task instance id is set only when the caller
        // supplies a positive one.
        int taskInstanceId = getIntent().getIntExtra("task_instance_id", -1);
        if (taskInstanceId > 0) {
            sportRecord.setTaskInstanceId(taskInstanceId);
        }

        ProjectBean project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (project != null) {
            sportRecord.setProjectId(project.getProjectId());
        }
        // The date row shows month and day only. For example, month 3, day 7 renders as "3月7日".
        binding.recordItemTwo.chooseItemText.setText(DateUtil.formatTime(recordDate, "M月d日"));
        // When opened for a task instance, the date and type rows are disabled, their arrows
        // hidden, and the exercise type forced to the task's type. "aerobics" and "exercise_v2"
        // get their own labels, and any other value is shown as the resistance label.
        if (!TextUtils.isEmpty(taskInstanceType)) {
            binding.recordItemTwo.itemLayout.setEnabled(false);
            binding.recordItemTwo.itemImage.setVisibility(View.GONE);
            binding.recordItemEight.itemLayout.setEnabled(false);
            if ("aerobics".equals(taskInstanceType)) {
                binding.recordItemEight.chooseItemText.setText(getString(R.string.home_sport_aerobic));
            } else if ("exercise_v2".equals(taskInstanceType)) {
                binding.recordItemEight.chooseItemText.setText(R.string.home_week_sport_task_name);
            } else {
                binding.recordItemEight.chooseItemText.setText(getString(R.string.home_sport_resistance));
            }
            binding.recordItemEight.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            binding.recordItemEight.itemImage.setVisibility(View.GONE);
            sportRecord.setExerciseType(taskInstanceType);
        }
        // The blood pressure rows are hidden only when the caller explicitly passes false. Their
        // absence leaves them visible.
        if (!getIntent().getBooleanExtra("sport_record_pre_bp", true)) {
            binding.recordItemFive.itemLayout.setVisibility(View.GONE);
        }
        if (!getIntent().getBooleanExtra("sport_record_after_bp", true)) {
            binding.recordItemOne.itemLayout.setVisibility(View.GONE);
        }
        bindRecordDetails();
        updateSaveButtonState();
    }

    /**
     * Acts only for a record that already has an exerciseRecordId, meaning an existing record
     * being edited. In that case it locks date and type like a task instance does, and fills every
     * row from the bean. It calls equals on the exercise type and parses both times, so such a
     * record must carry all three. The two blood pressure rows and the feedback are filled only
     * when present.
     */
    private void bindRecordDetails() {
        if (sportRecord.getExerciseRecordId() != null) {
            binding.recordItemTwo.itemLayout.setEnabled(false);
            binding.recordItemTwo.itemImage.setVisibility(View.GONE);
            binding.recordItemEight.itemLayout.setEnabled(false);
            binding.recordItemEight.itemImage.setVisibility(View.GONE);
            if (sportRecord.getExerciseType().equals("aerobics")) {
                binding.recordItemEight.chooseItemText.setText(R.string.home_sport_aerobic);
            } else if (sportRecord.getExerciseType().equals("exercise_v2")) {
                binding.recordItemEight.chooseItemText.setText(R.string.home_week_sport_task_name);
            } else {
                binding.recordItemEight.chooseItemText.setText(R.string.home_sport_resistance);
            }
            binding.recordItemEight.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));

            // Stored times use the full "yyyy-MM-dd HH:mm:ss" form, and the row shows only HH:mm,
            // for example "07:05".
            binding.recordItemSeven.chooseItemText.setText(DateUtil.formatTime(DateUtil.parseTimeMillis(sportRecord.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
            binding.recordItemSeven.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            binding.recordItemThree.chooseItemText.setText(DateUtil.formatTime(DateUtil.parseTimeMillis(sportRecord.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
            binding.recordItemThree.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            binding.recordItemSix.chooseItemText.setText(formatExhausting(sportRecord.getExhausting()));
            binding.recordItemSix.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            if (sportRecord.getPreSportBp() != null) {
                binding.recordItemFive.chooseItemText.setText(formatBloodPressure(sportRecord.getPreSportBp().getSystolicPressure(), sportRecord.getPreSportBp().getDiastolicPressure()));
                binding.recordItemFive.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            }
            if (sportRecord.getAfterSportBp() != null) {
                binding.recordItemOne.chooseItemText.setText(formatBloodPressure(sportRecord.getAfterSportBp().getSystolicPressure(), sportRecord.getAfterSportBp().getDiastolicPressure()));
                binding.recordItemOne.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            }
            if (!TextUtils.isEmpty(sportRecord.getFeedback())) {
                binding.feedbackLayout.feedbackEdit.setText(sportRecord.getFeedback());
                binding.feedbackLayout.feedbackEdit.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            }
        }
    }

    /**
     * Builds a bottom sheet with a systolic and a diastolic picker. Tapping either value label
     * shows that picker and hides the other. Each label shows the current value plus the unit.
     * Both start at the stored reading for this phase, or at the defaults from the baseline
     * getters. Save goes through saveBloodPressure, which validates and writes the reading.
     */
    private void showBpDialog(String type) {
        View dialogView = getLayoutInflater().inflate(R.layout.com_pro_sport_record_bp_dialog, null);

        TextView shrinkTv = dialogView.findViewById(R.id.sport_title);
        shrinkTv.setText(type);

        // isPreSport is true only when the type equals the before-exercise label. Any other string
        // is treated as the after-exercise phase.
        int systolicValue = getSystolicBaseline(getString(R.string.home_before_sport).equals(type));
        int diastolicValue = getDiastolicBaseline(getString(R.string.home_before_sport).equals(type));
        TextView systolicTypeTv = dialogView.findViewById(R.id.sport_shrink_value);
        systolicTypeTv.setText(String.format(Locale.getDefault(), "%d%s", systolicValue, getString(R.string.home_bp_day_chart_card_bp_unit)));
        TextView diastolicTypeTv = dialogView.findViewById(R.id.sport_expend_value);
        diastolicTypeTv.setText(String.format(Locale.getDefault(), "%d%s", diastolicValue, getString(R.string.home_bp_day_chart_card_bp_unit)));

        BaseSelectPicker systolicPicker = dialogView.findViewById(R.id.sport_shrink_picker);
        int[] systolicArr = getResources().getIntArray(com.heytap.research.common.R.array.lib_common_systolic_selector);
        systolicPicker.initBasicDataInfo(systolicArr, getString(R.string.home_bp_day_chart_card_bp_unit));
        // The label shows the array's first entry plus the picker's new value, so newVal acts as
        // an offset from the start of the array. For example, if the first entry is 60, a newVal
        // of 60 displays 120 plus the unit.
        systolicPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showSystolicValue(systolicTypeTv, systolicArr, picker, oldVal, newVal));

        BaseSelectPicker diastolicPicker = dialogView.findViewById(R.id.sport_expend_picker);
        int[] diastolicArr = getResources().getIntArray(com.heytap.research.common.R.array.lib_common_diastolic_selector);
        diastolicPicker.initBasicDataInfo(diastolicArr, getString(R.string.home_bp_day_chart_card_bp_unit));
        diastolicPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showDiastolicValue(diastolicTypeTv, diastolicArr, picker, oldVal, newVal));

        systolicPicker.setSelectedData(systolicValue);
        diastolicPicker.setSelectedData(diastolicValue);

        systolicTypeTv.setOnClickListener(v -> {
            // 显示收缩压的 BaseSelectPicker，隐藏舒张压的 BaseSelectPicker
            systolicPicker.setVisibility(View.VISIBLE);
            diastolicPicker.setVisibility(View.GONE);
        });

        diastolicTypeTv.setOnClickListener(v -> {
            // 显示舒张压的 BaseSelectPicker，隐藏收缩压的 BaseSelectPicker
            systolicPicker.setVisibility(View.GONE);
            diastolicPicker.setVisibility(View.VISIBLE);
        });

        BaseNearBottomSheetDialog dialog = new BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
        dialog.setTitle(R.string.home_bp_measure_dialog_title);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setButtons(false, getString(com.heytap.research.resource.R.string.lib_res_cancel), v -> dismissBpDialog(dialog, v), getString(com.heytap.research.resource.R.string.lib_res_save), v -> saveBloodPressure(systolicPicker, diastolicPicker, dialog, type, v), null, null);
        dialog.getLeftButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        dialog.getCenterButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        dialog.show();
    }

    /**
     * Returns the stored systolic value for the chosen phase when it is present and positive,
     * otherwise 120.
     */
    private int getSystolicBaseline(boolean isPreSport) {
        if (isPreSport) {
            return sportRecord.getPreSportBp() != null && sportRecord.getPreSportBp().getSystolicPressure() > 0 ? sportRecord.getPreSportBp().getSystolicPressure() : 120;
        } else {
            return sportRecord.getAfterSportBp() != null && sportRecord.getAfterSportBp().getSystolicPressure() > 0 ? sportRecord.getAfterSportBp().getSystolicPressure() : 120;
        }
    }

    /**
     * Returns the stored diastolic value for the chosen phase when it is present and positive,
     * otherwise 100.
     */
    private int getDiastolicBaseline(boolean isPreSport) {
        if (isPreSport) {
            return sportRecord.getPreSportBp() != null && sportRecord.getPreSportBp().getDiastolicPressure() > 0 ? sportRecord.getPreSportBp().getDiastolicPressure() : 100;
        } else {
            return sportRecord.getAfterSportBp() != null && sportRecord.getAfterSportBp().getDiastolicPressure() > 0 ? sportRecord.getAfterSportBp().getDiastolicPressure() : 100;
        }
    }

    private static void dismissBpDialog(BaseNearBottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Reads both pickers and rejects a reading whose systolic value is not strictly above the
     * diastolic one. For example, 100/100 is rejected, while 120/80 is accepted. On rejection the
     * dialog stays open because dismiss comes after the check. An accepted reading replaces the
     * whole before or after bean, and the row shows it through formatBloodPressure.
     */
    private void saveBloodPressure(BaseSelectPicker systolicPicker, BaseSelectPicker diastolicPicker, BaseNearBottomSheetDialog dialog, String type, View view) {
        int systolic = systolicPicker.getSelectedData();
        int diastolic = diastolicPicker.getSelectedData();

        if (systolic <= diastolic){
            ToastUtils.showLongToast(R.string.home_diastolic_over_systolic_error);
            return;
        }
        dialog.dismiss();
        TaskBloodPressureBean bloodPressure = new TaskBloodPressureBean();
        bloodPressure.setSystolicPressure(systolic);
        bloodPressure.setDiastolicPressure(diastolic);
        if (getString(R.string.home_before_sport).equals(type)){
            binding.recordItemFive.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            binding.recordItemFive.chooseItemText.setText(formatBloodPressure(systolic, diastolic));
            sportRecord.setPreSportBp(bloodPressure);
        }else {
            binding.recordItemOne.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
            binding.recordItemOne.chooseItemText.setText(formatBloodPressure(systolic, diastolic));
            sportRecord.setAfterSportBp(bloodPressure);
        }
    }

    private void showSystolicValue(TextView systolicTypeTv, int[] systolicArr, COUINumberPicker picker, int oldVal, int newVal) {
        systolicTypeTv.setText(String.format(Locale.getDefault(), "%d%s", systolicArr[0] + newVal, getString(R.string.home_bp_day_chart_card_bp_unit)));
    }

    private void showDiastolicValue(TextView diastolicTypeTv, int[] diastolicArr, COUINumberPicker picker, int oldVal, int newVal) {
        diastolicTypeTv.setText(String.format(Locale.getDefault(), "%d%s", diastolicArr[0] + newVal, getString(R.string.home_bp_day_chart_card_bp_unit)));
    }

    /**
     * Formats a reading as, for example, "120/80mmHg". The unit here is a literal string rather
     * than the resource used inside the dialog.
     */
    private String formatBloodPressure(int systolicValue, int diastolicValue) {
        return String.format(Locale.getDefault(), "%d/%d%s", systolicValue, diastolicValue, "mmHg");
    }

    /**
     * The "exercise_v2" view uses com_pro_sport_type_list with one colour entry, and every other
     * view uses the with-task list with two. onSportTypeSelected maps the picked index back to a
     * type code using the same taskViewType check.
     */
    private void showSportTypePicker() {
        int sport_type_list;
        int[] colors;
        if ("exercise_v2".equals(taskViewType)){
            sport_type_list = R.array.com_pro_sport_type_list;
            colors = new int[]{getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000)};
        }else {
            sport_type_list = R.array.com_pro_sport_type_list_with_task;
            colors = new int[]{getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000), getColor(com.heytap.research.resource.R.color.lib_res_color_D9000000)};
        }

        final String[] sportTypeArray = getResources().getStringArray(sport_type_list);
        new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Bottom)
                .setItems(sport_type_list, (dialog, which) -> onSportTypeSelected(sportTypeArray, dialog, which), colors)
                .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, (dialog, which) -> dismissSportTypePicker(dialog, which))
                .show();
    }

    /**
     * The row text always takes the picked array entry. Index 0 becomes "exercise_v2" or
     * "aerobics" depending on taskViewType, and index 1 becomes "exercise". Any other index leaves
     * the stored type unchanged, so the save button state follows the previous value.
     */
    private void onSportTypeSelected(String[] sportTypeArray, DialogInterface dialog, int which) {
        binding.recordItemEight.chooseItemText.setText(sportTypeArray[which]);
        binding.recordItemEight.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
        if (sportRecord != null){
            switch (which) {
                case 0:
                    if ("exercise_v2".equals(taskViewType)){
                        sportRecord.setExerciseType("exercise_v2");
                    }else {
                        sportRecord.setExerciseType("aerobics");
                    }
                    break;
                case 1:
                    sportRecord.setExerciseType("exercise");
            }
        }
        updateSaveButtonState();
        dialog.dismiss();
    }

    private static void dismissSportTypePicker(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Presets the picker to the stored start or end time, or to the current clock time when that
     * field is still empty. Only hour and minute are used, because saveSelectedTime rebuilds the
     * date from recordDate.
     */
    private void showTimePicker(String type, TextView valueText){
        View dialogView = getLayoutInflater().inflate(R.layout.com_pro_time_picker_dialog_view, null);
        COUITimeLimitPicker timePicker = dialogView.findViewById(R.id.sport_time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setTextVisibility(false);

        Calendar calendar = Calendar.getInstance();
        if (getString(R.string.home_sport_start_time).equals(type)){
            calendar.setTimeInMillis(TextUtils.isEmpty(sportRecord.getStartTime()) ? System.currentTimeMillis() : DateUtil.parseTimeMillis(sportRecord.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        }else {
            calendar.setTimeInMillis(TextUtils.isEmpty(sportRecord.getEndTime()) ? System.currentTimeMillis() : DateUtil.parseTimeMillis(sportRecord.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);

        BaseNearBottomSheetDialog dialog = new BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
        dialog.setTitle(type);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setButtons(false, getString(com.heytap.research.resource.R.string.lib_res_cancel), v -> dismissTimePicker(dialog, v), null, null, getString(com.heytap.research.resource.R.string.lib_res_confirm),
                v -> saveSelectedTime(timePicker, valueText, type, dialog, v));
        dialog.getLeftButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        dialog.getRightButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));

        dialog.show();
    }

    private static void dismissTimePicker(BaseNearBottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private void saveSelectedTime(COUITimeLimitPicker timePicker, TextView valueText, String type, BaseNearBottomSheetDialog dialog, View view) {
        // Time of day in milliseconds is added to the start of recordDate. For example, 14:30 is
        // 870 minutes, which is 52200000 ms after midnight. The int product peaks at 23:59, which
        // is 86340000, so it stays within int range.
        long selectedSpanId = DateUtil.getStartOfDay(recordDate) + (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute()) * 60 * 1000;
        // A time later than now is rejected and the dialog stays open. This can only trigger when
        // recordDate is today.
        if (selectedSpanId > System.currentTimeMillis()){
            ToastUtils.showLongToast(com.heytap.research.common.R.string.lib_common_choose_future_time_error);
            return;
        }
        // Only the minute is zero-padded. For example, 9:05 is shown as "9:05" here, while
        // bindRecordDetails shows "09:05".
        String pickerSelectTime = timePicker.getCurrentMinute() < 10 ? timePicker.getCurrentHour() + ":0" + timePicker.getCurrentMinute() : timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute();
        Log.i("BaseActivity", "TimePicker: " + pickerSelectTime);
        valueText.setText(pickerSelectTime);
        valueText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
        if (getString(R.string.home_sport_start_time).equals(type)){
            // Start and end are stored as full timestamps built from recordDate at the moment they
            // are picked. Changing the date afterwards moves times already chosen to the new day,
            // keeping their time of day.
            sportRecord.setStartTime(DateUtil.formatTime(selectedSpanId, "yyyy-MM-dd HH:mm:ss"));
        }else {
            sportRecord.setEndTime(DateUtil.formatTime(selectedSpanId, "yyyy-MM-dd HH:mm:ss"));
        }
        dialog.dismiss();
        updateSaveButtonState();
    }

    /**
     * Limits the date to the range from the project join time, or local midnight of 1 January 2022
     * when no join time is stored, up to now. Saving goes through saveSelectedDate.
     */
    private void showDatePicker() {
        View dialogView = getLayoutInflater().inflate(com.heytap.research.common.R.layout.lib_common_dialog_bottom_date_picker, null);
        COUIDatePicker datePicker = dialogView.findViewById(com.heytap.research.common.R.id.normal_bottom_date_picker);
        datePicker.setMaxDate(System.currentTimeMillis());
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        long minDate;
        if (projectBean != null && !TextUtils.isEmpty(projectBean.getJoinProjectTime())) {
            minDate = DateUtil.parseTimeMillis(projectBean.getJoinProjectTime(), "yyyy-MM-dd HH:mm:ss");
        }else {
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.set(Calendar.YEAR, 2022);
            calendarDate.set(Calendar.MONTH, 0);
            calendarDate.set(Calendar.DAY_OF_MONTH, 1);
            calendarDate.set(Calendar.HOUR_OF_DAY, 0);
            calendarDate.set(Calendar.MINUTE, 0);
            calendarDate.set(Calendar.SECOND, 0);
            calendarDate.set(Calendar.MILLISECOND, 0);

            minDate = calendarDate.getTimeInMillis();
        }
        datePicker.setMinDate(minDate);
        // Colour 0 is fully transparent, so the picker column area takes on the sheet's
        // background.
        datePicker.findViewById(com.support.control.R.id.pickers).setBackgroundColor(0);

        BaseNearBottomSheetDialog dialog = new BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
        dialog.setTitle(R.string.home_record_date);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setButtons(false, getString(com.heytap.research.resource.R.string.lib_res_cancel), v -> dismissDatePicker(dialog, v), getString(com.heytap.research.resource.R.string.lib_res_save),
                v -> saveSelectedDate(datePicker, dialog, v), null, null);
        dialog.getLeftButton().setTextColor(getResources().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000, null));
        dialog.getCenterButton().setTextColor(getResources().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181, null));
        dialog.show();
    }

    private static void dismissDatePicker(BaseNearBottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * getMonth is treated as zero-based, hence the +1. The day is rebuilt as local midnight, and
     * the start and end times already chosen are moved onto it. The save button state is not
     * re-evaluated, because the date is not part of its condition.
     */
    private void saveSelectedDate(COUIDatePicker datePicker, BaseNearBottomSheetDialog dialog, View view) {
        recordDate = DateUtil.parseTimeMillis(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String formatDate = DateUtil.formatTime(recordDate, "M月d日");
        binding.recordItemTwo.chooseItemText.setText(formatDate);
        sportRecord.setStartTime(moveToRecordDate(sportRecord.getStartTime()));
        sportRecord.setEndTime(moveToRecordDate(sportRecord.getEndTime()));
        dialog.dismiss();
    }

    /**
     * Keeps the time of day and swaps the day. For example, a stored time at 07:30 has an offset
     * of 27000000 ms from its own midnight, and that offset is added to the start of recordDate.
     * Null or empty input is returned unchanged, so unset fields stay unset.
     */
    private String moveToRecordDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        long millis = DateUtil.parseTimeMillis(time, "yyyy-MM-dd HH:mm:ss");
        return DateUtil.formatTime(DateUtil.getStartOfDay(recordDate) + millis - DateUtil.getStartOfDay(millis), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Shows a number picker over indices 0 to 14, labelled by the com_pro_pre_status strings, and
     * opens it at preEstimateIndex. Confirm goes through savePreEstimate.
     */
    private void showPreEstimateDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.com_pro_pre_estimate_dialog_view, null);
        COUINumberPicker picker = dialogView.findViewById(R.id.pre_estimate_picker);
        String[] pre_status = getResources().getStringArray(R.array.com_pro_pre_status);
        picker.setMinValue(0);
        picker.setMaxValue(14);
        picker.setDisplayedValues(pre_status);
        picker.setValue(preEstimateIndex);
        picker.setHasBackground(true);

        BaseNearBottomSheetDialog dialog = new BaseNearBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
        dialog.setTitle(R.string.home_pre_estimate_title);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setButtons(false, getString(com.heytap.research.resource.R.string.lib_res_cancel), v -> dismissPreEstimatePicker(dialog, v), getString(com.heytap.research.resource.R.string.lib_res_confirm),
                v -> savePreEstimate(picker, pre_status, dialog, v), null, null);
        dialog.getLeftButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        dialog.getRightButton().setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        dialog.show();
    }

    private static void dismissPreEstimatePicker(BaseNearBottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Remembers the picked index for the next opening and shows its label. The exertion value is
     * derived by deleting every non-digit from the label and parsing what remains. For example, a
     * label "13 ..." yields 13. A label without digits would make Integer.parseInt throw.
     */
    private void savePreEstimate(COUINumberPicker picker, String[] pre_status, BaseNearBottomSheetDialog dialog, View view) {
        preEstimateIndex = picker.getValue();
        binding.recordItemSix.chooseItemText.setText(pre_status[preEstimateIndex]);
        binding.recordItemSix.chooseItemText.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000));
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(pre_status[picker.getValue()]);
        sportRecord.setExhausting(Integer.parseInt(matcher.replaceAll("").trim()));
        dialog.dismiss();
        updateSaveButtonState();
    }

    /**
     * The reverse of savePreEstimate: it returns the first label, in array order, whose text
     * begins with the decimal digits of the value. When none matches, it returns "--", which is
     * what an unrated record shows.
     */
    private String formatExhausting(int exhausting) {
        String[] pre_status = getResources().getStringArray(R.array.com_pro_pre_status);
        for (String pre : pre_status) {
            if (pre.startsWith(String.valueOf(exhausting))) {
                return pre;
            }
        }
        return "--";
    }

    /**
     * Only an explicit TRUE reacts, so false or null leaves the page open for another try. On
     * success it notifies listeners of the "common_sport_record_change" event with an empty
     * payload. It returns the record day, formatted at midnight, as "uploaded_date" with
     * RESULT_OK, and then closes the page.
     */
    @Override
    public void initViews2() {
        viewModel.getSaveStatus().observe(this, success -> {
            if (Boolean.TRUE.equals(success)){
                LiveEventBus.get("common_sport_record_change", String.class).post("");
                Intent intent = new Intent();
                intent.putExtra("uploaded_date", DateUtil.formatTime(recordDate, "yyyy-MM-dd HH:mm:ss"));
                setResult(RESULT_OK, intent);
                exitPage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is checked because the base class may not have created it if the page is
        // destroyed early.
        if (binding != null){
            binding.unbind();
        }
    }
}
