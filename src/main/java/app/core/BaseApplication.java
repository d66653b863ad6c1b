package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.kit.Kit;
import repository.Repository;

/**
 * The Application every country's app extends: the country's settings, the region flags read off
 * them, and the app-wide state that screens share.
 */
public abstract class BaseApplication extends Application {

    private static final String EXTRA_RECREATE = "best.recreate";

    public static BaseApplication instance;

    /**
     * Commands for the main screen: a Number selects that tab.
     */
    private final MutableLiveData<Object> commands = new MutableLiveData<>();

    private boolean keepLoggedIn;

    public static BaseApplication getInstance() {
        return instance;
    }

    public abstract Repository getRepository();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getApplicationInstance() {
        return this;
    }

    public boolean isMalaysiaUser() {
        return "MY".equals(getRepository().getCountryCode());
    }

    public boolean isVietnamUser() {
        return "VN".equals(getRepository().getCountryCode());
    }

    public boolean isCambodiaUser() {
        return "KH".equals(getRepository().getCountryCode());
    }

    public boolean isSingaporeUser() {
        return "SG".equals(getRepository().getCountryCode());
    }

    public MutableLiveData<Object> getCommands() {
        return commands;
    }

    public void postCommandCode(Object command) {
        commands.postValue(command);
    }

    public boolean isKeepLoggedIn() {
        return keepLoggedIn;
    }

    public void setKeepLoggedIn(boolean keepLoggedIn) {
        this.keepLoggedIn = keepLoggedIn;
    }

    /**
     * Whether this intent asks the main screen to rebuild itself (see restartMainActivity).
     */
    public boolean hasRecreateExtra(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_RECREATE, false);
    }

    /**
     * Brings the launcher activity to the front and asks it to rebuild, so every screen above it
     * closes and the main screen starts afresh.
     */
    public void restartMainActivity() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(EXTRA_RECREATE, true);
            startActivity(intent);
        }
    }

    public void showToast(String message) {
        Kit.instance().getRanges().showToastSafely(this, message);
    }

    public void showToastRes(int resId) {
        Kit.instance().getRanges().showToastById(this, resId);
    }

    public void logError(Throwable error) {
        Kit.instance().logError(error);
    }
}
