/*
 * Main-thread callbacks from AppUpdater for each check and download stage, including download
 * progress percentages.
 */
package update;

public interface UpdateListener {
    void onCheckStart();

    void onCheckFail(String message, Throwable throwable);

    void onCheckSuccess(boolean updated);

    void onDownloadStart();

    void onDownloadProgress(long p);

    void onDownloadFail(String message, Throwable throwable);

    void onDownloadSuccess();
}
