/*
 * Declares the typed view fields of a version info screen: the app image and name, the current
 * version, an update switch, texts about a new version, a registration number text and the root
 * layout. Each field is public final and is set once by a subclass constructor, which passes
 * component, root and the observable-field count to ViewDataBinding. Unlike most bindings in this
 * package, the root container is a field here, so callers and subclasses can reach it directly.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;

public abstract class MineActivityVersionInfoBinding extends ViewDataBinding {

    /**
     * Filled from the view with id ll_find_newVersion, even though the field is typed as
     * ConstraintLayout.
     */
    public final ConstraintLayout layoutFindNewVersion;

    public final TextView currentVersion;

    public final RelativeLayout relativeLayout;

    public final TextView textView2;

    public final TextView textView3;

    public final COUISwitch startUpdate;

    public final TextView installNewVersion;

    public final AppCompatTextView ipcRegistrationNumber;

    public final AppCompatTextView upgradeInfo;

    public final TextView appName;

    public final ImageView versionImg;

    /**
     * Also the root view of the binding; the subclass passes slot 0 here and clears its tag
     * through this field.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Subclasses must pass the twelve views in exactly this parameter order, because all of them
     * are assigned by position.
     */
    protected MineActivityVersionInfoBinding(Object component, View root, int localFieldCount, ConstraintLayout layoutFindNewVersion,
                                             TextView currentVersion, RelativeLayout relativeLayout, TextView textView2, TextView textView3,
                                             COUISwitch startUpdate, TextView installNewVersion, AppCompatTextView ipcRegistrationNumber,
                                             AppCompatTextView upgradeInfo, TextView appName, ImageView versionImg, ConstraintLayout rootLayout) {
        super(component, root, localFieldCount);
        this.layoutFindNewVersion = layoutFindNewVersion;
        this.currentVersion = currentVersion;
        this.relativeLayout = relativeLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.startUpdate = startUpdate;
        this.installNewVersion = installNewVersion;
        this.ipcRegistrationNumber = ipcRegistrationNumber;
        this.upgradeInfo = upgradeInfo;
        this.appName = appName;
        this.versionImg = versionImg;
        this.rootLayout = rootLayout;
    }
}
