package logging;

import android.os.CountDownTimer;

import logger.BSLogManager;
import logger.Logger;

public class LogCountTimer extends CountDownTimer {
  public  volatile    boolean finished = false;
    public LogCountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger.info("BSLogCountTimer","millisUntilFinished:"+millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Logger.info("BSLogCountTimer","finish");
        BSLogManager.getInstance().flush();
        finished =true;

    }
}
