/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): an
 * asynchronous post of one log group to a project's log store.
 */
package request;

import model.LogGroup;

public class PostRequest {
    public final String project;
    public final String logStore;
    public final LogGroup logGroup;

    public PostRequest(String project, String logStore, LogGroup logGroup) {
        this.project = project;
        this.logStore = logStore;
        this.logGroup = logGroup;
    }
}
