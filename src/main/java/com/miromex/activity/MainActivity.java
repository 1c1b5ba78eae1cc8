/*
 * Sets up the home screen's toolbar and options menu. The hot-news and category lists are
 * fragments declared in activity_main, so they load themselves. At creation it also asks
 * RestClient for the profile of "55". When an answer comes back, it stores that merchant's
 * background under "background" in the private "shared" preferences. The settings item starts
 * PengaturanActivity, and every other menu item goes to the default handling.
 */
package com.miromex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.miromex.R;
import com.miromex.model.Merchant;
import com.miromex.model.ResultAPI;
import com.miromex.rest.RestClient;

import retrofit.Callback;
import retrofit.Response;

/**
 * Home screen: the hot-news and category lists (fragments in activity_main), and the settings
 * screen in the toolbar menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // PengaturanActivity shows the merchant's background from this preference.
        RestClient.getClient().getProfil("55").enqueue(new Callback<ResultAPI<Merchant>>() {
            @Override
            public void onResponse(Response<ResultAPI<Merchant>> response) {
                // Writes only when the call succeeded and returned at least one record, and then
                // it takes the first record's background. On a failure or an empty isi, any value
                // stored earlier stays.
                if (response.isSuccess() && !response.body().getIsi().isEmpty()) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background. This is why MainActivityTest can poll contains("background").
                    getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                            .putString("background", response.body().getIsi().get(0).getBackground())
                            .apply();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed profile call is only logged, and the user sees nothing.
                Log.d("MainActivity", "profil gagal");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu_main appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than action_pengaturan goes to the superclass.
        if (item.getItemId() == R.id.action_pengaturan) {
            startActivity(new Intent(this, PengaturanActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
