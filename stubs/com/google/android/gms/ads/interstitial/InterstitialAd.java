// Stand-in for Google Mobile Ads' interstitial ad (the SDK is not served here): none is ever loaded.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}
