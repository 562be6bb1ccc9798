/*
 * Builds the device select dialog binding. mapBindings places the root in slot 0 and four
 * id-tagged views in slots 1 to 4. The private constructor casts them into the base fields, with
 * slot 4 first and slot 1 third. No variables are bound. The dirty flag only shows whether
 * executeBindings has run since invalidateAll.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.device.R;

public class DeviceDialogSelectBindingImpl extends DeviceDialogSelectBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// With four ids and the root in slot 0, mapBindings is given a count of 5. Adding an id
		// means raising that count and adding its cast.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.dialog_select_content, 1);
		sViewsWithIds.put(R.id.no_device_layout, 2);
		sViewsWithIds.put(R.id.dialog_device_list, 3);
		sViewsWithIds.put(R.id.dialog_confirm_button, 4);
	}
	// views
	@NonNull
	private final ConstraintLayout mRootView;

	public DeviceDialogSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
		@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private DeviceDialogSelectBindingImpl(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// A layout that holds a different view type at any of these ids makes the matching cast
		// throw ClassCastException.
		super(bindingComponent, root, 0, (COUIButton) bindings[4], (RecyclerView) bindings[3],
			(ConstraintLayout) bindings[1], (LinearLayout) bindings[2]);
		this.mDirtyFlags = -1L;
		mRootView = (ConstraintLayout) bindings[0];
		mRootView.setTag(null);
		setRootTag(root);
		// Sets the dirty bit and schedules executeBindings, so hasPendingBindings is true until
		// that runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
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

		// Returns true for any id, even though no variable exists.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
