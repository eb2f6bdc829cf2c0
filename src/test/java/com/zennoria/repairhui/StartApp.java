package com.zennoria.repairhui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.zennoria.repairhui.ui.manage.ProductTests;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the app in its host, Robolectric, as a launcher would: the
 * application, then the activity that the manifest names for MAIN/LAUNCHER. Prints the texts on
 * screen and writes a PNG of the screen to target/start-screen.png. The backend is the stand-in
 * server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app's own host setting points at the stand-in backend: one given as -Dserver.host,
        // else one started here on this machine.
        String host = System.getProperty("server.host");
        if (host == null) {
            host = TestUtil.server().url();
        }
        TestUtil.pointAt(host);
        System.out.println("backend: " + host);
        // -Dlogin=PHONE (on the stand-in started here): that user logged in, with three products.
        String phone = System.getProperty("login");
        if (phone != null) {
            TestUtil.login(phone);
            for (String category : new String[]{"空调", "冰箱", "洗衣机"}) {
                ProductTests.product("我的" + category, category);
            }
        }
        Activity activity = launch();
        if (phone != null) {
            TestUtil.waitForPictures(activity.findViewById(R.id.rv_products));
        }
        System.out.println("== " + activity.getClass().getName() + " ==");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File png = new File("target/start-screen.png");
        writePng(root, png);
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Resolves the launcher activity through the manifest and starts it.
     */
    public static Activity launch() throws Exception {
        return launchController().get();
    }

    public static ActivityController<? extends Activity> launchController() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(clazz, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    public static void printTexts(View view) {
        // Views off the screen, such as a pager's other pages, are left out.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    public static void writePng(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Fresco fades a picture in from its first drawing on: the screen is drawn again after that.
        root.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
