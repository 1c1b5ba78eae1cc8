/*
 * Stand-in for Google Play services sign-in, which is not served here: just what
 * PengaturanActivity calls, so that the app's own code runs. No Google service is reached.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain Button here; the real one is a styled FrameLayout.
 */
public class SignInButton extends Button {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in");
    }
}
