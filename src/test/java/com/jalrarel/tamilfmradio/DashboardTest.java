/*
 * Robolectric tests that start the app through AppHost, as its launcher would. They check the
 * dashboard's first screen, the six category strips and their "View all" grids, the exit screen,
 * the notification permission request and the analytics log. Each test first points the feeds at a
 * loopback port the tests treat as unreachable, so the strips show the bundled lists. A test that
 * serves its own feeds does so only after that first load and then relaunches the dashboard.
 */
package com.jalrarel.tamilfmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Dashboard from the launcher: the start, the strips, "View all", back, permission, analytics. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Dashboard dashboard;

    /**
     * The order matters. Feed urls are set before start, and start resets the singletons and
     * installs the service binding before the launcher activity is created.
     */
    @Before
    public void launch() throws Exception {
        AppHost.feeds("http://localhost:1");
        AppHost.start();
        dashboard = (Dashboard) AppHost.launch().get();
    }

    @Test
    public void startShowsDashboard() {
        assertEquals(dashboard.getString(R.string.app_name), dashboard.getSupportActionBar().getTitle());
        // Checks that the heading's typeface is the Muli font from assets.
        assertEquals("fonts/Muli-Regular.ttf", shadowOf(((TextView) dashboard.findViewById(R.id.srilankaheading))
                .getTypeface()).getFontDescription().getFamilyName());
        // The banner slot and both square slots must each have an AdView as their first child.
        for (int slot : new int[]{R.id.ad_view_container, R.id.adSquareContainer1, R.id.adSquareContainer2}) {
            assertTrue(((ViewGroup) dashboard.findViewById(slot)).getChildAt(0) instanceof AdView);
        }
        // start clears no database, yet the favourites section is expected to be hidden on launch.
        assertEquals(View.GONE, dashboard.findViewById(R.id.favoriteslayout).getVisibility());
        View splash = dashboard.findViewById(R.id.splash);
        shadowOf(dashboard.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(View.VISIBLE, splash.getVisibility());
        shadowOf(dashboard.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void unreachableFeedsFallBackToBundledLists() throws Exception {
        // idleUntil returns false after 20 s, so a strip that never loads fails here rather than
        // hanging.
        assertTrue(AppHost.idleUntil(() -> AppHost.stripsLoaded(dashboard)));
        assertEquals("Artist FM 1, Artist FM 2", AppHost.names(AppHost.strip(dashboard, "artistRadio")));
        assertEquals("Sri Lanka FM 1, Sri Lanka FM 2", AppHost.names(AppHost.strip(dashboard, "srilankaRadio")));
        // The strip's shimmer is its parent's sibling, and it must be hidden once the fallback
        // list is shown.
        assertEquals(View.GONE, ((View) AppHost.strip(dashboard, "newsRadio").getParent())
                .findViewById(R.id.shimmerFrameLayout).getVisibility());

        dashboard.findViewById(R.id.internationalviewall).performClick();
        // Robolectric only records the started intent, so the test builds Detailed itself from
        // that intent.
        Detailed detailed = Robolectric.buildActivity(Detailed.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView grid = detailed.findViewById(R.id.recycler_view);
        // The grid gets its adapter only after the load completes, so its absence means still
        // loading.
        assertTrue(AppHost.idleUntil(() -> grid.getAdapter() != null));
        assertEquals("International FM 1, International FM 2", AppHost.names(grid));
        assertEquals(View.GONE, detailed.findViewById(R.id.shimmerFrameLayout).getVisibility());
    }

    @Test
    public void reopenedScreensShareOneRequestQueue() throws Exception {
        assertTrue(AppHost.idleUntil(() -> AppHost.stripsLoaded(dashboard)));
        // Counts live Volley dispatcher threads. A second RequestQueue would start more of them,
        // so an unchanged count after relaunching and opening Detailed shows that the queue is
        // shared.
        long dispatchers = volleyDispatchers();
        Dashboard again = (Dashboard) AppHost.launch().get();
        assertTrue(AppHost.idleUntil(() -> AppHost.stripsLoaded(again)));
        Robolectric.buildActivity(Detailed.class, new Intent().putExtra("language", "news")).setup();
        assertEquals(dispatchers, volleyDispatchers());
    }

    private static long volleyDispatchers() {
        // NetworkDispatcher is a Thread subclass, so it can be found among all live threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void servedFeedsFillStripsAndViewAllGrids() throws Exception {
        // Waiting here lets the fallback requests finish before the feed urls change under them.
        assertTrue(AppHost.idleUntil(() -> AppHost.stripsLoaded(dashboard)));
        // The new urls take effect only for screens created after this line, hence the relaunch.
        AppHost.feeds(AppHost.serveFeeds());
        dashboard = (Dashboard) AppHost.launch().get();
        assertTrue(AppHost.idleUntil(() -> AppHost.stripsLoaded(dashboard)));
        for (String category : LaunchApp.CATEGORIES) {
            // The served header element and the entry without a stream are both expected to be
            // left out, leaving only "one" and "two".
            assertEquals(category + " one, " + category + " two", AppHost.names(AppHost.strip(dashboard, category + "Radio")));
        }

        dashboard.findViewById(R.id.devotionalviewall).performClick();
        Intent viewAll = shadowOf(dashboard).getNextStartedActivity();
        // The "View all" intent names its category in the "language" extra, which Detailed reads.
        assertEquals("devotional", viewAll.getStringExtra("language"));
        Detailed detailed = Robolectric.buildActivity(Detailed.class, viewAll).setup().get();
        RecyclerView grid = detailed.findViewById(R.id.recycler_view);
        assertTrue(AppHost.idleUntil(() -> grid.getAdapter() != null));
        assertEquals("DEVOTIONAL FM RADIO", detailed.getSupportActionBar().getTitle());
        // The full-category grid has three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("devotional one, devotional two", AppHost.names(grid));
        assertEquals(View.GONE, detailed.findViewById(R.id.shimmerFrameLayout).getVisibility());
    }

    @Test
    public void detailedWithoutCategoryLoadsNothing() {
        // Without a "language" extra the title keeps its leading space, no adapter is set and the
        // shimmer stays visible.
        Detailed detailed = Robolectric.buildActivity(Detailed.class).setup().get();
        assertEquals(" TAMIL FM RADIO", detailed.getSupportActionBar().getTitle());
        assertNull(((RecyclerView) detailed.findViewById(R.id.recycler_view)).getAdapter());
        assertEquals(View.VISIBLE, ((ShimmerFrameLayout) detailed.findViewById(R.id.shimmerFrameLayout)).getVisibility());
    }

    @Test
    public void backOpensExitWhoseButtonsDoWhatTheySay() {
        // Back is consumed and opens Exit without finishing the dashboard.
        assertTrue(dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent toExit = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Exit.class.getName(), toExit.getComponent().getClassName());
        assertFalse(dashboard.isFinishing());

        Exit exit = Robolectric.buildActivity(Exit.class, toExit).setup().get();
        // "Rate us" views the store link in FmConstants.APP_URL; "exit" goes to the home screen
        // and finishes Exit.
        exit.findViewById(R.id.rateusbutton).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(FmConstants.APP_URL, rate.getDataString());
        exit.findViewById(R.id.exit).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void asksForNotificationPermission() {
        // POST_NOTIFICATIONS must be among the permissions the dashboard last requested.
        assertTrue(Stream.of(shadowOf(dashboard).getLastRequestedPermission().requestedPermissions)
                .anyMatch(Manifest.permission.POST_NOTIFICATIONS::equals));
    }

    @Test
    public void analyticsAndForegroundHookReachTheLog() throws Exception {
        assertTrue(AppHost.idleUntil(() -> AppHost.stripsLoaded(dashboard)));
        // Tapping the second popular card logs a player event named after that station, "Popular
        // FM 2".
        AppHost.card(AppHost.strip(dashboard, "popularRadio"), 1).imageViewIcon.performClick();
        String events = logs("FirebaseAnalytics");
        assertTrue(events, events.contains("TamilFM_Tamil_FM_Radio_ "));
        assertTrue(events, events.contains("TamilFM_Popular_FM_2 "));
        // The fallback run is expected to log an error event for the devotional feed.
        assertTrue(events, events.contains("TamilFM_error_devotional "));
        // The app-open load that MyApplication requests on ON_START must reach the log with its
        // unit id.
        assertTrue(logs("AppOpenAd").contains(FmConstants.OPEN_AD_ID));
    }

    private static String logs(String tag) {
        // Joins every message logged under the tag, one per line, so assertions can search the
        // whole text.
        StringBuilder text = new StringBuilder();
        ShadowLog.getLogsForTag(tag).forEach(log -> text.append(log.msg).append('\n'));
        return text.toString();
    }
}
