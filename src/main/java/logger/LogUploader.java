/*
 * Reads batches of stored log rows from the manager's database, groups them by log store and user
 * id, turns each group into a LogGroup and posts it through an UploadClient. Rows are deleted only
 * once their post succeeds. In the mode set by setup, upload first makes sure cached credentials
 * exist and are not expired, fetching new ones through the manager if needed, then builds a client
 * and runs one batch. Rows whose post fails stay stored and are picked up by a later upload.
 */
package logger;

import android.util.Log;

import com.ixvoro.android.bslog.core.model.StsCredentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import auth.StsAuth;
import callback.UploadCallback;
import client.ClientConfig;
import client.UploadClient;
import client.UploadException;
import model.LogGroup;
import model.LogRecord;
import request.PostRequest;
import result.PostResult;
import sts.StsCallback;

import org.json.JSONObject;

import store.StoredLog;

public class LogUploader {
    private static final String TAG = "BSLogUploader";
    /**
     * Stays -1 until setup runs; until then upload only logs an error.
     */
    public int uploadMode = -1;    // 1: post directly, 2: post asynchronously through a request
    public String project;
    public String logStore;

    public UploadClient client;

    public void setup(String project, String logStore) {
        this.project = project;
        uploadMode = 2;
        this.logStore = logStore;
    }

    public void upload() {
        if (uploadMode == 1) {
            uploadOnce();
        } else if (uploadMode == 2) {
            StsCredentials cdl = BSLogManager.getInstance().getCredentials();
            // When credentials are missing or expired, the batch runs later from the success
            // callback, so upload returns without sending anything. If the request fails, nothing
            // is uploaded and the rows stay stored.
            if (cdl == null || cdl.outTime()) {
                LogUtils.info("BSLogUploader", "credentials outTime,try request new one");
                BSLogManager.getInstance().requestCredentials(new StsCallback() {
                    @Override
                    public void onSuccess(StsCredentials credentials) {
                        LogUtils.info("BSLogUploader", "request new credentials success");
                        applyCredentials(credentials);
                        retryUpload();
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.error("BSLogUploader", "requestNewStsCredentials fail,abort upload. msg:" + msg);
                    }
                });
                return;
            }
            // A new client is built on every upload, so it always carries the currently cached
            // credentials.
            createClient(cdl);
            uploadOnce();
        } else {
            LogUtils.error("BSLogUploader", "unknow upload mode");
        }
    }

    private void retryUpload() {
        uploadOnce();
    }

    private void applyCredentials(StsCredentials cdl) {
        createClient(cdl);
    }

    /**
     * Timeouts are in milliseconds; each request may be retried up to twice and at most five run
     * at once.
     */
    public final void createClient(StsCredentials cdl) {
        StsAuth ststAuth = new StsAuth(cdl.AccessKeyId, cdl.AccessKeySecret, cdl.SecurityToken);
        ClientConfig config = new ClientConfig();
        config.setConnectionTimeout(15000);
        config.setSocketTimeout(15000);
        config.setMaxConcurrentRequest(5);
        config.setMaxErrorRetry(2);
        client = new UploadClient(project, ststAuth, config);
    }

