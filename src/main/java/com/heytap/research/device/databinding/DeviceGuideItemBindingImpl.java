/*
 * Binds a guide item layout whose root is a LinearLayout. mapBindings fills slot 0 with the root,
 * slot 1 with device_guide_image and slot 2 with device_guide_content. The private constructor
 * passes them in reverse order to match the base parameters. No variables are bound, and
 * executeBindings only clears the dirty flag set by invalidateAll.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.device.R;

public class DeviceGuideItemBindingImpl extends DeviceGuideItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Two ids plus the root give the count of 3 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.device_guide_image, 1);
		sViewsWithIds.put(R.id.device_guide_content, 2);
	}
	// views
	@NonNull
	private final LinearLayout mRootView;

	public DeviceGuideItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
		@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private DeviceGuideItemBindingImpl(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (ImageView) bindings[1]);
		this.mDirtyFlags = -1L;
		// Unlike the dialog bindings, the root here is cast to LinearLayout, and any other root
		// type fails this cast.
		mRootView = (LinearLayout) bindings[0];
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

		// Returns true for every id although none is stored.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


	@Override
	protected void executeBindings() {
		synchronized (this) {
			// After this, hasPendingBindings returns false until invalidateAll runs again.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
