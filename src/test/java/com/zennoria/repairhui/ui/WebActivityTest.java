/*
 * Checks that the agreement link on the login screen and the about row on the mine tab each start
 * WebActivity with the expected toolbar title and URL, and that the about screen shows the version
 * name. page() turns the newest started intent into a running WebActivity and reads back the URL
 * its WebView was asked to load. The tests therefore check what the activity passed to the
 * WebView, not just the intent extras.
 */
package com.zennoria.repairhui.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.ui.user.AboutActivity;
import com.zennoria.repairhui.ui.user.LoginCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.zennoria.repairhui.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /** The web page the activity's last started intent opens: its title and the URL handed to the WebView. */
    private static String[] page(Activity from) {
        // getNextStartedActivity pops the newest started intent, so page must be called right
        // after the click that opens the page.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = TestUtil.start(WebActivity.class, next);
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        // Index 0 holds the toolbar title and index 1 the URL the shadow WebView last loaded.
        return new String[]{text(web, R.id.toolbar_title), shadowOf(webView).getLastLoadedUrl()};
    }

    @Test
    public void agreementFromLoginAndAboutFromMineOpenTheirUrls() throws Exception {
        LoginCodeActivity login = TestUtil.start(LoginCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class));
        login.findViewById(R.id.tv_rule).performClick();
        String[] agreement = page(login);
        assertEquals("惠修平台服务协议", agreement[0]);
        assertEquals("http://app.repair.example:8089/userprotocol.html", agreement[1]);

        // The second half needs a logged-in user. The mine tab is selected and the looper idled
        // before the about row is clicked.
        TestUtil.login("13700000721");
        Activity main = TestUtil.launch();
        main.findViewById(R.id.tv_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_about).performClick();
        String[] about = page(main);
        assertEquals("关于惠修", about[0]);
        assertEquals("http://app.helpdesk.example:8089/about.html", about[1]);
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity about = TestUtil.start(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertEquals("关于惠修", text(about, R.id.toolbar_title));
        // The version field is expected to read "v" followed by the version name.
        assertEquals("v1.0.0", text(about, R.id.tv_version));
    }
}
