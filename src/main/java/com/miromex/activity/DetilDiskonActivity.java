/*
 * Shows the discount detail screen. It reuses the news detail setup from the parent's onCreate,
 * then fills in and reveals the two extra fields, harga and diskon, from the Intent extras.
 */
package com.miromex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miromex.R;

/**
 * Shows one discount item: the news detail, plus its price and discount.
 */
public class DetilDiskonActivity extends DetilHotNewsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        // The layout keeps these views hidden, so a plain news detail leaves harga GONE. Only this
        // subclass reveals them. The diskon value gets a percent sign, so "25" shows as "25%".
        show(R.id.harga, b.getString("harga"));
        show(R.id.diskon, b.getString("diskon") + "%");
    }

    /**
     * Sets the text and makes the view visible in one step, so a value is never set on a view that
     * stays hidden.
     */
    private void show(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }
}
