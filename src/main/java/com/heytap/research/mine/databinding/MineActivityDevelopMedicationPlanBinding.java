/*
 * Declares the typed view handles for the medication plan editing screen, plus the view model
 * slot, which its binding subclass fills from the mapped view array. The subclass constructor
 * passes every view in one call, in the parameter order here, so each field is final and set once.
 * Reordering parameters here means reordering the casts there as well. Four of the fields are
 * child bindings of the same list item layout rather than plain views.
 */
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

public abstract class MineActivityDevelopMedicationPlanBinding extends ViewDataBinding {

    /**
     * Set through the subclass setViewModel; no binding expression reads it, so changing it
     * redraws nothing.
     */
    protected NewMedicationPlanViewModel mViewModel;

    /**
     * Filled from the view with id et_medication_dose, and tvDosageUnit from tv_mine_dose.
     */
    public final EditText etDosage;

    public final AppCompatEditText etRemark;

    /**
     * itemFrequency, itemDays, itemStartTime and itemMedicationTime share one layout type and differ
     * only in their binding slot.
     */
    public final MineDevelopMedicationPlanListitemBinding itemFrequency;

    /**
     * Filled from the view with id iv_medicine, not one named after the field.
     */
    public final ImageView ivCover;

    public final ImageView ivMedicineSelect;

    public final LinearLayout layoutEditMode;

    public final MineDevelopMedicationPlanListitemBinding itemDays;

    public final NoToggleSwitch switchCalendar;

    public final MineDevelopMedicationPlanListitemBinding itemStartTime;

    /**
     * Filled from the view with id time_list_rv.
     */
    public final RecyclerView rvMedicationTime;

    public final MineDevelopMedicationPlanListitemBinding itemMedicationTime;

    public final COUIButton btnSave;

    public final TextView mineMedicationPlanTip;

    public final TextView tvMedicineCalendar;

    /**
     * Filled from the view with id tv_medicine_name; the cast in the subclass requires that view
     * to be an EditText.
     */
    public final EditText etMedicineName;

    public final TextView tvMedicinePhoto;

    public final TextView tvMedicineTitle;

    public final AppCompatTextView tvDosageUnit;

    public final TextView tvMinetextview5;

    /**
     * Stores each argument unchanged; the int is the number of observed fields, 4 in the subclass,
     * one per included list item.
     */
    protected MineActivityDevelopMedicationPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etDosage, AppCompatEditText etRemark, MineDevelopMedicationPlanListitemBinding itemFrequency
        , ImageView ivCover, ImageView ivMedicineSelect, LinearLayout layoutEditMode
        , MineDevelopMedicationPlanListitemBinding itemDays, NoToggleSwitch switchCalendar, MineDevelopMedicationPlanListitemBinding itemStartTime
        , RecyclerView rvMedicationTime, MineDevelopMedicationPlanListitemBinding itemMedicationTime, COUIButton btnSave
        , TextView mineMedicationPlanTip, TextView tvMedicineCalendar, EditText etMedicineName
        , TextView tvMedicinePhoto, TextView tvMedicineTitle, AppCompatTextView tvDosageUnit
        , TextView tvMinetextview5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etDosage = etDosage;
        this.etRemark = etRemark;
        this.itemFrequency = itemFrequency;
        this.ivCover = ivCover;
        this.ivMedicineSelect = ivMedicineSelect;
        this.layoutEditMode = layoutEditMode;
        this.itemDays = itemDays;
        this.switchCalendar = switchCalendar;
        this.itemStartTime = itemStartTime;
        this.rvMedicationTime = rvMedicationTime;
        this.itemMedicationTime = itemMedicationTime;
        this.btnSave = btnSave;
        this.mineMedicationPlanTip = mineMedicationPlanTip;
        this.tvMedicineCalendar = tvMedicineCalendar;
        this.etMedicineName = etMedicineName;
        this.tvMedicinePhoto = tvMedicinePhoto;
        this.tvMedicineTitle = tvMedicineTitle;
        this.tvDosageUnit = tvDosageUnit;
        this.tvMinetextview5 = tvMinetextview5;
    }
}
