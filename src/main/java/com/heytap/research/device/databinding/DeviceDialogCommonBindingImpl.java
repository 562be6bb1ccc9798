/*
 * Binds the common device dialog layout to typed view references and keeps no data variables. The
 * public constructor has mapBindings collect the root into slot 0 and nine id-tagged views into
 * slots 1 to 9. The private constructor then casts those slots into the base class fields.
 * invalidateAll sets a single dirty bit and executeBindings clears it without touching any view.
 */
package com.heytap.research.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.button.COUILoadingButton;
import com.heytap.research.device.R;

public class DeviceDialogCommonBindingImpl extends DeviceDialogCommonBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root,
		// which is why the count passed to mapBindings is 10 for nine ids.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.device_common_content, 1);
		sViewsWithIds.put(R.id.device_dialog_content_tv, 2);
		sViewsWithIds.put(R.id.device_image_iv, 3);
		sViewsWithIds.put(R.id.dialog_center_content, 4);
		sViewsWithIds.put(R.id.device_guide_vp, 5);
		sViewsWithIds.put(R.id.dialog_confirm_button, 6);
		sViewsWithIds.put(R.id.dialog_middle_text, 7);
		sViewsWithIds.put(R.id.dialog_cancel_text, 8);
		sViewsWithIds.put(R.id.dialog_bottom_tips, 9);
	}
	// views
	@NonNull
	private final ConstraintLayout mRootView;

	public DeviceDialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private DeviceDialogCommonBindingImpl(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// Slots are passed in the base constructor's parameter order, not slot order; for example,
		// slot 5, the ViewPager2, comes third. Each cast throws ClassCastException if the layout
		// holds a different view type at that id.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[1],
			(AppCompatTextView) bindings[2], (ViewPager2) bindings[5], (ImageView) bindings[3],
			(AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8], (TextView) bindings[4],
			(COUILoadingButton) bindings[6], (AppCompatTextView) bindings[7]);
		this.mDirtyFlags = -1L;
		mRootView = (ConstraintLayout) bindings[0];
		mRootView.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
		// executeBindings runs.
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

		// Accepts any variable id, stores nothing and reports it as handled.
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
