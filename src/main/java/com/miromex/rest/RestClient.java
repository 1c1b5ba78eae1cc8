/*
 * Builds one shared Retrofit client for the member API and declares each endpoint as an annotated
 * method returning a Call. getClient creates the OkHttp client, the Retrofit instance and the
 * proxy on its first call, caches the proxy in a static field, and hands the same instance to
 * every later caller. The base URL comes from the memberapi.url system property when it is set,
 * and the default otherwise. Relative paths in the interface resolve against that base, and Gson
 * turns each JSON response into a ResultAPI of the model type. GET endpoints put their identifiers
 * in path segments, while the FormUrlEncoded POST endpoints send form fields, sometimes combined
 * with path segments.
 */
package com.miromex.rest;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.miromex.model.CheckinMember;
import com.miromex.model.Comments;
import com.miromex.model.Diskon;
import com.miromex.model.Katalog;
import com.miromex.model.Kategori;
import com.miromex.model.Member;
import com.miromex.model.Merchant;
import com.miromex.model.News;
import com.miromex.model.NewsDiskon;
import com.miromex.model.Photo;
import com.miromex.model.QuizEvent;
import com.miromex.model.QuizNotif;
import com.miromex.model.ResultAPI;
import com.miromex.model.Survey;
import com.miromex.model.TokoMerchant;

