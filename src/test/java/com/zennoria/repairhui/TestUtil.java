package com.zennoria.repairhui;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import jerry.framework.event.ChangeHostEvent;
import jerry.framework.network.request.CustomClient;

/**
 * Shared by the tests: points the app at a server and waits for results that come back on the
 * main looper from the network threads.
 */
public final class TestUtil {

    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private TestUtil() {
    }

    /**
     * The launcher activity as StartApp starts it, destroyed again by destroyAll.
     */
    public static Activity launch() throws Exception {
        ActivityController<? extends Activity> controller = StartApp.launchController();
        controllers.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        controllers.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * EventBus and the app's singletons outlive a test: every activity a test started is
     * destroyed, so that none of them still answers the next test's events.
     */
    public static void destroyAll() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    /**
     * The app's own host setting, then ChangeHostEvent so that every Api rebuilds its service.
     */
    public static void pointAt(String url) {
        CustomClient.getInstance().setHost(url);
        EventBus.getDefault().post(new ChangeHostEvent());
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
