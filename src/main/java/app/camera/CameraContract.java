/*
 * Contract for starting, stopping and previewing the camera, plus a camera-state LiveData.
 */
package app.camera;

import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * 控制了相机开关的功能。
 */
public interface CameraContract {

    LiveData getCameraState();

    void startCamera();

    View getPreviewView();

    void stopCamera();

}
