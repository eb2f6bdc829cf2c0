/*
 * Drives the order centre screen under Robolectric: a logged-in user's orders are created, the
 * screen is opened from the main screen's mine tab or directly, and its tabbed lists are read back
 * row by row. rows collects the order numbers from the views a tab's RecyclerView has laid out,
 * pickDay sets the date filter through the menu's date dialog, and loadMore scrolls a list to its
 * end to ask for another page. Loads are asynchronous, so the tests poll with TestUtil.waitFor
 * instead of asserting at once, and TestUtil.destroyAll runs after every test.
 */
package com.zennoria.repairhui.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.ui.manage.ProductTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import jerry.framework.widget.pull.BaseListAdapter;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.ui.manage.ProductTests.orderAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCenterTest {

    /** The latest CommDialog's confirm button. */
    public static void confirmDialog() {
        // Shared with OrderDetailTest and OrderPayTest; it needs the latest shown dialog to hold a
        // btn_confirm view.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    // ---------------------------------------------------------------- the order centre

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    private static List<String> rows(Fragment page) {
        // Only the children the RecyclerView has attached are read, not every adapter item, so a
        // long list yields just its visible rows.
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycleView);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View order = list.getChildAt(i).findViewById(R.id.tv_order_no);
            // Children without an order number, such as a footer row, are skipped, so an empty tab
            // gives an empty list.
            if (order != null) {
                ids.add(((TextView) order).getText().toString());
            }
        }
        return ids;
    }

    /** The date menu, its picker set to the day of time, confirmed. */
    private static void pickDay(Activity center, long time) {
        shadowOf(center).clickMenuItem(R.id.ab_choose_time);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Calendar.MONTH is zero-based, which is what DatePicker.updateDate expects, so the month
        // is passed without adding one.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        TestUtil.find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void mineRowOpensItsTabTheDateFiltersEveryTabAndARowOpensTheOrder() throws Exception {
        TestUtil.login("13700000601");
        Order pricing = orderAt(1001);
        Order dispatch = orderAt(1002);
        Activity main = TestUtil.launch();
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.ll_wait_dispatch));
        // The click only records the intent, so the test starts the activity from it itself.
        OrderCenterActivity center = TestUtil.start(OrderCenterActivity.class, shadowOf(main).getNextStartedActivity());

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) center.findViewById(R.id.vp_content);
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) pager.getAdapter();
        assertEquals(7, tabs.getCount());
        // Entering through the wait-dispatch row selects tab 2 of the 7.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("待派工", tabs.getPageTitle(2));
        Fragment all = tabs.getPage(0);
        Fragment waitDispatch = tabs.getPage(2);
        TestUtil.waitFor(() -> rows(waitDispatch).size() == 1 && rows(all).size() == 2);
        // The all tab lists the order made second before the one made first.
        assertEquals(Arrays.asList(dispatch.getId(), pricing.getId()), rows(all));
        assertEquals(Collections.singletonList(pricing.getId()), rows(tabs.getPage(1)));
        assertEquals("已选 速修家电服务中心 为您服务", text(waitDispatch.getView(), R.id.tv_service_shop));
        assertEquals("已有2个服务商报价", text(tabs.getPage(1).getView(), R.id.tv_desc));

        // A day without orders empties every tab; today brings them back.
        pickDay(center, System.currentTimeMillis() - 86400000L);
        // 86400000 ms is one day, so the filter is set to yesterday, when no order exists.
        TestUtil.waitFor(() -> rows(all).isEmpty() && rows(waitDispatch).isEmpty());
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.tv_empty).getVisibility());
        pickDay(center, System.currentTimeMillis());
        TestUtil.waitFor(() -> rows(all).size() == 2 && rows(waitDispatch).size() == 1);

        // A row opens the order; cancelling it there reloads the lists.
        click(((RecyclerView) waitDispatch.getView().findViewById(R.id.recycleView)).getChildAt(0));
        OrderDetailActivity screen = TestUtil.start(OrderDetailActivity.class, shadowOf(center).getNextStartedActivity());
        assertEquals(dispatch.getId(), text(screen.getWindow().getDecorView(), R.id.tv_order_no));
        click(screen.findViewById(R.id.tv_cancel_order_wait_dispatch));
        confirmDialog();
        // The detail screen finishes itself once the revoke succeeds; only then are the toast and
        // the reloaded lists checked.
        TestUtil.waitFor(screen::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        TestUtil.waitFor(() -> rows(waitDispatch).isEmpty());
        // The cancelled order leaves the wait-dispatch tab but stays in the all tab.
        assertTrue(rows(all).contains(dispatch.getId()));
    }

    /** Scrolled to the last row, a scroll starts: the list asks for the next page. */
    private static void loadMore(RecyclerView list) {
        // The jump to the last position only takes effect once the main looper runs the pending
        // layout, hence the idle before scrolling.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        list.smoothScrollBy(0, 1);
        list.stopScroll();
    }

    @Test
    public void aNextPageThatFailedLoadsOnTheNextTry() {
        TestUtil.login("13700000602");
        Product product = ProductTests.product(null);
        // 21 orders against a first page of 20 leave exactly one row for the second page.
        for (int i = 0; i < 21; i++) {
            ProductTests.order(product, 2001, "李先生", null);
        }
        OrderCenterActivity center = TestUtil.start(OrderCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderCenterActivity.class));
        Fragment all = ((FragmentPagerItemAdapter) ((android.support.v4.view.ViewPager) center.findViewById(R.id.vp_content)).getAdapter()).getPage(0);
        RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.recycleView);
        BaseListAdapter adapter = (BaseListAdapter) list.getAdapter();
        TestUtil.waitFor(() -> adapter.getItemCount() == 20);

        // The server out of reach: the second page fails; back again, it comes on the next try.
        TestUtil.pointAt("http://127.0.0.1:1/");
        loadMore(list);
        // Right after the scroll, position 20 is the loading footer.
        assertTrue(adapter.isFooterItem(20));
        // The count falling back to 20 shows the footer was removed after the failed request,
        // leaving the list ready for another try.
        TestUtil.waitFor(() -> adapter.getItemCount() == 20);
        TestUtil.server();
        loadMore(list);
        // 21 items with position 20 no longer a footer means the 21st order is now the last row.
        TestUtil.waitFor(() -> adapter.getItemCount() == 21 && !adapter.isFooterItem(20));
    }
}
