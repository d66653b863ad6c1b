/*
 * Stores the app's persistent settings in the application's default SharedPreferences and defines
 * constants for keys, environment names and mode codes. No value is cached in the object: each
 * accessor reads or writes through `preferences`, so the setting lives only in that store. Most
 * writes use apply(), which returns at once and writes in the background. setLoginUser,
 * setAccountLevel, setResetCount and setInstallReferrer use commit(), which writes synchronously,
 * and only the first two return its result. The account, password and login-user values pass
 * through Kit's cryptWithDefaults, with true when storing and false when reading, so a getter can
 * only read what the matching setter wrote.
 */
package app.core

import android.bluetooth.BluetoothDevice
import android.preference.PreferenceManager
import android.content.SharedPreferences
import app.model.BoolPair
import app.model.OrderType
import app.kit.Kit
import app.login.LoginUser

object AppPrefs {

    const val envDev = "Dev"
    const val envUat = "Uat"
    const val envPub = "Pub"

    /**
     * Entries are in the order Dev, Uat, Pub, so index 0 is Dev and index 2 is Pub.
     */
    val envNames = arrayOf(envDev, envUat, envPub)

    const val modeNone = 0

    const val modePrimary = 1

    const val modeSecondary = 2

    const val modeTertiary = 3

    const val scopeOne = 1

    /**
     * getAccountLevel falls back to this value, so the level reads as 1 until setAccountLevel
     * stores another.
     */
    const val scopeDefault = scopeOne

    const val keyDeviceAddress = "device_address"
    const val keyDeviceName = "device_name"

    const val scopeTwo = 2

    const val optionOne = 1

    const val optionTwo = 2

    const val appName = "VIAPP"

    private const val keyShowVersion = "key_show_version"

    private const val keyLoginUser = "key_login_user"

    private const val keyTokenError = "key_token_error"

    private const val keyInstallReferrer = "install_referrer";

    const val keyWhiteList = "key_white_list";

    const val keyResetCount = "APP_RESET_COUNT";

    const val keyUserAccount = "key_user_account"

    const val keyUserPassword = "key_user_password"

    const val keyIsAgree = "key_is_agree"


    const val keyAutoLoginOnTokenError = "auto_login_when_token_error"

    const val keyAutoLoginTokenErrorCount = "auto_login_when_token_error_count"

    //最后的打印方式
    const val keyLastPrint = "last_print"

    const val keyLastShowTime = "key_last_showtime"

    /**
     * A fixed list of three order types, in this order.
     */
    val orderTypes = listOf(
        OrderType.PreReturnMoney,
        OrderType.InReturnMoney,
        OrderType.AfterReturnMoney,
    )

    /**
     * Reads false until setTokenError(true) has been called.
     */
    val isTokenError: Boolean
        get() {
            return preferences.getBoolean(keyTokenError, false)
        }

    /**
     * The stored key is the argument with "First_" in front, so markFirstUse("guide") sets
     * "First_guide". No method here clears it once set.
     */
    fun markFirstUse(key: String) {
        preferences.edit().putBoolean("First_$key", true).apply()
    }

    fun isFirstUseMarked(key: String): Boolean {
        return preferences.getBoolean("First_$key", false)
    }

    fun setTokenError(isError: Boolean) {
        preferences.edit().putBoolean(keyTokenError, isError).apply()
    }

    fun getAppName(): String {
        return appName
    }

    val deviceAddressKey: String
        get() {
            return keyDeviceAddress
        }

    val deviceNameKey: String
        get() {
            return keyDeviceName
        }

    /**
     * Reads "" both when no device was saved and after saveDevice(null).
     */
    val deviceAddress: String?
        get() {
            return preferences.getString(keyDeviceAddress, "")
        }

    val deviceName: String?
        get() {
            return preferences.getString(keyDeviceName, "")
        }

    /**
     * A null device stores "" under both keys. Name and address go through one editor, so a single
     * apply() writes them together.
     */
    fun saveDevice(device: BluetoothDevice?) {
        preferences.edit().putString(keyDeviceName, if (device != null) device.name else "")
            .putString(keyDeviceAddress, if (device != null) device.address else "").apply()
    }

    fun getShowVersion(): Int {
        return preferences.getInt(keyShowVersion, 0)
    }

    fun setShowVersion(versionCode: Int) {
        preferences.edit().putInt(keyShowVersion, versionCode).apply()
    }

    /**
     * Decrypts the stored value with false (read direction), using "" when nothing is stored. Any
     * exception is logged and turned into null, so callers must handle null.
     */
    fun getUserAccount(): String? {
        return try {
            Kit.instance().crypto
                .cryptWithDefaults(preferences.getString(keyUserAccount, ""), false)
        } catch (ex: Exception) {
            BaseApplication.getInstance().logError(ex)
            null
        }
    }

