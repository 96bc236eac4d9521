/*
 * Shows one station category in a three-column grid above a mini player bar. onCreate reads the
 * category from the launching intent, sets the title from it, and hands it to getFMLive. getFMLive
 * picks a feed address and an array name and queues a request on the shared request queue. A
 * parsed response fills the grid from fmlist, while a failed request or an unparseable response
 * falls back to setBackup, which uses the array name. The mini player reads the static playback
 * fields in FmConstants, and play status strings arrive over EventBus only between onStart and
 * onStop.
 */
package com.jalrarel.tamilfmradio;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.jalrarel.tamilfmradio.util.Shoutcast;
import com.jalrarel.tamilfmradio.util.ShoutcastHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Detailed extends AppCompatActivity {

    private RecyclerView radiorecyclerView;
    RecyclerView.LayoutManager radiorecyclerViewManager;
    /**
     * Null until getFMLive sets it to the feed for the category; getFMLive reads it back as the
     * request address.
     */
    public String FM_JSON_URL;
    String language = "";
    CustomAdapter adapterMusic;
    /**
     * Capitalised category name that getFMLive sets together with FM_JSON_URL; setBackup
     * lower-cases it to choose the local list, so "Srilanka" becomes "srilanka".
     */
    String arrayname;
    RadioManager radioManager;
    TextView subplayername;
    NetworkImageView subplayerimage;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Holds the stations parsed from the feed; the response lambda in getFMLive appends to it, so
     * it must exist before that request is queued.
     */
    private ArrayList<Shoutcast> fmlist;
    private final String TAG = "Detailed";
    /**
     * Taken from the application singleton when the activity is built; onCreate fetches it again
     * if this returned null.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    LinearLayout subPlayer;
    ImageButton trigger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utils.enableEdgeToEdge(this,findViewById(R.id.bglayout));
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.app_name);
        // Records in shared state that this screen is the one in front.
        FmConstants.MyClass ="Detailed";
        setSupportActionBar(toolbar);

        // Title trace: "news" gives "NEWS FM RADIO" and "" gives "FM RADIO". A missing extra is
        // null, which is not equal to "", so toUpperCase throws, and the catch sets " TAMIL FM
        // RADIO".
        try {
            language = getIntent().getStringExtra("language");
            if (!Objects.equals(language, "")) {
                Objects.requireNonNull(getSupportActionBar()).setTitle(language.toUpperCase() + " FM RADIO");
            } else {
                Objects.requireNonNull(getSupportActionBar()).setTitle("FM RADIO");
            }
        } catch (NullPointerException e) {
            Log.i(TAG, "Exception " + e);
            Objects.requireNonNull(getSupportActionBar()).setTitle(" TAMIL FM RADIO");
        }

        // Built from the application context; onResume binds it again each time the screen
        // returns.
        radioManager = RadioManager.with(getApplicationContext());
        if (imageLoader == null) {
            imageLoader = MyApplication.getInstance().getImageLoader();
        }
        shimmerFrameLayout = findViewById(R.id.shimmerFrameLayout);
        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        AdView adView = AdmobUtils.createAdView(this);
        adContainer.addView(adView);
        AdmobUtils.loadBannerAd(this,adView);
        // The shimmer stands in for the grid while the feed loads; stopShimming hides it once an
        // adapter is set.
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        try {
            shimmerFrameLayout.startShimmerAnimation();
        } catch (OutOfMemoryError e) {
            Log.i(TAG, "Exception " + e);
        }

        subplayername = findViewById(R.id.subplayername);
        subplayerimage = findViewById(R.id.subplayerimage);
        subPlayer = findViewById(R.id.sub_player);
        radiorecyclerView = findViewById(R.id.recycler_view);
        radiorecyclerView.setHasFixedSize(true);
        radiorecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A limit of 0 for view type 0 means no holders of that type are kept for reuse, so rows
        // are built fresh each time.
        radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        subPlayer = findViewById(R.id.sub_player);
        trigger = findViewById(R.id.playTrigger);

        // Needs trigger, subplayerimage, subplayername and subPlayer to be looked up first, which
        // the lines above do; called earlier it would use null views.
        setDatavalues();

        fmlist = new ArrayList<>();
        getFMLive(language);
        radiorecyclerViewManager = new GridLayoutManager(getApplicationContext(), 3);
        radiorecyclerView.setLayoutManager(radiorecyclerViewManager);

        radiorecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The span count of 3 must match the GridLayoutManager's 3 columns, or the column maths in
        // getItemOffsets puts the gaps in the wrong places.
        radiorecyclerView.addItemDecoration(new Detailed.GridSpacingItemDecoration(3, 5, true));

        // Opens MyPlayers and passes on the same category extra.
        subPlayer.setOnClickListener(view -> {
            Intent myPlayers = new Intent(getApplicationContext(), MyPlayers.class);
            myPlayers.putExtra("language", language);
            startActivity(myPlayers);
        });

        // Reads the shared flag to decide the action: a tap while playing pauses, otherwise
        // playback continues. The flag is then flipped and setDatavalues redraws the icon to
        // match.
        trigger.setOnClickListener(view -> {
            if (FmConstants.isPlaying) {
                radioManager.pausePlaying();
                FmConstants.isPlaying = false;
                setDatavalues();
            } else {
                radioManager.continuePlaying();
                FmConstants.isPlaying = true;
                setDatavalues();
            }
        });
    }

    /**
     * Redraws the mini player from FmConstants: a pause icon while playing, otherwise a play icon.
     * It uses the default small image when no station image address is stored. It also makes the
     * bar visible.
     */
    public void setDatavalues() {
        if (FmConstants.isPlaying) {
            trigger.setImageResource(R.drawable.ic_pause);
        } else {
            trigger.setImageResource(R.drawable.ic_play);
        }
        if (FmConstants.fmimage.isEmpty()) {
            subplayerimage.setDefaultImageResId(R.drawable.tamilradio_small);
        } else {
            subplayerimage.setImageUrl(FmConstants.fmimage, imageLoader);
        }
        subplayername.setText(FmConstants.fmname);
        subPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means onEvent receives status strings only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        radioManager.bind();
    }

    /**
     * Spaces grid items evenly. The gap a cell gives on its right plus the gap its neighbour gives
     * on its left add up to spacing, using integer division.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Positions fill rows left to right, so with 3 columns position 4 lands in column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 3 columns and spacing 5, the (left, right) gaps are (5,1), (4,3) and (2,5).
                // Neighbouring cells meet with 1+4 and 3+2, which is 5 each, and both outer edges
                // get the full 5.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every later row is separated by the bottom
                // gap of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same example gives (0,4), (1,2) and (3,0). The inner gaps
                // still add up to 5, the outer edges get none, and only rows after the first get a
                // top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Receives every String posted on the default bus while registered. Only FmConstants.PLAYING
     * shows the pause icon, so the error, paused, idle and stopped statuses all show play. The
     * error status also shows a short toast.
     */
    @Subscribe
    public void onEvent(String status) {
        if (status.equals("PlaybackStatus_ERROR")) {
            Toast.makeText(getApplicationContext(), "Station not available", Toast.LENGTH_SHORT).show();
        }
        trigger.setImageResource(status.equals(FmConstants.PLAYING) ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to onBackPressed, and the method returns false for every key, including
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Maps the category to an endpoint and fills the grid from its JSON array, or from the list
     * bundled for it when the request or the parse fails. A null category
     * loads nothing and leaves the shimmer running.
     */
    private void getFMLive(String language) {
        if (language != null) {
            try {
                int number;
                // Maps the category in two steps: first to an index, then to a feed and name.
                // "popular" (index 1) has no case in the second switch, so it and any unknown
                // category fall to the Popular default.
                switch (language) {
                    case "artist":
                        number = 0;
                        break;
                    case "popular":
                        number = 1;
                        break;
                    case "news":
                        number = 2;
                        break;
                    case "devotional":
                        number = 3;
                        break;
                    case "international":
                        number = 4;
                        break;
                    case "srilanka":
                        number = 5;
                        break;
                    default:
                        number = -1;
                }

                switch (number) {
                    case 0:
                        arrayname = "Artist";
                        FM_JSON_URL = FmConstants.TAMIL_ARTIST_FM_JSON_URL;
                        break;
                    case 2:
                        arrayname = "News";
                        FM_JSON_URL = FmConstants.TAMIL_NEWS_FM_JSON_URL;
                        break;
                    case 3:
                        arrayname = "Devotional";
                        FM_JSON_URL = FmConstants.TAMIL_DEVOTIONAL_FM_JSON_URL;
                        break;
                    case 4:
                        arrayname = "International";
                        FM_JSON_URL = FmConstants.TAMIL_INTERNATIONAL_FM_JSON_URL;
                        break;
                    case 5:
                        arrayname = "Srilanka";
                        FM_JSON_URL = FmConstants.TAMIL_SRILANKA_FM_JSON_URL;
                        break;
                    default:
                        arrayname = "Popular";
                        FM_JSON_URL = FmConstants.TAMIL_POPULAR_FM_JSON_URL;
                        break;
                }
                StringRequest stringRequest = new StringRequest(Request.Method.GET, FM_JSON_URL,
                        response -> {
                            try {
                                JSONArray FMArray = new JSONArray(response);
                                // Reading starts at index 1, so element 0 is never turned into a
                                // station. A four-element array yields at most three stations.
                                int i = 1;
                                while (i < FMArray.length()) {
                                    JSONObject jsonObject = FMArray.getJSONObject(i);
                                    Shoutcast shoutcast = new Shoutcast();
                                    // An entry that lacks any of the three keys is logged and
                                    // dropped while the loop continues. A non-object element makes
                                    // getJSONObject throw outside this try, which sends the whole
                                    // response to setBackup.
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
                                // Runs only after a parse succeeds. If the whole response fails to
                                // parse, the bundled list is shown instead.
                                stopShimming();

                                adapterMusic = new CustomAdapter(Detailed.this, fmlist, "Detailed");
                                radiorecyclerView.setAdapter(adapterMusic);
                                // Sets the pool limit again for the adapter just attached,
                                // matching the setting made in onCreate.
                                radiorecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

                            } catch (JSONException e) {
                                Log.i(TAG, "Exception " + e);
                                setBackup();
                            }
                        },
                        error -> {
                            // Network failures also end in setBackup, so the shimmer stops and a
                            // list is shown even when the feed cannot be reached.
                            try {
                                setBackup();
                            } catch (NullPointerException e) {
                                Log.i(TAG, "Exception " + e);
                            }
                        });
                MyApplication.getInstance().getRequestQueue().add(stringRequest);
            } catch (OutOfMemoryError | NullPointerException e) {
                Log.i(TAG, "Exception " + e);
            }
        }
    }

    /**
     * Shows the stations bundled for the category whose feed failed.
     */
    private void setBackup() {
        adapterMusic = new CustomAdapter(Detailed.this, ShoutcastHelper.retrieveShoutcasts(this, arrayname.toLowerCase(Locale.ROOT)), "Detailed");
        radiorecyclerView.setAdapter(adapterMusic);
        stopShimming();
    }

    /**
     * The field is set to null after the first call, so later calls do nothing, and the shimmer is
     * stopped and hidden only once.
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
