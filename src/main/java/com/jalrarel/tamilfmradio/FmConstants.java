/*
 * Static shared state and constants for the app. The mutable fields hold the current playback flag
 * and station details that screens read and write, and MyClass records which screen is showing.
 * The final keys name the JSON fields of each station entry, and the status strings are matched
 * against EventBus messages.
 */
package com.jalrarel.tamilfmradio;

public class FmConstants {
    /**
     * Shared by every screen: Detailed's trigger flips this flag and setDatavalues draws the icon
     * from it.
     */
    public static boolean isPlaying = false;
    public static String fmurl="";
    /**
     * An empty value makes Detailed show the default small image.
     */
    public static String fmimage="";
    public static String fmname="";
    public static String MyClass ="dash";

    public static String TAMIL_POPULAR_FM_JSON_URL="https://script.google.com/macros/s/YOUR_POPULAR_SCRIPT_ID/exec";
    public static String TAMIL_NEWS_FM_JSON_URL="https://script.google.com/macros/s/YOUR_NEWS_SCRIPT_ID/exec";
    public static String TAMIL_DEVOTIONAL_FM_JSON_URL="https://script.google.com/macros/s/YOUR_DEVOTIONAL_SCRIPT_ID/exec";
    public static String TAMIL_ARTIST_FM_JSON_URL="https://script.google.com/macros/s/YOUR_ARTIST_SCRIPT_ID/exec";
    public static String TAMIL_INTERNATIONAL_FM_JSON_URL="https://script.google.com/macros/s/YOUR_INTERNATIONAL_SCRIPT_ID/exec";
    public static String TAMIL_SRILANKA_FM_JSON_URL="https://script.google.com/macros/s/YOUR_SRILANKA_SCRIPT_ID/exec";

    /**
     * Each station object in a feed must carry all three of these keys, or the parsers skip it.
     */
    public static final String FM_NAME="name";
    public static final String FM_IMAGE="image";
    public static final String FM_STREAM_URL="stream";
    public static String APP_URL = "https://play.google.com/store/apps/details?id=com.jalrarel.tamilfmradio";
    public static String BANNER_AD_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static String INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String OPEN_AD_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    /**
     * Detailed compares incoming bus strings against PLAYING to choose the pause icon; its error
     * check uses the literal "PlaybackStatus_ERROR", which is not declared here.
     */
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";

}
