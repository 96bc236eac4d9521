/*
 * Shows a horizontally scrolling list of international radio stations. onCreateView inflates and
 * configures the list, then starts loadInternationalFM. That method queues a GET request for a
 * JSON station list, and its callbacks turn each entry into a Shoutcast and hand the list to a
 * CustomAdapter. If the body can't be parsed, or the request fails, the list that ShoutcastHelper
 * returns for "international" is shown instead. Every path calls stopShimming to hide the loading
 * placeholder.
 */
package com.jalrarel.tamilfmradio;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class InternationalRadio extends Fragment {

    View v;
    private RecyclerView radiorecyclerView;
    /**
     * Filled only by the response callback; it is recreated empty in each onCreateView, so
     * stations from an earlier view are not appended twice.
     */
    private ArrayList<Shoutcast> fmlist;
    /**
     * Loading placeholder; stopShimming sets it to null once hidden, so later calls do nothing.
     */
    ShimmerFrameLayout shimmerFrameLayout;
    private final String TAG = "InternationalRadio";

    public InternationalRadio() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.recyclerhorizontal, container, false);
        v.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        radiorecyclerView =v.findViewById(R.id.recycler_view);
        shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);


        radiorecyclerView.setHasFixedSize(true);
        radiorecyclerView.setItemAnimator(new DefaultItemAnimator());

        Utils.setFMAnalytics(TAG,getContext());
        // Horizontal orientation makes the list scroll sideways rather than down.
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        radiorecyclerView.setLayoutManager(mLinearLayoutManager);

        fmlist = new ArrayList<>();

        loadInternationalFM();

        return v;
    }

    /**
     * Returns at once. The station list is built later in the Volley callbacks, after onCreateView
     * has already returned the view.
     */
    private void loadInternationalFM() {

        Log.i("LOGS", "loadTamilFM");


        StringRequest request = new StringRequest(Request.Method.GET, FmConstants.TAMIL_INTERNATIONAL_FM_JSON_URL,
                response -> {
                    try {

                        JSONArray jsonarray = new JSONArray(response);
                        // Starts at 1, so the element at index 0 is never read; a 5-element array
                        // yields at most 4 stations.
                        for (int i = 1; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            Shoutcast shoutcast = new Shoutcast();
                            // A missing name, image or stream key drops only that station, and the
                            // loop goes on with the next element.
                            try{
                                shoutcast.setName(jsonobject.getString("name"));
                                shoutcast.setImage(jsonobject.getString("image"));
                                shoutcast.setUrl(jsonobject.getString("stream"));
                                fmlist.add(shoutcast);
                            }
                            catch (JSONException ex)
                            {
                                Log.i(TAG,"Exception "+ex);
                            }
                        }

                        stopShimming();

                        adapterMusic = new CustomAdapter(getActivity(), fmlist, "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        // Sets the pool limit for view type 0 to zero, so rows of that type are
                        // not kept for reuse.
                        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

                    } catch (JSONException e) {
                        // Reached when the body is not a JSON array or an element is not an
                        // object. Any stations already added to fmlist are left unused, and the
                        // ShoutcastHelper list is shown.
                        Log.i(TAG,"Exception "+e);
                        adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(radiorecyclerView.getContext(), "international"), "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        stopShimming();
                    }
                }, error -> {

            // Network or server error path. A NullPointerException here is logged and swallowed
            // instead of escaping the callback.
            try{

                stopShimming();

                adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(getActivity(),"international"), "Dashs");
                radiorecyclerView.setAdapter(adapterMusic);
                radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
            }
            catch (NullPointerException ex)
            {
                Log.i(TAG,"Exception "+ex);

            }
        });

        // Uses the application-wide queue, so the listeners run asynchronously on a later turn.
        MyApplication.getInstance().getRequestQueue().add(request);

    }

    /**
     * Replaced on every result path, whether from parsed or fallback data.
     */
    CustomAdapter adapterMusic;

    /**
     * Can be called repeatedly. An OutOfMemoryError while hiding the placeholder is logged, not
     * rethrown.
     */
    private void stopShimming() {

        try{
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout = null;

            }

        }
        catch (OutOfMemoryError ex)
        {
            Log.i(TAG,"Exception "+ex);
        }
    }

}
