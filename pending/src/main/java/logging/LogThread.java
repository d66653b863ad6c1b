package logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.List;

import logger.BSLogManager;
import logger.LogEntry;
import logger.Logger;
import logmodel.LogUtil;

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
                    Logger.error("BLogThread", "unknow msg typo");
                }
            }
        };
        Looper.loop();
    }

    public final synchronized  void startCountTimer(){
        if(!BSLogManager.getInstance().isEnabled()){
            return;
        }
        if (countTimer == null || countTimer.finished) {
            countTimer = new LogCountTimer(timerMillis, 10 * 1000);
            countTimer.start();
            Logger.info("BLogThread", "create new countTimer");
        }
    }


    public final void addSingle(@NonNull Message msg) {
        LogEntry item = (LogEntry) msg.obj;
        if (item != null) {
            logmodel.LogEntry entity= LogUtil.toEntry(item);
            BSLogManager.getInstance().getDatabase().getDao().insert(new logmodel.LogEntry[]{entity});
            Logger.info("BLogThread", "addSingle,item:"+entity.content);

            startCountTimer();
        } else {
            Logger.info("BLogThread", "addSingle fail,empty msg obj");
        }
    }

    public final void addList(@NonNull Message msg) {
        List<LogEntry> items = (List<LogEntry>) msg.obj;
        if (items != null && !items.isEmpty()) {
            List<logmodel.LogEntry> entities = LogUtil.toEntries(items);
            BSLogManager.getInstance().getDatabase().getDao().insertAll(entities);
             Logger.info("BLogThread", "addList,num:"+entities.size());
            startCountTimer();
        } else {
            Logger.info("BLogThread", "addList fail,empty msg obj");
        }
    }

}
