/*
 * Player screen for the station held in FmConstants. It shows the station's name and image, and
 * its two buttons change playback through RadioManager and the favourites table through
 * DatabaseHandler. Icons are redrawn from FmConstants and the database after each tap and on
 * resume. Between onStart and onStop, EventBus statuses from the service update the play button
 * and report errors.
 */
package com.jalrarel.tamilfmradio;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Player screen for the current station: its name and image, play/pause, and the favourite
 * button that saves or removes it.
 */
public class MyPlayers extends AppCompatActivity {

    RadioManager radioManager;
    DatabaseHandler db;
    TextView stationame;
    NetworkImageView stationimage;
    ImageButton trigger, favorites;
    /**
     * Set at construction from the application-wide loader, so all screens share one image cache.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myplayers);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utils.enableEdgeToEdge(this, findViewById(R.id.bglayout));
        Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.app_name);

        radioManager = RadioManager.with(getApplicationContext());
        db = new DatabaseHandler(getApplicationContext());
        stationame = findViewById(R.id.stationame);
        stationimage = findViewById(R.id.stationimage);
        trigger = findViewById(R.id.playTrigger);
        favorites = findViewById(R.id.favorites);

        // Name and image come from whatever RadioManager.playOrPause last stored in FmConstants.
        Utils.setPlayerAnalytics(FmConstants.fmname, this);
        stationame.setText(FmConstants.fmname);
        stationimage.setDefaultImageResId(R.drawable.tamilradio_small);
        // An empty image string leaves the default drawable in place instead of requesting a url.
        if (!FmConstants.fmimage.isEmpty()) {
            stationimage.setImageUrl(FmConstants.fmimage, imageLoader);
        }

        // The icons are redrawn from the flag at once, which RadioManager sets synchronously,
        // without waiting for the service's status event.
        trigger.setOnClickListener(v -> {
            if (FmConstants.isPlaying) {
                radioManager.pausePlaying();
            } else {
                radioManager.continuePlaying();
            }
            setDatavalues();
        });
        // The favourite toggle is keyed on the stream url. For example, tapping twice on url u1
        // adds the row and then deletes it.
        favorites.setOnClickListener(v -> {
            if (db.isFavorite(FmConstants.fmurl)) {
                db.deleteFavorite(FmConstants.fmurl);
            } else {
                db.addFavorite(FmConstants.fmname, FmConstants.fmimage, FmConstants.fmurl);
                Utils.setFavoritesAnalytics(FmConstants.fmname, this);
            }
            setDatavalues();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while started. Anything missed while stopped is made up by
        // setDatavalues in onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RadioManager ignores repeated bind calls while bound. A fresh binding also makes the
        // service catch up if isPlaying is set.
        radioManager.bind();
        setDatavalues();
    }

    public void setDatavalues() {
        // Drawn from the shared flag, not from the player's real state.
        trigger.setImageResource(FmConstants.isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        favorites.setImageResource(db.isFavorite(FmConstants.fmurl) ? R.drawable.ic_favorites_active : R.drawable.ic_favorites);
    }

    @Subscribe
    public void onEvent(String status) {
        // Only ERROR shows a message.
        if (status.equals(PlaybackStatus.ERROR)) {
            Toast.makeText(getApplicationContext(), "Station not available", Toast.LENGTH_SHORT).show();
        }
        // Any status other than PLAYING shows the play icon; LOADING, PAUSED, ERROR and STOPPED
        // all do.
        trigger.setImageResource(status.equals(PlaybackStatus.PLAYING) ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
