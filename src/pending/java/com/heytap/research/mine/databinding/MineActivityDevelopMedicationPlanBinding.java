package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.NoToggleSwitch;
import com.heytap.research.mine.mvvm.viewmodel.NewMedicationPlanViewModel;

/**
 * View references for the medication plan form. The four item* fields are separate bindings of the
 * same list-item layout, included in different positions.
 */
public abstract class MineActivityDevelopMedicationPlanBinding extends ViewDataBinding {

    /**
     * This class never assigns it, so it stays null until a subclass does.
     */
    protected NewMedicationPlanViewModel mViewModel;

    public final EditText etMedicationDose;

    public final AppCompatEditText etMedicationNotes;

    /**
     * itemBedtime, itemAfternoon, itemBreakfast and itemEvent share one layout type and differ
     * only in their binding slot.
     */
    public final MineDevelopMedicationPlanListitemBinding itemBedtime;

    public final ImageView ivMedicine;

    public final ImageView ivMedicineSelect;

    public final LinearLayout mainLayout;

    public final MineDevelopMedicationPlanListitemBinding itemAfternoon;

    public final NoToggleSwitch openCalendarSwitch;

    public final MineDevelopMedicationPlanListitemBinding itemBreakfast;

    public final RecyclerView timeListRv;

    public final MineDevelopMedicationPlanListitemBinding itemEvent;

    /**
     * Filled from the view with id tv_customized_plan.
     */
    public final COUIButton mineCensusContactUsSubmitTv;

    public final TextView mineMedicationPlanTip;

    public final TextView tvMedicineCalendar;

    /**
     * This is an EditText, so its content can be edited.
     */
    public final EditText tvMedicineName;

    public final TextView tvMedicinePhoto;

    public final TextView tvMedicineTitle;

    public final AppCompatTextView tvMineDose;

    public final TextView tvMinetextview5;

    /**
     * Arguments must follow the field order exactly. Many share a type, such as the four list-item
     * bindings and several TextViews, so swapping two still compiles but wires the wrong view.
     */
    protected MineActivityDevelopMedicationPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etMedicationDose, AppCompatEditText etMedicationNotes, MineDevelopMedicationPlanListitemBinding itemBedtime
        , ImageView ivMedicine, ImageView ivMedicineSelect, LinearLayout mainLayout
        , MineDevelopMedicationPlanListitemBinding itemAfternoon, NoToggleSwitch openCalendarSwitch, MineDevelopMedicationPlanListitemBinding itemBreakfast
        , RecyclerView timeListRv, MineDevelopMedicationPlanListitemBinding itemEvent, COUIButton mineCensusContactUsSubmitTv
        , TextView mineMedicationPlanTip, TextView tvMedicineCalendar, EditText tvMedicineName
        , TextView tvMedicinePhoto, TextView tvMedicineTitle, AppCompatTextView tvMineDose
        , TextView tvMinetextview5) {
        // _localFieldCount sets the number of observer slots. The implementation passes 4, one for
        // each included item.
        super(_bindingComponent, _root, _localFieldCount);
        this.etMedicationDose = etMedicationDose;
        this.etMedicationNotes = etMedicationNotes;
        this.itemBedtime = itemBedtime;
        this.ivMedicine = ivMedicine;
        this.ivMedicineSelect = ivMedicineSelect;
        this.mainLayout = mainLayout;
        this.itemAfternoon = itemAfternoon;
        this.openCalendarSwitch = openCalendarSwitch;
        this.itemBreakfast = itemBreakfast;
        this.timeListRv = timeListRv;
        this.itemEvent = itemEvent;
        this.mineCensusContactUsSubmitTv = mineCensusContactUsSubmitTv;
        this.mineMedicationPlanTip = mineMedicationPlanTip;
        this.tvMedicineCalendar = tvMedicineCalendar;
        this.tvMedicineName = tvMedicineName;
        this.tvMedicinePhoto = tvMedicinePhoto;
        this.tvMedicineTitle = tvMedicineTitle;
        this.tvMineDose = tvMineDose;
        this.tvMinetextview5 = tvMinetextview5;
    }
}
