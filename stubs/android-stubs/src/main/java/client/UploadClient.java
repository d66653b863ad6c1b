/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): the
 * client that posts log groups to a project's log store. This build contacts no log service: every
 * post fails with an UploadException, so the caller keeps its logs stored locally for a later try.
 */
package client;

import callback.UploadCallback;
import model.LogGroup;
import request.PostRequest;
import result.PostResult;

public class UploadClient {
    public final String project;

    public UploadClient(String project, auth.StsAuth auth, ClientConfig config) {
        this.project = project;
    }

    public void postLog(LogGroup group, String logStore) throws UploadException {
        throw new UploadException("no log service in this build; " + group.records.size() + " records to " + logStore + " not sent");
    }

    public void asyncPostLog(PostRequest request, UploadCallback<PostRequest, PostResult> callback) {
        callback.onFailure(request, new UploadException("no log service in this build; " + request.logGroup.records.size() + " records to " + request.logStore + " not sent"));
    }
}
