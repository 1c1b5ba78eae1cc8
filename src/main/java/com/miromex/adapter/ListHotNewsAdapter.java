/*
 * Binds a list of news and discount items to a RecyclerView, treating null entries as a loading
 * row so the list can act as an endless-scroll feed. The constructor attaches a scroll listener
 * that calls the static onLoadMoreListener when the last visible row nears the end, then sets the
 * static loading flag. setLoaded clears that flag so the next approach to the end can fire again.
 * Items whose kategori is "diskon" show a percentage badge; "berita" items open
 * DetilHotNewsActivity and all others open DetilDiskonActivity, with item fields passed as string
 * extras. addItem and deleteItem swap in a whole new list and redraw every row.
 */
package com.miromex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.miromex.R;
import com.miromex.activity.DetilDiskonActivity;
import com.miromex.activity.DetilHotNewsActivity;
import com.miromex.fragment.FragmentHotNews;
import com.miromex.model.NewsDiskon;
import com.miromex.util.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ListHotNewsAdapter extends RecyclerView.Adapter {
    /**
     * Type codes returned by getItemViewType: VIEW_ITEM for a real entry, VIEW_PROG for a null
     * placeholder.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;
    private Context context;
    public Activity activity;
    /**
     * Static, so every ProgressViewHolder click uses the fragment from the most recently
     * constructed adapter; each constructor call overwrites it.
     */
    public static FragmentHotNews fragment;
    List<NewsDiskon> listnews;
    /**
     * Static, so it is shared by all adapter instances; it is true from the moment a load is
     * requested until setLoaded is called.
     */
    public static boolean loading;
    /**
     * Static so the static ProgressViewHolder can reach it; it is set through
     * setOnLoadMoreListener and may be null, which each caller checks.
     */
    public static OnLoadMoreListener onLoadMoreListener;

    private NewsDiskon modelnews;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    public int visibleThreshold = 1;
    /**
     * Refreshed from the layout manager on every scroll event and used only in the load-more test.
     */
    public int lastVisibleItem, totalItemCount;

    /**
     * Highest position animated so far; starting at -1 means position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;

    public ListHotNewsAdapter(Context context, ArrayList<NewsDiskon> listnews, RecyclerView recyclerView,FragmentHotNews fragment,Activity activity) {
        this.fragment = fragment;
        this.context = context;
        this.activity = activity;

        this.listnews = listnews;
        Log.d("Size List",String.valueOf(this.listnews.size()));
        // Load-more detection needs findLastVisibleItemPosition, so the listener is attached only
        // for LinearLayoutManager and its subclasses; other layout managers get no endless
        // scrolling.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // With visibleThreshold 1 this fires when totalItemCount <=
                            // lastVisibleItem + 2. For 10 items, last visible index 8 gives 10 <=
                            // 10 and triggers, while index 7 gives 10 <= 9 and does not. The
                            // loading check stops repeat calls while scrolling.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold+1)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // Set even when no listener is registered, so the check above
                                // stays blocked until setLoaded runs.
                                loading = true;
                            }
                        }
                    });
        }
    }
    @Override
    public int getItemViewType(int position) {
        // A null entry is shown as the loading row; any non-null entry is a news row.
        return listnews.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        Log.d("Progress",String.valueOf(viewType));
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotnews_item, parent, false);

            vh = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);

            vh = new ProgressViewHolder(v);
        }

        return vh;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only news rows are bound; progress rows are left as inflated. The discount badge views
        // are hidden first because holders are recycled and may still show a previous diskon row's
        // badge.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).imgdiskon.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).txtdiskon.setVisibility(View.GONE);

            // The typeface is created from assets again on every bind.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "Quicksand-Bold.otf");
            ((ViewHolder) viewHolder).txtdiskon.setTypeface(font);

            ((ViewHolder) viewHolder).txtnama.setTypeface(font);

            ((ViewHolder) viewHolder).txtdesc.setTypeface(font);

            ((ViewHolder) viewHolder).txttanggal.setTypeface(font);

            // getItemViewType routes null entries to ProgressViewHolder, so this branch always
            // receives a non-null item.
            NewsDiskon modelnews = listnews.get(i);
            // The kategori comparison ignores case. "diskon" shows the badge and loads from the
            // diskon upload folder, "berita" loads from the berita folder, and any other value
            // loads no thumbnail here.
            if (modelnews.getKategori().equalsIgnoreCase("diskon")){
                ((ViewHolder) viewHolder).imgdiskon.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txtdiskon.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).txtdiskon.setText(modelnews.getDiskon() + "%");
                Picasso.with(context).load("http://images.example/assets/upload/diskon/" + modelnews.getPhoto())
                        .error(R.drawable.loadimage)
                        .placeholder(R.drawable.loadimage)
                        .into(((ViewHolder) viewHolder).imgThumbnail);
            }else if (modelnews.getKategori().equalsIgnoreCase("berita")){

                Picasso.with(context).load("http://images.example/assets/upload/berita/" + modelnews.getPhoto())
                        .error(R.drawable.loadimage)
                        .placeholder(R.drawable.loadimage)
                        .into(((ViewHolder) viewHolder).imgThumbnail);
            }
            ((ViewHolder) viewHolder).txtnama.setText(modelnews.getJudul().toUpperCase());

            ((ViewHolder) viewHolder).txtdesc.setText(modelnews.getIsi());

           ((ViewHolder) viewHolder).txttanggal.setText(modelnews.getTgl_create());

            ((ViewHolder) viewHolder).currentItem = listnews.get(i);

            // The slide-in runs only the first time a position is shown; see setAnimation.
            setAnimation(viewHolder.itemView, i);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any running slide-in so that a detached item view, which may later be recycled,
        // does not keep animating.
        if (holder instanceof ViewHolder){
        holder.itemView.clearAnimation();
        }
    }

    /**
     * Animates only positions beyond lastPosition, so scrolling back up shows items without the
     * slide. After binding 0 to 5, rebinding 3 does nothing, while binding 6 slides in and sets
     * lastPosition to 6.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Replaces the list reference with the caller's list instead of appending, then redraws all
     * rows; lastPosition is not reset, so positions already seen do not animate again.
     */
    public void addItem(ArrayList<NewsDiskon> listnews) {

        this.listnews = listnews;

        notifyDataSetChanged();
    }

    /**
     * Works exactly like addItem: it swaps in the given list and redraws everything.
     */
    public void deleteItem(ArrayList<NewsDiskon> listnews) {

        this.listnews = listnews;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listnews.size();
    }

    /**
     * Stores into the static field, so it replaces the listener for every adapter instance.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called when a requested load finishes; until then the scroll listener will not
     * request more.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Loading row. Being static, it reaches the adapter only through the static listener and
     * fragment fields; clicking its img requests another load and calls the fragment's deleteItem.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView img;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
            img = (ImageView)v.findViewById(R.id.img);
            // The img starts hidden, so a new loading row shows only its progress bar.
            img.setVisibility(View.GONE);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    fragment.deleteItem();
                    Log.d("nyobajaa", "click");
                }
            });
        }
    }

    /**
     * A non-static inner class, so its click handler can use the adapter's context to start
     * activities.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView txtnama, txtdesc,txttanggal;
        public TextView txtdiskon;
        public ImageView imgThumbnail,imgdiskon;
        /**
         * Reassigned on every bind, so the click listener created once per holder always acts on
         * the row's current item.
         */
        public NewsDiskon currentItem;
        public ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = (ImageView)itemView.findViewById(R.id.gambar_card);
            imgdiskon = (ImageView)itemView.findViewById(R.id.imgdiskon);
            txtnama = (TextView) itemView.findViewById(R.id.nama);
            txtdesc = (TextView) itemView.findViewById(R.id.deskripsi);
            txttanggal = (TextView) itemView.findViewById(R.id.tanggal);
            txtdiskon = (TextView)itemView.findViewById(R.id.txtdiskon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only "berita" opens the news detail; every other kategori, "diskon"
                    // included, opens the discount detail with harga and diskon added.
                    if (currentItem.getKategori().equalsIgnoreCase("berita")){
                        Intent i = new Intent(view.getContext(),DetilHotNewsActivity.class);
                        Bundle b = new Bundle();
                        // Every extra is built with String.valueOf, so a null field arrives as the
                        // text "null".
                        b.putString("idnews", String.valueOf(currentItem.getId()));
                        b.putString("judul", String.valueOf(currentItem.getJudul()));
                        b.putString("isi", String.valueOf(currentItem.getIsi()));
                        // The full image URL is built here from the berita folder and the photo
                        // name, so the detail screen receives a ready URL.
                        b.putString("photo", "http://images.example/assets/upload/berita/" + currentItem.getPhoto());
                        b.putString("merchant", String.valueOf(currentItem.getId_merchant()));
                        b.putString("tgl_lengkap", String.valueOf(currentItem.getTgl_lengkap()));
                        i.putExtras(b);
                        context.startActivity(i);
                    }else {
                        Intent i = new Intent(view.getContext(),DetilDiskonActivity.class);
                        Bundle b = new Bundle();
                        b.putString("idnews", String.valueOf(currentItem.getId()));
                        b.putString("judul", String.valueOf(currentItem.getJudul()));
                        b.putString("isi", String.valueOf(currentItem.getIsi()));
                        b.putString("photo", "http://images.example/assets/upload/diskon/" + currentItem.getPhoto());
                        b.putString("merchant", String.valueOf(currentItem.getId_merchant()));
                        b.putString("tgl_lengkap", String.valueOf(currentItem.getTgl_lengkap()));
                        b.putString("harga",String.valueOf(currentItem.getHarga()));
                        b.putString("diskon",String.valueOf(currentItem.getDiskon()));
                        i.putExtras(b);
                        context.startActivity(i);
                    }
                }
            });
        }
    }
}
