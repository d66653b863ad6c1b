/*
 * Process-wide session state for the logged-in user: it caches the LoginUser in memory, mirrors it
 * to AppPrefs and publishes user, profile and status changes through lazily created LiveData
 * holders. getCurrentUser loads the stored user from AppPrefs on first use. isLoggedIn combines
 * that user with the token-error flag, so setPending(true) alone makes every login check false.
 * setCurrentUser updates memory, LiveData, the account level and prefs together, and clearUser and
 * restoreUser both go through it. Profile data (UserIndividual) sits in resultLiveData and is also
 * cached per user in preferences, encrypted, under a hashed user id.
 */
package app.core

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.kit.Kit
import app.login.LoginUser
import io.reactivex.functions.Predicate
import app.model.BoolPair
import app.model.Selection2
import app.model.UserIndividual
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment.ViewCallback
import com.ixvoro.android.southeast.core.view.fragment.activation.PhoneActivationFragment
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment

object UserSession {
    /**
     * In-memory cache behind getCurrentUser. loadCachedInfo and refreshUserInfo read this field
     * directly, so they see null until getCurrentUser or setCurrentUser has filled it.
     */
    private var currentUser: LoginUser? = null
    var token: String? = null

    /**
     * Values are set with postValue, so observers receive them on the main thread, after the call
     * that posted them has returned.
     */
    val userLiveData: MutableLiveData<LoginUser> by lazy{
        MutableLiveData<LoginUser>()
    }

    val resultLiveData: MutableLiveData<UserIndividual> by lazy{
        MutableLiveData<UserIndividual>()
    }

    val infoLiveData: MutableLiveData<Selection2> by lazy{
        MutableLiveData<Selection2>()
    }

    val loginStateLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val resumeLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val readyLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val dialogLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val refreshLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    var autoLogin: Boolean = false

    var enabled: Boolean = true

    /**
     * Because setCurrentUser uses postValue, this stays false until the posted user has been
     * delivered, even right after a login.
     */
    val isReady: Boolean
        get() = userLiveData.value != null && BaseApplication.getInstance().isVietnamUser

    fun isLoggedIn(): Boolean {
        return !isLoginExpired() && getCurrentUser() != null
    }
    val loadingLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val errorLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val visibleLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val statusLiveData: MutableLiveData<BoolPair> by lazy{
        MutableLiveData<BoolPair>()
    }

    val loggedInLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    val firstLoginEvent: MutableLiveData<Boolean?> by lazy{
        MutableLiveData<Boolean?>()
    }

    val logoutLiveData: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

    /**
     * Returns the cached user info, reading it from the preferences if it is not loaded yet.
     */
    fun loadCachedInfo(): UserIndividual?{
        // The LiveData value wins, and the preference cache is read only when no profile is held,
        // including after clearUser posted null.
        if (resultLiveData.value != null) {
            return resultLiveData.value
        } else if (currentUser != null) {
            // The key is the hashed user id, the same key refreshUserInfo writes. The stored
            // string goes through cryptWithDefaults with false here, while the write side uses
            // true.
            val jsonCached = AppPrefs.preferences.getString(
                    Kit.instance().crypto.hashString(
                        currentUser!!.userId
                    ),null)
            val userJson = Kit.instance().crypto.cryptWithDefaults(
                jsonCached,
                false
            )
            val userResult = jsonMapper.fromJson2(
                userJson,
                UserIndividual::class.java
            )
            // Posting makes later calls skip the preference read, but only once the post has been
            // delivered.
            resultLiveData.postValue(userResult)
            return userResult
        }
        return null
    }

    /**
     * Opens the login screen if no user is logged in.
     */
    fun requireLogin(activity: Activity, callback: ViewCallback<Boolean?>?): Boolean {
        val isLoggedIn = isLoggedIn()
        if (!isLoggedIn) {
            // Both branches open the login screen, and with a callback it is also registered to
            // hear when login finishes. The returned value is the login state from before any
            // screen was shown.
            if (callback == null) {
                LoginFragment.showSingleTask("")
            } else {
                LoginFragment.showSingleTask("")
                    .setLoginFinishCallback(callback)
            }
        }
        return isLoggedIn
    }

