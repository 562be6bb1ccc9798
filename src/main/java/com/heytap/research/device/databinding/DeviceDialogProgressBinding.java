package com.heytap.research.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.CircularProgressView;

/**
 * Exposes the progress dialog's views. Each field is assigned once here and never changed.
 */
public abstract class DeviceDialogProgressBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView contentBottom;
	@NonNull
	public final AppCompatTextView contentTop;
	@NonNull
	public final AppCompatTextView processUnit;
	@NonNull
	public final CircularProgressView progress;
	@NonNull
	public final AppCompatTextView progressText;
	@NonNull
	public final AppCompatTextView progressTitle;

	/**
	 * The view parameters must keep the order the Impl casts in. Several share the
	 * AppCompatTextView type, so a swap still compiles but puts views in the wrong fields.
	 */
	protected DeviceDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
		AppCompatTextView contentBottom, AppCompatTextView contentTop, AppCompatTextView processUnit,
		CircularProgressView progress, AppCompatTextView progressText,
		AppCompatTextView progressTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentBottom = contentBottom;
		this.contentTop = contentTop;
		this.processUnit = processUnit;
		this.progress = progress;
		this.progressText = progressText;
		this.progressTitle = progressTitle;
	}
}
