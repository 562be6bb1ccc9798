/*
 * Exposes the views of the sleep diary edit screen as typed public fields, so screen code can
 * reach buttons, pickers, radio choices, progress bars and tip texts without looking them up by
 * id. A concrete subclass passes the views into the protected constructor. That constructor first
 * hands the binding component, root view and local field count to ViewDataBinding, then stores
 * each view once. The class declares no binding variables, so besides these references all state,
 * such as pending-rebind tracking, lives in ViewDataBinding.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_activity_diary_edit (the data binding compiler generates it in a normal
 * build); SleepActivityDiaryEditBindingImpl binds the views.
 */
public abstract class SleepActivityDiaryEditBinding extends ViewDataBinding {
    @NonNull
    public final com.coui.appcompat.button.COUIButton btTimeEditNext;
    /**
     * btTimeEditNext, btTimeEditNextLong and btTimeEditPre are three separate COUIButton
     * instances, as are nbSleepDiaryEditNext and nbSleepDiaryEditSave further down, so changing
     * the state or visibility of one leaves the others as they are.
     */
    @NonNull
    public final com.coui.appcompat.button.COUIButton btTimeEditNextLong;
    @NonNull
    public final com.coui.appcompat.button.COUIButton btTimeEditPre;
    /**
     * Typed as the shared LabelsView from the common view package, so the methods available on it
     * come from that class rather than from a platform widget.
     */
    @NonNull
    public final com.heytap.research.common.view.LabelsView labelsViewSleepDiaryEditOtherRecord;
    /**
     * These three ConstraintLayout fields refer to whole containers; changing a container's
     * visibility also shows or hides every child inside it, which is simpler than toggling each
     * child field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBottomButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSleepDiaryEditSmallSleep;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSleepDiaryEditWakeUp;
    @NonNull
    public final com.coui.appcompat.button.COUIButton nbSleepDiaryEditNext;
    @NonNull
    public final com.coui.appcompat.button.COUIButton nbSleepDiaryEditSave;
    /**
     * pbSleepDiaryOptional and pbSleepDiaryRequired are two independent HorizontalProgressBar
     * instances; progress set on one does not move the other.
     */
    @NonNull
    public final com.heytap.research.common.view.HorizontalProgressBar pbSleepDiaryOptional;
    @NonNull
    public final com.heytap.research.common.view.HorizontalProgressBar pbSleepDiaryRequired;
    /**
     * The date picker is a SleepDiaryTimeEditView from the sleep widget package, a different type
     * from the four NearStringPicker fields that follow, so code written against one picker type
     * cannot be applied to it unchanged.
     */
    @NonNull
    public final com.heytap.research.sleep.widget.SleepDiaryTimeEditView pickerSleepDiaryEditDate;
    /**
     * Four NearStringPicker fields, grouped by name as a count and a time picker for small sleep
     * and the same pair for wake up.
     */
    @NonNull
    public final com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditSmallSleepCount;
    @NonNull
    public final com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditSmallSleepTime;
    @NonNull
    public final com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditWakeUpCount;
    @NonNull
    public final com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditWakeUpTime;
    /**
     * The thirteen RadioButton fields are declared in alphabetical order of their names, which
     * need not match the order on screen; the Feeling buttons, for example, run Excellent,
     * General, Poor, VeryBad, VeryGood here.
     */
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditAbnormalTimeFew;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditAbnormalTimeOften;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditFeelingExcellent;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditFeelingGeneral;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditFeelingPoor;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditFeelingVeryBad;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditFeelingVeryGood;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditSmallSleepHave;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditSmallSleepNoHave;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditTakeMedicineHave;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditTakeMedicineNoHave;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditWakeUpHave;
    @NonNull
    public final android.widget.RadioButton rbSleepDiaryEditWakeUpNoHave;
    /**
     * Five RadioGroup fields; when no button in a group is checked,
     * RadioGroup.getCheckedRadioButtonId returns -1, so code reading a choice must handle that
     * case before mapping the id to an answer.
     */
    @NonNull
    public final android.widget.RadioGroup rgSleepDiaryEditAbnormalTime;
    @NonNull
    public final android.widget.RadioGroup rgSleepDiaryEditFeeling;
    @NonNull
    public final android.widget.RadioGroup rgSleepDiaryEditSmallSleep;
    @NonNull
    public final android.widget.RadioGroup rgSleepDiaryEditTakeMedicine;
    @NonNull
    public final android.widget.RadioGroup rgSleepDiaryEditWakeUp;
    /**
     * A NestedScrollView, which cooperates with nested scrolling parents and children; a caller
     * can use it to scroll a given section into view.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * The remaining TextView fields hold tips and titles; like every field here they are plain
     * view references, so setting their text or visibility is up to the screen code.
     */
    @NonNull
    public final android.widget.TextView tvAbnormalTimeTip;
    @NonNull
    public final android.widget.TextView tvSleepDiaryEditMedicineTips;
    @NonNull
    public final android.widget.TextView tvSleepDiaryEditProgressTitle;
    @NonNull
    public final android.widget.TextView tvSleepDiaryEditSmallSleepDeviceTips;
    @NonNull
    public final android.widget.TextView tvSleepDiaryEditSmallSleepTotalCountAndTimeTips;
    @NonNull
    public final android.widget.TextView tvSleepDiaryEditTitle;
    @NonNull
    public final android.widget.TextView tvSleepDiaryEditWakeUpDeviceTips;
    @NonNull
    public final android.widget.TextView tvSleepDiaryEditWakeUpTotalCountAndTimeTips;
    @NonNull
    public final android.widget.TextView tvSupervisorFeelingsTips;

