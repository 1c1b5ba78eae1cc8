/*
 * Covers ListHotNewsAdapter and the detail screens against MemberApi's two product records. Row 0
 * is "berita" and row 1 is "diskon". open() loads the home screen, taps a row, checks which screen
 * its Intent names, and builds that screen from the Intent. The last test builds an adapter
 * directly, with 30 items plus a null entry, to check when OnLoadMoreListener fires and that the
 * null entry becomes a progress row.
 */
package com.miromex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miromex.MemberApi;
import com.miromex.R;
import com.miromex.activity.DetilDiskonActivity;
import com.miromex.activity.DetilHotNewsActivity;
import com.miromex.activity.MainActivity;
import com.miromex.model.NewsDiskon;
import com.miromex.util.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListHotNewsAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the home screen's row and starts the screen it asks for. */
    private static Activity open(int row, Class<? extends Activity> screen) throws Exception {
        // The new MemberApi is discarded. It is built only to point RestClient at its server.
        new MemberApi();
        MainActivity home = MemberApi.home();
        // A "berita" row must lead to DetilHotNewsActivity and a "diskon" row to
        // DetilDiskonActivity, and the assert below checks which one was asked for.
        MemberApi.list(home, R.id.hotnews).getChildAt(row).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void rowsShowNewsAndDiscounts() throws Exception {
        new MemberApi();
        RecyclerView list = MemberApi.list(MemberApi.home(), R.id.hotnews);
        View berita = list.getChildAt(0), diskon = list.getChildAt(1);
        // The title is shown in upper case ("Toko baru" becomes "TOKO BARU"). The date comes from
        // tgl_create, not tgl_lengkap.
        assertEquals("TOKO BARU", text(berita, R.id.nama));
        assertEquals("Buka setiap hari", text(berita, R.id.deskripsi));
        assertEquals("2026-12-01", text(berita, R.id.tanggal));
        assertEquals(View.GONE, berita.findViewById(R.id.txtdiskon).getVisibility());
        assertEquals("PROMO", text(diskon, R.id.nama));
        // The discount value "25" is shown with a percent sign, and the discount badge image is
        // visible only on the "diskon" row.
        assertEquals("25%", text(diskon, R.id.txtdiskon));
        assertEquals(View.VISIBLE, diskon.findViewById(R.id.txtdiskon).getVisibility());
        assertEquals(View.VISIBLE, diskon.findViewById(R.id.imgdiskon).getVisibility());
    }

    @Test
    public void tappingNewsOpensNewsDetail() throws Exception {
        Activity detail = open(0, DetilHotNewsActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Toko baru", text(screen, R.id.judul));
        assertEquals("Buka setiap hari", text(screen, R.id.isi));
        assertEquals("Selasa, 1 Desember 2026", text(screen, R.id.tgl_lengkap));
        // harga stays GONE because only DetilDiskonActivity reveals it.
        assertEquals(View.GONE, screen.findViewById(R.id.harga).getVisibility());
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void tappingDiscountOpensDiscountDetail() throws Exception {
        View screen = open(1, DetilDiskonActivity.class).getWindow().getDecorView();
        assertEquals("Promo", text(screen, R.id.judul));
        assertEquals("Kamis, 10 Desember 2026", text(screen, R.id.tgl_lengkap));
        // harga is shown exactly as received, while diskon gains a percent sign.
        assertEquals("40000", text(screen, R.id.harga));
        assertEquals("25%", text(screen, R.id.diskon));
    }

    @Test
    public void loadMoreFiresOnceUntilLoadedAndNullIsProgressRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // Gson fills only kategori and judul and leaves the other fields null. The same object is
        // added 30 times.
        NewsDiskon item = new Gson().fromJson("{\"kategori\":\"berita\",\"judul\":\"a\"}", NewsDiskon.class);
        ArrayList<NewsDiskon> items = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            items.add(item);
        }
        // The null at index 30 must become a progress row. That makes 31 rows in total.
        items.add(null);
        // The fragment is null here because this test never taps a progress image.
        ListHotNewsAdapter adapter = new ListHotNewsAdapter(activity, items, list, null, activity);
        final int[] fired = {0};
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fired[0]++;
            }
        });
        // The adapter is marked loaded before it is attached, so the first scroll that reaches the
        // end can fire.
        adapter.setLoaded();
        list.setAdapter(adapter);
        MemberApi.waitFor(() -> list.getChildCount() > 0);
        list.scrollBy(0, 100);
        // Scrolling 100 px from the top stays far from row 30, so nothing fires.
        assertEquals(0, fired[0]);

        list.scrollToPosition(30);
        // Reaching row 30 fires the listener once. The small scrolls after it must not fire again
        // while loading is still set.
        MemberApi.waitFor(() -> fired[0] > 0);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        assertEquals(1, fired[0]);
        assertTrue(list.findViewHolderForAdapterPosition(30) instanceof ListHotNewsAdapter.ProgressViewHolder);

        // Clearing loading lets the next scroll fire again, bringing the count to 2.
        adapter.setLoaded();
        list.scrollBy(0, -10);
        assertEquals(2, fired[0]);
        // Row 29 holds a real item, so it gets a normal holder, not a progress holder.
        assertFalse(list.findViewHolderForAdapterPosition(29) instanceof ListHotNewsAdapter.ProgressViewHolder);
    }
}
