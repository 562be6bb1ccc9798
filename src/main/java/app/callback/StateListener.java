/*
 * Callback pair for a finished event and an integer state change.
 */
package app.callback;

public interface StateListener {
    void onFinished();

    void onStateChanged(int state);
}
