package app.lanbetia;

/**
 * Callbacks for a device dialog being shown, dismissed or cancelled.
 */
public interface DeviceDialogListener {
    /**
     * 显示时回调
     */
    public void onShow();

    /**
     * 关闭时回调
     */
    void onDismiss();

    /**
     * 取消时回调
     */
    void onCancel();
}
