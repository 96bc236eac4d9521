package com.jalrarel.tamilfmradio;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

    static final String[][] STRIPS = {
            {"artistRadio", "artistheading"}, {"popularRadio", "popularheading"}, {"newsRadio", "newsheading"},
            {"devotionalRadio", "devotionalheading"}, {"internationalRadio", "internationalheading"},
            {"srilankaRadio", "srilankaheading"}, {"favoritesRadio", "favoritesheading"}};

    @Test
    public void startLauncherActivity() throws Exception {
        String feeds = System.getProperty("feeds.url", "");
        if (!feeds.isEmpty()) {
            FmConstants.TAMIL_ARTIST_FM_JSON_URL = feeds + "/artist.json";
            FmConstants.TAMIL_POPULAR_FM_JSON_URL = feeds + "/popular.json";
            FmConstants.TAMIL_NEWS_FM_JSON_URL = feeds + "/news.json";
            FmConstants.TAMIL_DEVOTIONAL_FM_JSON_URL = feeds + "/devotional.json";
            FmConstants.TAMIL_INTERNATIONAL_FM_JSON_URL = feeds + "/international.json";
            FmConstants.TAMIL_SRILANKA_FM_JSON_URL = feeds + "/srilanka.json";
        }
        AppHost.start();
        Dashboard dashboard = (Dashboard) AppHost.launch().get();
        AppHost.idleUntil(() -> stations(dashboard, "srilankaRadio") != null && stations(dashboard, "artistRadio") != null
                && stations(dashboard, "popularRadio") != null && stations(dashboard, "newsRadio") != null
                && stations(dashboard, "devotionalRadio") != null && stations(dashboard, "internationalRadio") != null);
        System.out.println("Launched " + dashboard.getClass().getSimpleName() + ", toolbar: " + dashboard.getSupportActionBar().getTitle());
        for (String[] strip : STRIPS) {
            int heading = dashboard.getResources().getIdentifier(strip[1], "id", dashboard.getPackageName());
            boolean shown = dashboard.findViewById(heading).isShown();
            System.out.println("  " + ((TextView) dashboard.findViewById(heading)).getText()
                    + (shown ? ": " + stations(dashboard, strip[0]) : " (hidden)"));
        }
    }

    /** The station names that a strip's list holds, or null before its list is set. */
    static String stations(Activity activity, String tag) {
        Fragment fragment = ((Dashboard) activity).getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<CustomAdapter.MyViewHolder> adapter = list.getAdapter();
        if (adapter == null) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CustomAdapter.MyViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(holder, i);
            names.append(i == 0 ? "" : ", ").append(holder.name.getText());
        }
        return names.toString();
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
