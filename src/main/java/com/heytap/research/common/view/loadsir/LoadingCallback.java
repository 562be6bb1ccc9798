/*
 * Shows the base module's initial-loading layout and, once that view has been created, spins its
 * loading image with a constant-speed rotation.
 */
package com.heytap.research.common.view.loadsir;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.heytap.research.base.R;
import com.heytap.research.base.view.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.lib_base_init_loading;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    /**
     * Returns true for every context and view; what that value triggers is decided by the Callback
     * base class.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // A layout without the loading image skips the animation instead of failing on a null
        // view.
        if (view.findViewById(R.id.iv_init_loading) != null) {
            ImageView iv = (ImageView)view.findViewById(R.id.iv_init_loading);
            Animation animation = AnimationUtils.loadAnimation(context, com.heytap.research.common.R.anim.rotate_anim);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            // The linear interpolator keeps the spin at an even speed and replaces any
            // interpolator set in the animation resource.
            animation.setInterpolator(linearInterpolator);
            iv.startAnimation(animation);
        }
    }

}