    /**
     * Level 1 is also the level setCurrentUser applies for a user with no positive level.
     */
    val isTrialUser: Boolean
        get() = isLoggedIn() && AppPrefs.getAccountLevel() == 1

    /**
     * True for a logged-in user whose stored level is outside defaultIds; for example, level 7
     * gives true and level 3 gives false.
     */
    val isUnactivated: Boolean
        get() = isLoggedIn() && !defaultIds.contains(AppPrefs.getAccountLevel().toLong())

    /**
     * True when a user is stored but its token has been marked as invalid.
     */
    fun isLoginExpired(): Boolean {
        // Needs both a stored user and the token-error flag. With no user this is false, and
        // isLoggedIn then fails on its null check instead.
        return getCurrentUser() != null && AppPrefs.isTokenError
    }

    /**
     * Reloads the user info from the server, caches it encrypted and asks for a phone number if none is set.
     */
    fun refreshUserInfo() {
        if (currentUser != null) {
            // blockingFirst blocks the calling thread until the first response is emitted.
            val response = BaseRequest.fetchUserInfo().blockingFirst()
            if (response.isSuccess && response.data != null) {
                resultLiveData.postValue((response.data as UserIndividual))
                val userResultJson =
                    Kit.instance().crypto.cryptWithDefaults(
                        toJsonString(response.data as UserIndividual), true
                    )
                // A null or empty phone opens the phone activation screen, with skipping allowed.
                if ((response.data as UserIndividual).phone == null || (response.data as UserIndividual).phone.isNullOrEmpty()) {
                    PhoneActivationFragment().setSkipEnable(true)
                        .show(BaseApplication.getInstance().applicationInstance)
                }
                // The profile is saved under the same hashed-id key that loadCachedInfo reads, so
                // each user has a separate cache entry.
                AppPrefs.preferences.edit().putString(
                    Kit.instance().crypto.hashString(
                        currentUser!!.userId
                    ), userResultJson
                ).apply()
            }
        }
    }

    /**
     * @param code
     */
    private fun applyUserCode(code: Int) {
        // The level is always stored, but FunctionCode.initForLevel runs only for levels 1 to 5;
        // any other level skips that call.
        AppPrefs.setAccountLevel(code)
        if (defaultIds.contains((code).toLong())) {
            FunctionCode.initForLevel(code.toLong())
        }
    }

    /**
     * A new list is built on every read.
     */
    val defaultIds: List<Long>
        get() = listOf(1L, 2L, 3L, 4L, 5L)

    fun createLoginListener(activity: Activity , callback: ViewCallback<Boolean?>): Predicate<Any> {
        // The predicate ignores its input and passes only when logged in; when it fails,
        // requireLogin has already opened the login screen.
        return Predicate<Any> { requireLogin(activity , callback) }
    }

    /**
     * @return
     */
    fun setCurrentUser(loginUser: LoginUser?): Boolean {
        // For isVietnamUser, the user id goes to addSite, and the result sets the debug mode
        // before the user is stored.
        if (BaseApplication.getInstance().isVietnamUser) {
            val user_id = (loginUser?.userId)
            if (user_id != null) {
                val debugMode = BaseApplication.getInstance().addSite(user_id)
                BaseApplication.setDebugMode(debugMode)
            }
        }
        currentUser = loginUser
        userLiveData.postValue(loginUser)
        // The two checks together reduce to a non-null, non-empty phone; for example, a phone of "
        // " still posts the profile.
        if (loginUser != null && (!loginUser.phone.isNullOrEmpty() || !loginUser.phone.isNullOrBlank())) {
            resultLiveData.postValue(toUserInfo(loginUser))
        }
        if (loginUser != null) {
            // loginTime is written onto the object before it is saved, so restoreUser also moves
            // it to the time of its own call.
            loginUser.loginTime = System.currentTimeMillis()
            // For example, level 3 gives applyUserCode(3), while level 0, a negative level or a
            // null user gives level 1.
            if (loginUser.level > 0) {
                applyUserCode(loginUser.level)
            } else {
                applyUserCode(1)
            }
        } else {
            applyUserCode(1)
        }
        // clearUser returns this same result when it clears a user.
        return AppPrefs.setLoginUser(loginUser)
    }

