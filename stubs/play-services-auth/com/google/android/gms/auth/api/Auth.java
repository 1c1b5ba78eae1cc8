/*
 * Stand-in for Google Play services sign-in, which is not served here: just what
 * PengaturanActivity calls, so that the app's own code runs. No Google service is reached.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    /**
     * A plain Object here, not an Api of GoogleSignInOptions as in Play services.
     */
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    /**
     * The sign-in screen answers with the result Intent: its extras "displayName", "email" and
     * "photoUrl" describe the account; without "email" there is no account.
     */
    public static final class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            // The real intent starts the Play services sign-in screen; this one names only an
            // action, with no component.
            return new Intent("com.google.android.gms.auth.SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || !data.hasExtra("email")) {
                return new GoogleSignInResult(null);
            }
            String photo = data.getStringExtra("photoUrl");
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("displayName"),
                    data.getStringExtra("email"), photo == null ? null : Uri.parse(photo)));
        }

        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<Status>(new Status());
        }
    }
}