    /**
     * The subclass passes views by position, and the parameters follow the same order as the
     * fields. Neighbours often share a type, such as the three leading COUIButtons or the runs of
     * RadioButtons. Reordering or inserting a parameter therefore still compiles but stores views
     * in the wrong fields.
     */
    protected SleepActivityDiaryEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.coui.appcompat.button.COUIButton btTimeEditNext
            , com.coui.appcompat.button.COUIButton btTimeEditNextLong
            , com.coui.appcompat.button.COUIButton btTimeEditPre
            , com.heytap.research.common.view.LabelsView labelsViewSleepDiaryEditOtherRecord
            , androidx.constraintlayout.widget.ConstraintLayout layoutBottomButton
            , androidx.constraintlayout.widget.ConstraintLayout layoutSleepDiaryEditSmallSleep
            , androidx.constraintlayout.widget.ConstraintLayout layoutSleepDiaryEditWakeUp
            , com.coui.appcompat.button.COUIButton nbSleepDiaryEditNext
            , com.coui.appcompat.button.COUIButton nbSleepDiaryEditSave
            , com.heytap.research.common.view.HorizontalProgressBar pbSleepDiaryOptional
            , com.heytap.research.common.view.HorizontalProgressBar pbSleepDiaryRequired
            , com.heytap.research.sleep.widget.SleepDiaryTimeEditView pickerSleepDiaryEditDate
            , com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditSmallSleepCount
            , com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditSmallSleepTime
            , com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditWakeUpCount
            , com.heytap.research.common.view.NearStringPicker pickerSleepDiaryEditWakeUpTime
            , android.widget.RadioButton rbSleepDiaryEditAbnormalTimeFew
            , android.widget.RadioButton rbSleepDiaryEditAbnormalTimeOften
            , android.widget.RadioButton rbSleepDiaryEditFeelingExcellent
            , android.widget.RadioButton rbSleepDiaryEditFeelingGeneral
            , android.widget.RadioButton rbSleepDiaryEditFeelingPoor
            , android.widget.RadioButton rbSleepDiaryEditFeelingVeryBad
            , android.widget.RadioButton rbSleepDiaryEditFeelingVeryGood
            , android.widget.RadioButton rbSleepDiaryEditSmallSleepHave
            , android.widget.RadioButton rbSleepDiaryEditSmallSleepNoHave
            , android.widget.RadioButton rbSleepDiaryEditTakeMedicineHave
            , android.widget.RadioButton rbSleepDiaryEditTakeMedicineNoHave
            , android.widget.RadioButton rbSleepDiaryEditWakeUpHave
            , android.widget.RadioButton rbSleepDiaryEditWakeUpNoHave
            , android.widget.RadioGroup rgSleepDiaryEditAbnormalTime
            , android.widget.RadioGroup rgSleepDiaryEditFeeling
            , android.widget.RadioGroup rgSleepDiaryEditSmallSleep
            , android.widget.RadioGroup rgSleepDiaryEditTakeMedicine
            , android.widget.RadioGroup rgSleepDiaryEditWakeUp
            , androidx.core.widget.NestedScrollView scrollView
            , android.widget.TextView tvAbnormalTimeTip
            , android.widget.TextView tvSleepDiaryEditMedicineTips
            , android.widget.TextView tvSleepDiaryEditProgressTitle
            , android.widget.TextView tvSleepDiaryEditSmallSleepDeviceTips
            , android.widget.TextView tvSleepDiaryEditSmallSleepTotalCountAndTimeTips
            , android.widget.TextView tvSleepDiaryEditTitle
            , android.widget.TextView tvSleepDiaryEditWakeUpDeviceTips
            , android.widget.TextView tvSleepDiaryEditWakeUpTotalCountAndTimeTips
            , android.widget.TextView tvSupervisorFeelingsTips) {
        // Java requires the superclass call first; _localFieldCount tells ViewDataBinding how many
        // observable local fields to track, and the views are stored only after that setup.
        super(_bindingComponent, _root, _localFieldCount);
        // Each blank final field must be assigned exactly once in this constructor; leaving one
        // out fails compilation, and assigning it anywhere after construction is not allowed.
        this.btTimeEditNext = btTimeEditNext;
        this.btTimeEditNextLong = btTimeEditNextLong;
        this.btTimeEditPre = btTimeEditPre;
        this.labelsViewSleepDiaryEditOtherRecord = labelsViewSleepDiaryEditOtherRecord;
        this.layoutBottomButton = layoutBottomButton;
        this.layoutSleepDiaryEditSmallSleep = layoutSleepDiaryEditSmallSleep;
        this.layoutSleepDiaryEditWakeUp = layoutSleepDiaryEditWakeUp;
        this.nbSleepDiaryEditNext = nbSleepDiaryEditNext;
        this.nbSleepDiaryEditSave = nbSleepDiaryEditSave;
        this.pbSleepDiaryOptional = pbSleepDiaryOptional;
        this.pbSleepDiaryRequired = pbSleepDiaryRequired;
        this.pickerSleepDiaryEditDate = pickerSleepDiaryEditDate;
        this.pickerSleepDiaryEditSmallSleepCount = pickerSleepDiaryEditSmallSleepCount;
        this.pickerSleepDiaryEditSmallSleepTime = pickerSleepDiaryEditSmallSleepTime;
        this.pickerSleepDiaryEditWakeUpCount = pickerSleepDiaryEditWakeUpCount;
        this.pickerSleepDiaryEditWakeUpTime = pickerSleepDiaryEditWakeUpTime;
        this.rbSleepDiaryEditAbnormalTimeFew = rbSleepDiaryEditAbnormalTimeFew;
        this.rbSleepDiaryEditAbnormalTimeOften = rbSleepDiaryEditAbnormalTimeOften;
        this.rbSleepDiaryEditFeelingExcellent = rbSleepDiaryEditFeelingExcellent;
        this.rbSleepDiaryEditFeelingGeneral = rbSleepDiaryEditFeelingGeneral;
        this.rbSleepDiaryEditFeelingPoor = rbSleepDiaryEditFeelingPoor;
        this.rbSleepDiaryEditFeelingVeryBad = rbSleepDiaryEditFeelingVeryBad;
        this.rbSleepDiaryEditFeelingVeryGood = rbSleepDiaryEditFeelingVeryGood;
        this.rbSleepDiaryEditSmallSleepHave = rbSleepDiaryEditSmallSleepHave;
        this.rbSleepDiaryEditSmallSleepNoHave = rbSleepDiaryEditSmallSleepNoHave;
        this.rbSleepDiaryEditTakeMedicineHave = rbSleepDiaryEditTakeMedicineHave;
        this.rbSleepDiaryEditTakeMedicineNoHave = rbSleepDiaryEditTakeMedicineNoHave;
        this.rbSleepDiaryEditWakeUpHave = rbSleepDiaryEditWakeUpHave;
        this.rbSleepDiaryEditWakeUpNoHave = rbSleepDiaryEditWakeUpNoHave;
        this.rgSleepDiaryEditAbnormalTime = rgSleepDiaryEditAbnormalTime;
        this.rgSleepDiaryEditFeeling = rgSleepDiaryEditFeeling;
        this.rgSleepDiaryEditSmallSleep = rgSleepDiaryEditSmallSleep;
        this.rgSleepDiaryEditTakeMedicine = rgSleepDiaryEditTakeMedicine;
        this.rgSleepDiaryEditWakeUp = rgSleepDiaryEditWakeUp;
        this.scrollView = scrollView;
        this.tvAbnormalTimeTip = tvAbnormalTimeTip;
        this.tvSleepDiaryEditMedicineTips = tvSleepDiaryEditMedicineTips;
        this.tvSleepDiaryEditProgressTitle = tvSleepDiaryEditProgressTitle;
        this.tvSleepDiaryEditSmallSleepDeviceTips = tvSleepDiaryEditSmallSleepDeviceTips;
        this.tvSleepDiaryEditSmallSleepTotalCountAndTimeTips = tvSleepDiaryEditSmallSleepTotalCountAndTimeTips;
        this.tvSleepDiaryEditTitle = tvSleepDiaryEditTitle;
        this.tvSleepDiaryEditWakeUpDeviceTips = tvSleepDiaryEditWakeUpDeviceTips;
        this.tvSleepDiaryEditWakeUpTotalCountAndTimeTips = tvSleepDiaryEditWakeUpTotalCountAndTimeTips;
        this.tvSupervisorFeelingsTips = tvSupervisorFeelingsTips;
    }
}
