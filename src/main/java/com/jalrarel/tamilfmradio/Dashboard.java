/*
 * Builds the app's home screen. On creation it fills in the layout and hides a splash overlay
 * after 1.5 seconds. It attaches three banner ads, shows the favorites row only when the database
 * count is nonzero, and adds seven station-list fragments in one transaction. A mini player strip
 * mirrors playback state shared through the static fields of FmConstants (isPlaying, fmname,
 * fmimage): setDatavalues redraws the strip from that state, and the play trigger flips isPlaying
 * around pause and continue calls on RadioManager. Playback status strings arrive through EventBus
 * between onStart and onStop, while the service is bound in onResume and unbound in onDestroy.
 */
package com.jalrarel.tamilfmradio;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalrarel.tamilfmradio.util.Shoutcast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Dashboard extends AppCompatActivity {
    private static final String TAG = "Dashboard";
    RadioManager radioManager;
    List<Shoutcast> shoutcasts;
    DatabaseHandler db;
    LinearLayout favoriteslayout, subPlayer, splash;
    TextView favoritesall, artistviewall, popularviewall, newsviewall, internationalviewall, devotionalviewall,
            artist, popular, news, international, devotional, srilankaviewall, subplayername, srilanka;
    InterstitialAd mInterstitialAd;
    ImageButton trigger;
    Typeface normalfont;
    NetworkImageView subplayerimage;
    /**
     * Sent with the notification permission request and compared in onRequestPermissionsResult to
     * recognise the answer to that request.
     */
    final int PERMISSION_REQUEST_CODE = 112;
    /**
     * Taken from the application singleton when the activity object is constructed; onCreate
     * fetches it again if this returned null.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; the flag is set before setContentView so the layout is inflated
        // into a full-screen window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dashs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utils.enableEdgeToEdge(this, findViewById(R.id.bglayout));
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.app_name);
        FmConstants.MyClass = "Dash";
        // From API 33 (TIRAMISU) on, POST_NOTIFICATIONS is a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks only when the system says no rationale is needed; once the user has declined,
            // this returns true and the request is skipped on later launches.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission();
            }
        }
        // A permitAll policy switches off StrictMode detection for this thread, so disk or network
        // work on the main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        if (imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();

        subplayername = findViewById(R.id.subplayername);
        subplayerimage = findViewById(R.id.subplayerimage);
        subPlayer = findViewById(R.id.sub_player);
        trigger = findViewById(R.id.playTrigger);
        shoutcasts = new ArrayList<>();
        splash = findViewById(R.id.splash);
        splash.setVisibility(View.VISIBLE);


        // The no-argument Handler uses the looper of the thread running onCreate, the main thread,
        // so the splash is hidden there 1500 ms later.
        new Handler().postDelayed(() -> splash.setVisibility(View.GONE), 1500);


        // Each ad slot follows the same three steps: create the view, add it to its container,
        // then request its ad; the three loads run independently.
        FrameLayout adsview = findViewById(R.id.ad_view_container);
        AdView adView = AdmobUtils.createAdView(this);
        adsview.addView(adView);
        AdmobUtils.loadBannerAd(this, adView);

        FrameLayout adSquareView1 = findViewById(R.id.adSquareContainer1);
        AdView squareAdView1 = AdmobUtils.createSquareAdView(this);
        adSquareView1.addView(squareAdView1);
        AdmobUtils.loadBannerAd(this, squareAdView1);

        FrameLayout adSquareView2 = findViewById(R.id.adSquareContainer2);
        AdView squareAdView2 = AdmobUtils.createSquareAdView(this);
        adSquareView2.addView(squareAdView2);
        AdmobUtils.loadBannerAd(this, squareAdView2);

        Utils.setFMAnalytics("Tamil_FM_Radio_Home", this);

        normalfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Muli-Regular.ttf");

        favoriteslayout = findViewById(R.id.favoriteslayout);
        artist = findViewById(R.id.artistheading);
        popular = findViewById(R.id.popularheading);
        news = findViewById(R.id.newsheading);
        international = findViewById(R.id.internationalheading);
        devotional = findViewById(R.id.devotionalheading);
        srilanka = findViewById(R.id.srilankaheading);

        subplayerimage.setDefaultImageResId(R.drawable.tamilradio_small);
        artist.setTypeface(normalfont);
        popular.setTypeface(normalfont);
        news.setTypeface(normalfont);
        srilanka.setTypeface(normalfont);
        devotional.setTypeface(normalfont);
        international.setTypeface(normalfont);

        artistviewall = findViewById(R.id.artistviewall);
        popularviewall = findViewById(R.id.popularviewall);
        favoritesall = findViewById(R.id.favoritesall);
        newsviewall = findViewById(R.id.newsviewall);
        devotionalviewall = findViewById(R.id.devotionalviewall);
        internationalviewall = findViewById(R.id.internationalviewall);
        srilankaviewall = findViewById(R.id.srilankaviewall);

        artistviewall.setTypeface(normalfont);
        popularviewall.setTypeface(normalfont);
        newsviewall.setTypeface(normalfont);
        internationalviewall.setTypeface(normalfont);
        devotionalviewall.setTypeface(normalfont);
        srilankaviewall.setTypeface(normalfont);

        db = new DatabaseHandler(getApplicationContext());
        // Zero stored rows hides the whole favorites row. This is checked only during onCreate, so
        // the row does not change on resume.
        if (db.getMessagesCount() == 0) {
            favoriteslayout.setVisibility(View.GONE);
        } else {
            favoriteslayout.setVisibility(View.VISIBLE);
        }


        FavoritesRadio favoritesRadio = new FavoritesRadio();
        AirtistRadio artistRadio = new AirtistRadio();
        PopularRadio popularRadio = new PopularRadio();
        NewsRadio newsRadio = new NewsRadio();
        DevotionalRadio devotionalRadio = new DevotionalRadio();
        InternationalRadio internationalRadio = new InternationalRadio();
        SrilankaRadio srilankaRadio = new SrilankaRadio();

        // Uses the application context so the manager is not tied to this activity; binding is
        // left to onResume.
        radioManager = RadioManager.with(getApplicationContext());
        // All seven fragments go in one commit, each into its own container under its own tag, so
        // they appear together.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.favorites, favoritesRadio, "favoritesRadio");
        fragmentTransaction.add(R.id.artist, artistRadio, "artistRadio");
        fragmentTransaction.add(R.id.popular, popularRadio, "popularRadio");
        fragmentTransaction.add(R.id.news, newsRadio, "newsRadio");
        fragmentTransaction.add(R.id.devotional, devotionalRadio, "devotionalRadio");
        fragmentTransaction.add(R.id.international, internationalRadio, "internationalRadio");
        fragmentTransaction.add(R.id.srilanka, srilankaRadio, "srilankaRadio");
        fragmentTransaction.commit();

        // Tapping the mini player opens the full player, with "dash" as the language extra.
        subPlayer.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), MyPlayers.class);
            intent.putExtra("language", "dash");
            startActivity(intent);
        });
        // Every "view all" link opens Detailed with a language extra naming its category, such as
        // "favorites" here or "srilanka" further down.
        favoritesall.setOnClickListener(view -> {
            Intent goToNextPage = new Intent(getApplicationContext(), Detailed.class);
            goToNextPage.putExtra("language", "favorites");
            startActivity(goToNextPage);
        });
        artistviewall.setOnClickListener(view -> {
            Intent goToNextPage = new Intent(getApplicationContext(), Detailed.class);
            goToNextPage.putExtra("language", "artist");
            startActivity(goToNextPage);
        });
        popularviewall.setOnClickListener(view -> {
            Intent goToNextPage = new Intent(getApplicationContext(), Detailed.class);
            goToNextPage.putExtra("language", "popular");
            startActivity(goToNextPage);
        });
        newsviewall.setOnClickListener(view -> {
            Intent goToNextPage = new Intent(getApplicationContext(), Detailed.class);
            goToNextPage.putExtra("language", "news");
            startActivity(goToNextPage);
        });
        devotionalviewall.setOnClickListener(view -> {
            Intent goToNextPage = new Intent(getApplicationContext(), Detailed.class);
            goToNextPage.putExtra("language", "devotional");
            startActivity(goToNextPage);
        });
        internationalviewall.setOnClickListener(view -> {
            Intent goToNextPage = new Intent(getApplicationContext(), Detailed.class);
            goToNextPage.putExtra("language", "international");
            startActivity(goToNextPage);
        });
        srilankaviewall.setOnClickListener(view -> {
            Intent goToNextPage = new Intent(getApplicationContext(), Detailed.class);
            goToNextPage.putExtra("language", "srilanka");
            startActivity(goToNextPage);
        });
        // The flag is changed at once, without waiting for a playback event, so the icon updates
        // on tap. For example, with isPlaying true a tap calls pausePlaying, stores false, and
        // setDatavalues shows ic_play.
        trigger.setOnClickListener(v -> {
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

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits events to the time the screen is
        // visible; EventBus throws if the same subscriber registers twice, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Releases the binding made in onResume.
        radioManager.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding runs on every resume before the strip is redrawn; if bind throws
        // IllegalArgumentException, the exception is only logged and setDatavalues is skipped for
        // that resume.
        try {
            radioManager.bind();
            setDatavalues();
        }catch (IllegalArgumentException  e){
            Log.i(TAG, "Exception "+e);
        }
    }

    @Subscribe
    public void onEvent(String status) {
        switch (status) {
            case "PlaybackStatus_PLAYING":
                Log.i("roney", "PLAYING");
                break;

            case "PlaybackStatus_PAUSED":
                Log.i("roney", "PAUSED");
                break;

            case "PlaybackStatus_ERROR":
                Toast.makeText(getApplicationContext(), "Station not available", Toast.LENGTH_SHORT).show();
                break;
        }

        // Only "PlaybackStatus_PLAYING" gives the pause icon; PAUSED, ERROR and any unknown string
        // all give the play icon.
        trigger.setImageResource(status.equals("PlaybackStatus_PLAYING") ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Redraws the mini player entirely from FmConstants and always makes it visible, even before
     * any station has been chosen.
     */
    public void setDatavalues() {
        if (FmConstants.isPlaying) {
            trigger.setImageResource(R.drawable.ic_pause);
        } else {
            trigger.setImageResource(R.drawable.ic_play);
        }
        // An empty image URL falls back to the bundled small logo instead of a network load.
        if (FmConstants.fmimage.isEmpty()) {
            subplayerimage.setDefaultImageResId(R.drawable.tamilradio_small);
        } else {
            subplayerimage.setImageUrl(FmConstants.fmimage, imageLoader);
        }
        // The font is applied again on each redraw because this text view is not among those
        // styled in onCreate.
        subplayername.setText(FmConstants.fmname);
        subplayername.setTypeface(normalfont);
        subPlayer.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, by returning true, so the activity is not finished by default.
        // The interstitial is shown if one is held, otherwise the Exit screen is opened; a failure
        // to start either is logged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Dashboard.this);
                } else {
                    Intent goToExitPage = new Intent(Dashboard.this, Exit.class);
                    startActivity(goToExitPage);
                }
            } catch (ActivityNotFoundException | NullPointerException e) {
                Log.i(TAG, "Exception "+e);
            }
            return true;
        }
        // Keys other than Back keep their normal handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Repeats the API 33 check, so a call on an older version does nothing; any exception from the
     * request is printed and not passed on.
     */
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                final int permission = grantResults[0];
            }
        }
    }
}
