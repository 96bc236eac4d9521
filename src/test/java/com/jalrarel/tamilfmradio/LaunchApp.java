/*
 * Starts the app through AppHost, waits until Dashboard's station strips have loaded, then prints
 * the toolbar title and, for each category plus favourites, its heading with the strip's station
 * names or "(hidden)". Views are looked up by id name as "<category>heading" and
 * "<category>Radio", so CATEGORIES must match those resource names. main runs the same test
 * through JUnitCore, so it can be started as a plain program.
 */
package com.jalrarel.tamilfmradio;

import android.view.View;
import android.widget.TextView;

import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the manifest's launcher activity under Robolectric and prints what Dashboard
 * shows. With -Dfeeds.url=BASE the six station feeds are read from BASE/<category>.json.
 * Run: mvn -q test-compile exec:exec [-Dfeeds.url=http://localhost:8000]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * PlaybackTest also uses this array to register the station URLs, and its order is the print
     * order.
     */
    static final String[] CATEGORIES = {"artist", "popular", "news", "devotional", "international", "srilanka"};

    @Test
    public void startLauncherActivity() throws Exception {
        String feeds = System.getProperty("feeds.url", "");
        if (!feeds.isEmpty()) {
            AppHost.feeds(feeds);
        }
        AppHost.start();
        Dashboard dashboard = (Dashboard) AppHost.launch().get();
        AppHost.idleUntil(() -> AppHost.stripsLoaded(dashboard));
        System.out.println("Launched " + dashboard.getClass().getSimpleName() + ", toolbar: " + dashboard.getSupportActionBar().getTitle());
        // Favourites is not one of the six feed categories, so it is appended after them.
        for (String category : Stream.concat(Stream.of(CATEGORIES), Stream.of("favorites")).toArray(String[]::new)) {
            View heading = dashboard.findViewById(dashboard.getResources().getIdentifier(category + "heading", "id", dashboard.getPackageName()));
            System.out.println("  " + ((TextView) heading).getText() + (heading.isShown()
                    ? ": " + AppHost.names(AppHost.strip(dashboard, category + "Radio")) : " (hidden)"));
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status is 0 only when the test passed, and it is set after every failure's
        // trace has been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