    /**
     * Encrypts before storing. If encryption throws, the error is logged and nothing is written,
     * so the previously stored password stays.
     */
    fun setUserPassword(userCode: String) {
        try {
            val encryptPassword =
                Kit.instance().crypto.cryptWithDefaults(userCode, true)
            preferences.edit().putString(keyUserPassword, encryptPassword)
                .apply()
        } catch (ex: Exception) {
            BaseApplication.getInstance().logError(ex)
        }

    }


    fun setUserAccount(account: String) {
        try {
            val encryptAccount =
                Kit.instance().crypto.cryptWithDefaults(account, true)
            preferences.edit().putString(keyUserAccount, encryptAccount)
                .apply()
        } catch (ex: Exception) {
            BaseApplication.getInstance().logError(ex)
        }
    }

    /**
     * DeliveryNavigator compares this code with "01", "02" and "03". When nothing is stored the
     * getter returns "01".
     */
    fun setMalaySupportOrderType(type: String) {
        preferences.edit().putString("MALAY_SUPPORT_ORDER_TYPE", type).apply()
    }

    fun getMalaySupportOrderType(): String? {
        return preferences.getString("MALAY_SUPPORT_ORDER_TYPE", "01")
    }

    /**
     * SharedPreferences has no double type, so the value is narrowed to Float and digits beyond
     * float precision are lost.
     */
    fun saveBaseValue(value: Double) {
        preferences.edit().putFloat("VIET_BASE_VALUE", value.toFloat()).apply()
    }

    fun setVietExpressMaxWeight(weight: Double) {
        preferences.edit().putFloat("VIET_EXPRESS_MAX_WEIGHT", weight.toFloat()).apply()
    }

    /**
     * Both null and "" mean no user, and setLoginUser(null) stores "". A stored value is decrypted
     * first, then parsed as JSON. Unlike getUserAccount, this method catches no exceptions.
     */
    fun getLoginUser(): LoginUser? {
       val loginJson = preferences.getString(keyLoginUser, null)
        if (!loginJson.isNullOrEmpty()) {
            return jsonMapper.fromJson2(Kit.instance().crypto.cryptWithDefaults(loginJson, false), LoginUser::class.java)
        }
        return null
    }

    /**
     * Returns commit()'s result, so true means the value reached disk. A null user is stored as
     * "", which getLoginUser reads back as null.
     */
    fun setLoginUser(loginUser: LoginUser?): Boolean {
        if (loginUser == null) {

          return preferences.edit().putString(keyLoginUser, "").commit()
        } else {
           val loginJson = toJsonString(loginUser)
            val errorMessage = Kit.instance().crypto.cryptWithDefaults(loginJson, true)
           return preferences.edit().putString(keyLoginUser, errorMessage).commit()
        }
    }


    fun getAccountLevel(): Int {
        return preferences.getInt("key_account_levelrelease", scopeDefault)
    }

    fun setAccountLevel(level: Int): Boolean {
        return preferences.edit().putInt("key_account_levelrelease", level)
            .commit()
    }

    fun setResetCount(count: Int) {
        preferences.edit().putInt(keyResetCount, count).commit()
    }

    /**
     * Stored as plain JSON, without the encryption the login user gets. Null and "" both read as
     * null.
     */
    fun getAuthStatus(): BoolPair? {
       val authJson = preferences.getString("AUTH_STATUS", null)
        if (!authJson.isNullOrEmpty()) {
            return jsonMapper.fromJson2(authJson, BoolPair::class.java)
        }
        return null
    }

    fun setAuthStatus(status: BoolPair?) {
        status ?: preferences.edit().putString("AUTH_STATUS", "").apply()
        preferences.edit().putString("AUTH_STATUS", jsonMapper.toJson2(status))
            .apply()
    }

    fun setAutoLoginOnTokenError(enabled: Boolean) {
        preferences.edit().putBoolean(keyAutoLoginOnTokenError, enabled).apply()
    }

    fun setInstallReferrer(referrer: String) {
        preferences.edit().putString(app.core.AppPrefs.keyInstallReferrer, referrer).commit()
    }


    /**
     * Reads 1 until a value has been set.
     */
    var lastPrint: Int
        get() {
            return preferences.getInt(keyLastPrint, 1)
        }
        set(value) {
            preferences.edit().putInt(keyLastPrint, value).apply()
        }

    /**
     * Reads 0 until a value has been set.
     */
    var lastShowTime: Long
        get() {
            return preferences.getLong(keyLastShowTime, 0)
        }
        set(value) {
            preferences.edit().putLong(keyLastShowTime, value).apply()
        }

    /**
     * Re-evaluated on every access. BaseApplication's instance must exist before any setting is
     * read or written.
     */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationInstance())

    const val flagOn = "1"
    val flagOff = "0"
    const val flagOther = "2"
}
