package com.jalrarel.tamilfmradio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The screens' handle on playback. The wanted state is FmConstants' station and isPlaying, set
 * at once by each call; MyForeGroundServices follows it while bound, and catches up when the
 * binding comes, so a call made before that still takes effect.
 */
public class RadioManager {

    private static RadioManager instance;
    private final Context context;
    private MyForeGroundServices service;
    private boolean bound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((MyForeGroundServices.LocalBinder) binder).getService();
            if (FmConstants.isPlaying) {
                service.play(FmConstants.fmname, FmConstants.fmurl);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private RadioManager(Context context) {
        this.context = context;
    }

    public static synchronized RadioManager with(Context context) {
        if (instance == null) {
            instance = new RadioManager(context.getApplicationContext());
        }
        return instance;
    }

    public void bind() {
        if (!bound) {
            bound = context.bindService(new Intent(context, MyForeGroundServices.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbind() {
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
            service = null;
        }
    }

    /**
     * A tap on the station that is playing pauses it; any other tap plays that station, resuming
     * it where it is the paused one.
     */
    public void playOrPause(String name, String image, String url) {
        if (FmConstants.isPlaying && url.equals(FmConstants.fmurl)) {
            pausePlaying();
            return;
        }
        FmConstants.fmname = name;
        FmConstants.fmimage = image;
        FmConstants.fmurl = url;
        continuePlaying();
    }

    public void pausePlaying() {
        FmConstants.isPlaying = false;
        if (service != null) {
            service.pause();
        }
    }

    public void continuePlaying() {
        FmConstants.isPlaying = true;
        if (service != null) {
            service.play(FmConstants.fmname, FmConstants.fmurl);
        }
    }
}
