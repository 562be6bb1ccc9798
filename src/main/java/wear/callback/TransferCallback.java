package wear.callback;

import java.util.List;

/**
 * Gets file lists in pages, per-file progress, errors, and incoming transfer or message events.
 */
public interface TransferCallback {
    /**
     * hasMore tells whether further list entries follow this page.
     */
    void onListResult(List list, boolean hasMore);

    void onProgress(String fileId, int progress);

    void onError(String fileId, String errorMessage, int errorCode);

    void onComplete();

    void onTransferStarted(String fileId, long fileSize, String senderName);

    void onFileReceived(String fileId);

    void onMessageReceived(String messageId);

    void onTransferRequested(String fileId, long fileSize, String senderName, String timestamp);

    /** The watch model that a record about to arrive was measured on. */
    void onDeviceFound(String deviceModel);

    /** Asks the watch for the records with these ids. */
    void sendFiles(List ids, boolean requestedByUser);
}
