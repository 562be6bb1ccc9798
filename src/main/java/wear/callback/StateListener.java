/*
 * Listener for enabled, visible and active changes, with a nested static helper taking a listener
 * and value for the first two.
 */
package wear.callback;

public interface StateListener {
    void onEnabledChanged(boolean enabled);

    void onVisibleChanged(boolean visible);

    void onActiveChanged(boolean active);

    abstract class ListenerHelper {
        public static void onEnabledChanged(StateListener listener, boolean enabled) {}

        public static void onVisibleChanged(StateListener listener, boolean visible) {}
    }
}
