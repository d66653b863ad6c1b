/*
 * Stand-in for GoogleSignInClient (play-services-auth), whose AAR works only through Google Play
 * services: its sign-in Intent opens the stand-in's sign-in screen (SignInActivity).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_CLIENT_ID, options.getServerClientId());
    }

    /** The stand-in keeps no signed-in account between sign-ins, so there is nothing to forget. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
