/*
 * Base for camera presenters that holds the owner's Handler only through a weak reference and
 * delivers results to it as Messages. Subclasses add release and intent handling on top of the
 * camera and torch contracts.
 */
package app.camera;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 基本的相机控制。涉及到相机的基础功能。
 */
public abstract class BaseCameraPresenter implements CameraContract, TorchContract {

    WeakReference handlerRef;

    public BaseCameraPresenter(Handler handler) {
        this.handlerRef = new WeakReference<>(handler);
    }

    public abstract void release();

    public abstract void handleIntent(Intent intent);

    protected void sendMessage(int messageType, Object data) {
        // If the handler has been garbage-collected, the message is dropped without any error.
        if (handlerRef != null && handlerRef.get() != null) {
            Message message = Message.obtain((Handler) handlerRef.get(), messageType, data);
            message.sendToTarget();
        }
    }

}
