/*
 * Calls each RestClient method once against MemberApi's server and checks both the parsed answer
 * and the request that was sent: its path, method and form body.
 */
package com.miromex.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.miromex.MemberApi;
import com.miromex.model.Kategori;
import com.miromex.model.ResultAPI;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.Response;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Test
    public void requestsFollowTheirAnnotationsAndAnswersParse() throws Exception {
        MemberApi api = new MemberApi();
        RestClient.GitApiInterface client = RestClient.getClient();
        // getClient hands back one cached instance, not a new client on each call.
        assertSame(client, RestClient.getClient());

        Response<ResultAPI<Kategori>> kategori = client.getKategori("55").execute();
        assertEquals(3, kategori.body().getIsi().size());
        assertEquals("Minuman", kategori.body().getIsi().get(1).getNama_kategori());
        assertEquals("Y", kategori.body().getIsi().get(1).getStatus());
        // takeRequest returns requests in the order they arrived, so each call must be followed by
        // its own take before the next call.
        assertEquals("/member/kategori_member/55", api.server.takeRequest().getPath());

        client.getDiskon("55", "0", "10").execute();
        assertEquals("/member/diskon_member/55/0/10", api.server.takeRequest().getPath());

        client.login("budi", "rahasia", "55").execute();
        RecordedRequest login = api.server.takeRequest();
        assertEquals("POST", login.getMethod());
        assertEquals("/member/login_member", login.getPath());
        // Form fields are encoded in parameter order.
        assertEquals("user_login=budi&user_pass=rahasia&merchant=55", login.getBody().readUtf8());
    }
}
