/*
 * Shows a settings screen whose profile area switches between a Google sign-in panel and the
 * signed-in user's name, email and photo. The private preferences file named "shared" keeps state
 * across launches. The islogin flag chooses the panel in onCreate. handleSignInResult writes the
 * profile fields and the flag after the sign-in intent returns through onActivityResult, and
 * signOut clears the flag from an asynchronous callback. before() and after() are the only methods
 * that swap panel visibility, and updateUI picks between them; leaving by the up arrow or back key
 * finishes with a fade.
 */
package com.miromex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.squareup.picasso.Picasso;
import com.miromex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PengaturanActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Used as the log tag in handleSignInResult.
     */
    private static final String TAG = "SignInActivity";
    /**
     * Request code given to startActivityForResult in signIn; onActivityResult reacts only to
     * results carrying this same code.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Built in onCreate with enableAutoManage, so it connects and disconnects with this activity's
     * lifecycle; signIn and signOut both go through it.
     */
    private GoogleApiClient mGoogleApiClient;

    private SignInButton signInButton;
    private CircleImageView image;
    private ImageView background;
    private TextView nama,keluar,email,develop;
    /**
     * Panels for the signed-out and signed-in states; once onCreate ends, before() or after() has
     * made exactly one of them visible.
     */
    private LinearLayout before,after;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaturan);
        // Replaces the default activity transition with a fade; the same pair is applied again on
        // each exit path below.
        this.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);
        // The up arrow is swapped for a custom chevron; pressing it reaches onOptionsItemSelected
        // as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_chevron_left);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle("");

        image = (CircleImageView) findViewById(R.id.image);
        background = (ImageView)findViewById(R.id.background);
        nama = (TextView)findViewById(R.id.nama);
        email = (TextView)findViewById(R.id.email);
        develop = (TextView)findViewById(R.id.develop);
        develop.setText(getResources().getString(R.string.app_name) + " Mobile Apps");
        before = (LinearLayout) findViewById(R.id.before);
        after = (LinearLayout)findViewById(R.id.after);
        keluar = (TextView)findViewById(R.id.keluar);
        keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });
        // The sign-out link starts hidden; before() and after() then set it to match the panel
        // shown.
        keluar.setVisibility(View.GONE);
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        // Every read and write of persisted state in this class uses this same file name.
        SharedPreferences shared = getSharedPreferences("shared", Context.MODE_PRIVATE);
        // The background URL comes from the "background" key; Picasso shows the loadimage drawable
        // while loading and on failure.
        Picasso.with(getApplicationContext()).load(shared.getString("background","")).error(R.drawable.loadimage).placeholder(R.drawable.loadimage).into(background);

        // A missing flag counts as signed out, so a first launch shows the before panel.
        boolean islogin = shared.getBoolean("islogin",false);
        Log.d("login",String.valueOf(islogin));
        if (islogin){
            after();
        }else {
            before();
        }
    }


    /**
     * Opens the Google account chooser; the outcome arrives later in onActivityResult, not here.
     */
    private void signIn() {

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        // Sign-out is asynchronous: preferences and UI change only when this callback runs, and
        // the callback does not inspect the Status it receives.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        SharedPreferences shared = getSharedPreferences("shared", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        // Only the flag is cleared; the stored name, email and photo stay in
                        // preferences until the next successful sign-in overwrites them.
                        editor.putBoolean("islogin",false);
                        editor.apply();
                        editor.commit();
                        updateUI(false);
                    }
                });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Turns the returned Intent into a result object; handleSignInResult branches on its
            // isSuccess.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Persists the outcome so the next onCreate restores the same panel: on success the display
     * name, email, photo URL and islogin true, otherwise only islogin false.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            SharedPreferences shared = getSharedPreferences("shared", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("nameuser",acct.getDisplayName());
            editor.putString("emailuser",acct.getEmail());
            // An account may have no photo, so the key is set to null instead of calling toString
            // on a null Uri.
            editor.putString("photouser",acct.getPhotoUrl() == null ? null : acct.getPhotoUrl().toString());
            editor.putBoolean("islogin",true);
            editor.apply();
            editor.commit();
            updateUI(true);
        } else {
            // Signed out, show unauthenticated UI.
            SharedPreferences shared = getSharedPreferences("shared", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("islogin",false);
            editor.apply();
            editor.commit();
            updateUI(false);
        }
    }

    private void updateUI(boolean signedIn) {
        if (signedIn) {
            after();
        } else {
            before();
        }
    }

    /**
     * Fills the signed-in panel from preferences instead of from an account object, which lets
     * onCreate call it on launch without a fresh sign-in.
     */
    public void after(){
        before.setVisibility(View.GONE);
        after.setVisibility(View.VISIBLE);
        keluar.setVisibility(View.VISIBLE);
        SharedPreferences shared = getSharedPreferences("shared", Context.MODE_PRIVATE);

        // The font is loaded from assets again on every call.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "Quicksand-Bold.otf");
        nama.setTypeface(font);

        nama.setText(shared.getString("nameuser",""));
        email.setText(shared.getString("emailuser",""));
        Picasso.with(this).load(shared.getString("photouser",null)).error(R.drawable.loadimage).placeholder(R.drawable.loadimage).into(image);
    }

    /**
     * Shows the sign-in panel and hides the profile panel and the sign-out link.
     */
    public void before(){
        before.setVisibility(View.VISIBLE);
        after.setVisibility(View.GONE);
        keluar.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }



    /**
     * Only the toolbar up arrow is handled here: it closes the screen with the fade, and other
     * items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Applies the fade transition when the back key closes the screen.
        super.onBackPressed();
        finish();
        this.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}
