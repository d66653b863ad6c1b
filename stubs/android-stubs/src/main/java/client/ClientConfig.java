/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): the
 * client's connection settings.
 */
package client;

public class ClientConfig {
    public int connectionTimeout;
    public int socketTimeout;
    public int maxConcurrentRequest;
    public int maxErrorRetry;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
