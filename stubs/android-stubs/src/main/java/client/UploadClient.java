/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): the
 * client that posts log groups to a project's log store. The service it posts to is the one the
 * system property "log.service.url" names (the stub server keeps what is posted there), with the
 * temporary credentials it was made with; without the property every post fails, and the caller
 * keeps its logs stored for a later try.
 */
package client;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import auth.StsAuth;
import callback.UploadCallback;
import model.LogGroup;
import model.LogRecord;
import request.PostRequest;
import result.PostResult;

public class UploadClient {
    public final String project;
    private final StsAuth auth;
    private final ClientConfig config;

    public UploadClient(String project, StsAuth auth, ClientConfig config) {
        this.project = project;
        this.auth = auth;
        this.config = config;
    }

    public void postLog(LogGroup group, String logStore) throws UploadException {
        post(project, logStore, group);
    }

    /**
     * Posts on a thread of its own and answers the callback there.
     */
    public void asyncPostLog(PostRequest request, UploadCallback<PostRequest, PostResult> callback) {
        new Thread(() -> {
            try {
                post(request.project, request.logStore, request.logGroup);
                callback.onSuccess(request, new PostResult());
            } catch (UploadException e) {
                callback.onFailure(request, e);
            }
        }, "log-upload").start();
    }

    /**
     * One post, tried again up to maxErrorRetry times while it fails.
     */
    private void post(String project, String logStore, LogGroup group) throws UploadException {
        String base = System.getProperty("log.service.url");
        if (base == null) {
            throw new UploadException("no log service set (log.service.url); " + group.records.size() + " records to " + logStore + " not sent");
        }
        String body;
        try {
            JSONObject json = new JSONObject().put("topic", group.topic).put("source", group.source);
            for (LogRecord record : group.records) {
                json.append("logs", new JSONObject().put("time", record.time).put("contents", new JSONObject(record.contents)));
            }
            body = json.toString();
        } catch (org.json.JSONException e) {
            throw new UploadException("bad record: " + e.getMessage());
        }
        UploadException failure = null;
        for (int attempt = 0; attempt <= Math.max(0, config.maxErrorRetry); attempt++) {
            try {
                URL url = new URL(base.replaceAll("/+$", "") + "/logservice/" + URLEncoder.encode(project, "UTF-8")
                        + "/" + URLEncoder.encode(logStore, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(config.connectionTimeout);
                connection.setReadTimeout(config.socketTimeout);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("AccessKeyId", auth.accessKeyId);
                connection.setRequestProperty("SecurityToken", auth.securityToken);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                connection.disconnect();
                if (status == 200) {
                    return;
                }
                failure = new UploadException("log service answered HTTP " + status + " for " + logStore);
            } catch (IOException e) {
                failure = new UploadException("log service not reached: " + e);
            }
        }
        throw failure;
    }
}
