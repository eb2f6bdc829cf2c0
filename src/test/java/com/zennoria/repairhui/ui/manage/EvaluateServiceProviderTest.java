/*
 * Rates an order from its detail screen. The test opens the evaluation form from the detail's
 * button, sets four rating bars and a text, and submits. It then checks the order as the server
 * stored it, and how the detail screen updated. The detail activity is kept alive throughout so
 * its reaction can be watched after the form finishes.
 */
package com.zennoria.repairhui.ui.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.ui.manage.ProductTests.orderAt;
import static com.zennoria.repairhui.ui.manage.ProductTests.serverOrder;
import static com.zennoria.repairhui.ui.user.OrderDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluateServiceProviderTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    @Test
    public void fourRatingsAndATextCompleteTheOrder() throws Exception {
        TestUtil.login("13700000641");
        // The order comes from orderAt with status argument 1005. After the evaluation, the stored
        // status is expected to be 1006.
        Order order = orderAt(1005);
        OrderDetailActivity detail = open(order.getId());
        click(detail.findViewById(R.id.tv_evaluate_service_provider));
        // The form is started from the intent the detail screen's click produced, so it receives
        // whatever extras the detail passes.
        EvaluateServiceProviderActivity activity = TestUtil.start(EvaluateServiceProviderActivity.class,
                shadowOf(detail).getNextStartedActivity());

        ((RatingBar) activity.findViewById(R.id.rb_time)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.rb_attitude)).setRating(4);
        ((RatingBar) activity.findViewById(R.id.rb_price)).setRating(3);
        ((RatingBar) activity.findViewById(R.id.rb_clean)).setRating(2);
        ((EditText) activity.findViewById(R.id.et_evaluate)).setText("  上门准时  ");
        // The text is entered with surrounding spaces, and the stored content is expected without
        // them.
        click(activity.findViewById(R.id.btn_submit));
        TestUtil.waitFor(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JsonObject stored = serverOrder(order.getId());
        assertEquals(1006, stored.get("status").getAsInt());
        JsonObject judgement = stored.getAsJsonObject("userJudgement");
        // The stored field names differ from the bar ids: rb_time is read as punctual and rb_clean
        // as health. Each of the ratings 5, 4, 3 and 2 is checked under its stored name.
        assertEquals(5, judgement.get("punctual").getAsInt());
        assertEquals(4, judgement.get("attitude").getAsInt());
        assertEquals(3, judgement.get("price").getAsInt());
        assertEquals(2, judgement.get("health").getAsInt());
        assertEquals("上门准时", judgement.get("content").getAsString());
        // The order detail follows EvaluateProviderSuccessEvent.
        TestUtil.waitFor(() -> detail.findViewById(R.id.bottom_completed).getVisibility() == View.VISIBLE);
        // Besides the completed bottom bar, the append-evaluation action must now be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_append_evaluate).getVisibility());
    }
}
