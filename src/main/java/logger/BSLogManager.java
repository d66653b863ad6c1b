/*
 * Process-wide logging manager: a lazily created singleton owns the Room database, a LogThread
 * that takes log entries as messages and runs on a timer, and an optional LogUploader that drains
 * stored rows. init must run before addLog, or entries are dropped. initUploader must run before
 * flush can upload. Credentials come from a pluggable StsProvider and are cached here for the
 * uploader to read.
 */
package logger;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import androidx.room.Room;

import com.ixvoro.android.bslog.core.db.BSLogDB;
import com.ixvoro.android.bslog.core.model.StsCredentials;

import logging.LogThread;
import sts.StsCallback;
import sts.StsProvider;

public class BSLogManager {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile BSLogManager instance;
    public BSLogDB database;
    public LogThread logThread;
    public LogUploader uploader;

    public StsProvider stsProvider;
    /**
     * Milliseconds; the default 300000 is five minutes.
     */
    public int uploadInterval = 300000;
    public boolean enabled = true;
    public int batchSize = 200;
    public StsCredentials credentials;

    /**
     * When the thread or its handler is missing, the entry is dropped after an error log rather
     * than queued.
     */
    public void addLog(LogEntry entry) {
        if (logThread == null) {
            Log.e("BSLogManager", "bsLogThread is null,can't add log,log may lost");
            return;
        }

        if (logThread.getHandler() == null) {
            Log.e("BSLogManager", "bsLogThread.handler is null,can't add log,log may lost");
            return;
        }

        Message msg = new Message();
        msg.what = 1;
        msg.obj = entry;
        logThread.getHandler().sendMessage(msg);
    }

    public BSLogDB getDatabase() {
        return this.database;
    }

    public StsCredentials getCredentials() {
        return this.credentials;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public static BSLogManager getInstance() {
        if (instance == null) {
            synchronized (BSLogManager.class) {
                if (instance == null) {
                    instance = new BSLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The LogThread takes whatever uploadInterval holds at this point; later changes reach it
     * through setUploadInterval.
     */
    public void init(Context context) {
        database = Room.databaseBuilder(context, BSLogDB.class, "BSLogDB").build();
        LogUtils.info("BSLogManager", "init start bLogThread");
        logThread = new LogThread(uploadInterval);
        logThread.start();
    }

    /**
     * The first argument becomes the uploader's project and the second its logStore, in setup's
     * parameter order.
     */
    public void initUploader(String ownerTag, String projectName, StsProvider provider) {
        uploader = new LogUploader();
        uploader.setup(ownerTag, projectName);
        stsProvider = provider;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * With no provider set, nothing happens and the callback is never invoked. On success the
     * credentials are cached before the caller's callback runs, so getCredentials already returns
     * them there.
     */
    public void requestCredentials(StsCallback callback) {
        if (stsProvider != null) {
            stsProvider.requestCredentials(new StsCallback() {
                @Override
                public void onSuccess(StsCredentials credentials) {
                    setCredentials(credentials);
                    if (callback != null) {
                        callback.onSuccess(credentials);
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (callback != null) {
                        callback.onFail(msg);
                    }
                }
            });
        }
    }

    private StsCredentials setCredentials(StsCredentials cdl) {
        this.credentials = cdl;
        return cdl;
    }

    /**
     * Before init only the field changes; afterwards the running thread's timer is updated too.
     */
    public void setUploadInterval(int interval) {
        this.uploadInterval = interval;
        if (logThread != null)
            logThread.setTimerMillis(interval);
    }


    public void flush() {
        if (uploader == null) {
            LogUtils.info("BSLogManager", "uploader not init");
        } else {
            uploader.upload();
        }
    }
}
