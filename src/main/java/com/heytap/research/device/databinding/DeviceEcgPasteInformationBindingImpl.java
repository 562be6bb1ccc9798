/*
 * Binds the ECG paste information layout: four RelativeLayout rows and six TextViews found by id,
 * plus an ECGPasteInformationViewModel variable. mapBindings fills slots 0 to 10, and the private
 * constructor casts slots 1 to 10 into the base class. setVariable routes only the viewModel id to
 * setViewModel. executeBindings writes nothing to the views, so the stored view model never
 * changes what is shown.
 */
package com.heytap.research.device.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;
import com.heytap.research.device.mvvm.viewmodel.ECGPasteInformationViewModel;


public class DeviceEcgPasteInformationBindingImpl extends DeviceEcgPasteInformationBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Ten ids plus the root in slot 0 give the count of 11 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ecg_device_name_rl, 1);
		sViewsWithIds.put(R.id.tv_head, 2);
		sViewsWithIds.put(R.id.tv_device_name, 3);
		sViewsWithIds.put(R.id.ecg_device_type_rl, 4);
		sViewsWithIds.put(R.id.tv_model_number, 5);
		sViewsWithIds.put(R.id.ecg_device_code_rl, 6);
		sViewsWithIds.put(R.id.tv_device_code, 7);
		sViewsWithIds.put(R.id.rl_setting, 8);
		sViewsWithIds.put(R.id.tv_reconnect, 9);
		sViewsWithIds.put(R.id.tv_disconnect, 10);
	}
	// views
	@NonNull
	private final ConstraintLayout mRootView;

	public DeviceEcgPasteInformationBindingImpl(@Nullable DataBindingComponent bindingComponent,
		@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private DeviceEcgPasteInformationBindingImpl(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// The four RelativeLayout slots 6, 1, 4 and 8 come first, followed by the six TextView
		// slots 7, 3, 10, 2, 5 and 9, in the base constructor's order.
		super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (RelativeLayout) bindings[1],
			(RelativeLayout) bindings[4], (RelativeLayout) bindings[8],
			(TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[10],
			(TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[9]);
		this.mDirtyFlags = -1L;
		mRootView = (ConstraintLayout) bindings[0];
		mRootView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets the flag to 0x2 rather than 0x1. hasPendingBindings treats any non-zero value
			// as pending.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewModel id is accepted and returns true; any other id returns false. A value
		// of the wrong type under that id throws ClassCastException.
		if (BR.viewModel == variableId) {
			setViewModel((ECGPasteInformationViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable ECGPasteInformationViewModel ViewModel) {
		// Stores the view model without touching the dirty flag or calling requestRebind, so no
		// rebind follows. Null is accepted.
		this.mViewModel = ViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing the flag is the whole rebind, and no view reads mViewModel here.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
