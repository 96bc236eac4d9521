// Stand-in for Google Mobile Ads' app-open ad (the SDK is not served here): it has no ad to give,
// so a load only logs the request and no ad is handed to the callback.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public abstract class AppOpenAd {

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        Log.i("AppOpenAd", "no ad served for " + adUnitId);
    }

    public abstract static class AppOpenAdLoadCallback {
    }
}
