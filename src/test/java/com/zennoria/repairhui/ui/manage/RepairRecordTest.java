/*
 * Robolectric test of the repair-record list. It logs in, creates 21 orders for one product and
 * opens RepairRecordActivity with that product's id. It then checks the first page of 20 and a
 * load-more that first fails and is then retried. The orderNo helper scrolls a row into view and
 * reads its order number. An AdapterDataObserver records where the second page is inserted, and
 * TestUtil.destroyAll runs after the test.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;

import jerry.framework.widget.pull.BaseListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairRecordTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /**
     * Scrolling first and idling the main looper let the RecyclerView bind the row.
     * findViewHolderForAdapterPosition returns null for a position that isn't laid out, and the
     * chained call would then throw a NullPointerException.
     */
    private static String orderNo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_order_no)).getText().toString();
    }

    @Test
    public void pagesTwentyAtATimeAndLoadMoreAppends() throws Exception {
        TestUtil.login("13900000441");
        Product product = ProductTests.product("客厅空调");
        List<Order> orders = new ArrayList<>();
        // 21 orders is one more than a page of 20, so exactly one order lands on the second page.
        // Index 20, the last one created, is the newest and comes first.
        for (int i = 0; i < 21; i++) {
            orders.add(ProductTests.order(product, 2001, "联系人" + i, null));
        }
        RepairRecordActivity activity = TestUtil.start(RepairRecordActivity.class,
                new Intent().putExtra("product_id", product.getId()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Newest first.
        assertEquals(orders.get(20).getId(), orderNo(list, 0));

        // Scrolling to the end loads the next page under the first, with the footer inserted at
        // 20; after a load that failed, the next one asks for the same page.
        List<Integer> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        // Requests now go to a local address that the test expects to fail, so the first scroll to
        // the end triggers a load that ends in a toast.
        TestUtil.pointAt("http://127.0.0.1:1/");
        list.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestUtil.waitFor(() -> ShadowToast.shownToastCount() > 0);
        TestUtil.server();
        // After TestUtil.server() is called again, scrolling back to 10 and then to 19 fires a
        // second load-more, which asks for the page that failed.
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BaseListAdapter adapter = (BaseListAdapter) list.getAdapter();
        // Waits until position 20 holds a data row rather than the footer, with 21 items in all.
        TestUtil.waitFor(() -> adapter.getItemCount() == 21 && !adapter.isFooterItem(20));
        assertEquals(20, (int) inserted.get(0));
        assertEquals(orders.get(20).getId(), orderNo(list, 0));
        // Position 20 holds index 0, the oldest order and the only one on the second page.
        assertEquals(orders.get(0).getId(), orderNo(list, 20));

        // Clicking the appended row opens OrderDetailActivity with that order's id, so rows from
        // the second page behave like rows from the first.
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders.get(0).getId(), next.getStringExtra("key_order_id"));
    }
}
