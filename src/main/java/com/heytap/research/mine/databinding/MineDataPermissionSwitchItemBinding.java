/*
 * Abstract binding for a permission row that shows a title, a content text and a switch. All three
 * are exposed as public final fields so callers can set the text and switch state directly.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.NoToggleSwitch;

public abstract class MineDataPermissionSwitchItemBinding extends ViewDataBinding {
    public final NoToggleSwitch permissionSwitch;
    public final AppCompatTextView titleText;
    public final AppCompatTextView contentText;

    protected MineDataPermissionSwitchItemBinding(Object bindingComponent, View root, int localFieldCount, NoToggleSwitch permissionSwitch, AppCompatTextView titleText, AppCompatTextView contentText) {

        super(bindingComponent, root, localFieldCount);
        this.permissionSwitch = permissionSwitch;
        this.titleText = titleText;
        this.contentText = contentText;
    }
}
