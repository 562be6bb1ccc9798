package com.heytap.research.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.CircularProgressView;

/**
 * Exposes the end-of-progress dialog's views as final fields. Each is set once in the constructor
 * and never reassigned.
 */
public abstract class DeviceDialogEndProgressBinding extends ViewDataBinding {

	@NonNull
	public final COUIButton confirmButton;
	@NonNull
	public final AppCompatTextView dialogProgressUnit;
	@NonNull
	public final CircularProgressView dialogProgress;
	@NonNull
	public final AppCompatTextView dialogProgressText;
	@NonNull
	public final AppCompatTextView dialogProgressTitle;
	@NonNull
	public final ConstraintLayout leftProcessLayout;
	@NonNull
	public final AppCompatTextView leftProcessTitle;
	@NonNull
	public final AppCompatTextView leftProcessUnit;
	@NonNull
	public final AppCompatTextView leftProcessValue;
	@NonNull
	public final ConstraintLayout rightProcessLayout;
	@NonNull
	public final AppCompatTextView rightProcessTitle;
	@NonNull
	public final AppCompatTextView rightProcessUnit;
	@NonNull
	public final AppCompatTextView rightProcessValue;

	/**
	 * The Impl's casts follow this parameter order. Reordering these parameters without the casts
	 * either fails to compile or, between two AppCompatTextView parameters, silently swaps the
	 * views.
	 */
	protected DeviceDialogEndProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
		COUIButton confirmButton, AppCompatTextView dialogProgressUnit,
		CircularProgressView dialogProgress, AppCompatTextView dialogProgressText,
		AppCompatTextView dialogProgressTitle, ConstraintLayout leftProcessLayout,
		AppCompatTextView leftProcessTitle, AppCompatTextView leftProcessUnit,
		AppCompatTextView leftProcessValue, ConstraintLayout rightProcessLayout,
		AppCompatTextView rightProcessTitle, AppCompatTextView rightProcessUnit,
		AppCompatTextView rightProcessValue) {
		// _localFieldCount is the number of observed fields, and the Impl passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.confirmButton = confirmButton;
		this.dialogProgressUnit = dialogProgressUnit;
		this.dialogProgress = dialogProgress;
		this.dialogProgressText = dialogProgressText;
		this.dialogProgressTitle = dialogProgressTitle;
		this.leftProcessLayout = leftProcessLayout;
		this.leftProcessTitle = leftProcessTitle;
		this.leftProcessUnit = leftProcessUnit;
		this.leftProcessValue = leftProcessValue;
		this.rightProcessLayout = rightProcessLayout;
		this.rightProcessTitle = rightProcessTitle;
		this.rightProcessUnit = rightProcessUnit;
		this.rightProcessValue = rightProcessValue;
	}
}
