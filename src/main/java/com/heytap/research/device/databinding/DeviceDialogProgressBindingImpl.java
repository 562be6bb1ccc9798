/*
 * Fills the progress dialog binding by having mapBindings place the root in slot 0 and six
 * id-tagged views in slots 1 to 6. The private constructor casts those slots into the base fields
 * in parameter order and tags the root. No variables are bound. executeBindings only clears the
 * dirty flag that invalidateAll set.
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

import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.device.R;

public class DeviceDialogProgressBindingImpl extends DeviceDialogProgressBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Six ids plus the root slot give the count of 7 passed to mapBindings. Slot 2,
		// dialog_progress, is the only view cast to CircularProgressView.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.device_dialog_content_top, 1);
		sViewsWithIds.put(R.id.dialog_progress, 2);
		sViewsWithIds.put(R.id.dialog_progress_title, 3);
		sViewsWithIds.put(R.id.dialog_progress_text, 4);
		sViewsWithIds.put(R.id.dialog_process_unit, 5);
		sViewsWithIds.put(R.id.device_dialog_content_bottom, 6);
	}
	// views
	@NonNull
	private final ConstraintLayout mRootView;

	public DeviceDialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
		@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private DeviceDialogProgressBindingImpl(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// Slot 6, device_dialog_content_bottom, is passed first as tvSubStatus, and slot 1
		// follows as tvStatus.
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[6],
			(AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5],
			(CircularProgressView) bindings[2], (AppCompatTextView) bindings[4],
			(AppCompatTextView) bindings[3]);
		// The flag is set to all ones here, and invalidateAll then sets it to 0x1. Either way, a
		// rebind is pending once construction ends.
		this.mDirtyFlags = -1L;
		mRootView = (ConstraintLayout) bindings[0];
		// Clears the plain tag on the root before setRootTag links this binding to the view.
		mRootView.setTag(null);
		setRootTag(root);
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

		// Reports every id as handled while storing nothing.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false because no observable field is registered; the base was given a local
		// field count of 0.
		return false;
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			// This holds the same lock as invalidateAll, so the flag and hasPendingBindings stay
			// consistent across threads.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
