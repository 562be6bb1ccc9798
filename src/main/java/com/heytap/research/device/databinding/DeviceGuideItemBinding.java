/*
 * Declares the two views of a guide item, its content text and image, which
 * DeviceGuideItemBindingImpl assigns once.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceGuideItemBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView deviceGuideContent;
	@NonNull
	public final ImageView deviceGuideImage;

	/**
	 * Content is passed before image, the reverse of their slots 2 and 1 in the subclass.
	 */
	protected DeviceGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
		AppCompatTextView deviceGuideContent, ImageView deviceGuideImage) {
		super(_bindingComponent, _root, _localFieldCount);
		this.deviceGuideContent = deviceGuideContent;
		this.deviceGuideImage = deviceGuideImage;
	}
}
