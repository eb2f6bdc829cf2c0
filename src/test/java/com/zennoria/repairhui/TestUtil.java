package com.zennoria.repairhui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.network.UserApi;

import de.greenrobot.event.EventBus;
import rx.Observable;
import jerry.framework.event.ChangeHostEvent;
import jerry.framework.network.request.CustomClient;
import standin.backend.StandInServer;

/**
 * Shared by the tests: points the app at a server and waits for results that come back on the
 * main looper from the network threads.
 */
public final class TestUtil {

    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    private static StandInServer server;

    private TestUtil() {
    }

    /**
     * The stand-in backend, started once for all tests, with the app pointed at it.
     */
    public static StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        pointAt(server.url());
        return server;
    }

    /**
     * Logs in by SMS code through the app's UserApi, as LoginCodeActivity does, and saves the user.
     */
    public static User login(String phone) {
        server();
        await(UserApi.getInstance().sendSmsCode(phone));
        User user = await(UserApi.getInstance().loginWithSmsCode(phone, server().smsCode(phone)));
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /**
     * The launcher activity as StartApp starts it, destroyed again by destroyAll.
     */
    public static Activity launch() throws Exception {
        server();
        ActivityController<? extends Activity> controller = StartApp.launchController();
        controllers.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        server();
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
     * The app's own host settings: the server, then ChangeHostEvent so that every Api rebuilds its
     * service, and the object store at the same "host:port".
     */
    public static void pointAt(String url) {
        CustomClient.getInstance().setHost(url);
        EventBus.getDefault().post(new ChangeHostEvent());
        AppCookie.setOssEndpoint(android.net.Uri.parse(url).getAuthority());
    }

    /**
     * A click, then the main looper idles: ButterKnife ignores clicks until a runnable it posts
     * has run.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The first view of the type under the given view, depth first, or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the view shows a SimpleDraweeView or more, and Fresco has put a picture in each
     * shown one: its drawable then has a size.
     */
    public static void waitForPictures(View view) {
        waitFor(() -> pictures(view) > 0);
    }

    /** The shown SimpleDraweeViews at or under the view, or -1 while one of them has no picture. */
    private static int pictures(View view) {
        if (view instanceof SimpleDraweeView) {
            Drawable drawable = ((SimpleDraweeView) view).getDrawable();
            return !view.isShown() ? 0 : drawable != null && drawable.getCurrent().getIntrinsicWidth() > 0 ? 1 : -1;
        }
        int count = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && count >= 0; i++) {
            int more = pictures(((ViewGroup) view).getChildAt(i));
            count = more < 0 ? -1 : count + more;
        }
        return count;
    }

    /**
     * The observable's item, waited for on the main looper; fails on an error.
     */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (T) result.get();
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
