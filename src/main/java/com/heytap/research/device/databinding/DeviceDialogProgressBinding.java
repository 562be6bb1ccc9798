/*
 * Holds the six typed views of the progress dialog layout. DeviceDialogProgressBindingImpl fills
 * them from its bindings array, and the base ViewDataBinding keeps the root.
 */
package com.heytap.research.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.CircularProgressView;

/**
 * Exposes the progressCircle dialog's views. Each field is assigned once here and never changed.
 */
public abstract class DeviceDialogProgressBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView tvSubStatus;
	@NonNull
	public final AppCompatTextView tvStatus;
	/**
	 * Receives dialog_process_unit, slot 5.
	 */
	@NonNull
	public final AppCompatTextView processUnit;
	@NonNull
	public final CircularProgressView progressCircle;
	/**
	 * Receives dialog_progress_text, slot 4.
	 */
	@NonNull
	public final AppCompatTextView tvCountdown;
	/**
	 * Receives dialog_progress_title, slot 3.
	 */
	@NonNull
	public final AppCompatTextView progressTitle;

	/**
	 * Parameters follow field order. The subclass must keep its casts aligned with this list when
	 * a view is added.
	 */
	protected DeviceDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
		AppCompatTextView tvSubStatus, AppCompatTextView tvStatus, AppCompatTextView processUnit,
		CircularProgressView progressCircle, AppCompatTextView tvCountdown,
		AppCompatTextView progressTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tvSubStatus = tvSubStatus;
		this.tvStatus = tvStatus;
		this.processUnit = processUnit;
		this.progressCircle = progressCircle;
		this.tvCountdown = tvCountdown;
		this.progressTitle = progressTitle;
	}
}
