/*
 * Part of the Google Sign-In stand-in (play-services-auth, whose AAR works only through Google
 * Play services): the screen GoogleSignInClient.getSignInIntent() opens. It picks the Google
 * account the system properties google.signin.id and google.signin.name (display name; the id
 * when unset) name, and ends with it at once; with no google.signin.id it ends cancelled, as when
 * the user backs out. The ID token is an unsigned JWT ({"alg":"none"}) whose claims carry the
 * account: iss, aud (the client id asked for), sub (the id), name, iat.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.UnsignedJwt;

public class SignInActivity extends Activity {
    static final String EXTRA_CLIENT_ID = "signIn.serverClientId";
    static final String EXTRA_STATUS = "signIn.status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("google.signin.id", "");
        if (id.isEmpty()) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        } else {
            String name = System.getProperty("google.signin.name", id);
            String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
            setResult(RESULT_OK, new GoogleSignInAccount(id, name, clientId == null ? null : UnsignedJwt.of("https://accounts.google.com", clientId, id, name)).toIntent());
        }
        finish();
    }
}
