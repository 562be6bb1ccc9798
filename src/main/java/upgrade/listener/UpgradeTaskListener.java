/*
 * A single callback that receives a downloader object.
 */
package upgrade.listener;

public interface UpgradeTaskListener {

   void onDownloader(com.heytap.upgrade.f_2 downloader);
}
