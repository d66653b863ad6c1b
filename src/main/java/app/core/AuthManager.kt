/*
 * Holds one shared LINE API client and one AuthManager, both created on the first read of
 * orCreate, and signs the user out of LINE and of Google Sign-In. The client lives in the
 * companion, so every AuthManager's authClient getter returns the same object, and it is built
 * only inside orCreate from the application context and the LINE channel id string. signOut
 * therefore expects orCreate to have been read first. It starts the LINE logout on an IO thread
 * and then calls signOut on a Google Sign-In client built from the activity and the Google client
 * id string.
 */
package app.core

import android.app.Activity
import com.ixvoro.android.southeast.core.R
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class AuthManager {
    val authClient: LineApiClient?
        get() = Companion.authClient

    fun signOut(activity: Activity) {
        // LINE logout is a blocking call, so it runs on the io scheduler; the callable returns
        // Any() because RxJava 2 does not allow a callable to emit null.
        Observable.fromCallable {
            Companion.authClient!!.logout()
            Any()
        }.subscribeOn(Schedulers.io())
            .subscribe()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.google_client_id))
            .build()
        val gsc = GoogleSignIn.getClient(activity, gso)
        gsc.signOut()
    }

    companion object {
        private var instance: AuthManager? = null

        private var authClient: LineApiClient? = null

        val orCreate: AuthManager?
            get() {
                if (instance == null) {
                    instance = AuthManager()
                    initLineApiClient()
                }
                return instance
            }

        private fun initLineApiClient() {
            val authClient: LineApiClient?
            authClient =
                LineApiClientBuilder(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.line_channel_id))
                    .build()
            setClient(authClient)
        }

        private fun setClient(authClient: LineApiClient?) {
            Companion.authClient = authClient
        }
    }
}
