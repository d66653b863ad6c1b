/*
 * Background looper thread that stores log entries in the log database and keeps a flush countdown
 * running. Other threads post to its handler: what 1 carries one LogEntry and what 2 a
 * List<LogEntry>. Each non-empty message is converted, inserted through the DAO, and then starts a
 * LogCountTimer if none is running. The handler exists only once the started thread has prepared
 * its looper.
 */
package logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.List;

import logger.BSLogManager;
import logger.LogEntry;
import logger.LogUtils;
import logmodel.LogUtil;
import store.StoredLog;

public class LogThread extends Thread {
    public LogCountTimer countTimer;
    public  int timerMillis ;
    public Handler handler = null;

    public Handler getHandler() {
        return handler;
    }

    public LogThread(int timerMillis) {
        this.timerMillis = timerMillis;
    }

    /**
     * Affects only countdowns created afterwards; a running timer keeps its duration.
     */
    public void setTimerMillis(int timerMillis) {
        this.timerMillis = timerMillis;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                if (msg.what == 1) {
                    addSingle(msg);
                } else if (msg.what == 2) {
                    addList(msg);
                } else {
                    LogUtils.error("BLogThread", "unknow msg typo");
                }
            }
        };
        Looper.loop();
    }

    /**
     * Synchronized so two callers can't both find no timer and start two. A new countdown starts
     * only when none exists or the last one finished, so inserts during a countdown don't extend
     * it. With timerMillis 60000, the flush comes 60 s after the first insert that follows the
     * previous flush.
     */
    public final synchronized  void startCountTimer(){
        if(!BSLogManager.getInstance().isEnabled()){
            return;
        }
        if (countTimer == null || countTimer.finished) {
            // Ticks every 10 s. When called from the handler, it is created on this looper thread,
            // so its callbacks run here.
            countTimer = new LogCountTimer(timerMillis, 10 * 1000);
            countTimer.start();
            LogUtils.info("BLogThread", "create new countTimer");
        }
    }


    public final void addSingle(@NonNull Message msg) {
        LogEntry item = (LogEntry) msg.obj;
        if (item != null) {
            StoredLog entity= LogUtil.toEntry(item);
            BSLogManager.getInstance().getDatabase().logDao().insert(new StoredLog[]{entity});
            LogUtils.info("BLogThread", "addSingle,item:"+entity.data);

            startCountTimer();
        } else {
            LogUtils.info("BLogThread", "addSingle fail,empty msg obj");
        }
    }

    public final void addList(@NonNull Message msg) {
        List<LogEntry> items = (List<LogEntry>) msg.obj;
        if (items != null && !items.isEmpty()) {
            List<StoredLog> entities = LogUtil.toEntries(items);
            BSLogManager.getInstance().getDatabase().logDao().insertAll(entities);
             LogUtils.info("BLogThread", "addList,num:"+entities.size());
            startCountTimer();
        } else {
            LogUtils.info("BLogThread", "addList fail,empty msg obj");
        }
    }

}
