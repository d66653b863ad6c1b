package sts;

/**
 * Supplied by the app to BSLogManager.initUploader: fetches temporary upload credentials.
 */
public interface StsProvider {
    void requestCredentials(StsCallback callback);
}
