/*
 * Declares the four typed views of the device select dialog: a confirm button, a device list, the
 * content container and a no-device placeholder. DeviceDialogSelectBindingImpl assigns them once.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;

public abstract class DeviceDialogSelectBinding extends ViewDataBinding {

	/**
	 * Receives dialog_confirm_button, slot 4, which is passed first.
	 */
	@NonNull
	public final COUIButton confirmButton;
	@NonNull
	public final RecyclerView deviceList;
	/**
	 * Receives dialog_select_content, slot 1.
	 */
	@NonNull
	public final ConstraintLayout content;
	/**
	 * Receives no_device_layout, slot 2.
	 */
	@NonNull
	public final LinearLayout noDeviceLayout;

	protected DeviceDialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
		COUIButton confirmButton, RecyclerView deviceList, ConstraintLayout content,
		LinearLayout noDeviceLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.confirmButton = confirmButton;
		this.deviceList = deviceList;
		this.content = content;
		this.noDeviceLayout = noDeviceLayout;
	}
}
