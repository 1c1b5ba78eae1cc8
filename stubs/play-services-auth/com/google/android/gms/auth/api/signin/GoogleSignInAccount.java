/*
 * Stand-in for Google Play services sign-in, which is not served here: just what
 * PengaturanActivity calls, so that the app's own code runs. No Google service is reached.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String displayName, email;
    private final Uri photoUrl;

    /**
     * Play services offers no public constructor; there, accounts come only from sign-in results.
     */
    public GoogleSignInAccount(String displayName, String email, Uri photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
