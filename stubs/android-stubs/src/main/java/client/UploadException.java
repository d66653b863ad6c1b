/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): a
 * failed post.
 */
package client;

public class UploadException extends Exception {
    public UploadException(String message) {
        super(message);
    }
}
