/*
 * Backs the category grid. Each non-null Kategori becomes a kategori_item row showing its name in
 * the Quicksand-Bold font, and each null entry becomes a progress_item row. The static flagprog,
 * loading and fragment fields are shared by every instance and by the static ProgressViewHolder.
 * The constructor resets flagprog to 1, and creating a progress holder sets it to 0. deleteItem
 * swaps in a new list and redraws every row.
 */
package com.miromex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miromex.R;
import com.miromex.fragment.FragmentKategori;
import com.miromex.model.Kategori;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the categories, two to a row in FragmentKategori's grid. A null entry
 * in the list is drawn as a progress row (VIEW_PROG).
 */
public class ListKategoriAdapter extends RecyclerView.Adapter {
    /**
     * View type for a real category row, returned for non-null entries.
     */
    public final int VIEW_ITEM = 1;
    /**
     * View type for a null entry, which is drawn as a progress row.
     */
    public final int VIEW_PROG = 0;
    public Activity activity;
    private Typeface font;
    /**
     * This field is static, so the fragment from the most recently built adapter is the one that
     * every ProgressViewHolder's click reaches.
     */
    public static FragmentKategori fragment;
    List<Kategori> listkategori;
    /**
     * Static, so every adapter instance shares one loading flag. Here only setLoaded() changes it.
     */
    public static boolean loading;
    /**
     * 1 while rows share the grid two by two. A progress row sets it to 0, so FragmentKategori's
     * span lookup gives the next row the full width and then calls setProgressOffSpan().
     */
    public static int flagprog = 1;

    public ListKategoriAdapter(Context context, ArrayList<Kategori> listkategori, RecyclerView recyclerView, FragmentKategori fragment, Activity activity) {
        // Assigning through this still writes the shared static field.
        this.fragment = fragment;
        // The font is loaded from assets once per adapter and reused for every bound row.
        this.font = Typeface.createFromAsset(context.getAssets(), "Quicksand-Bold.otf");
        this.activity = activity;
        this.listkategori = listkategori;
        // Resets the shared flag so that a new adapter starts with rows two to a row, even if an
        // earlier adapter left it at 0.
        flagprog = 1;
        Log.d("Size List", String.valueOf(this.listkategori.size()));
    }

    @Override
    public int getItemViewType(int position) {
        return listkategori.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kategori_item, parent, false);
            return new ViewHolder(v);
        }
        // The flag is cleared when a progress holder is created, not when one is bound. A recycled
        // progress holder therefore does not clear it again.
        flagprog = 0;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
        return new ProgressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Progress rows have nothing to bind, so only category holders get the font and name.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).txtnama.setTypeface(font);
            ((ViewHolder) viewHolder).txtnama.setText(listkategori.get(i).getNama_kategori());
        }
    }

    /**
     * Ends the full-width span that a progress row asked for.
     */
    public void setProgressOffSpan() {
        flagprog = 1;
    }

    /**
     * Replaces the backing list reference and redraws every row, whatever changed.
     */
    public void deleteItem(ArrayList<Kategori> listkategori) {
        this.listkategori = listkategori;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listkategori.size();
    }

    public void setLoaded() {
        loading = false;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView img;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
            img = (ImageView) v.findViewById(R.id.img);
            // The image starts hidden. Its click calls deleteItem() on the shared static fragment.
            img.setVisibility(View.GONE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.deleteItem();
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtnama;

        public ViewHolder(View itemView) {
            super(itemView);
            txtnama = (TextView) itemView.findViewById(R.id.nama);
        }
    }
}
