/*
 * Binds the version info layout by mapping eleven id-tagged views, plus the root in slot 0, into
 * the parent's fields. The root is kept in the parent's public rootLayout, not in a private field.
 * Construction tags the root and schedules a rebind. executeBindings then only clears the dirty
 * flag, because the layout has no variables or observed fields.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.research.mine.R;

public class MineActivityVersionInfoBindingImpl extends MineActivityVersionInfoBinding {

    /**
     * dirtyFlags：待执行绑定的标记位
     */
    private long dirtyFlags = -1L;

    /**
     * viewsWithIds：记录view的id及其在bindings数组中的下标
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root ConstraintLayout, so the eleven ids take slots 1 to 11.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.version_img, 1);
        viewsWithIds.put(R.id.version_app_name, 2);
        viewsWithIds.put(R.id.mine_textview3, 3);
        viewsWithIds.put(R.id.mine_current_version, 4);
        viewsWithIds.put(R.id.mine_relativelayout, 5);
        viewsWithIds.put(R.id.start_update, 6);
        viewsWithIds.put(R.id.ll_find_newVersion, 7);
        viewsWithIds.put(R.id.mine_textview2, 8);
        viewsWithIds.put(R.id.tv_upgradeInfo, 9);
        viewsWithIds.put(R.id.tv_install_new_version, 10);
        viewsWithIds.put(R.id.tv_ipc_registration_number, 11);
    }

    public MineActivityVersionInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks for 12 slots, the root plus eleven ids, with no include.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includedLayouts, viewsWithIds));
    }

    private MineActivityVersionInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, slot 7 (ll_find_newVersion)
        // goes first as layoutFindNewVersion, and slot 0 goes last as rootLayout.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[7], (TextView) bindings[4], (RelativeLayout) bindings[5]
                , (TextView) bindings[8], (TextView) bindings[3], (COUISwitch) bindings[6], (TextView) bindings[10]
                , (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[9], (TextView) bindings[2], (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]);

        // rootLayout is the inherited field that super has just filled from slot 0, so it is
        // already set at this point.
        rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks a pending rebind; hasPendingBindings stays true until executeBindings
            // resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Reports every variable id as handled without storing anything.
        boolean isExecuted = true;
        return isExecuted;
    }

    /**
     * 判断当前是否存在待执行的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
}
