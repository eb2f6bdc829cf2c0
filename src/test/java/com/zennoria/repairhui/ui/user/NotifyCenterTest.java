/*
 * Robolectric tests of the notification centre. orderWithOffer makes a pricing order with one
 * offer, which produces two notifications; one notice from the server brings the total to three.
 * list and row read rows by child position, which matches adapter position because the lists are
 * never scrolled. The first test checks each row kind's target screen and extras and the read
 * colour. The second checks how refresh, read-all and delete change the rows stored through
 * NotifyDao and the badge on the Mine tab.
 */
package com.zennoria.repairhui.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.db.NotifyDao;
import com.zennoria.repairhui.db.model.Notify;
import com.zennoria.repairhui.model.User;
import com.zennoria.repairhui.ui.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import jerry.framework.widget.pull.PullToRefreshRecycler;

import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.ui.manage.ProductTests.item;
import static com.zennoria.repairhui.ui.manage.ProductTests.providerId;
import static com.zennoria.repairhui.ui.manage.ProductTests.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyCenterTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /** A pricing order of the logged-in user with one provider's offer: two notifications. */
    public static String orderWithOffer() {
        String id = publish(2001).getId();
        TestUtil.server().offer(id, providerId(0), Collections.singletonList(
                item("description", "屏幕损坏", "solution", "更换屏幕", "price", "120")));
        return id;
    }

    private static RecyclerView list(Activity activity) {
        // The list sits in the framework's pull-to-refresh layout, so its id comes from
        // jerry.framework.R rather than the app's R.
        return (RecyclerView) activity.findViewById(jerry.framework.R.id.recycleView);
    }

    private static TextView row(Activity activity, int position, int id) {
        return (TextView) list(activity).getChildAt(position).findViewById(id);
    }

    @Test
    public void mineBellOpensTheCentreWhereRowsOpenTheirScreens() throws Exception {
        User user = TestUtil.login("13700000701");
        TestUtil.server().notice("清洗空调", "<p>先清洗滤网</p>");
        String orderId = orderWithOffer();

        Activity main = TestUtil.launch();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // A badge of 3 means the two order notifications and the notice have all arrived.
        TestUtil.waitFor(() -> text(main, R.id.tv_notify_num).equals("3"));

        main.findViewById(R.id.iv_notify_center).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotifyCenterActivity.class.getName(), next.getComponent().getClassName());
        NotifyCenterActivity centre = TestUtil.start(NotifyCenterActivity.class, next);
        assertEquals("通知中心", text(centre, R.id.toolbar_title));
        TestUtil.waitFor(() -> list(centre).getChildCount() == 3);
        // Newest first: the article is the oldest.
        assertEquals("清洗空调", row(centre, 2, R.id.tv_title).getText().toString());
        assertEquals("先清洗滤网", row(centre, 2, R.id.tv_desc).getText().toString());

        // A received offer opens its order scrolled to the offers, and the row turns read.
        int grey = centre.getResources().getColor(R.color.grey);
        // The two order notifications may come in either order, so the offer row is found by its
        // title and the other row is 1 - offer.
        int offer = "收到新报价".equals(row(centre, 0, R.id.tv_title).getText().toString()) ? 0 : 1;
        // An unread title is not grey; opening the row turns it grey.
        assertTrue(row(centre, offer, R.id.tv_title).getCurrentTextColor() != grey);
        list(centre).getChildAt(offer).findViewById(R.id.ll_content).performClick();
        // Idling runs the click's posted work before the started intent and the colour are read.
        ShadowLooper.idleMainLooper();
        next = shadowOf(centre).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("key_order_id"));
        assertTrue(next.getBooleanExtra("key_scroll_to_bottom", false));
        assertEquals(grey, row(centre, offer, R.id.tv_title).getCurrentTextColor());

        // Another order category (the new order) opens its order without scrolling.
        assertEquals("订单已发布", row(centre, 1 - offer, R.id.tv_title).getText().toString());
        list(centre).getChildAt(1 - offer).findViewById(R.id.ll_content).performClick();
        ShadowLooper.idleMainLooper();
        next = shadowOf(centre).getNextStartedActivity();
        assertEquals(orderId, next.getStringExtra("key_order_id"));
        // The default of true makes this check fail if the extra is missing, so it passes only
        // when false was set explicitly.
        assertFalse(next.getBooleanExtra("key_scroll_to_bottom", true));

        // An article opens the web page of its notice under its title.
        list(centre).getChildAt(2).findViewById(R.id.ll_content).performClick();
        ShadowLooper.idleMainLooper();
        next = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("清洗空调", next.getStringExtra("key_title"));
        // All three rows have been opened by now, so the store holds three read notifications for
        // this user.
        assertEquals(3, new NotifyDao(centre).selectAll(user.getId()).stream().filter(Notify::isReaded).count());
        WebActivity web = TestUtil.start(WebActivity.class, next);
        assertEquals("清洗空调", text(web, R.id.toolbar_title));
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        // The page loads asynchronously, and the notice's HTML reaches loadDataWithBaseURL
        // unchanged.
        TestUtil.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>先清洗滤网</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void refreshKeepsReadFlagsReadAllAndDeleteChangeTheStoreAndTheBadge() throws Exception {
        User user = TestUtil.login("13700000702");
        TestUtil.server().notice("第一篇", "<p>一</p>");
        // The centre is started directly, without the Mine tab, with one notice on the server.
        NotifyCenterActivity centre = TestUtil.start(NotifyCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotifyCenterActivity.class));
        TestUtil.waitFor(() -> list(centre).getChildCount() == 1);
        // Opening the only row marks it read before the refresh.
        list(centre).getChildAt(0).findViewById(R.id.ll_content).performClick();
        ShadowLooper.idleMainLooper();

        // Pulled again: the server's list is stored again and the read row stays read.
        TestUtil.server().notice("第二篇", "<p>二</p>");
        ((PullToRefreshRecycler) centre.findViewById(jerry.framework.R.id.pullRecycler)).onRefresh();
        // onRefresh is called directly, as a pull would trigger it.
        TestUtil.waitFor(() -> list(centre).getChildCount() == 2);
        NotifyDao dao = new NotifyDao(centre);
        List<Notify> stored = dao.selectAll(user.getId());
        // The store is newest first as well: the new notice is unread and the older one keeps its
        // read flag through the refresh.
        assertEquals("第二篇", stored.get(0).getTitle());
        assertFalse(stored.get(0).isReaded());
        assertTrue(stored.get(1).isReaded());

        // Read all (menu): the Mine tab then counts only what came after.
        shadowOf(centre).clickMenuItem(R.id.ab_read_all);
        // Idling lets the read-all action's update reach the rows before the colour is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(dao.selectAll(user.getId()).stream().allMatch(Notify::isReaded));
        int grey = centre.getResources().getColor(R.color.grey);
        assertEquals(grey, row(centre, 0, R.id.tv_title).getCurrentTextColor());
        TestUtil.server().notice("第三篇", "<p>三</p>");
        Activity main = TestUtil.launch();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The badge counts only the notice posted after read-all.
        TestUtil.waitFor(() -> text(main, R.id.tv_notify_num).equals("1"));

        // A long press deletes a row once confirmed. (Checked before the looper runs again: the
        // Mine tab's fetches still on their way store the server's list, which still holds it.)
        list(centre).getChildAt(0).findViewById(R.id.ll_content).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(jerry.framework.R.id.btn_confirm).performClick();
        assertTrue(dao.selectAll(user.getId()).stream().noneMatch(n -> n.getTitle().equals("第二篇")));
        ShadowLooper.idleMainLooper();
        // After idling, the adapter shows one remaining row, the first notice.
        assertEquals(1, list(centre).getChildCount());
        assertEquals("第一篇", row(centre, 0, R.id.tv_title).getText().toString());
    }
}
