package app.lanbetia;

/**
 * Callbacks for a device dialog being shown, dismissed or cancelled, and for the countdown of a
 * measuring page (CountdownDialogState reports start, finish and interruption). The dialogs name
 * the countdown events in their own words (start; finish or timeout; cancel), so each event also
 * reaches those.
 */
public interface DeviceDialogListener {
    /**
     * 显示时回调
     */
    default void onShow() {
    }

    /**
     * 关闭时回调
     */
    default void onDismiss() {
    }

    /**
     * 取消时回调
     */
    default void onCancel() {
    }

    default void onCountdownStart() {
        onStart();
    }

    default void onCountdownFinish() {
        onFinish();
        onTimeout();
    }

    default void onCountdownInterrupt() {
        onCountdownCancel();
        onCancel();
    }

    default void onStart() {
    }

    default void onFinish() {
    }

    default void onTimeout() {
    }

    default void onCountdownCancel() {
    }

    default void onTick() {
    }

    default void onPause() {
    }
}
