/*
 * Robolectric test of the Mine tab in MainActivity. It fills the server with orders at six stages
 * for one product, judges the last one and records the notification count from UserApi. It then
 * launches the main screen, opens the tab and checks the masked phone, the rating, the six stage
 * counts and the badge. Finally it logs out through the confirm dialog and checks the logged-out
 * state on a fresh MainActivity.
 */
package com.zennoria.repairhui.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import standin.backend.StandInServer;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.ui.manage.ProductTests.advance;
import static com.zennoria.repairhui.ui.manage.ProductTests.item;
import static com.zennoria.repairhui.ui.manage.ProductTests.order;
import static com.zennoria.repairhui.ui.manage.ProductTests.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    @Test
    public void mineTabShowsTheUsersAccountAndLogsOut() throws Exception {
        StandInServer server = TestUtil.server();
        TestUtil.login("13933330001");
        Product product = product(null);
        String judged = null;
        // Stage s (1001 + s) gets s + 1 orders, so that every count differs.
        for (int stage = 0; stage < 6; stage++) {
            // n runs from 0 to stage, so stage 0 gets 1 order and stage 5 gets 6. The six counts
            // asserted below are 1 to 6 in that order.
            for (int n = 0; n <= stage; n++) {
                // judged ends as the last order created, which was advanced to 1006, the final
                // stage.
                judged = advance(order(product, 2001, "李先生", null).getId(), 1001 + stage).getId();
            }
        }
        // Scores of 4 and 5 are given; their mean, 4.5, is the rating asserted below.
        server.judgeUser(judged, item("punctual", "4", "attitude", "5"));
        // Counting through UserApi means the expected badge isn't hard-coded from how many
        // notifications the orders produced.
        int notifications = TestUtil.await(UserApi.getInstance().getNotifications()).size();

        Activity main = TestUtil.launch();
        click(main, R.id.tv_tab_mine);
        // Waits until the counts, the badge and the rating have all been filled in, since they
        // arrive after the tab is shown.
        TestUtil.waitFor(() -> !text(main, R.id.tv_completed_count).isEmpty()
                && main.findViewById(R.id.tv_notify_num).getVisibility() == View.VISIBLE
                && ((RatingBar) main.findViewById(R.id.rating_bar)).getRating() > 0);
        assertEquals("139****0001", text(main, R.id.tv_phone));
        assertEquals(4.5f, ((RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertEquals("1个订单正在等待报价", text(main, R.id.tv_pricing_count));
        assertEquals("2个订单正在等待派工", text(main, R.id.tv_wait_dispatch_count));
        assertEquals("3个订单已经派工", text(main, R.id.tv_repairing_count));
        assertEquals("4个订单待支付", text(main, R.id.tv_wait_pay_count));
        assertEquals("您有5个订单待评价", text(main, R.id.tv_wait_evaluate_count));
        assertEquals("累计完成6个订单", text(main, R.id.tv_completed_count));
        assertEquals(String.valueOf(notifications), text(main, R.id.tv_notify_num));

        click(main, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录？", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        // Confirming logs out at once: the user is cleared, push is stopped, and the main screen
        // finishes and starts a new one.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(UserManager.getInstance().isLogined());
        assertTrue(JPushInterface.isPushStopped(main));
        assertTrue(main.isFinishing());
        MainActivity fresh = TestUtil.start(MainActivity.class, shadowOf(main).getNextStartedActivity());
        // The new MainActivity shows the login prompt again, and its Mine tab reads as not logged
        // in.
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.tv_login).getVisibility());
        click(fresh, R.id.tv_tab_mine);
        assertEquals("未登录", text(fresh, R.id.tv_phone));
    }
}
