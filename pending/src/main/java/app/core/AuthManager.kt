package app.core

import android.app.Activity
import app.async.AsyncChain
import app.async.SchedulerProvider
import app.auth.AuthClient
import app.auth.AuthClientBuilder
import app.resources.ResourceIds2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class AuthManager {
    val authClient: AuthClient?
        get() = Companion.authClient

    /**
     * connect() runs fire-and-forget on the io scheduler, and Google sign-out starts immediately
     * without waiting for it.
     */
    fun signOut2(activity: Activity) {
        AsyncChain.fromCallable {
            // authClient is set only through orCreate, so orCreate must have run before this.
            Companion.authClient!!.connect()
            Any()
        }.subscribeOn(SchedulerProvider.io())
            .subscribe()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getLocalizedString(ResourceIds2.server_client_id))
            .build()
        val gsc = GoogleSignIn.getClient(activity, gso)
        gsc.signOut()
    }

    companion object {
        private var instance: AuthManager? = null

        /**
         * This client is shared through the companion, and every instance's authClient property
         * reads this field.
         */
        private var authClient: AuthClient? = null

        val orCreate: AuthManager?
            get() {
                // The first access creates the instance and builds the shared authClient once.
                if (instance == null) {
                    instance = AuthManager()
                    initAuthClient()
                }
                return instance
            }

        private fun initAuthClient() {
            val authClient: AuthClient?
            authClient =
                AuthClientBuilder(App.Companion.getInstance().getApplication()!!, App.Companion.getInstance().getApplication()!!.getString(ResourceIds2.secret_key))
                    .build()
            setClient(authClient)
        }

        private fun setClient(authClient: AuthClient?) {
            Companion.authClient = authClient
        }
    }
}