    /**
     * Same mapping as toUserInfo, except that emailIsEnable is left at UserIndividual's default.
     */
    fun postUserInfo(userResult: LoginUser){
        val userIndividual = UserIndividual()
        userIndividual.portraitUrl = userResult.portraitUrl
        userIndividual.phone = userResult.phone
        userIndividual.encryptedUsername = userResult.encryptedUsername
        userIndividual.email = userResult.email
        userIndividual.isActivated = userResult.isActivated
        resultLiveData.postValue(userIndividual)
    }

    fun setPending(isTokenError: Boolean) {
        AppPrefs.setTokenError(isTokenError)
    }

    /**
     * Marks the token as invalid and, if the login has expired, logs the user out.
     */
    fun forceLogout() {
        // The flag is set first so that isLoginExpired can see it. With a stored user, the login
        // screen opens, clearUser runs (which resets the flag to false) and a toast is shown. With
        // no stored user, only the flag changes.
        setPending(true)
        if (isLoginExpired()) {
            LoginFragment.Companion.showSingleTask()
            clearUser()
            BaseApplication.getInstance().showToastRes(R.string.expire_tip)
        }
    }


    fun toUserInfo(loginUser: LoginUser): UserIndividual{
        val userIndividual = UserIndividual()
        userIndividual.portraitUrl = loginUser.portraitUrl
        userIndividual.phone = loginUser.phone
        userIndividual.encryptedUsername = loginUser.encryptedUsername
        userIndividual.email = loginUser.email
        userIndividual.isActivated = loginUser.isActivated
        userIndividual.emailIsEnable = loginUser.emailIsEnable
        return userIndividual
    }

    /**
     * Whether the user may see what orders cost: any logged-in account may.
     */
    fun canViewFee(): Boolean = isLoggedIn()

    fun hasPermission(): Boolean {
        // Requires a login and also the grant of FunctionCode.USER_APP_014.
        return isLoggedIn() && FunctionCode.USER_APP_014.isGranted()
    }

    /**
     * Re-applies the stored user if its token is still valid.
     */
    fun restoreUser(): Boolean {
        // Feeding the stored user back through setCurrentUser rebuilds the LiveData and the
        // account level, and also rewrites prefs with a new loginTime.
        if (getCurrentUser() != null && !AppPrefs.isTokenError) {
            setCurrentUser(getCurrentUser())
            return true
        }
        return false
    }

    /**
     * Clears the session data of the current user.
     */
    fun clearUser(): Boolean {
        // The profile, token flag and password are reset even when no user exists;
        // setCurrentUser(null) runs only when a user with an id is present, otherwise true is
        // returned.
        resultLiveData.postValue(null)
        AppPrefs.setTokenError(false)
        AppPrefs.setUserPassword("")
        if (getCurrentUser() != null && getCurrentUserId() != null) {
            return setCurrentUser(null)
        }
        return true
    }

    fun getCurrentUserName():String?{
        // Reads the phone from AppPrefs, not from the in-memory user; a missing user or phone
        // gives an empty string.
        return if(AppPrefs.getLoginUser()?.phone != null){AppPrefs.getLoginUser()?.phone}else{""}
    }

    fun getCurrentUserAccount(): String?{
        return if(getCurrentUser() == null) null else getCurrentUser()!!.account
    }


    fun getDisplayName(): String?{
        // Gives the profile's email, or "" when no profile is available; loadCachedInfo may run
        // twice per call.
        return if(loadCachedInfo() == null) "" else loadCachedInfo()!!.email
    }

    /**
     * @return
     */
    fun getCurrentUserId(): String? {
        return if (getCurrentUser() == null) null else getCurrentUser()!!.userId
    }

    /**
     * @return the current user, loaded from the preferences on first use
     */
    fun getCurrentUser(): LoginUser? {
        // Only a null cache triggers the prefs read, so after setCurrentUser(null) the next call
        // reloads whatever AppPrefs.getLoginUser returns.
        if (currentUser == null) {
            currentUser = AppPrefs.getLoginUser()
        }
        return currentUser
    }
}
