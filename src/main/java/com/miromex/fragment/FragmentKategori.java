/*
 * Shows the merchant's categories from the REST API in a RecyclerView inside a pull-to-refresh
 * layout. onCreateView wires up the views and the grid, starts the first load, and points each
 * pull-to-refresh at the same load method. On a successful response, loadDataFromServer refills
 * the shared listKategori with entries whose status is "y" and attaches a new adapter built on
 * that list. The pending call is kept in a field so that onDestroyView can cancel it. deleteItem
 * trims the same list and hands it back to the adapter.
 */
package com.miromex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miromex.R;
import com.miromex.adapter.ListKategoriAdapter;
import com.miromex.model.Kategori;
import com.miromex.model.ResultAPI;
import com.miromex.rest.RestClient;
import com.miromex.util.PaddingList;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class FragmentKategori extends Fragment {

   /**
    * The same list instance is passed to each new adapter and is trimmed by deleteItem, so both
    * see the same contents.
    */
   private ArrayList<Kategori> listKategori = new ArrayList<Kategori>();
   private ListKategoriAdapter mAdapter;
   RecyclerView mRecyclerView;
   View v;
   SwipeRefreshLayout mSwipeRefreshLayout;
   LinearLayout Progress;
   ImageView progressimage;
   ImageView notfound;
   GridLayoutManager mLayoutManager;
   RestClient.GitApiInterface service;
   Call<ResultAPI<Kategori>> call;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      v = inflater.inflate(R.layout.fragment_recycleview, container, false);
      Progress = (LinearLayout) v.findViewById(R.id.progress);
      progressimage = (ImageView) v.findViewById(R.id.progressimage);
      notfound = (ImageView) v.findViewById(R.id.notfound);
      notfound.setVisibility(View.GONE);

      mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
      mRecyclerView.setHasFixedSize(true);
      mRecyclerView.addItemDecoration(new PaddingList(10, 0));

      // Two spans per row, so a span size of 2 fills a row and a span size of 1 places two items
      // side by side.
      mLayoutManager = new GridLayoutManager(getActivity(), 2);
      // Reads the static flagprog field of ListKategoriAdapter, which belongs to the class and not
      // to one adapter, and calls into mAdapter, which is first assigned once a successful
      // response arrives.
      mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // While the progress flag is off, items take the full row
            if (ListKategoriAdapter.flagprog == 0) {
               mAdapter.setProgressOffSpan();
               return 2;
            }
            return 1;
         }
      });
      mRecyclerView.setLayoutManager(mLayoutManager);
      // The load starts before mSwipeRefreshLayout is assigned below, which works because enqueue
      // delivers the callback later on the main thread, after onCreateView has returned.
      loadDataFromServer();

      mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Takes the top edge of the first visible child, or 0 when nothing is shown, so a list
            // scrolled 30px into its first row gives -30 and swipe-to-refresh is turned off until
            // the list is back at the top.
            int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
         }

         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
         }
      });
      mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
      mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            // Reuses the same load, and either callback stops the refresh spinner.
            loadDataFromServer();
         }
      });

      return v;
   }

   /**
    * Keeps the current list until a 2xx response replaces its contents; after a failed call the
    * adapter still shows it.
    */
   public void loadDataFromServer() {
      service = RestClient.getClient();
      // Each load replaces the stored call, so onDestroyView cancels only the most recent one.
      call = service.getKategori("55");
      call.enqueue(new Callback<ResultAPI<Kategori>>() {
         @Override
         public void onResponse(Response<ResultAPI<Kategori>> response) {
            // These views are reset on any HTTP response, including non-2xx codes, before success
            // is checked.
            mSwipeRefreshLayout.setRefreshing(false);
            Progress.setVisibility(View.GONE);
            progressimage.setVisibility(View.GONE);
            notfound.setVisibility(View.GONE);
            Log.d("Load kategori Pertama", "Status Code = " + response.code());
            // True only for status codes 200 through 299.
            if (response.isSuccess()) {
               ResultAPI<Kategori> result = response.body();
               // Serialised back to JSON only for the log line below.
               String json = new Gson().toJson(result);
               Log.e("Load Kategori Pertama", "response = " + json);
               // Cleared before refilling so a refresh does not append duplicates.
               listKategori.clear();
               for (Kategori kategori : result.getIsi()) {
                  // Case-insensitive, so "Y" and "y" are both kept. For example, five categories
                  // with statuses y, n, Y, y and n leave three entries.
                  if (kategori.getStatus().equalsIgnoreCase("y")) {
                     listKategori.add(kategori);
                  }
               }
               mAdapter = new ListKategoriAdapter(v.getContext(), listKategori, mRecyclerView, FragmentKategori.this, getActivity());
               mAdapter.setLoaded();
               mRecyclerView.setAdapter(mAdapter);
            }
         }

         @Override
         public void onFailure(Throwable t) {
            if (getView() == null) return; // cancelled in onDestroyView
            // A failed call leaves listKategori and the adapter untouched and only stops the
            // spinners and shows a connection toast.
            mSwipeRefreshLayout.setRefreshing(false);
            Progress.setVisibility(View.GONE);
            progressimage.setVisibility(View.GONE);
            notfound.setVisibility(View.GONE);
            Log.d("MainActivity", "gagalall");
            Toast.makeText(v.getContext(), R.string.cekkoneksi, Toast.LENGTH_LONG).show();

         }
      });
   }

   /**
    * Removes the last category and passes the list to the adapter. On an empty list, remove(-1)
    * throws IndexOutOfBoundsException, and mAdapter is set only after a successful load.
    */
   public void deleteItem() {
      listKategori.remove(listKategori.size() - 1);
      mAdapter.deleteItem(listKategori);
   }

   @Override
   public void onDestroyView() {
      // call is non-null here because loadDataFromServer runs in onCreateView.
      call.cancel();
      super.onDestroyView();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Lets this fragment receive options-menu callbacks from its activity.
      setHasOptionsMenu(true);
   }
}
