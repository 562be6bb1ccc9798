/*
 * Connects the end progress dialog layout to the fields declared in
 * DeviceDialogEndProgressBinding. mapBindings gathers the root into slot 0 and thirteen id-tagged
 * views into slots 1 to 13. The private constructor casts those slots into the base fields and
 * tags the root with this binding. No variables are bound. The dirty flag only records whether
 * executeBindings has run since the last invalidateAll.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.device.R;

public class DeviceDialogEndProgressBindingImpl extends DeviceDialogEndProgressBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Each id maps to a fixed slot. With thirteen ids plus the root in slot 0, mapBindings is
		// asked for 14 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.left_process_layout, 1);
		sViewsWithIds.put(R.id.left_process_title, 2);
		sViewsWithIds.put(R.id.left_process_value, 3);
		sViewsWithIds.put(R.id.left_process_unit, 4);
		sViewsWithIds.put(R.id.dialog_progress, 5);
		sViewsWithIds.put(R.id.dialog_progress_title, 6);
		sViewsWithIds.put(R.id.dialog_progress_text, 7);
		sViewsWithIds.put(R.id.dialog_process_unit, 8);
		sViewsWithIds.put(R.id.right_process_layout, 9);
		sViewsWithIds.put(R.id.right_process_title, 10);
		sViewsWithIds.put(R.id.right_process_value, 11);
		sViewsWithIds.put(R.id.right_process_unit, 12);
		sViewsWithIds.put(R.id.dialog_confirm_button, 13);
	}
	// views
	@NonNull
	private final ConstraintLayout mRootView;

	public DeviceDialogEndProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
		@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private DeviceDialogEndProgressBindingImpl(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// Arguments follow the base constructor, not slot order. Slot 13, the confirm button, goes
		// first, and slot 8, dialog_process_unit, becomes tvUnit.
		super(bindingComponent, root, 0, (COUIButton) bindings[13],
			(AppCompatTextView) bindings[8], (CircularProgressView) bindings[5],
			(AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6],
			(ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2],
			(AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3],
			(ConstraintLayout) bindings[9], (AppCompatTextView) bindings[10],
			(AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11]);
		// The flag is set to all ones here, and invalidateAll then narrows it to 0x1. In both
		// states hasPendingBindings returns true right after construction.
		this.mDirtyFlags = -1L;
		mRootView = (ConstraintLayout) bindings[0];
		mRootView.setTag(null);
		// Links this binding to the root view after the plain tag on it has been cleared.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		// requestRebind schedules executeBindings, which here only clears the flag.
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

		// Returns true for every id without storing the value, so callers cannot tell whether the
		// variable exists in this layout.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// There are no observed fields, so a change never triggers a rebind.
		return false;
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			// This is held under the same lock as invalidateAll, so a concurrent invalidation is
			// either cleared here or seen as pending afterwards.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
