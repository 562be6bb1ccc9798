/*
 * Binds a settings screen made of five includes of mine_setting_list_item. The includes, not
 * id-tagged views, fill the bindings array, and each one becomes a child binding in item1 to
 * item5. The constructor registers the children as contained bindings, so invalidateAll,
 * setLifecycleOwner, executeBindings and hasPendingBindings all reach into each child as well as
 * this binding. Changes that the children report under BR.a set one bit per row in dirtyFlags.
 * invalidateAll uses a separate bit 0x20.
 */
package com.heytap.research.mine.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.research.mine.R;


public class MineActivitySettingBindingImpl extends MineActivitySettingBinding {

    /**
     * dirtyFlags：待执行绑定的标记位
     */
    private long dirtyFlags = -1L;

    /**
     * includedLayouts：根布局中include的子布局及其在bindings数组中的下标
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Stays null because every non-root slot is filled from an include rather than from a view id.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * 根布局，只有一个
     */
    private final LinearLayout rootLayout;

    static {
        // Six slots in all. setIncludes(0, ...) attaches the five includes to the root at slot 0
        // and places them at slots 1 to 5, each inflated from R.layout.mine_setting_list_item.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0
                , new String[]{"mine_setting_list_item", "mine_setting_list_item"
                        , "mine_setting_list_item", "mine_setting_list_item"
                        , "mine_setting_list_item"}
                , new int[]{1, 2, 3, 4, 5}
                , new int[]{R.layout.mine_setting_list_item
                        , R.layout.mine_setting_list_item
                        , R.layout.mine_setting_list_item
                        , R.layout.mine_setting_list_item
                        , R.layout.mine_setting_list_item});

        viewsWithIds = null;
    }

    public MineActivitySettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 6 slots: the root plus five included rows.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private MineActivitySettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots do not line up with the field names. Traced in order: item1 gets slot 5, item2
        // slot 1, item3 slot 3, item4 slot 2 and item5 slot 4. The 5 reserves one observable field
        // per row, matching the five cases in onFieldChange.
        super(bindingComponent, view, 5
                , (MineSettingListItemBinding) bindings[5]
                , (MineSettingListItemBinding) bindings[1]
                , (MineSettingListItemBinding) bindings[3]
                , (MineSettingListItemBinding) bindings[2]
                , (MineSettingListItemBinding) bindings[4]);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        // Registers this binding as the container of each row, so the rows' rebind requests go
        // through this binding.
        setContainedBinding(item1);
        setContainedBinding(item2);
        setContainedBinding(item3);
        setContainedBinding(item4);
        setContainedBinding(item5);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, a bit above the five per-row bits 0x1 to 0x10, so an invalidateAll can
            // be told apart from a single row change.
            dirtyFlags = 32;
        }
        // Invalidates every child as well, so the next pass re-runs each row's bindings and not
        // just this one's.
        item2.invalidateAll();
        item4.invalidateAll();
        item3.invalidateAll();
        item5.invalidateAll();
        item1.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        item2.setLifecycleOwner(lifecycleOwner);
        item4.setLifecycleOwner(lifecycleOwner);
        item3.setLifecycleOwner(lifecycleOwner);
        item5.setLifecycleOwner(lifecycleOwner);
        item1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the children run, so a change raised during the pass sets
            // new bits instead of being lost.
            this.dirtyFlags = 0;
        }
        // Runs each row's pending bindings at once, in the order item2, item4, item3, item5,
        // item1.
        com.heytap.research.mine.databinding.MineSettingListItemBinding.executeBindingsOn(item2);
        com.heytap.research.mine.databinding.MineSettingListItemBinding.executeBindingsOn(item4);
        com.heytap.research.mine.databinding.MineSettingListItemBinding.executeBindingsOn(item3);
        com.heytap.research.mine.databinding.MineSettingListItemBinding.executeBindingsOn(item5);
        com.heytap.research.mine.databinding.MineSettingListItemBinding.executeBindingsOn(item1);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Reports any variable id as handled; no variable is stored.
        boolean isExecuted = true;
        return isExecuted;
    }

    /**
     * 被包含的子布局发生变化时，按其下标记录对应的标记位
     *
     * @param localFieldId 被观察对象在本布局中的下标，从0开始
     * @param object       发生变化的子布局绑定
     * @param fieldId      发生变化的字段id
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 4 picks item1 to item5; any other id returns false and sets no bit.
        switch (localFieldId) {
            case 0:
                return onItem1Changed((MineSettingListItemBinding) object, fieldId);
            case 1:
                return onItem2Changed((MineSettingListItemBinding) object, fieldId);
            case 2:
                return onItem3Changed((MineSettingListItemBinding) object, fieldId);
            case 3:
                return onItem4Changed((MineSettingListItemBinding) object, fieldId);
            case 4:
                return onItem5Changed((MineSettingListItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItem1Changed(MineSettingListItemBinding item1, int fieldId) {
        if (fieldId == BR.a) {
            synchronized (this) {
                // Example: with dirtyFlags at 0, a BR.a change on item1 gives 0x1, and a later one
                // on item3 makes it 0x5. Any other fieldId returns false and leaves the flags
                // alone.
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onItem2Changed(MineSettingListItemBinding item2, int fieldId) {
        if (fieldId == BR.a) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onItem3Changed(MineSettingListItemBinding item3, int fieldId) {
        if (fieldId == BR.a) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onItem4Changed(MineSettingListItemBinding item4, int fieldId) {
        if (fieldId == BR.a) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onItem5Changed(MineSettingListItemBinding item5, int fieldId) {
        if (fieldId == BR.a) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断当前及子布局是否存在待执行的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Only after its own flags are 0 does it ask the children, in the same order as
        // executeBindings, and it stops at the first one with pending work.
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item5.hasPendingBindings()) {
            return true;
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
