/*
 * Provides the fake member API for the tests. The constructor starts a MockWebServer, fills
 * answers for the category, product and merchant paths of 55, and points RestClient at the server
 * through reflection. home() then builds MainActivity and drives the main looper until both list
 * fragments have adapters. waitFor does that driving for every test, and gone() instead leaves
 * RestClient aimed at a closed port so that calls fail. Tests may change answers after
 * construction, because the dispatcher reads the map on each request.
 */
package com.miromex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.miromex.activity.MainActivity;
import com.miromex.rest.RestClient;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test helper: a MockWebServer in the member API's place, answering merchant 55's paths with
 * the JSON in {@link #answers} (404 for any other path), and the home screen started against it.
 */
public final class MemberApi {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new HashMap<>();

    public MemberApi() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The lookup uses the whole request path, query included, so only an exact match
                // gets a body.
                String body = answers.get(request.getPath());
                // Any path not in the map gets a 404, which the app sees as a non-success
                // response.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // The server is started before the answers are filled. Since dispatch reads the map at
        // request time, entries added afterwards still take effect.
        server.start();
        // These are three category records with the statuses "y", "Y" and "n". MainActivityTest
        // expects two category rows from them.
        answers.put("/member/kategori_member/55", "{\"isi\":[{\"nama_kategori\":\"Makanan\",\"status\":\"y\"},"
                + "{\"nama_kategori\":\"Minuman\",\"status\":\"Y\"},{\"nama_kategori\":\"Arsip\",\"status\":\"n\"}]}");
        // The "berita" record has no diskon or harga. The "diskon" record has 25 and 40000, which
        // the detail screens show as "25%" and "40000".
        answers.put("/member/get_product/55", "{\"isi\":[{\"id\":\"1\",\"kategori\":\"berita\",\"judul\":\"Toko baru\","
                + "\"isi\":\"Buka setiap hari\",\"photo\":\"toko.jpg\",\"tgl_create\":\"2026-12-01\","
                + "\"tgl_lengkap\":\"Selasa, 1 Desember 2026\",\"id_merchant\":\"55\"},"
                + "{\"id\":\"2\",\"kategori\":\"diskon\",\"judul\":\"Promo\",\"isi\":\"Semua minuman\",\"photo\":\"promo.jpg\","
                + "\"diskon\":\"25\",\"harga\":\"40000\",\"tgl_create\":\"2026-12-10\","
                + "\"tgl_lengkap\":\"Kamis, 10 Desember 2026\",\"id_merchant\":\"55\"}]}");
        // The background is an absolute URL on this same server, so a test can compare it with
        // server.url("/bg.jpg").
        answers.put("/member/get_merchant/55", "{\"isi\":[{\"background\":\"" + server.url("/bg.jpg") + "\"}]}");
        pointRestClientAt(server.url("/").toString());
    }

    /** Points RestClient at a server that has gone away, so that every call fails. */
    public static void gone() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // The port came from a running server. Once that server shuts down, nothing listens on the
        // port, so every request fails and onFailure paths run.
        pointRestClientAt(server.url("/").toString());
        server.shutdown();
    }

    private static void pointRestClientAt(String url) throws Exception {
        // baseUrl and gitApiInterface are private statics on RestClient, so they are reached by
        // reflection with null as the instance.
        Field baseUrl = RestClient.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(null, url);
        Field client = RestClient.class.getDeclaredField("gitApiInterface");
        client.setAccessible(true);
        // Cleared along with baseUrl so that no client built for an earlier address is kept.
        client.set(null, null);
    }

    /** Starts MainActivity and waits until both lists are filled. */
    public static MainActivity home() throws Exception {
        // setup() takes the activity through create, start and resume. This builds the fragments,
        // which enqueue their requests.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // FragmentHotNews sets its adapter only in a successful onResponse, so a non-null adapter
        // means that answer has been handled.
        waitFor(() -> list(activity, R.id.hotnews).getAdapter() != null && list(activity, R.id.kategori).getAdapter() != null);
        return activity;
    }

    public static RecyclerView list(MainActivity activity, int fragmentId) {
        // The fragment is found by its container id from activity_main. Its view must already
        // exist, as it does after home().
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(fragmentId);
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
    }

    /** Runs the main looper (Retrofit's callbacks, Picasso's batches) until done, for at most 10 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is 10,000 ms of wall-clock time, which is measured separately from the
        // looper's simulated clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor advances the looper's clock by 100 ms and runs what is posted to it.
            // Thread.sleep then gives the server and network threads real time to answer.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
