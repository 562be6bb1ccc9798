/*
 * Callback interface that receives a ScanResult and returns a boolean.
 */
package app.scan;

public interface ScanResultCallback {
    /**
     * 扫码结果
     */
    boolean onScanResult(ScanResult result);
}
