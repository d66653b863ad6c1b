/*
 * Stand-in for GoogleSignInAccount (play-services-auth), whose AAR works only through Google Play
 * services: the signed-in account's id, name and ID token, carried in the sign-in result's Intent.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInAccount {
    static final String EXTRA_ID = "googleSignInAccount.id";
    static final String EXTRA_NAME = "googleSignInAccount.displayName";
    static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";

    private final String id;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String id, String displayName, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    static GoogleSignInAccount from(Intent data) {
        return new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_ID_TOKEN));
    }

    Intent toIntent() {
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_NAME, displayName).putExtra(EXTRA_ID_TOKEN, idToken);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Null unless the options asked for an ID token. */
    public String getIdToken() {
        return idToken;
    }
}
