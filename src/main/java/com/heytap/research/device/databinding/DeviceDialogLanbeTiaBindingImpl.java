/*
 * Builds the LanbeTia dialog binding by letting mapBindings place the root in slot 0 and nine
 * id-tagged views in slots 1 to 9. It then casts them into the base fields in the base
 * constructor's order. No variables or observable fields are bound. The dirty flag only tracks
 * whether executeBindings has run since the last invalidateAll.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.device.R;

public class DeviceDialogLanbeTiaBindingImpl extends DeviceDialogLanbeTiaBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The slot numbers here decide the indices used in the super call. Changing an entry means
		// updating the matching cast and the count of 10 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.dialog_main_content, 1);
		sViewsWithIds.put(R.id.device_select_layout, 2);
		sViewsWithIds.put(R.id.no_device_layout, 3);
		sViewsWithIds.put(R.id.device_list_rv, 4);
		sViewsWithIds.put(R.id.device_main_layout, 5);
		sViewsWithIds.put(R.id.main_tip_tv, 6);
		sViewsWithIds.put(R.id.main_img, 7);
		sViewsWithIds.put(R.id.confirm_btn, 8);
		sViewsWithIds.put(R.id.cancel_tv, 9);
	}
	// views
	@NonNull
	private final ConstraintLayout mRootView;

	public DeviceDialogLanbeTiaBindingImpl(@Nullable DataBindingComponent bindingComponent,
		@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private DeviceDialogLanbeTiaBindingImpl(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// The first argument is slot 9, cancel_tv, and the second is slot 8, confirm_btn, matching
		// the base parameter order. A wrong view type at any id throws ClassCastException here.
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[9], (COUIButton) bindings[8],
			(RecyclerView) bindings[4], (LinearLayout) bindings[5], (FrameLayout) bindings[2],
			(FrameLayout) bindings[1], (ImageView) bindings[7], (AppCompatTextView) bindings[6],
			(LinearLayout) bindings[3]);
		this.mDirtyFlags = -1L;
		// The root is read from slot 0 and must be a ConstraintLayout for this cast to succeed.
		mRootView = (ConstraintLayout) bindings[0];
		mRootView.setTag(null);
		setRootTag(root);
		// This runs last, after the tag setup, so the scheduled rebind sees a fully built binding.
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

		// Every id is reported as set, although nothing is stored.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Clearing the flag makes hasPendingBindings return false until the next
			// invalidateAll.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
