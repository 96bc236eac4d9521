/*
 * Plays one stream with MediaPlayer inside a service that screens bind to. While it plays it runs
 * in the foreground with a notification. play either resumes the loaded stream or replaces the
 * player. Whether to start after preparing is decided by the shared FmConstants.isPlaying flag.
 * Each state change is posted on EventBus as a PlaybackStatus string, and pause and failure leave
 * the foreground.
 */
package com.jalrarel.tamilfmradio;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Plays the current station's stream, in the foreground with a notification while it plays, and
 * posts each PlaybackStatus string on EventBus.
 */
public class MyForeGroundServices extends Service {

    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 1;
    private final IBinder binder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private String streamUrl;
    /**
     * True only once the current player has prepared; release clears it.
     */
    private boolean prepared;

    /**
     * The service is bound in-process, so the binder hands back this instance directly.
     */
    public class LocalBinder extends Binder {
        MyForeGroundServices getService() {
            return MyForeGroundServices.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O on, and the channel must exist before
        // startForeground posts a notification on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) SystemApiHelper.getSystemService(this, NotificationManager.class);
            manager.createNotificationChannel(SystemApiHelper.createNotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Resumes the stream if it is the one already loaded, else loads and starts the given one.
     */
    public void play(String name, String url) {
        // The service starts itself so that it can keep playing after its clients unbind. Android
        // then requires the startForeground call that follows.
        ContextCompat.startForegroundService(this, new Intent(this, MyForeGroundServices.class));
        // Tapping the notification opens the player screen. NEW_TASK is set because the activity
        // is launched from a service context.
        Intent player = new Intent(this, MyPlayers.class).putExtra("language", "dash").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every call reuses NOTIFICATION_ID, so playing another station replaces the title in
        // place.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(name)
                .setContentText(getString(R.string.app_name))
                .setContentIntent(PendingIntent.getActivity(this, 0, player, PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build());
        // For the same url the player is not rebuilt. A tap while the stream is still preparing
        // just returns.
        if (mediaPlayer != null && url.equals(streamUrl)) {
            // While the stream is still preparing, onPrepared starts it.
            if (prepared) {
                mediaPlayer.start();
                post(PlaybackStatus.PLAYING);
            }
            return;
        }
        // A different url discards the old player and its prepared state before loading the new
        // one.
        release();
        streamUrl = url;
        mediaPlayer = new MediaPlayer();
        // isPlaying is checked again because the user may have paused during preparation. In that
        // case the player stays prepared, and a later play with the same url starts it directly.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (FmConstants.isPlaying) {
                mp.start();
                post(PlaybackStatus.PLAYING);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail();
            return true;
        });
        // LOADING is posted first, so subscribers see it before PLAYING or ERROR.
        post(PlaybackStatus.LOADING);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            fail();
        }
    }

    public void pause() {
        // Checking prepared first avoids touching a player that is null or still preparing. A
        // pause during preparation only posts PAUSED.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        post(PlaybackStatus.PAUSED);
        // stopSelf does not destroy a service that still has bound clients, so the paused player
        // survives for a resume.
        leaveForeground();
    }

    private void fail() {
        // Clearing the flag stops RadioManager from restarting this stream when it reconnects, and
        // lets screens show play.
        FmConstants.isPlaying = false;
        release();
        post(PlaybackStatus.ERROR);
        leaveForeground();
    }

    private void leaveForeground() {
        // true also removes the ongoing notification.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Can be called repeatedly; on a second call it only resets the fields.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        streamUrl = null;
        prepared = false;
    }

    /**
     * Plain strings are posted; subscribers compare them with the PlaybackStatus constants.
     */
    private void post(String status) {
        EventBus.getDefault().post(status);
    }

    @Override
    public void onDestroy() {
        FmConstants.isPlaying = false;
        release();
        post(PlaybackStatus.STOPPED);
        super.onDestroy();
    }
}
