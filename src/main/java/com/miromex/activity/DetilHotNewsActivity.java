/*
 * Shows a single news item. The title, body text, full date and photo all come from the starting
 * Intent's extras. The toolbar's up arrow closes the screen. DetilDiskonActivity builds on this
 * onCreate and adds its own fields afterwards.
 */
package com.miromex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.miromex.R;

/**
 * Shows one news item from the extras that ListHotNewsAdapter puts in its Intent.
 */
public class DetilHotNewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detil);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow uses the chevron drawable instead of the default icon. The title is blanked
        // so the toolbar shows only that arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_chevron_left));
        getSupportActionBar().setTitle("");

        // The screen must be started with extras: getExtras() returns null otherwise, and every
        // lookup below reads from b.
        Bundle b = getIntent().getExtras();
        ((TextView) findViewById(R.id.judul)).setText(b.getString("judul"));
        ((TextView) findViewById(R.id.isi)).setText(b.getString("isi"));
        ((TextView) findViewById(R.id.tgl_lengkap)).setText(b.getString("tgl_lengkap"));
        // Picasso loads the photo URL into gambar. It shows loadimage while the image loads and
        // also when loading fails.
        Picasso.with(this).load(b.getString("photo")).error(R.drawable.loadimage).placeholder(R.drawable.loadimage).into((ImageView) findViewById(R.id.gambar));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this activity, returning to whichever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
