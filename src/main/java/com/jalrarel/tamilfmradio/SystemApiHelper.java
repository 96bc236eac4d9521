/*
 * Thin static wrappers that pass each call unchanged to the Android API on the given component and
 * return its result. Callers pass the concrete MyApplication, MyForeGroundServices or Dashboard
 * instance rather than a general Context.
 */
package com.jalrarel.tamilfmradio;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public final class SystemApiHelper {

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * flags go straight to Context.registerReceiver; the returned Intent is the current sticky
     * broadcast matching the filter, or null if there is none.
     */
    public static Intent registerReceiver(MyForeGroundServices context,BroadcastReceiver receiverVolumeChanges, IntentFilter intentFilter, int flags) {
        return context.registerReceiver(receiverVolumeChanges, intentFilter, flags);
    }

    /**
     * The service comes back typed as Object, so callers must cast it to the class they asked for.
     */
    public static Object getSystemService(MyApplication myApplication, Class clazz) {
        return myApplication.getSystemService(clazz);
    }
    public static Object getSystemService(MyForeGroundServices myForeGroundServices, Class clazz) {
        return myForeGroundServices.getSystemService(clazz);
    }
    public static boolean shouldShowRequestPermissionRationale(Dashboard context, String permission) {
        return context.shouldShowRequestPermissionRationale(permission);
    }

}
