package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.kit.Kit;
import app.login.LoginUser;
import app.model.QueryHistory;
import app.model.ReceiverAddress;
import app.model.TimestampedKey;
import app.model.Resource;
import app.model.SenderAddress;
import app.verify.CaptchaConfig;
import app.verify.CaptchaLauncher;
import app.verify.CaptchaResult;
import app.view.event.BestFragment;
import com.ixvoro.android.southeast.core.view.fragment.main.MainFragment;
import repository.Repository;

/**
 * The Application every country's app extends: the country's settings, the region flags read off
 * them, and the app-wide state that screens share.
 */
public abstract class BaseApplication extends Application {

    private static final String EXTRA_RECREATE = "best.recreate";
    private static final String KEY_LANGUAGE = "app_language";
    private static final String KEY_RE_LOGIN_CODE = "re_login_code";
    private static final String REFRESH_RECENT_DELIVERY = "refresh_recent_delivery";

    public static BaseApplication instance;

    /**
     * Commands for the main screen: a Number selects that tab.
     */
    private final MutableLiveData<Object> commands = new MutableLiveData<>();

    private boolean keepLoggedIn;

    private MainFragment mainFragment;

    private ImageHelper imageEncoder;

    /**
     * The sender and the receiver chosen for the parcel being sent.
     */
    private SenderAddress loginSession;
    private ReceiverAddress userProfile;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The same application reached as BaseApplication.Companion.getInstance(), as Java callers
     * written against a Kotlin companion do.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public BaseApplication getInstance() {
            return instance;
        }
    }

    public abstract Repository getRepository();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Kit.instance().getCrashKit().install(this);
        LogReporter.INSTANCE.start(this);
        applyLocale();
    }

    /**
     * Turns the debug log on or off.
     */
    public static void setDebugMode(boolean debugMode) {
        Kit.instance().getLogger().setEnabled(debugMode);
    }

    public boolean isDebugEnabled() {
        return Kit.instance().getLogger().isEnabled();
    }

    /**
     * Whether this user is on the list of accounts that run with the debug log on.
     */
    public boolean addSite(String userId) {
        Set<String> whiteList = getPreferences().getStringSet(AppPrefs.keyWhiteList, null);
        return whiteList != null && whiteList.contains(userId);
    }

    /**
     * Records that the user did something, for the app's event listeners.
     */
    public void trackEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Map<String, Object> eventData) {
        Kit.instance().getEventBus().dispatch(eventName, eventData);
    }

    /**
     * Reports a finished login, with the user it was for, as the "login" event.
     */
    public void applyLoginInfo(core.LoginInfo info) {
        Map<String, Object> data = new java.util.HashMap<>();
        data.put("userId", info.getUserId());
        data.put("account", info.getAccount());
        logEvent("login", data);
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The language the user chose, or null while they have chosen none.
     */
    public Locale getLocale() {
        String tag = getPreferences().getString(KEY_LANGUAGE, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    /**
     * The language the app shows: the chosen one, else the country's.
     */
    public String getRegionTag() {
        Locale locale = getLocale();
        return locale != null ? locale.getLanguage() : getRepository().getLanguage();
    }

    /**
     * The languages the user may choose from: the country's, English, and Chinese in Cambodia and
     * Vietnam.
     */
    public List<String> getSiteList() {
        List<String> languages = new ArrayList<>();
        languages.add(getRepository().getLanguage());
        languages.add("en");
        if (isCambodiaUser() || isVietnamUser()) {
            languages.add("zh");
        }
        return languages;
    }

    public String getLanguageName(String languageTag) {
        Locale locale = Locale.forLanguageTag(languageTag);
        return locale.getDisplayName(locale);
    }

    public String getLanguageDisplayName() {
        return getLanguageName(getRegionTag());
    }

    public boolean isEnglishLanguage() {
        return "en".equals(getRegionTag());
    }

    public boolean isVietnameseLanguage() {
        return "vi".equals(getRegionTag());
    }

    public boolean isChineseLanguage() {
        return "zh".equals(getRegionTag());
    }

    public boolean isKhmerLanguage() {
        return "km".equals(getRegionTag());
    }

    public boolean switchToAppLocale() {
        return switchLanguage(getRepository().getLanguage());
    }

    public boolean switchToEnglish() {
        return switchLanguage("en");
    }

    public boolean switchToChinese() {
        return switchLanguage("zh");
    }

    /**
     * Stores the language and applies it to the app's resources; false when it was already the
     * one in use.
     */
    private boolean switchLanguage(String languageTag) {
        if (languageTag.equals(getRegionTag()) && getLocale() != null) {
            return false;
        }
        getPreferences().edit().putString(KEY_LANGUAGE, languageTag).apply();
        applyLocale();
        return true;
    }

    private void applyLocale() {
        Locale locale = getLocale();
        if (locale != null) {
            LocaleUtils.INSTANCE.setLocale(this, locale);
        }
    }

    /**
     * The main screen: the tab bar and the four tab screens, kept for the life of the process.
     */
    public MainFragment getMainFragment() {
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        return mainFragment;
    }

    /**
     * The forced re-login mode the stored session belongs to. A session stored before the app
     * knew forced re-logins belongs to none (0); without a stored session there is nothing to
     * clear, so it counts as the current mode.
     */
    public int getReLoginCode() {
        int none = UserSession.INSTANCE.getCurrentUser() == null ? DeliveryNavigator.INSTANCE.getModeCode() : 0;
        return getPreferences().getInt(KEY_RE_LOGIN_CODE, none);
    }

    /**
     * Whoever logs in or signs up now belongs to the current forced re-login mode.
     */
    public void recordReLoginCode() {
        getPreferences().edit().putInt(KEY_RE_LOGIN_CODE, DeliveryNavigator.INSTANCE.getModeCode()).apply();
    }

    public SenderAddress getLoginSession() {
        return loginSession;
    }

    public void setLoginSession(SenderAddress loginSession) {
        this.loginSession = loginSession;
    }

    public ReceiverAddress getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(ReceiverAddress userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Makes this user the logged-in one, off the main thread; delivers whether it was stored.
     */
    public LiveData<Boolean> saveUser(final LoginUser user) {
        recordReLoginCode();
        return Kit.instance().getExecutor().callLiveData(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.INSTANCE.setCurrentUser(user);
            }
        });
    }

    /**
     * The app's version name, as the about screen shows it.
     */
    public String getVersionLabel() {
        return Kit.instance().getPackageHelper().getVersionName(this);
    }

    public Context getApplicationInstance() {
        return this;
    }

    /**
     * The server environment this build talks to: one of AppPrefs.envNames. Builds go to the
     * public servers.
     */
    public String getEnvironment() {
        return AppPrefs.envPub;
    }

    /**
     * Whether this build talks to a development or test server rather than the public one.
     */
    public boolean isTestServer() {
        return !AppPrefs.envPub.equals(getEnvironment());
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

    // Address forms: which parts each country's form shows.

    public boolean useAddressInput() {
        return isVietnamUser();
    }

    public boolean useAddressPhotos() {
        return isCambodiaUser();
    }

    public boolean usePostcodeCities() {
        return isMalaysiaUser();
    }

    public boolean usePostcodeLookup() {
        return isSingaporeUser();
    }

    public boolean isCityOptional() {
        return isSingaporeUser();
    }

    /**
     * Cached region lists are kept apart per country and language.
     */
    public String cacheKeySuffix() {
        return getRepository().getCountryCode() + getRegionTag();
    }

    public MutableLiveData<Object> getCommands() {
        return commands;
    }

    public void postCommandCode(Object command) {
        commands.postValue(command);
    }

    /**
     * The command that tells the home screen its recent orders changed.
     */
    public Object getRefreshRecentDeliveryEvent() {
        return REFRESH_RECENT_DELIVERY;
    }

    public void emitRefreshRecentDelivery() {
        postCommandCode(REFRESH_RECENT_DELIVERY);
    }

    public void markOrderChanged() {
        emitRefreshRecentDelivery();
    }

    // The country's services and formats (see Repository).

    public boolean isMallMode() {
        return getRepository().isMallMode();
    }

    public boolean isMerchantMode() {
        return getRepository().isMerchantMode();
    }

    public boolean isCageMode() {
        return getRepository().isCageMode();
    }

    public boolean isInsuranceMode() {
        return getRepository().isInsuranceMode();
    }

    public boolean isProvinceFirstAddress() {
        return getRepository().isProvinceFirstAddress();
    }

    public boolean isFeeByOrder() {
        return getRepository().isFeeByOrder();
    }

    public boolean skipProblemFilter() {
        return getRepository().skipProblemFilter();
    }

    public boolean useSpaceAddressFormat() {
        return getRepository().useSpaceAddressFormat();
    }

    public boolean isBusinessTypeEnabled() {
        return getRepository().isBusinessTypeEnabled();
    }

    public boolean isPrivacyPolicyEnabled() {
        return getRepository().isPrivacyPolicyEnabled();
    }

    public boolean isServiceChooseHidden() {
        return getRepository().isServiceChooseHidden();
    }

    public boolean isFeeDetailHidden() {
        return getRepository().isFeeDetailHidden();
    }

    public boolean isCrossBorder() {
        return getRepository().isCrossBorder();
    }

    /**
     * The express limits of ServiceLimitConfig's defaults, as the send form reads them.
     */
    public repository.ServiceLimit getServiceLimit() {
        app.model.ServiceLimitConfig config = new app.model.ServiceLimitConfig();
        return new repository.ServiceLimit(config.getExpressAllowMinWeight().floatValue(),
                config.getExpressAllowMaxWeight().floatValue(), config.getExpressAllowMinCodValue().floatValue(),
                config.getExpressAllowMaxCodValue().floatValue(), config.getExpressAllowMinInsuranceValue().floatValue(),
                config.getExpressAllowMaxInsuranceValue().floatValue(), getRepository().isDecimalAllowed());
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
        // The user has just been cleared, so whoever logs in next belongs to the current mode.
        recordReLoginCode();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.setClass(this, com.ixvoro.android.southeast.core.view.MainActivity.class);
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

    public void logError(Throwable error, Object... data) {
        Kit.instance().logError(error, data);
    }

    // What the last order used, so the send form starts from it.

    public String getTransportType() {
        return getPreferences().getString("last_transport_type", null);
    }

    public void setTransportType(String transportType) {
        getPreferences().edit().putString("last_transport_type", transportType).apply();
    }

    /**
     * The pick-up type of the last order, or -1 when none was saved.
     */
    public int getPickType() {
        return getPreferences().getInt("last_pick_type", -1);
    }

    public void setPickType(int pickType) {
        getPreferences().edit().putInt("last_pick_type", pickType).apply();
    }

    public int getOrderType() {
        return getPreferences().getInt("last_order_type", 0);
    }

    /**
     * Keeps the receivers of sent orders, each with the time it was saved.
     */
    public void cacheOrders(List<TimestampedKey> receivers) {
        getPreferences().edit().putString("cached_receivers", Kit.instance().getJson().toJson2(receivers)).apply();
    }

    public List<TimestampedKey> loadCachedOrders() {
        String json = getPreferences().getString("cached_receivers", null);
        return json == null ? null : Kit.instance().getJson().fromJsonType(json,
                new com.google.gson.reflect.TypeToken<List<TimestampedKey>>() { }.getType());
    }

    // Tracking numbers the user looked up, newest first (table query_history).

    private android.database.sqlite.SQLiteOpenHelper queryHistoryDb;
    private final MutableLiveData<List<QueryHistory>> recentQueries = new MutableLiveData<>();

    private synchronized android.database.sqlite.SQLiteDatabase queryHistory() {
        if (queryHistoryDb == null) {
            queryHistoryDb = new android.database.sqlite.SQLiteOpenHelper(this, "query_history.db", null, 1) {
                @Override
                public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE query_history (orderNumber TEXT PRIMARY KEY NOT NULL, queryTime INTEGER NOT NULL)");
                }

                @Override
                public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return queryHistoryDb.getWritableDatabase();
    }

    private void loadRecentQueries() {
        List<QueryHistory> list = new ArrayList<>();
        try (android.database.Cursor cursor = queryHistory().rawQuery(
                "SELECT orderNumber, queryTime FROM query_history ORDER BY queryTime DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(new QueryHistory(cursor.getString(0), cursor.getLong(1)));
            }
        }
        recentQueries.postValue(list);
    }

    /**
     * Keeps the number as the newest lookup; a number looked up again moves to the top.
     */
    public void recordQuery(String orderNumber) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("orderNumber", orderNumber);
        values.put("queryTime", System.currentTimeMillis());
        queryHistory().insertWithOnConflict("query_history", null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        loadRecentQueries();
    }

    public LiveData<List<QueryHistory>> getRecentQueriesLiveData() {
        if (recentQueries.getValue() == null) {
            loadRecentQueries();
        }
        return recentQueries;
    }

    public void clearQueryHistory() {
        queryHistory().delete("query_history", null, null);
        loadRecentQueries();
    }

    /**
     * The folder the app keeps its own pictures and videos in.
     */
    public File getStorageDir() {
        File dir = getExternalFilesDir(null);
        return dir != null ? dir : getFilesDir();
    }

    /**
     * Saves, loads and encodes the app's pictures.
     */
    public ImageHelper getImageEncoder() {
        if (imageEncoder == null) {
            imageEncoder = new ImageHelper(this);
        }
        return imageEncoder;
    }

    // Captcha
    /**
     * The code of an answer by which the server asks for a passed captcha before it does the work.
     */
    public static final String CAPTCHA_REQUIRED = "CAPTCHA";

    /**
     * Shows the country's captcha over this screen; once it is passed, the callback gets the
     * result to send (BaseRequest.buildInstanceQuery) with the request that needed it.
     */
    public void requestCaptcha(Fragment fragment, final BestFragment.ViewCallback<CaptchaResult> callback) {
        CaptchaConfig config = new CaptchaConfig()
                .setAppKey(getRepository().getCaptchaAppKey())
                .setBaseUrl(getRepository().getCaptchaBaseUrl());
        CaptchaLauncher.launch(fragment.getChildFragmentManager(), config).observe(fragment, new Observer<CaptchaResult>() {
            @Override
            public void onChanged(CaptchaResult result) {
                if (result.success) {
                    callback.onViewCallback(result);
                }
            }
        });
    }

    /**
     * True when the answer does not ask for a captcha, so the caller goes on with it; otherwise
     * shows the captcha, whose result the callback retries the request with, and returns false.
     */
    public boolean requestCaptchaIfNeeded(Fragment fragment, Resource<?> res, BestFragment.ViewCallback<CaptchaResult> callback) {
        if (res == null || !CAPTCHA_REQUIRED.equals(res.getCode())) {
            return true;
        }
        requestCaptcha(fragment, callback);
        return false;
    }
}