    public final void uploadOnce() {

        try {
            int batchSize = BSLogManager.getInstance().getBatchSize();
            // At most batchSize rows (200 by default) are read per call, so a larger backlog needs
            // several upload calls.
            List<StoredLog> entryList = BSLogManager.getInstance().getDatabase().logDao().loadLogs(batchSize);

            if (entryList == null || entryList.isEmpty()) {
                LogUtils.debug("BSLogUploader", "no data list");
                return;
            }

            LogUtils.debug("BSLogUploader", "uploadOnce load list size:" + entryList.size());

            // Outer key is logStore, inner key userId; rows (A,u1), (A,u2), (A,u1) give A→u1 with
            // two rows and A→u2 with one, posted as two requests.
            HashMap<String, HashMap<String, ArrayList<StoredLog>>> groupHashMap = new HashMap<>();

            for (StoredLog entry : entryList) {
                try {
                    HashMap<String, ArrayList<StoredLog>> userId2EntryHashMap;
                    if (groupHashMap.containsKey(entry.logStore)) {
                        userId2EntryHashMap = groupHashMap.get(entry.logStore);
                    } else {
                        userId2EntryHashMap = new HashMap<>();
                        groupHashMap.put(entry.logStore, userId2EntryHashMap);
                    }

                    ArrayList<StoredLog> logEntries;
                    if (userId2EntryHashMap.containsKey(entry.userId)) {
                        logEntries = userId2EntryHashMap.get(entry.userId);
                    } else {
                        logEntries = new ArrayList<>();
                        userId2EntryHashMap.put(entry.userId, logEntries);
                    }
                    logEntries.add(entry);
                } catch (Exception ex) {
                    // An exception for one row is logged and only that row is skipped; the rest
                    // are still grouped.
                    LogUtils.errorException("BSLogUploader", "trans data error", ex);
                }
            }

            if (groupHashMap.size() == 0) {
                LogUtils.warn("BSLogUploader", "empty groupHashMap");
                return;
            }

            Set<String> logStores = groupHashMap.keySet();
            for (String logStore : logStores) {
                HashMap<String, ArrayList<StoredLog>> userId2EntryHashMap = groupHashMap.get(logStore);
                Set<String> userIds = userId2EntryHashMap.keySet();
                for (String userId : userIds) {
                    ArrayList<StoredLog> entries = userId2EntryHashMap.get(userId);
                    uploadGroup(logStore, userId, entries);
                }
            }
        } catch (Exception ex) {
            LogUtils.errorException("BSLogUploader", "uploadOnce fail", ex);
        }
    }

    public final void uploadGroup(final String logStore, final String userId, final List<StoredLog> entries) {
        try {
            // The first LogGroup argument is left empty and the user id goes in the second.
            LogGroup group = new LogGroup("", userId);

            for (StoredLog entry : entries) {
                LogRecord record = new LogRecord();
                // Records carry whole seconds, so a time of 1500 ms becomes 1.
                record.setTime((int) (entry.time.getTime() / 1000));
                // A row whose data is not valid JSON throws here and aborts the whole group
                // through the outer catch, so none of that group's rows are posted or deleted.
                JSONObject jsonObject = new JSONObject(entry.data);
                Iterator<String> keys = jsonObject.keys();
                if (keys == null) {
                    Log.w(TAG, "can't get data json keys:" + entry.data);
                    continue;
                }
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is read through getString, so every content value is sent as a
                    // string.
                    String val = jsonObject.getString(key);
                    record.addContent(key, val);
                }
                group.addRecord(record);
            }


            // Mode 1 posts synchronously and deletes the group's rows right after the post
            // returns.
            if (uploadMode == 1) {
                client.postLog(group, logStore);
                BSLogManager.getInstance().getDatabase().logDao().deleteLogs(entries);
                LogUtils.info(TAG, "upload and delete store:" + logStore + " userid:" + userId + " count:" + entries.size());
            } else if (uploadMode == 2) {
                // The request takes the uploader's own logStore field first and the grouping key
                // second.
                PostRequest postRequest = new PostRequest(this.logStore, logStore, group);

                client.asyncPostLog(postRequest, new UploadCallback<PostRequest, PostResult>() {
                    @Override
                    public void onSuccess(PostRequest postRequest, PostResult result) {
                        if (entries == null || entries.isEmpty()) {
                            LogUtils.warn(TAG, "asyncPostLog success,but can't get request data list");
                        } else {
                            // The whole input list for this group is deleted, and only after the
                            // post is accepted.
                            BSLogManager.getInstance().getDatabase().logDao().deleteLogs(entries);
                            LogUtils.info(TAG, "upload and delete store:" + postRequest.logStore + " userid:" + userId + " count:" + entries.size());
                        }
                    }

                    @Override
                    public void onFailure(PostRequest postRequest, UploadException singlePostException) {
                        // The rows are left in the database, so a later upload sends them again.
                        LogUtils.warnException(TAG, "asyncPostLog fail store:" + postRequest.logStore + " userid:" + userId + " count:" + entries.size(), singlePostException);
                    }
                });
            } else {
                LogUtils.error("BSLogUploader", "uploadList error,unknow upload mode");
            }
        } catch (Exception ex) {
            LogUtils.errorException("BSLogUploader", "upload to alilog error", ex);
        }
    }
}
