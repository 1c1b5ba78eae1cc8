/*
 * Fetches the hot-news list for "55" and shows it in a vertical RecyclerView with a
 * swipe-to-refresh gesture. onCreateView starts the first load, and each swipe calls
 * loadDataFromServer again. A successful answer refills listNews and replaces the adapter. A
 * failure hides the loading views and shows the cekkoneksi toast. The latest call is kept in call
 * so that onDestroyView can cancel it.
 */
package com.miromex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.miromex.R;
import com.miromex.adapter.ListHotNewsAdapter;
import com.miromex.model.NewsDiskon;
import com.miromex.model.ResultAPI;
import com.miromex.rest.RestClient;
import com.miromex.util.PaddingList;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class FragmentHotNews extends Fragment {

   /**
    * This one list object is reused across loads: each reload clears and refills it, then hands it
    * to a new adapter.
    */
   private ArrayList<NewsDiskon> listNews = new ArrayList<NewsDiskon>();
   private ListHotNewsAdapter mAdapter;
   RecyclerView mRecyclerView;
   View v;
   SwipeRefreshLayout mSwipeRefreshLayout;
   LinearLayout Progress;
   ImageView progressimage;
   ImageView notfound;
   Call<ResultAPI<NewsDiskon>> call;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      v = inflater.inflate(R.layout.fragment_recycleview, container, false);
      Progress = (LinearLayout) v.findViewById(R.id.progress);
      progressimage = (ImageView) v.findViewById(R.id.progressimage);
      notfound = (ImageView) v.findViewById(R.id.notfound);
      // notfound starts hidden, and every answer hides it again. No path here ever shows it.
      notfound.setVisibility(View.GONE);

      mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
      mRecyclerView.setHasFixedSize(true);
      // This gives each row 10 px on its left and right and nothing above or below.
      mRecyclerView.addItemDecoration(new PaddingList(10, 0));
      // The load starts before mSwipeRefreshLayout is assigned. Retrofit posts the callback to the
      // main thread, so it runs only after this method has returned and the field is set.
      loadDataFromServer();

      mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
      mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
      mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            loadDataFromServer();
         }
      });

      return v;
   }

   public void loadDataFromServer() {
      // call is overwritten on every load, so onDestroyView cancels only the most recent request.
      call = RestClient.getClient().getNewsDiskon("55");
      call.enqueue(new Callback<ResultAPI<NewsDiskon>>() {
         @Override
         public void onResponse(Response<ResultAPI<NewsDiskon>> response) {
            // The refresh spinner and the loading views are turned off for every HTTP answer,
            // whether it succeeded or not.
            mSwipeRefreshLayout.setRefreshing(false);
            Progress.setVisibility(View.GONE);
            progressimage.setVisibility(View.GONE);
            notfound.setVisibility(View.GONE);
            Log.d("Load HotNews", "Status Code = " + response.code());
            // If the status is not a success, the list and the adapter stay as they were.
            if (response.isSuccess()) {
               listNews.clear();
               listNews.addAll(response.body().getIsi());
               // A fresh adapter is built for each successful load and is marked loaded before it
               // is attached.
               mAdapter = new ListHotNewsAdapter(v.getContext(), listNews, mRecyclerView, FragmentHotNews.this, getActivity());
               mAdapter.setLoaded();
               mRecyclerView.setAdapter(mAdapter);
            }
         }

         @Override
         public void onFailure(Throwable t) {
            if (getView() == null) return; // cancelled in onDestroyView
            mSwipeRefreshLayout.setRefreshing(false);
            Progress.setVisibility(View.GONE);
            progressimage.setVisibility(View.GONE);
            notfound.setVisibility(View.GONE);
            Toast.makeText(v.getContext(), R.string.cekkoneksi, Toast.LENGTH_LONG).show();
         }
      });
   }

   public void deleteItem() {
      // Removes the last entry and hands the same list to the adapter, which redraws every row.
      listNews.remove(listNews.size() - 1);
      mAdapter.deleteItem(listNews);
   }

   @Override
   public void onDestroyView() {
      // Cancelling the call makes onFailure run after the view is gone. The getView() check there
      // then skips the UI updates.
      call.cancel();
      super.onDestroyView();
   }
}
