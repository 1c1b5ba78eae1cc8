/*
 * Drives the category list fragment inside MainActivity under Robolectric, with MemberApi
 * answering each request path from its answers map. One test checks the status filter, the
 * two-column grid and that pull to refresh asks again, first with the answer removed and then
 * replaced. The other test makes every call fail and checks both home lists. Fragments load
 * asynchronously, so each check after a call goes through MemberApi.waitFor.
 */
package com.miromex.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.miromex.MemberApi;
import com.miromex.R;
import com.miromex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FragmentKategoriTest {

    @Test
    public void listsOnlyStatusYTwoToARowAndRefreshes() throws Exception {
        MemberApi api = new MemberApi();
        MainActivity activity = MemberApi.home();
        RecyclerView list = MemberApi.list(activity, R.id.kategori);
        // RestClientTest reads three categories from the default answer for this same path, so a
        // count of 2 means one is left out. Minuman has status "Y" there and Baru below has "y",
        // so the filter must let both cases through.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Makanan", ((TextView) list.getChildAt(0).findViewById(R.id.nama)).getText());
        assertEquals("Minuman", ((TextView) list.getChildAt(1).findViewById(R.id.nama)).getText());
        // Equal tops put the first two items on one row, as a span count of 2 gives.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // A pull to refresh asks again; an error answer keeps the rows shown.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The support SwipeRefreshLayout keeps its listener in a private field with no getter;
        // calling it directly runs the refresh without faking a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        api.answers.remove("/member/kategori_member/55");
        // Turning the spinner on first means the wait below only ends once the fragment switches
        // it off after the failed call; without this the wait could pass at once.
        swipe.setRefreshing(true);
        refresh.onRefresh();
        MemberApi.waitFor(() -> !swipe.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());

        api.answers.put("/member/kategori_member/55", "{\"isi\":[{\"nama_kategori\":\"Baru\",\"status\":\"y\"}]}");
        refresh.onRefresh();
        // Child count is checked too because views are rebound only at the next layout, so
        // getChildAt(0) could still be the old row.
        MemberApi.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Baru", ((TextView) list.getChildAt(0).findViewById(R.id.nama)).getText());
    }

    /** Both home lists, this one and FragmentHotNews, take the same failure path. */
    @Test
    public void failedCallHidesProgressAndShowsToast() throws Exception {
        MemberApi.gone();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.kategori, R.id.hotnews}) {
            View fragment = activity.getSupportFragmentManager().findFragmentById(id).getView();
            MemberApi.waitFor(() -> fragment.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals(View.GONE, fragment.findViewById(R.id.progressimage).getVisibility());
        }
        // One toast per fragment, both with the cekkoneksi text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.cekkoneksi), ShadowToast.getTextOfLatestToast());
    }
}
