/*
 * Stand-in for Google Play services sign-in, which is not served here: just what
 * PengaturanActivity calls, so that the app's own code runs. No Google service is reached.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Decided by the account here, not by a Status.
     */
    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
