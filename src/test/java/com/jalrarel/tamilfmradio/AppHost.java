package com.jalrarel.tamilfmradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does what the Android host does for the app under Robolectric: installs the manifest's content
 * providers, runs MyForeGroundServices for bindService, and starts the launcher activity.
 */
final class AppHost {

    static MyForeGroundServices service;

    /**
     * Serves a feed for every category from this machine and returns its base URL: element 0 a
     * header, then "<category> one", an entry without a stream, and "<category> two".
     */
    static String serveFeeds() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String category = exchange.getRequestURI().getPath().replaceAll("\\W|json", "");
            byte[] body = ("[{\"header\":1},"
                    + "{\"name\":\"" + category + " one\",\"image\":\"\",\"stream\":\"http://feed/" + category + "/1\"},"
                    + "{\"name\":\"" + category + " broken\",\"image\":\"\"},"
                    + "{\"name\":\"" + category + " two\",\"image\":\"\",\"stream\":\"http://feed/" + category + "/2\"}]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** Points FmConstants' six feed URLs at BASE/<category>.json. */
    static void feeds(String base) {
        FmConstants.TAMIL_ARTIST_FM_JSON_URL = base + "/artist.json";
        FmConstants.TAMIL_POPULAR_FM_JSON_URL = base + "/popular.json";
        FmConstants.TAMIL_NEWS_FM_JSON_URL = base + "/news.json";
        FmConstants.TAMIL_DEVOTIONAL_FM_JSON_URL = base + "/devotional.json";
        FmConstants.TAMIL_INTERNATIONAL_FM_JSON_URL = base + "/international.json";
        FmConstants.TAMIL_SRILANKA_FM_JSON_URL = base + "/srilanka.json";
    }

    @SuppressWarnings("unchecked")
    static void start() throws Exception {
        // The singletons outlive one test's Application: each test starts as a new process would.
        reset(RadioManager.class, null, "instance", null);
        Object processOwner = ProcessLifecycleOwner.get();
        reset(processOwner.getClass(), processOwner, "mStartedCounter", 0);
        reset(processOwner.getClass(), processOwner, "mResumedCounter", 0);
        reset(processOwner.getClass(), processOwner, "mPauseSent", true);
        reset(processOwner.getClass(), processOwner, "mStopSent", true);
        FmConstants.isPlaying = false;
        FmConstants.fmname = FmConstants.fmimage = FmConstants.fmurl = "";

        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        service = Robolectric.setupService(MyForeGroundServices.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyForeGroundServices.class), service.onBind(null));
    }

    private static void reset(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The activity that the manifest's launcher intent resolves to, created, started and resumed. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, main).setup();
        idle();
        return controller;
    }

    /** Lets the main looper run posted work, Volley's responses among it, until done or 20 s. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The card that a list shows at a position, bound by its adapter. */
    static CustomAdapter.MyViewHolder card(RecyclerView list, int position) {
        RecyclerView.Adapter<CustomAdapter.MyViewHolder> adapter = list.getAdapter();
        CustomAdapter.MyViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The station names that a list holds, or null before its adapter is set. */
    static String names(RecyclerView list) {
        if (list.getAdapter() == null) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(card(list, i).name.getText());
        }
        return names.toString();
    }

    /** Whether each of Dashboard's six category strips has its list. */
    static boolean stripsLoaded(Dashboard dashboard) {
        return Stream.of(LaunchApp.CATEGORIES).allMatch(c -> names(strip(dashboard, c + "Radio")) != null);
    }

    /** The list of one of Dashboard's strips, by its fragment's tag. */
    static RecyclerView strip(Dashboard dashboard, String tag) {
        return dashboard.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.recycler_view);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
