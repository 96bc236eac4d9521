/*
 * Shows a horizontally scrolling list of radio stations inside a fragment, loaded from a remote
 * JSON array. onCreateView inflates the layout, sets up the RecyclerView and logs an analytics
 * event, then calls loadSrilankaFM, which queues a Volley GET on the application's shared request
 * queue. When the response parses, the stations are collected into fmlist and handed to a
 * CustomAdapter. If the whole response fails to parse, or the request errors, the adapter is built
 * instead from ShoutcastHelper.retrieveShoutcasts with the "srilanka" key. Every outcome hides the
 * shimmer placeholder through stopShimming.
 */
package com.jalrarel.tamilfmradio;

import android.os.Bundle;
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
import com.jalrarel.tamilfmradio.util.Shoutcast;
import com.jalrarel.tamilfmradio.util.ShoutcastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SrilankaRadio extends Fragment {
    private RecyclerView radiorecyclerView;
    private final String TAG = "SrilankaRadio";
    /**
     * Filled only by the success callback in loadSrilankaFM and then shared with the adapter built
     * there.
     */
    private ArrayList<Shoutcast> fmlist;
    CustomAdapter adapterMusic;
    View rootView;
    ShimmerFrameLayout shimmerFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.recyclerhorizontal, container,false);
        rootView.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        radiorecyclerView = rootView.findViewById(R.id.recycler_view);
        shimmerFrameLayout =  rootView.findViewById(R.id.shimmerFrameLayout);
        // use a linear layout manager
        radiorecyclerView.setHasFixedSize(true);
        radiorecyclerView.setItemAnimator(new DefaultItemAnimator());
        Utils.setFMAnalytics("SrilankaRadio", getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        radiorecyclerView.setLayoutManager(layoutManager);

        // A fresh list is made on each onCreateView, so a recreated view starts empty rather than
        // adding to stations from an earlier load.
        fmlist = new ArrayList<>();
        loadSrilankaFM();

        return rootView;
    }

    private void loadSrilankaFM() {
        Utils.setFMLog("loadSrilankaFM", "LOGS");

        StringRequest srilankaRequest = new StringRequest(Request.Method.GET, FmConstants.TAMIL_SRILANKA_FM_JSON_URL,
                response -> {
                    try {
                        JSONArray srilankaArray = new JSONArray(response);
                        // The loop starts at index 1, so the array's first element is never read;
                        // an array of 5 objects yields at most 4 stations.
                        for (int i = 1; i < srilankaArray.length(); i++) {
                            JSONObject srilankaObj = srilankaArray.getJSONObject(i);
                            Shoutcast s = new Shoutcast();
                            // The inner try means an element missing "name", "image" or "stream"
                            // is logged and skipped while the rest of the array is still read.
                            try {
                                s.setName(srilankaObj.getString("name"));
                                s.setImage(srilankaObj.getString("image"));
                                s.setUrl(srilankaObj.getString("stream"));
                                fmlist.add(s);
                            } catch (JSONException e) {
                                Utils.setErrorLog("Exception " + e, TAG);
                            }
                        }
                        stopShimming();
                        adapterMusic = new CustomAdapter(getActivity(), fmlist, "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        // A limit of 0 for view type 0 keeps no recycled item views in the pool,
                        // so scrolled-off rows are not reused.
                        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    } catch (JSONException e) {

                        // Reached when the response as a whole is not a parsable JSON array; the
                        // list from ShoutcastHelper is used in place of the remote one.
                        Utils.setErrorLog("Exception " + e, TAG);
                        adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(radiorecyclerView.getContext(), "srilanka"), "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        stopShimming();
                    }
                }, error -> {
                    // Network or server error path, using the same fallback list; a
                    // NullPointerException here is logged rather than thrown out of the Volley
                    // callback.
                    try {
                        stopShimming();
                        adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(getActivity(), "srilanka"), "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    } catch (NullPointerException e) {
                        Utils.setErrorLog("Exception " + e, TAG);
                    }
                });

        // The request runs asynchronously, so both callbacks above run after onCreateView has
        // already returned the view.
        MyApplication.getInstance().getRequestQueue().add(srilankaRequest);
    }

    /**
     * Setting the field to null after hiding makes later calls do nothing, so any callback path
     * can call this safely more than once; an OutOfMemoryError raised while stopping is only
     * logged.
     */
    private void stopShimming(){
        try {
            if (shimmerFrameLayout!=null){
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout =null;
            }
        }catch (OutOfMemoryError e){
          Utils.  setErrorLog("Exception "+e,TAG);
        }
    }
}
