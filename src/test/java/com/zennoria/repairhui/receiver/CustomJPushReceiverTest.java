/*
 * Broadcasts push intents to the app and checks three results: what the receiver stores in
 * NotifyDao for the logged-in user, the ModifyOrderSuccessEvent it posts, and the activity it
 * starts when a notification is opened. setUp registers the test instance on the process-wide
 * EventBus so that onEvent collects order ids into modified. tearDown unregisters it and destroys
 * every activity that was started, so none of them reacts in a later test.
 */
package com.zennoria.repairhui.receiver;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.db.NotifyDao;
import com.zennoria.repairhui.db.model.Notify;
import com.zennoria.repairhui.event.ModifyOrderSuccessEvent;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.ui.WebActivity;
import com.zennoria.repairhui.ui.user.NotifyCenterActivity;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static com.zennoria.repairhui.TestUtil.await;
import static com.zennoria.repairhui.ui.user.NotifyCenterTest.orderWithOffer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomJPushReceiverTest {
    /**
     * onEvent adds one entry per ModifyOrderSuccessEvent, in arrival order; JUnit creates a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<String> modified = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Subscribe
    public void onEvent(ModifyOrderSuccessEvent event) {
        modified.add(event.orderId);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so without this call the instance would go on
        // collecting events from later tests.
        EventBus.getDefault().unregister(this);
        TestUtil.destroyAll();
    }

    /** Broadcasts a push as the push service does: the notification's title, text and extra JSON. */
    private void push(String action, Notify notify) {
        // The notification's data is sent as a Gson JSON string in EXTRA_EXTRA, next to the title
        // and summary extras.
        Intent intent = new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, notify.getTitle())
                .putExtra(JPushInterface.EXTRA_ALERT, notify.getSummary())
                .putExtra(JPushInterface.EXTRA_EXTRA, new Gson().toJson(notify.getData()));
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast and runs anything the receiver posts there
        // before the assertions check the results.
        ShadowLooper.idleMainLooper();
    }

    private static List<Notify> stored(User user) {
        // Queries the database again on every call, so the check after the open push sees the
        // updated read flag.
        return new NotifyDao(RuntimeEnvironment.getApplication()).selectAll(user.getId());
    }

    @Test
    public void orderNotificationIsStoredAndOpeningItOpensTheOrderRead() {
        User user = TestUtil.login("13700000711");
        String orderId = orderWithOffer();
        // The first notification the server lists for this user serves as the pushed payload.
        Notify offer = await(UserApi.getInstance().getNotifications()).get(0);

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, offer);
        // A received notification is stored once, unread, carrying the order id from its data, and
        // exactly one order-modified event names that id.
        assertEquals(1, stored(user).size());
        Notify notify = stored(user).get(0);
        assertEquals("收到新报价", notify.getTitle());
        assertEquals(offer.getSummary(), notify.getSummary());
        assertEquals(orderId, notify.getOrderId());
        assertFalse(notify.isReaded());
        assertEquals(orderId, modified.get(0));

        // Opening the notification starts OrderDetailActivity for the order, scrolled to the
        // bottom. It carries FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a non-activity context. Opening also marks the stored entry as read.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, offer);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("key_order_id"));
        assertTrue(next.getBooleanExtra("key_scroll_to_bottom", false));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(stored(user).get(0).isReaded());
    }

    @Test
    public void otherNotificationOpensTheCentreWhereItShowsItsContent() {
        User user = TestUtil.login("13700000712");
        // The data field is itself a JSON string inside the JSON, so Gson reads it as a string,
        // just as push() sends it.
        Notify custom = new Gson().fromJson("{\"title\":\"系统维护\",\"summary\":\"今晚维护\","
                + "\"data\":\"{\\\"notifyId\\\":907120,\\\"category\\\":\\\"NOTIFY_SYSTEM\\\",\\\"content\\\":\\\"<p>今晚22点维护</p>\\\"}\"}", Notify.class);

        // A custom message is stored as well; a category other than an article asks orders to refresh.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, custom);
        assertEquals("系统维护", stored(user).get(0).getTitle());
        // Exactly one event, which comes from this custom message.
        assertEquals(1, modified.size());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, custom);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The centre is started with the intent the receiver produced, then the test waits until
        // its list shows the single stored row.
        NotifyCenterActivity centre = TestUtil.start(NotifyCenterActivity.class, next);
        RecyclerView list = (RecyclerView) centre.findViewById(jerry.framework.R.id.recycleView);
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        // Tapping the row's content opens WebActivity, which shows the notification's title and
        // loads its HTML content as data.
        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        next = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = TestUtil.start(WebActivity.class, next);
        assertEquals("系统维护", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        assertEquals("<p>今晚22点维护</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pushesAfterLogoutAreIgnored() throws Exception {
        User user = TestUtil.login("13700000713");
        // The user object is kept after the logout so that its id can still be used to query
        // storage.
        UserManager.getInstance().clear();

        Notify late = new Gson().fromJson("{\"title\":\"订单已发布\",\"summary\":\"已发布\","
                + "\"data\":\"{\\\"notifyId\\\":907130,\\\"orderId\\\":\\\"o1\\\",\\\"category\\\":\\\"NOTIFY_NEW_ORDER\\\"}\"}", Notify.class);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, late);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, late);
        // Nothing is stored under the logged-out user's id, and no order event is posted.
        assertTrue(stored(user).isEmpty());
        assertTrue(modified.isEmpty());
        Intent next;
        // Drains every started-activity intent until none is left; other activities may appear,
        // but none of them may be OrderDetailActivity.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(OrderDetailActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
