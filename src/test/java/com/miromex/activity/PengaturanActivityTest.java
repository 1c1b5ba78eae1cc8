/*
 * Drives the settings screen through sign-in and sign-out. open() reaches the screen from the home
 * menu once the background preference is stored. signIn() taps the button and returns the given
 * result to the screen's onActivityResult. signedIn() requires the after, keluar and before views
 * to agree. The tests cover a full profile and an account with no photo, which sign in. A result
 * missing the email or a cancelled one leaves the screen signed out. The state also carries over
 * into a second screen instance.
 */
package com.miromex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.miromex.MemberApi;
import com.miromex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PengaturanActivityTest {
    private MemberApi api;

    /** Opens the settings screen from the home screen's menu, as a user does. */
    private PengaturanActivity open() throws Exception {
        api = new MemberApi();
        MainActivity home = MemberApi.home();
        SharedPreferences shared = home.getSharedPreferences("shared", Context.MODE_PRIVATE);
        // The test waits for the stored background before opening settings, so the screen starts
        // with it in place.
        MemberApi.waitFor(() -> shared.contains("background"));
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_pengaturan));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The screen is built from the recorded Intent, because Robolectric records startActivity
        // calls without launching anything.
        return Robolectric.buildActivity(PengaturanActivity.class, intent).setup().get();
    }

    /** Taps sign in and answers the sign-in screen's request with the given result. */
    private static void signIn(PengaturanActivity screen, int resultCode, Intent data) {
        screen.findViewById(R.id.sign_in_button).performClick();
        // Takes the request recorded from startActivityForResult. receiveResult then sends the
        // reply back with that same Intent, so the screen's onActivityResult runs.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, resultCode, data);
    }

    private static boolean signedIn(Activity screen) {
        // Signed-in means after and keluar are visible and before is GONE. The asserts fail if
        // these three disagree.
        boolean after = screen.findViewById(R.id.after).getVisibility() == View.VISIBLE;
        assertEquals(after, screen.findViewById(R.id.keluar).getVisibility() == View.VISIBLE);
        assertEquals(after, screen.findViewById(R.id.before).getVisibility() == View.GONE);
        return after;
    }

    @Test
    public void signInShowsProfileAndSignOutShowsSignIn() throws Exception {
        PengaturanActivity screen = open();
        assertFalse(signedIn(screen));

        signIn(screen, Activity.RESULT_OK, new Intent().putExtra("displayName", "Budi")
                .putExtra("email", "budi@example.com").putExtra("photoUrl", api.server.url("/budi.jpg").toString()));
        assertTrue(signedIn(screen));
        assertEquals("Budi", ((TextView) screen.findViewById(R.id.nama)).getText().toString());
        assertEquals("budi@example.com", ((TextView) screen.findViewById(R.id.email)).getText().toString());

        // A new instance built without any Intent still shows Budi, so the signed-in state lives
        // outside the screen instance.
        PengaturanActivity again = Robolectric.buildActivity(PengaturanActivity.class).setup().get();
        assertTrue(signedIn(again));
        assertEquals("Budi", ((TextView) again.findViewById(R.id.nama)).getText().toString());

        // Tapping keluar must bring back the signed-out views on the same screen.
        screen.findViewById(R.id.keluar).performClick();
        assertFalse(signedIn(screen));

        // An account without a photo signs in too.
        signIn(screen, Activity.RESULT_OK, new Intent().putExtra("displayName", "Sari").putExtra("email", "sari@example.com"));
        assertTrue(signedIn(screen));
        // The toolbar's up arrow must finish the screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedSignInShowsSignIn() throws Exception {
        PengaturanActivity screen = open();
        // The result is RESULT_OK but has a displayName and no email. The screen must stay signed
        // out.
        signIn(screen, Activity.RESULT_OK, new Intent().putExtra("displayName", "Budi"));
        assertFalse(signedIn(screen));
        // A cancelled result with null data must also leave the screen signed out.
        signIn(screen, Activity.RESULT_CANCELED, null);
        assertFalse(signedIn(screen));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
