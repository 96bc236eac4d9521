/*
 * Shows a horizontal row of popular radio stations. onCreateView starts the shimmer placeholder,
 * prepares a horizontal list and calls loadPopularFM. That method queues a Volley GET for a JSON
 * array of stations. On success, the parsed entries fill fmlist and are shown through a
 * CustomAdapter. If the body cannot be parsed, or the request fails, ShoutcastHelper's bundled
 * "popular" stations are shown instead. Every path ends by calling stopShimming, so the
 * placeholder is hidden whichever source is used.
 */
package com.jalrarel.tamilfmradio;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrarel.tamilfmradio.util.Shoutcast;
import com.jalrarel.tamilfmradio.util.ShoutcastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularRadio extends Fragment {
    View rootView;
    CustomAdapter adapterMusic;
    private final String TAG = "PopularRadio";
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Starts empty for each new view and gains one Shoutcast per valid station in the response; it
     * is not used by the fallback paths.
     */
    private ArrayList<Shoutcast> fmlist;
    private RecyclerView radiorecyclerView;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.recyclerhorizontal, container, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        radiorecyclerView = rootView.findViewById(R.id.recycler_view);
        shimmerFrameLayout = rootView.findViewById(R.id.shimmerFrameLayout);

        //recycler View Codes
        radiorecyclerView.setHasFixedSize(true);
        radiorecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The shimmer is made visible and animated here and stays on until a response or error
        // reaches stopShimming.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        // An OutOfMemoryError from starting the animation is logged, and the view is still
        // returned with the shimmer visible.
        try{
            shimmerFrameLayout.startShimmerAnimation();
        } catch (OutOfMemoryError e){
            Log.i(TAG, "Exception " + e);
        }
        fmlist = new ArrayList<Shoutcast>();
        Utils.setFMAnalytics(TAG, getContext());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                radiorecyclerView.setLayoutManager(linearLayoutManager);

        // Runs asynchronously, so onCreateView returns before any station is listed.
        loadPopularFM();

        return rootView;
    }



    //Loading Popular FM Play List
    private void loadPopularFM() {
        //creating volley string request
        Log.i("LOGS", "loadTamilFM");
        // Volley runs both callbacks on the main thread, which is why they change the RecyclerView
        // and shimmer without posting to the UI thread.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, FmConstants.TAMIL_POPULAR_FM_JSON_URL,
                response -> {
                    // A body that is not a JSON array, or an entry that is not an object, ends in
                    // the outer catch, which shows the bundled "popular" stations.
                    try {
                        // Logs the whole response body before parsing.
                        Log.i("LOGS", "onResponse "+ response);

                        //parsing response as json array
                        JSONArray stationArray = new JSONArray(response);

                        //the first entry is skipped
                        for (int i = 1; i < stationArray.length(); i++) {
                            //getting station object from json array
                            JSONObject station = stationArray.getJSONObject(i);
                            Shoutcast shoutcast = new Shoutcast();

                            // A missing "name", "image" or "stream" key makes getString throw, so
                            // only that station is skipped. For example, an array of five entries
                            // with one incomplete entry after the first yields three stations.
                            try{
                                shoutcast.setName(station.getString("name"));
                                shoutcast.setImage(station.getString("image"));
                                shoutcast.setUrl(station.getString("stream"));
                                fmlist.add(shoutcast);
                            }catch (JSONException e){
                                Log.i(TAG, "Exception " + e);
                            }
                        }
                        // Called only after every entry has been tried, so the placeholder stays
                        // until the full list can be shown.
                        stopShimming();
                        adapterMusic = new CustomAdapter(getActivity(), fmlist,"Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        // Keeps zero recycled views for view type 0, so every row of that type is
                        // created fresh when it scrolls into view.
                        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);


                    } catch (JSONException e) {
                        Log.i(TAG, "Exception " + e);
                        // Reads the bundled list through the RecyclerView's context; a body that
                        // is not a JSON array ends up here.
                        adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(radiorecyclerView.getContext(), "popular"), "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        stopShimming();
                    }
                }, error -> {
                    //falling back to the stations stored in the app
                    try {
                        // Hides the shimmer first, so a failure while building the fallback
                        // adapter still leaves the placeholder hidden.
                        stopShimming();
                        adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(getActivity(),"popular"),"Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    }catch (NullPointerException e) {
                        Log.i(TAG, "Exception " + e);
                    }
                });

        //adding the string request to the app's one request queue
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Only the first call stops and hides the shimmer, because the field is then set to null and
     * later calls skip the block.
     */
    private void stopShimming(){
        try {
            if (shimmerFrameLayout != null){
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout = null;
            }
        } catch (OutOfMemoryError e){
            Log.i(TAG, "Exception " + e);
        }
    }
}
