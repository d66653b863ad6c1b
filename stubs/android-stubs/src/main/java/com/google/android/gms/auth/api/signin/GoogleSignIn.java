/*
 * Stand-in for GoogleSignIn (play-services-auth), whose AAR works only through Google Play
 * services: hands out the sign-in client and reads the account back from the sign-in screen's
 * result (SignInActivity).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account, or an ApiException with the status the sign-in ended in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        if (data.getStringExtra(GoogleSignInAccount.EXTRA_ID) == null) {
            int status = data.getIntExtra(SignInActivity.EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_FAILED);
            return Tasks.forException(new ApiException(new Status(status)));
        }
        return Tasks.forResult(GoogleSignInAccount.from(data));
    }
}
