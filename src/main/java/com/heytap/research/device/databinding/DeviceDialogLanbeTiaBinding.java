/*
 * Declares the typed views of the LanbeTia dialog layout: a device list area with a no-device
 * placeholder, a main tip area with an image, and confirm and cancel controls.
 * DeviceDialogLanbeTiaBindingImpl supplies them once through the constructor.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;

public abstract class DeviceDialogLanbeTiaBinding extends ViewDataBinding {

	/**
	 * Receives cancel_tv, slot 9, the last slot in the subclass.
	 */
	@NonNull
	public final AppCompatTextView cancelText;
	/**
	 * Receives confirm_btn, slot 8.
	 */
	@NonNull
	public final COUIButton confirmButton;
	@NonNull
	public final RecyclerView deviceListRv;
	@NonNull
	public final LinearLayout deviceMainLayout;
	/**
	 * Receives device_select_layout, slot 2, while dialogMainContent below receives slot 1.
	 */
	@NonNull
	public final FrameLayout deviceSelectLayout;
	@NonNull
	public final FrameLayout dialogMainContent;
	@NonNull
	public final ImageView mainImg;
	@NonNull
	public final AppCompatTextView mainTipTv;
	/**
	 * Receives no_device_layout, slot 3, a sibling id of device_list_rv in slot 4.
	 */
	@NonNull
	public final LinearLayout noDeviceLayout;

	/**
	 * Parameters are ordered alphabetically by field, not by slot, and each one is assigned once
	 * into a final field.
	 */
	protected DeviceDialogLanbeTiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
		AppCompatTextView cancelText, COUIButton confirmButton, RecyclerView deviceListRv,
		LinearLayout deviceMainLayout, FrameLayout deviceSelectLayout,
		FrameLayout dialogMainContent, ImageView mainImg, AppCompatTextView mainTipTv,
		LinearLayout noDeviceLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancelText = cancelText;
		this.confirmButton = confirmButton;
		this.deviceListRv = deviceListRv;
		this.deviceMainLayout = deviceMainLayout;
		this.deviceSelectLayout = deviceSelectLayout;
		this.dialogMainContent = dialogMainContent;
		this.mainImg = mainImg;
		this.mainTipTv = mainTipTv;
		this.noDeviceLayout = noDeviceLayout;
	}
}
