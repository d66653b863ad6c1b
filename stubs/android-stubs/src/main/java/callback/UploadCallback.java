/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): the
 * result callback of an asynchronous post.
 */
package callback;

import client.UploadException;

public interface UploadCallback<R, S> {
    void onSuccess(R request, S result);

    void onFailure(R request, UploadException exception);
}
