/*
 * Receives the stages of a file download: start, progress together with a byte count, cancel,
 * failure with a status code, and success with the saved file.
 */
package upgrade.listener;

import java.io.File;

public interface DownloadListener2 {
    /**
     * 下载进度
     */
    void onDownloadProgress(int progress, long killBytes);

    /**
     * 下载取消
     */
    void onDownloadCancel();

    /**
     * 下载开始
     */
    void onDownloadStart();

    /**
     * 下载失败
     */
    void onDownloadError(int statusCode);

    /**
     * 下载完成
     */
    void onDownloadSuccess(File saveFile);
}
