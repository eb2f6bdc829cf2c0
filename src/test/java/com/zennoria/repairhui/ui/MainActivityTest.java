/*
 * Robolectric tests of the main screen opened through TestUtil.launch. They cover the tab labels
 * and which tab is selected, the login prompt, the unread badge driven by RefreshNotifyCount
 * events, logout on an InvalidTokenEvent, and dialogs and pager fragments on the activity's
 * support FragmentManager. Events go to the default EventBus. The main looper is idled after each
 * post, so any work the handlers queue on the main thread has run before the assertions read the
 * views.
 */
package com.zennoria.repairhui.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.gson.Gson;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.event.RefreshNotifyCount;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.ui.manage.ManageFragment;
import com.zennoria.repairhui.ui.user.LoginCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import de.greenrobot.event.EventBus;
import jerry.framework.core.BaseDialogFragment;
import jerry.framework.core.LoadingDialogFragment;
import jerry.framework.event.InvalidTokenEvent;

import static com.zennoria.repairhui.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    @Test
    public void launcherShowsBothTabsTheLoginPromptAndTheUnreadBadge() throws Exception {
        Activity activity = TestUtil.launch();
        assertTrue(activity instanceof MainActivity);
        assertEquals("管理", text(activity, R.id.tv_tab_manage));
        assertEquals("我的", text(activity, R.id.tv_tab_mine));
        // No user is saved in this test, so the login prompt is expected to be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_login).getVisibility());

        // Both tabs are checked after the click, so a first tab that stays selected alongside the
        // second would fail the test.
        activity.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(activity.findViewById(R.id.tv_tab_mine).isSelected());
        assertFalse(activity.findViewById(R.id.tv_tab_manage).isSelected());

        View badge = activity.findViewById(R.id.tv_notify_count);
        // The badge starts hidden. A count of 3 shows it with that number, and a count of 0 hides
        // it again, so both directions of the toggle are covered.
        assertEquals(View.GONE, badge.getVisibility());
        EventBus.getDefault().post(new RefreshNotifyCount(3));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", text(activity, R.id.tv_notify_count));
        EventBus.getDefault().post(new RefreshNotifyCount(0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void invalidTokenLogsOutAndOpensLogin() throws Exception {
        // A user is saved before launch so the screen starts logged in and the invalid-token
        // handler has a session to end. The JSON carries only an id, a phone and a token.
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"_id\":\"u1\",\"phone\":\"13800000000\",\"token\":\"t\"}", User.class));
        Activity activity = TestUtil.launch();
        EventBus.getDefault().post(new InvalidTokenEvent());
        ShadowLooper.idleMainLooper();
        // After the event, UserManager must report no login and the old activity must be
        // finishing.
        assertFalse(UserManager.getInstance().isLogined());
        assertTrue(activity.isFinishing());
        // Most recent first: the login screen opens over a fresh, logged-out MainActivity.
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialogsShowAgainAfterBackAndATabWithARebuiltViewStillHearsEvents() throws Exception {
        Activity activity = TestUtil.launch();
        FragmentManager fm = ((MainActivity) activity).getSupportFragmentManager();
        // The caller's cancel listener hears back; a dialog closed by back shows again.
        AtomicBoolean cancelled = new AtomicBoolean();
        // The array lists plain twice, so the same instance is shown again after back has closed
        // it. Loading comes first so its cancel listener is exercised.
        LoadingDialogFragment loading = LoadingDialogFragment.newInstance();
        loading.setOnCancelListener(dialog -> cancelled.set(true));
        BaseDialogFragment plain = new BaseDialogFragment();
        for (BaseDialogFragment dialog : new BaseDialogFragment[]{loading, plain, plain}) {
            dialog.show(fm);
            ShadowLooper.idleMainLooper();
            // Each round checks that the dialog is showing before back is pressed, and idles
            // afterwards so the dismissal completes before the next show.
            assertTrue(dialog.getDialog().isShowing());
            dialog.getDialog().onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        // The flag is set only by the listener attached to loading, so this proves back reached
        // the caller's listener.
        assertTrue(cancelled.get());

        // The manage tab's view goes and comes back, as a pager does with a far tab.
        Fragment manage = fm.findFragmentByTag("android:switcher:" + R.id.vp_content + ":0");
        // The tag follows the pattern FragmentPagerAdapter gives its pages: the pager's view id,
        // then position 0.
        assertTrue(manage instanceof ManageFragment);
        // Detach and attach with commitNow run synchronously, destroying and recreating the
        // fragment's view. The fragment must still be registered on the bus afterwards.
        fm.beginTransaction().detach(manage).commitNow();
        fm.beginTransaction().attach(manage).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(manage));
    }
}