import java.io.IOException;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public class RestClient {

   /**
    * Null until the first getClient call, then reused for the rest of the process.
    */
   private static GitApiInterface gitApiInterface;
   /**
    * Read once when the class is initialised, so setting the property later has no effect on the
    * client.
    */
   private static String baseUrl = System.getProperty("memberapi.url", "https://api.memberapp.example/");

   public static GitApiInterface getClient() {

      if (gitApiInterface == null) {
         OkHttpClient okClient = new OkHttpClient();
         // Passes every request through unchanged, adding no headers and doing no logging.
         okClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
               return chain.proceed(chain.request());
            }
         });
         Retrofit client = new Retrofit.Builder()
                 .baseUrl(baseUrl)
                 .client(okClient)
                 .addConverterFactory(GsonConverterFactory.create())
                 .build();
         // Retrofit generates an implementation of the interface whose methods build requests from
         // their annotations.
         gitApiInterface = client.create(GitApiInterface.class);
      }
      return gitApiInterface;
   }

   public interface GitApiInterface {

      @GET("member/merchant_member/{id_merchant}")
      Call<ResultAPI<TokoMerchant>> getTokoMerchant(@Path("id_merchant") String id);

      @GET("member/kategori_member/{id_merchant}")
      Call<ResultAPI<Kategori>> getKategori(@Path("id_merchant") String id);

      @GET("member/katalog_memberbaru/{id_merchant}/{id_kategori}")
      Call<ResultAPI<Katalog>> getKatalog(@Path("id_merchant") String id, @Path("id_kategori") String id_kategori);

      /**
       * Same path as getKatalog, but sent as a POST with the search text in the form field "cari".
       */
      @FormUrlEncoded
      @POST("member/katalog_memberbaru/{id_merchant}/{id_kategori}")
      Call<ResultAPI<Katalog>> getKatalogSearch(@Path("id_merchant") String id, @Path("id_kategori") String id_kategori, @Field("cari") String cari);

      @GET("member/gmb_katalog_member/{id_merchant}/{id_katalog}")
      Call<ResultAPI<Photo>> getPhoto(@Path("id_merchant") String id, @Path("id_katalog") String id_katalog);

      @GET("member/get_merchant/{id_merchant}")
      Call<ResultAPI<Merchant>> getProfil(@Path("id_merchant") String id);

      @GET("member/kuis_member/{id_merchant}/{id_member}")
      Call<ResultAPI<QuizEvent>> getQuiz(@Path("id_merchant") String id, @Path("id_member") String id_member);

      @GET("member/notifikasi_pemenang/{id_merchant}/{id_member}")
      Call<ResultAPI<QuizNotif>> getPemenangQuiz(@Path("id_merchant") String id, @Path("id_member") String id_member);

      @FormUrlEncoded
      @POST("member/kirim_jawaban")
      Call<ResultAPI<QuizEvent>> kirimJawaban
              (@Field("id_member") String id_member, @Field("id_kuis") String id_kuis, @Field("jawaban") String jawaban);

      /**
       * Index and limit are passed as strings in the path, so callers page through results by
       * changing them. For example, "0" and "10" give member/diskon_member/{id}/0/10.
       */
      @GET("member/diskon_member/{id_merchant}/{index}/{limit}")
      Call<ResultAPI<Diskon>> getDiskon(@Path("id_merchant") String id, @Path("index") String index, @Path("limit") String limit);

      @GET("member/berita_member/{id_merchant}/{index}/{limit}")
      Call<ResultAPI<News>> getNews(@Path("id_merchant") String id, @Path("index") String index, @Path("limit") String limit);

      @GET("member/get_product/{id_merchant}")
      Call<ResultAPI<NewsDiskon>> getNewsDiskon(@Path("id_merchant") String id);

      /**
       * Credentials and merchant id go in the URL-encoded form body, not in the URL.
       */
      @FormUrlEncoded
      @POST("member/login_member")
      Call<ResultAPI<Member>> login(@Field("user_login") String username, @Field("user_pass") String userpass, @Field("merchant") String merchant);

      /**
       * Sends ten form fields in one request, each Java argument mapped to the field named in its
       * annotation.
       */
      @FormUrlEncoded
      @POST("member/register_member")
      Call<ResultAPI<Member>> register(@Field("nama_member") String nama_member, @Field("email") String email,
                                       @Field("telp") String telp, @Field("password") String password,
                                       @Field("alamat") String alamat, @Field("android_id") String android_id,
                                       @Field("gcm") String gcm, @Field("id_merchant") String id_merchant,
                                       @Field("tgl_lahir") String tgl_lahir, @Field("agama") String agama);

      /**
       * Identifies merchant and member in the path and sends the verification code as the form
       * field kode_verifikasi.
       */
      @FormUrlEncoded
      @POST("member/cek_kode_validasi/{id_merchant}/{id_member}")
      Call<ResultAPI<Member>> verifikasi(@Path("id_merchant") String id, @Path("id_member") String id_member, @Field("kode_verifikasi") String kode);

      @FormUrlEncoded
      @POST("member/lupa_password/{id_merchant}")
      Call<ResultAPI<Member>> lupapassword(@Path("id_merchant") String id, @Field("email") String email);

      @FormUrlEncoded
      @POST("member/update_gcm/{id_member}")
      Call<ResultAPI<Member>> editGcm(@Path("id_member") String id, @Field("gcm") String gcm);

      @FormUrlEncoded
      @POST("member/editprofile/{id_member}")
      Call<ResultAPI<Member>> editProfile
              (@Path("id_member") String id, @Field("nama_member") String nama_member,
               @Field("telp") String telp, @Field("alamat") String alamat, @Field("userfile") String photo, @Field("tgl_lahir") String tgl_lahir,
               @Field("agama") String agama);

      @FormUrlEncoded
      @POST("member/putpassword/{id_member}")
      Call<ResultAPI<Member>> editPassword
              (@Path("id_member") String id, @Field("password") String password, @Field("passwordbaru") String passwordbaru,
               @Field("passwordulang") String passwordulang);

      /**
       * Unlike the other endpoints, this path starts with merchant/ instead of member/.
       */
      @GET("merchant/member_cekin/{id_merchant}/{id_member}")
      Call<ResultAPI<CheckinMember>> getCheckIn(@Path("id_merchant") String id, @Path("id_member") String id_member);

      @GET("member/get_survey/{id_merchant}/{id_member}")
      Call<ResultAPI<Survey>> getSurvey(@Path("id_merchant") String id, @Path("id_member") String id_member);

      /**
       * param and id_param are both path segments, so what the second identifies depends on the
       * first.
       */
      @GET("member/komentar_member/{param}/{id_param}")
      Call<ResultAPI<Comments>> getComments(@Path("param") String param, @Path("id_param") String id_param);

      /**
       * The comment body is sent together with id_member, param, id_diskon and id_berita as
       * separate form fields.
       */
      @FormUrlEncoded
      @POST("member/insert_komentar")
      Call<ResultAPI<Comments>> addComment
              (@Field("komentar") String komentar, @Field("id_member") String id_member,
               @Field("param") String param, @Field("id_diskon") String id_diskon,
               @Field("id_berita") String id_berita);

   }
}
