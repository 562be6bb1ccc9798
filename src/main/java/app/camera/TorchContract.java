/*
 * Contract for torch control, torch state, and focusing at a point.
 */
package app.camera;

import androidx.lifecycle.LiveData;

public interface TorchContract {

    LiveData getTorchState2();

    void enableTorch(boolean state);

    void focusAt(float x, float y, boolean auto);

}
