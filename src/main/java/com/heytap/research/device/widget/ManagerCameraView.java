/*
 * Reuses CusCameraView as is and only swaps its layout resource for layout_manager_camera. Each of
 * the three constructors passes its arguments straight to the matching parent constructor.
 */
package com.heytap.research.device.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.device.R;
import com.heytap.research.zxing.view.CusCameraView;

public class ManagerCameraView extends CusCameraView {

    public ManagerCameraView(@NonNull Context context) {
        super(context);
    }

    public ManagerCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ManagerCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_manager_camera;
    }
}
