/*
 * Static helpers for Firebase Analytics events, Logcat logging, starting activities and
 * edge-to-edge window setup, plus two instance methods for screen metrics. Each analytics method
 * gets the FirebaseAnalytics instance for the given context and stores it in a shared static
 * field. It then logs an event named by a fixed prefix plus a suffix, with the raw name as a
 * bundle parameter keyed by that same prefix. Some methods build the suffix by replacing spaces
 * with underscores and cutting it to 15 characters; others append the name as given.
 */
package com.jalrarel.tamilfmradio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Utils {

    private static final String TAG = "Utils";
    /**
     * Overwritten by every analytics call and read only right after being set within that same
     * call.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void setFMAnalytics(String name, Context context){
        //Obtain the FirebaseAnalytics instance.
        String eventSuffix=name.replace(" ","_");
        // Example: "Sri Lanka Radio Station" becomes "Sri_Lanka_Radio_Station" (23 characters),
        // then "Sri_Lanka_Radio" (15), giving the event "TamilFM_Sri_Lanka_Radio".
        if(eventSuffix.length() > 15)
             eventSuffix = eventSuffix.substring(0,15);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("TamilFM_", name);
        mFirebaseAnalytics.logEvent("TamilFM_"+ eventSuffix, bundle);
    }

    public static void setFMButtonAnalytics(String name, Context context){
        //  Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("TamilFM_viewall_", name);
        // Unlike setFMAnalytics, the name is appended unchanged, with no space replacement or
        // length cut.
        mFirebaseAnalytics.logEvent("TamilFM_viewall_"+name, bundle);
    }

    public static void setErrorAnalytics(String name, Context context){
        //  Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("TamilFM_error_", name);
        mFirebaseAnalytics.logEvent("TamilFM_error_"+name, bundle);
    }

    /**
     * Both log methods write at info level and take the message first and the tag second.
     */
    public static void setErrorLog(String e,String tag){
         Log.i(tag,e);
    }
    public static void setFMLog(String e,String tag){
         Log.i(tag,e);
    }

    public int convertPixelsToDp(int pixelValue, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides pixels by the density ratio densityDpi/160 in float, so ratios such as 1.5 are
        // kept; for example 300 px at 480 dpi gives 300 / 3 = 100 dp.
        return Math.round((float) pixelValue / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public boolean isTablet(Context context) {
        // The mask isolates the screen-size bits; the size constants rise from small to xlarge, so
        // both large and xlarge screens count as tablets.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static void setScreenAnalytics(String name, Context context){
        //  Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // This event prefix differs from the TamilFM_ prefix used by the other analytics methods.
        bundle.putString("MalayFM_screen_", name);
        mFirebaseAnalytics.logEvent("MalayFM_screen_"+name, bundle);
    }

    public static void setPlayerAnalytics(String name,Context context){
        //Obtain the FirebaseAnalytics instance.
        String eventSuffix=name.replace(" ","_");
        if(eventSuffix.length() > 15)
            eventSuffix = eventSuffix.substring(0,15);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("TamilFM_P_", name);
        mFirebaseAnalytics.logEvent("TamilFM_P_"+ eventSuffix, bundle);
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        Log.i(TAG,"startActivity  "+activity+" "+cls);
        try {
            // A missing activity is logged at debug level and the call returns without crashing.
            activity.startActivity(new Intent(activity, cls));
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "Utils startActivity ActivityNotFoundException" + e);
        }

    }

    public static void setFavoritesAnalytics(String name, Context context){
        //  Obtain the FirebaseAnalytics instance.
        String eventSuffix=name.replace(" ","_");
        if(eventSuffix.length() > 15)
            eventSuffix = eventSuffix.substring(0,15);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // Uses its own OFM_Fav_ prefix with the same space replacement and 15-character cut as
        // setFMAnalytics.
        bundle.putString("OFM_Fav_", name);
        mFirebaseAnalytics.logEvent("OFM_Fav_"+eventSuffix, bundle);
    }

    // Edge-to-edge UI setup across API levels
    public static void enableEdgeToEdge(Activity activity, View rootView) {
        try {
            Window window = activity.getWindow();
            // API 30 and above use setDecorFitsSystemWindows; older versions get the same layout
            // effect through system UI visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    // Clearing APPEARANCE_LIGHT_STATUS_BARS (value 0 under that mask) makes the
                    // status bar icons draw light over the transparent bar.
                    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            } else {
                // On older versions this replaces the flags set above, leaving only
                // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The root view is padded top and bottom by the system bar insets so content clears
            // the status and navigation bars; returning the insets unconsumed lets child views
            // receive them too.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom);
                return insets;
            });
        } catch (Exception e) {
            // Any failure is only logged, so the window may be left with only the steps that ran
            // before it.
            Log.e(TAG, "enableEdgeToEdge Exception " + e);
        }
    }

}
