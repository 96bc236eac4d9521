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

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does what the Android host does for the app under Robolectric: installs the manifest's content
 * providers, runs MyForeGroundServices for bindService, and starts the launcher activity.
 */
final class AppHost {

    @SuppressWarnings("unchecked")
    static void start() throws Exception {
        // The app's singletons outlive one test's Application.
        Field radioManager = RadioManager.class.getDeclaredField("instance");
        radioManager.setAccessible(true);
        radioManager.set(null, null);
        FmConstants.isPlaying = false;
        FmConstants.fmname = FmConstants.fmimage = FmConstants.fmurl = "";

        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        MyForeGroundServices service = Robolectric.setupService(MyForeGroundServices.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyForeGroundServices.class), service.onBind(null));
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
