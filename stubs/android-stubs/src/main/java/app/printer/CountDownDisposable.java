/*
 * Stand-in for the Peri label-printer SDK's connection listener (vendor SDK for a device; no
 * registry serves it). PrinterClient hands it to its driver.
 */
package app.printer;

public interface CountDownDisposable {
    void onConnected();

    void onDisconnected();

    void onConnectFailed();

    void onError();
}
