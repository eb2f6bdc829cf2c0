/*
 * Tests paying an order from the detail screen: the pay sheet opened from the wait-pay bar, the
 * failures and cancels it reports, and the polling that follows a payment until the server shows
 * the order paid. BCPay's static sPaid flag, set by reflection, decides whether a payment counts
 * as made, and tearDown clears it after every test. PaidOrders collects the PaySuccessEvents
 * posted on the default EventBus, and idleReal lets background work finish while the main looper's
 * clock stays still, so that the delayed status queries run only when a test advances the clock.
 */
package com.zennoria.repairhui.ui.user;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.event.PaySuccessEvent;
import com.zennoria.repairhui.widget.BillInfoView;
import com.zennoria.repairhui.widget.PayBottom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.ui.manage.ProductTests.orderAt;
import static com.zennoria.repairhui.ui.manage.ProductTests.serverOrder;
import static com.zennoria.repairhui.ui.user.OrderCenterTest.confirmDialog;
import static com.zennoria.repairhui.ui.user.OrderDetailTest.open;
import static com.zennoria.repairhui.ui.user.OrderDetailTest.part;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /** Catches the PaySuccessEvents the screen posts. */
    public static class PaidOrders {
        /**
         * Order ids in the order their events arrived.
         */
        final List<String> ids = new ArrayList<>();

        @Subscribe
        public void onEvent(PaySuccessEvent event) {
            ids.add(event.orderId);
        }
    }

    @After
    public void tearDown() throws Exception {
        TestUtil.destroyAll();
        // Clearing the flag after every test keeps the next test starting from unpaid, since a
        // static field outlives the test's activities.
        setPaid(false);
    }

    /** Only a test flips the billing stand-in to paid. */
    private static void setPaid(boolean paid) throws Exception {
        Field field = BCPay.class.getDeclaredField("sPaid");
        field.setAccessible(true);
        // The field is static, so no instance is passed to setBoolean.
        field.setBoolean(null, paid);
    }

    /** 去支付, confirm, then the pay sheet. */
    private static PayBottom openPay(OrderDetailActivity activity) {
        click(activity.findViewById(R.id.tv_pay));
        confirmDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The confirm step must leave a shown PayBottom as the latest dialog; otherwise the sheet
        // did not open.
        assertTrue(sheet instanceof PayBottom && sheet.isShowing());
        return (PayBottom) sheet;
    }

    /** Runs the main looper, its clock standing still, for a while of real time. */
    private static void idleReal(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The loop stops on wall-clock time, so 1500 ms gives about 75 passes of idling and a 20
        // ms sleep.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The sleep gives background threads time to post their results for the next idle pass
            // to run.
            Thread.sleep(20);
        }
    }

    @Test
    public void unpaidBillShowsTheNotPaidResultAndACancelledOneSaysSo() throws Exception {
        TestUtil.login("13700000621");
        String id = orderAt(1004).getId();
        OrderDetailActivity activity = open(id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_wait_pay).getVisibility());
        assertEquals("140.2元", text(activity.getWindow().getDecorView(), R.id.tv_money));

        // Cancelled on the sheet: nothing is requested.
        PayBottom sheet = openPay(activity);
        assertEquals("140.2元", text(sheet.getWindow().getDecorView(), R.id.tv_money));
        click(sheet.findViewById(R.id.tv_cancel));
        assertFalse(sheet.isShowing());
        // No toast has been shown yet in this test, so null proves cancelling made no request.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Alipay: the billing service answers not paid; the bill was the total in fen.
        sheet = openPay(activity);
        click(sheet.findViewById(R.id.ll_alipay));
        click(sheet.findViewById(R.id.tv_pay));
        TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        // 140.2 yuan is billed as 140.2 × 100 = 14020 fen; the bill number is matched only as 23
        // digits.
        assertTrue(toast, toast.matches("支付失败：1 # 支付未完成 # no ALI_APP payment channel is reachable: "
                + "bill [0-9]{23} \\(惠修订单支付, 14020 fen\\) was not paid"));
        // The server's status still equals the 1004 the order was made with, so the failed payment
        // changed nothing.
        assertEquals(1004, serverOrder(id).get("status").getAsInt());

        // WeChat without its client installed.
        sheet = openPay(activity);
        click(sheet.findViewById(R.id.ll_wechat));
        click(sheet.findViewById(R.id.tv_pay));
        // This toast is checked at once, with no wait, because no request is made.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", ShadowToast.getTextOfLatestToast());

        // A payment the user backs out of in the payment app comes back CANCEL.
        Field callback = OrderDetailActivity.class.getDeclaredField("bcCallback");
        callback.setAccessible(true);
        ((BCCallback) callback.get(activity)).done(new BCPayResult(BCPayResult.RESULT_CANCEL, 0, "", ""));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidBillIsPolledUntilTheServerShowsItPaidOrGivesUp() throws Exception {
        TestUtil.login("13700000622");
        String id = orderAt(1004).getId();
        OrderDetailActivity activity = open(id);
        setPaid(true);
        // Four queries 2 s apart that never find the order paid end in a failure.
        click(openPay(activity).findViewById(R.id.tv_pay));
        TestUtil.waitFor(() -> {
            // Each check advances the looper clock by 500 ms, so the 2 s gaps between queries pass
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The result dialog is the first latest dialog holding a tv_description view.
            return ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null;
        });
        View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("支付结果", text(result, R.id.tv_title));
        assertEquals("支付失败，请联系商家", text(result, R.id.tv_description));
        // The order is still unpaid, so the wait-pay bar stays.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_wait_pay).getVisibility());

        // Paid again: the first query finds it unpaid, the payment notice reaches the server, the
        // next query finds it paid.
        PaidOrders paid = new PaidOrders();
        EventBus.getDefault().register(paid);
        try {
            PayBottom sheet = openPay(activity);
            click(sheet.findViewById(R.id.ll_alipay));
            click(sheet.findViewById(R.id.tv_pay));
            // The clock stands still here, so only the first query runs and finds the order
            // unpaid; no event may arrive yet.
            idleReal(1500);
            assertTrue(paid.ids.isEmpty());
            // Marking the order paid on the server before the clock moves on makes the next query
            // find it paid.
            TestUtil.server().paid(id, "ALI");
            TestUtil.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return !paid.ids.isEmpty();
            });
        } finally {
            // Unregistering in finally keeps the subscriber off the default bus even when a wait
            // fails.
            EventBus.getDefault().unregister(paid);
        }
        // Exactly one event, for this order, shows the polling stopped at the first paid result.
        assertEquals(Collections.singletonList(id), paid.ids);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_wait_evaluate).getVisibility());
        View bill = part(activity, BillInfoView.class);
        // The ALI channel given to the server shows as the Alipay pay type in the bill part.
        assertEquals("支付宝", text(bill, R.id.tv_pay_type));
        assertEquals("140.2元", text(bill, R.id.tv_price));
    }
}
