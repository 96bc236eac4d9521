/*
 * Builds AdView instances in banner or medium-rectangle size, all for the one ad unit, and loads
 * them with a default request. Callers create a view, add it to their layout, then pass it to
 * loadBannerAd.
 */
package com.jalrarel.tamilfmradio;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Builds the banner views of the screens, all for the unit FmConstants.BANNER_AD_ID.
 */
public class AdmobUtils {

    public static AdView createAdView(Activity activity) {
        return createAdView(activity, AdSize.BANNER);
    }

    public static AdView createSquareAdView(Activity activity) {
        return createAdView(activity, AdSize.MEDIUM_RECTANGLE);
    }

    /**
     * The unit id and size are set here, before any load, because both must be set before a
     * request is sent.
     */
    private static AdView createAdView(Activity activity, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(FmConstants.BANNER_AD_ID);
        adView.setAdSize(adSize);
        return adView;
    }

    public static void loadBannerAd(Activity activity, AdView adView) {
        // Each call builds a new request with no extras or targeting.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
