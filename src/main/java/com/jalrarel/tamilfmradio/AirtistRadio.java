/*
 * Shows a sideways-scrolling row of artist radio stations. onCreateView sets up the list and a
 * shimmer placeholder, then loadArtistFM queues a Volley GET whose body is parsed into fmlist and
 * handed to a CustomAdapter. If the request fails or the body is not a JSON array, setBackup fills
 * the list from the stored "artist" stations. Both paths then call stopShimming, which hides the
 * placeholder and clears its field so that later calls do nothing.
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

public class AirtistRadio extends Fragment {
    private final String TAG = "AirtistRadio";
    CustomAdapter adapterMusic;
    private RecyclerView radiorecyclerView;
    View rootView;
    /**
     * The response callback appends to this list and passes it to the adapter. A new list is made
     * in each onCreateView, so a rebuilt view does not keep old entries.
     */
    private ArrayList<Shoutcast> fmlist;
    /**
     * stopShimming sets this to null, which is how later calls know the placeholder is already
     * gone.
     */
    ShimmerFrameLayout shimmerFrameLayout;

    public AirtistRadio() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recyclerhorizontal,
                container, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.bgcolor));

        radiorecyclerView = rootView.findViewById(R.id.recycler_view);
        shimmerFrameLayout = rootView.findViewById(R.id.shimmerFrameLayout);
        radiorecyclerView.setHasFixedSize(true);
        radiorecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The placeholder runs until parsed or backup data arrives. An OutOfMemoryError from
        // starting it is logged and the screen carries on without the animation.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        try{
        shimmerFrameLayout.startShimmerAnimation();
        }
        catch(OutOfMemoryError e){
            Log.i(TAG,"Exception "+e);
        }
        Utils.setFMAnalytics("Artist",getContext());

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // Horizontal orientation puts all stations in one row that scrolls sideways.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        radiorecyclerView.setLayoutManager(llm);
        // The list must exist before loadArtistFM runs, because the response callback adds to it.
        fmlist = new ArrayList<>();
        loadArtistFM();
        return rootView;
    }

    private void loadArtistFM() {
        Log.i("LOGS" ,"loadTamilFM");
        // On a network error or a body that is not a JSON array, the stored "artist" list is shown
        // instead through setBackup.
        StringRequest request = new StringRequest(Request.Method.GET, FmConstants.TAMIL_ARTIST_FM_JSON_URL, response -> {
            try {
                JSONArray jsonarray = new JSONArray(response);

                // The loop starts at index 1, so element 0 of the array is not read. An array of
                // length 1 gives an empty list.
                for (int i = 1; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Shoutcast shoutcastfm = new Shoutcast();
                    // An entry missing "name", "image" or "stream" throws before add. It is logged
                    // and left out, and the other entries still load.
                    try {
                        shoutcastfm.setName(jsonobject.getString("name"));
                        shoutcastfm.setImage(jsonobject.getString("image"));
                        shoutcastfm.setUrl(jsonobject.getString("stream"));
                        fmlist.add(shoutcastfm);
                    }
                    catch(JSONException e){
                        Log.i("AirtistRadio","Exception "+e);
                    }

                }
                // The placeholder is hidden before the adapter is set, even when every entry was
                // skipped.
                stopShimming();
                adapterMusic = new CustomAdapter(getActivity(),fmlist,"Dashs");
                radiorecyclerView.setAdapter(adapterMusic);
                // The adapter has only view type 0. A limit of zero keeps no spare holders for it,
                // so rows that scroll off are dropped and not reused.
                radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);

            } catch (JSONException e) {
                Log.i("AirtistRadio","Exception "+e);
                setBackup();
            }
        }, error -> setBackup());
        // The request runs on the app-wide queue. Its callbacks fire later, after onCreateView has
        // already returned the view.
        MyApplication.getInstance().getRequestQueue().add(request);

    }

    /**
     * Stops and hides the placeholder once, then clears the field. Later calls see null and return
     * at once. An OutOfMemoryError while stopping is logged.
     */
    private void stopShimming() {
        try {
            if (shimmerFrameLayout != null) {
                this.shimmerFrameLayout.stopShimmerAnimation();
                this.shimmerFrameLayout.setVisibility(View.GONE);
                this.shimmerFrameLayout = null;
            }
        }
        catch (OutOfMemoryError e){
            Log.i("AirtistRadio","Exception "+e);
        }
    }

    /**
     * Records an error event, then shows the stored "artist" stations. If a NullPointerException
     * occurs before stopShimming is reached, the exception is logged and the placeholder stays on
     * screen.
     */
    public void setBackup(){
        try {
            Utils.setErrorAnalytics("artist", getActivity());
            adapterMusic = new CustomAdapter(getActivity(), ShoutcastHelper.retrieveShoutcasts(getActivity(), "artist"), "Dashs");
            radiorecyclerView.setAdapter(adapterMusic);
            radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        stopShimming();
        }
        catch (NullPointerException e){
            Log.i("AirtistRadio","Exception"+e);
        }
    }
}
