/*
 * Declares the typed view fields of the end progress dialog layout.
 * DeviceDialogEndProgressBindingImpl fills them once through the constructor with the views it
 * found by id.
 */
package com.heytap.research.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.CircularProgressView;

public abstract class DeviceDialogEndProgressBinding extends ViewDataBinding {

	@NonNull
	public final COUIButton btnMeasureAgain;
	@NonNull
	public final AppCompatTextView tvUnit;
	/**
	 * Receives the dialog_progress view, slot 5 in the subclass.
	 */
	@NonNull
	public final CircularProgressView progressBar;
	/**
	 * Receives dialog_progress_text, slot 7; tvMeasuredLabel below receives dialog_progress_title,
	 * slot 6.
	 */
	@NonNull
	public final AppCompatTextView tvMeasuredCount;
	@NonNull
	public final AppCompatTextView tvMeasuredLabel;
	@NonNull
	public final ConstraintLayout leftProcessLayout;
	@NonNull
	public final AppCompatTextView leftProcessTitle;
	@NonNull
	public final AppCompatTextView leftProcessUnit;
	/**
	 * Receives left_process_value, slot 3, the value text inside the left process block.
	 */
	@NonNull
	public final AppCompatTextView tvTargetCount;
	@NonNull
	public final ConstraintLayout rightProcessLayout;
	@NonNull
	public final AppCompatTextView rightProcessTitle;
	@NonNull
	public final AppCompatTextView rightProcessUnit;
	/**
	 * Receives right_process_value, slot 11, from the right process block.
	 */
	@NonNull
	public final AppCompatTextView tvTotalCount;

	/**
	 * Parameters come in field order, which differs from slot order in the bindings array. The
	 * subclass must keep its casts aligned with this list whenever a view is added or moved.
	 * Because every field is final, a view cannot be replaced after construction.
	 */
	protected DeviceDialogEndProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
		COUIButton btnMeasureAgain, AppCompatTextView tvUnit,
		CircularProgressView progressBar, AppCompatTextView tvMeasuredCount,
		AppCompatTextView tvMeasuredLabel, ConstraintLayout leftProcessLayout,
		AppCompatTextView leftProcessTitle, AppCompatTextView leftProcessUnit,
		AppCompatTextView tvTargetCount, ConstraintLayout rightProcessLayout,
		AppCompatTextView rightProcessTitle, AppCompatTextView rightProcessUnit,
		AppCompatTextView tvTotalCount) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnMeasureAgain = btnMeasureAgain;
		this.tvUnit = tvUnit;
		this.progressBar = progressBar;
		this.tvMeasuredCount = tvMeasuredCount;
		this.tvMeasuredLabel = tvMeasuredLabel;
		this.leftProcessLayout = leftProcessLayout;
		this.leftProcessTitle = leftProcessTitle;
		this.leftProcessUnit = leftProcessUnit;
		this.tvTargetCount = tvTargetCount;
		this.rightProcessLayout = rightProcessLayout;
		this.rightProcessTitle = rightProcessTitle;
		this.rightProcessUnit = rightProcessUnit;
		this.tvTotalCount = tvTotalCount;
	}
}
