/*
 * Countdown that logs the time left on each tick. When it ends, it calls BSLogManager's flush and
 * marks itself finished so LogThread knows to create a new one.
 */
package logging;

import android.os.CountDownTimer;

import logger.BSLogManager;
import logger.LogUtils;

public class LogCountTimer extends CountDownTimer {
  public  volatile    boolean finished = false;
    public LogCountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogUtils.info("BSLogCountTimer","millisUntilFinished:"+millisUntilFinished);
    }

    @Override
    public void onFinish() {
        LogUtils.info("BSLogCountTimer","finish");
        BSLogManager.getInstance().flush();
        finished =true;

    }
}
