package com.miromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The catalogue list's adapter; only its row holder is used so far.
 */
public class ListKatalogAdapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
