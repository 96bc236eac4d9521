/*
 * Horizontal list of devotional stations shown inside a larger screen. onCreateView sets up the
 * list and queues one request for the devotional feed. A parsed response builds the adapter from
 * fmlist. A parse failure, or a network error after the error is recorded in analytics, shows the
 * local "devotional" list instead. Either path ends by stopping and hiding the shimmer.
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
import com.jalrarel.tamilfmradio.util.Shoutcast;
import com.jalrarel.tamilfmradio.util.ShoutcastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevotionalRadio extends Fragment {

    View rootView;
    CustomAdapter adapterMusic;
    /**
     * Created in onCreateView before the request is queued, because the response lambda appends to
     * it.
     */
    private ArrayList<Shoutcast> fmlist;
    ShimmerFrameLayout shimmerFrameLayout;
    private final String TAG = "DevotionalRadio";
    private RecyclerView radiorecyclerView;

    public DevotionalRadio() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recyclerhorizontal, container, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        radiorecyclerView = rootView.findViewById(R.id.recycler_view);
        shimmerFrameLayout = rootView.findViewById(R.id.shimmerFrameLayout);
        radiorecyclerView.setHasFixedSize(true);
        radiorecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Logs a screen visit for this list each time its view is created.
        Utils.setFMAnalytics("DevotionalRadio", getContext());
        LinearLayoutManager radiolayoutManager = new LinearLayoutManager(getContext());
        // A horizontal layout lets the stations scroll sideways within the surrounding screen.
        radiolayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        radiorecyclerView.setLayoutManager(radiolayoutManager);
        fmlist = new ArrayList<>();
        loadDevotionalFM();
        return rootView;
    }

    private void loadDevotionalFM() {
        Log.i("LOGS", "loadTamilFM");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, FmConstants.TAMIL_DEVOTIONAL_FM_JSON_URL,
                response -> {
                    try {
                        JSONArray FMArray = new JSONArray(response);
                        // Parsing starts at index 1 and skips element 0, as Detailed does for the
                        // same feed format.
                        int i = 1;
                        while (i < FMArray.length()) {
                            JSONObject jsonObject = FMArray.getJSONObject(i);
                            Shoutcast shoutcast = new Shoutcast();
                            // A station missing any of the name, image or stream keys is logged
                            // and skipped, and the rest are still added.
                            try {
                                shoutcast.setName(jsonObject.getString(FmConstants.FM_NAME));
                                shoutcast.setImage(jsonObject.getString(FmConstants.FM_IMAGE));
                                shoutcast.setUrl(jsonObject.getString(FmConstants.FM_STREAM_URL));
                                fmlist.add(shoutcast);
                            } catch (JSONException e) {
                                Log.i(TAG, "Exception " + e);
                            }
                            i++;
                        }
                        stopShimming();
                        // The adapter is tagged "Dashs", unlike the "Detailed" tag used by the
                        // full category screen.
                        adapterMusic = new CustomAdapter(getActivity(), fmlist, "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    } catch (JSONException e) {
                        Log.i(TAG, "Exception " + e);
                        // A response that is not a JSON array, or holds a non-object element,
                        // falls back to the local devotional list.
                        adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(radiorecyclerView.getContext(), "devotional"), "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        stopShimming();
                    }
                },
                error -> {
                    try {
                        // Records the failed category before showing the local list. The
                        // NullPointerException catch covers the case where the fragment no longer
                        // has an activity or view.
                        Utils.setErrorAnalytics("devotional", getActivity());
                        adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(getActivity(), "devotional"), "Dashs");
                        radiorecyclerView.setAdapter(adapterMusic);
                        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                        stopShimming();
                    } catch (NullPointerException e) {
                        Log.i(TAG, "Exception" + e);
                    }
                });
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Nulling the field after the first call makes repeat calls do nothing.
     */
    private void stopShimming() {
        try {
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout = null;
            }
        } catch (OutOfMemoryError e) {
            Log.i(TAG, "Exception " + e);
        }
    }
}
