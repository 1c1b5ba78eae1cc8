/*
 * Checks the home screen against MemberApi's answers: two hot-news rows, two category rows from
 * three records, the stored background URL, and the settings item starting PengaturanActivity.
 */
package com.miromex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.miromex.MemberApi;
import com.miromex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsBothListsStoresBackgroundAndOpensSettings() throws Exception {
        MemberApi api = new MemberApi();
        MainActivity activity = MemberApi.home();
        // There are two rows because get_product has two records and the adapter adds no progress
        // entry.
        assertEquals(2, MemberApi.list(activity, R.id.hotnews).getAdapter().getItemCount());
        assertEquals(2, MemberApi.list(activity, R.id.kategori).getAdapter().getItemCount());

        SharedPreferences shared = activity.getSharedPreferences("shared", Context.MODE_PRIVATE);
        // The background comes from a separate request that can finish after both lists, so the
        // test waits for it on its own.
        MemberApi.waitFor(() -> shared.contains("background"));
        assertEquals(api.server.url("/bg.jpg").toString(), shared.getString("background", ""));

        // The handler is called directly with a fake item instead of tapping the toolbar.
        // Robolectric records the started Intent rather than launching it.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_pengaturan));
        assertEquals(PengaturanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
