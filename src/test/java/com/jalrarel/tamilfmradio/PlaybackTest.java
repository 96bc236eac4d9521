package com.jalrarel.tamilfmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Playing stations from the strips, the mini player, the player screen and favourites. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * MediaPlayers in creation order, filled by the create listener set in launch.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private Dashboard dashboard;

    @Before
    public void launch() throws Exception {
        for (String category : LaunchApp.CATEGORIES) {
            for (int i = 1; i <= 2; i++) {
                // MediaInfo(600_000, 0) gives each stream a 600-second duration and no preparation
                // delay, so a tap reaches the playing state within one idle.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://radio.example.com/" + category + "/" + i),
                        new ShadowMediaPlayer.MediaInfo(600_000, 0));
            }
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppHost.feeds("http://localhost:1");
        AppHost.start();
        dashboard = (Dashboard) AppHost.launch().get();
        // This fails at once if idleUntil reports that the strips never loaded.
        assertTrue(AppHost.idleUntil(() -> AppHost.stripsLoaded(dashboard)));
    }

    private void tap(String strip, int position) {
        // Clicks the card's icon, then idles so that posted work such as binding and preparing
        // runs before the assertions.
        AppHost.card(AppHost.strip(dashboard, strip), position).imageViewIcon.performClick();
        AppHost.idle();
    }

    private MediaPlayer player() {
        // With no player created yet, get(-1) throws IndexOutOfBoundsException.
        return players.get(players.size() - 1);
    }

    private static int icon(ImageButton button) {
        // Reads the resource id the button's current drawable came from, so that icons can be
        // compared with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingStationsPlaysPausesAndSwitches() {
        ImageButton trigger = dashboard.findViewById(R.id.playTrigger);
        tap("newsRadio", 0);
        assertEquals(DataSource.toDataSource("https://radio.example.com/news/1"), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
        assertEquals("News FM 1", ((TextView) dashboard.findViewById(R.id.subplayername)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.sub_player).getVisibility());
        assertEquals(R.drawable.ic_pause, icon(trigger));
        assertEquals("News FM 1", shadowOf(AppHost.service).getLastForegroundNotification().extras.getString("android.title"));
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel("playback"));

        // Pausing from the trigger is expected to stop the foreground state, and resuming after it
        // must reuse the same player, since the count stays at 1.
        trigger.performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play, icon(trigger));
        assertTrue(shadowOf(AppHost.service).isForegroundStopped());
        trigger.performClick();
        AppHost.idle();
        assertEquals(1, players.size());
        assertTrue(player().isPlaying());

        // Tapping the station that is already playing pauses it and clears FmConstants.isPlaying,
        // and a second tap resumes the same player.
        tap("newsRadio", 0);
        assertFalse(player().isPlaying());
        assertFalse(FmConstants.isPlaying);
        tap("newsRadio", 0);
        assertEquals(1, players.size());
        assertTrue(player().isPlaying());

        // A different station creates a second MediaPlayer instead of reusing the first one.
        tap("artistRadio", 1);
        assertEquals(2, players.size());
        assertEquals(DataSource.toDataSource("https://radio.example.com/artist/2"), shadowOf(player()).getDataSource());
        assertEquals("Artist FM 2", ((TextView) dashboard.findViewById(R.id.subplayername)).getText().toString());
    }

    @Test
    public void failingStreamShowsToastAndPlayIcon() {
        tap("newsRadio", 1);
        // An IO error from the stream is expected to show the toast, reset the trigger to the play
        // icon and clear the playing flag.
        shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals("Station not available", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play, icon(dashboard.findViewById(R.id.playTrigger)));
        assertFalse(FmConstants.isPlaying);
    }

    @Test
    public void playerScreenSavesFavouriteShownOnNextDashboard() throws Exception {
        tap("artistRadio", 0);
        dashboard.findViewById(R.id.sub_player).performClick();
        // Clicking the mini player starts MyPlayers with the language extra "dash". The intent is
        // only recorded, so the activity is built from it by hand.
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MyPlayers.class.getName(), open.getComponent().getClassName());
        assertEquals("dash", open.getStringExtra("language"));
        MyPlayers player = Robolectric.buildActivity(MyPlayers.class, open).setup().get();
        assertEquals("Artist FM 1", ((TextView) player.findViewById(R.id.stationame)).getText().toString());
        ImageButton favorite = player.findViewById(R.id.favorites);
        assertEquals(R.drawable.ic_favorites, icon(favorite));
        favorite.performClick();
        assertEquals(R.drawable.ic_favorites_active, icon(favorite));
        player.findViewById(R.id.playTrigger).performClick();
        assertFalse(player().isPlaying());

        // Launching again builds a new Dashboard, which reads the favourite saved above and shows
        // its strip.
        dashboard = (Dashboard) AppHost.launch().get();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.favoriteslayout).getVisibility());
        RecyclerView favorites = AppHost.strip(dashboard, "favoritesRadio");
        assertEquals("Artist FM 1", AppHost.names(favorites));
        tap("favoritesRadio", 0);
        assertTrue(player().isPlaying());

        // The MyPlayers button still works after the relaunch, and removing the favourite hides
        // the favourites layout on the next Dashboard.
        favorite.performClick();
        assertEquals(R.drawable.ic_favorites, icon(favorite));
        assertEquals(View.GONE, AppHost.launch().get().findViewById(R.id.favoriteslayout).getVisibility());
    }

    @Test
    public void callsBeforeBindingTakeEffectOnceBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Once unbound, playOrPause only sets the flag and creates no player. Binding afterwards
        // must create exactly one player for that URL and start it.
        RadioManager.with(app).unbind();
        RadioManager.with(app).playOrPause("Popular FM 2", "", "https://radio.example.com/popular/2");
        assertTrue(FmConstants.isPlaying);
        int before = players.size();
        RadioManager.with(app).bind();
        AppHost.idle();
        assertEquals(before + 1, players.size());
        assertEquals(DataSource.toDataSource("https://radio.example.com/popular/2"), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
    }

    @Test
    public void detailedGridPlaysTappedStationWithEvenGaps() throws Exception {
        AppHost.feeds(AppHost.serveFeeds());
        Detailed detailed = Robolectric.buildActivity(Detailed.class, new Intent().putExtra("language", "srilanka")).setup().get();
        RecyclerView grid = detailed.findViewById(R.id.recycler_view);
        assertTrue(AppHost.idleUntil(() -> grid.getAdapter() != null));
        // The grid needs an exact 300×600 measure and layout so that it has child views and the
        // decoration can compute offsets.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);
        Rect first = new Rect();
        Rect second = new Rect();
        grid.getItemDecorationAt(0).getItemOffsets(first, grid.getChildAt(0), grid, new RecyclerView.State());
        grid.getItemDecorationAt(0).getItemOffsets(second, grid.getChildAt(1), grid, new RecyclerView.State());
        // For the first cell, left=5, top=5, right=1 and bottom=5. With second.left = 4, the
        // columns are 1 + 4 = 5 apart, the same as the 5 at the outer edges.
        assertEquals(new Rect(5, 5, 1, 5), first);
        assertEquals(5, first.right + second.left);
        // This URL is not among those registered in launch, so it is registered here before the
        // tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://feed/srilanka/2"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        AppHost.card(grid, 1).imageViewIcon.performClick();
        AppHost.idle();
        assertEquals(DataSource.toDataSource("http://feed/srilanka/2"), shadowOf(player()).getDataSource());
        assertEquals("srilanka two", ((TextView) detailed.findViewById(R.id.subplayername)).getText().toString());
        ImageButton trigger = detailed.findViewById(R.id.playTrigger);
        assertEquals(R.drawable.ic_pause, icon(trigger));
        // Pausing through the service directly, not through the trigger, is expected to update
        // Detailed's icon as well.
        AppHost.service.pause();
        assertEquals(R.drawable.ic_play, icon(trigger));

        // The Dashboard from launch still plays taps after Detailed was used, and its mini player
        // shows the new station.
        tap("newsRadio", 1);
        assertEquals("News FM 2", ((TextView) dashboard.findViewById(R.id.subplayername)).getText().toString());
    }
}
