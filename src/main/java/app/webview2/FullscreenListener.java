/*
 * Callbacks around entering and leaving a web view's fullscreen mode.
 */
package app.webview2;

/**
 * @ClassName: FullscreenListener
 */
public interface FullscreenListener {

    void onFullscreenHidden();

    void onBeforeFullscreen();

    void onFullscreenShown();

    void onBeforeExitFullscreen();
}
