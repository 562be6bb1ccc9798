/*
 * Receives download progress, speed changes, pauses and completion.
 */
package upgrade.listener;

/**
 * 进度回调接口
 */

public interface DownloadProgressListener {
    void onProgress(long progress);

    /**
     * 暂停
     */
    void onPause();

    void onSpeedChanged(long speed);

    void onComplete();
}
