/*
 * Robolectric tests of ServiceProviderDetailActivity, the screen that opens from an offer in an
 * order's provider list. Each test sets up orders through ProductTests, OrderApi and the server,
 * then walks the app by clicking and building the next screen from its recorded intent. The tab
 * and list helpers read the three ViewPager pages: diagnosis at 0, provider info at 1 and
 * evaluations at 2. Choosing a provider is checked on the server's stored order, on the toast and
 * on the earlier screens, which update on ChooseProviderSuccessEvent.
 */
package com.zennoria.repairhui.ui.manage;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static com.zennoria.repairhui.TestUtil.await;
import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.ui.manage.ProductTests.item;
import static com.zennoria.repairhui.ui.manage.ProductTests.orderAt;
import static com.zennoria.repairhui.ui.manage.ProductTests.providerId;
import static com.zennoria.repairhui.ui.manage.ProductTests.publish;
import static com.zennoria.repairhui.ui.manage.ProductTests.serverOrder;
import static com.zennoria.repairhui.ui.user.OrderDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceProviderDetailTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /** The provider screen that the order detail's first offer opens. */
    private static ServiceProviderDetailActivity openOffer(OrderDetailActivity detail) {
        // The click only records the intent. TestUtil.start then builds the activity from it, so
        // each call yields a new screen for the first offer.
        click(((RecyclerView) detail.findViewById(R.id.rv_providers)).getChildAt(0));
        return TestUtil.start(ServiceProviderDetailActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    private static View tab(ServiceProviderDetailActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_content);
        // Casts the pager's adapter to FragmentPagerAdapter and returns the root view of the
        // fragment at that position, so the fragment must already have a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView list(ServiceProviderDetailActivity activity, int position) {
        return (RecyclerView) tab(activity, position).findViewById(R.id.recycleView);
    }

    @Test
    public void offerShowsItsTabsAndChoosingItMovesTheOrderAndProductScreens() throws Exception {
        TestUtil.login("13700000631");
        // A follow-up judgement is added to an earlier order first, so the evaluations tab has an
        // added line to show under the newest evaluation.
        String judged = orderAt(1006).getId();
        await(OrderApi.getInstance().makeAdditionalJudgement(judged, "一周后仍正常"));
        Order order = orderAt(1001);
        String id = order.getId();
        ProductDetailActivity product = TestUtil.start(ProductDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("product_id", order.getProduct().getId()));
        // Waiting for the order number makes sure the product screen has loaded order 1001 before
        // its company line, still hidden because no provider is chosen, is checked.
        TestUtil.waitFor(() -> text(product.getWindow().getDecorView(), R.id.tv_order_no).equals(id));
        assertEquals(View.GONE, product.findViewById(R.id.tv_company).getVisibility());
        click(product.findViewById(R.id.ll_record));
        OrderDetailActivity detail = TestUtil.start(OrderDetailActivity.class, shadowOf(product).getNextStartedActivity());
        // Two children are the two offers on this order; openOffer clicks the first.
        TestUtil.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_providers)).getChildCount() == 2);

        ServiceProviderDetailActivity activity = openOffer(detail);
        assertEquals("服务商详情", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("速修家电服务中心", text(activity.getWindow().getDecorView(), R.id.tv_name));
        TestUtil.waitForPictures(activity.findViewById(R.id.iv_image));
        // 问题诊断: a header row, the offer's two items, then the tip.
        RecyclerView diagnosis = list(activity, 0);
        // Four items: one header, the offer's two items and one tip.
        assertEquals(4, diagnosis.getAdapter().getItemCount());
        assertEquals("重新安装排线", text(diagnosis.getChildAt(1), R.id.tv_solution));
        assertEquals("80.0元", text(diagnosis.getChildAt(1), R.id.tv_price));
        assertEquals("待定", text(diagnosis.getChildAt(2), R.id.tv_price));
        assertEquals("十年家电维修经验，空调、冰箱、洗衣机上门维修。", text(tab(activity, 1), R.id.tv_info));
        // 用户评价: the score header, then the newest evaluation with its added one.
        RecyclerView evaluations = list(activity, 2);
        TestUtil.waitFor(() -> evaluations.getAdapter().getItemCount() >= 2);
        // Position 0 is the score header, so the newest evaluation sits at 1. Scrolling and idling
        // bind that row before it is read.
        evaluations.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        View newest = evaluations.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("13700000631", text(newest, R.id.tv_phone));
        assertEquals("师傅很专业", text(newest, R.id.tv_desc));
        assertEquals("一周后仍正常", text(newest, R.id.tv_additional));

        click(activity.findViewById(R.id.btn_choose));
        // The screen finishes only after the server accepts the choice, so isFinishing marks that
        // the request completed.
        TestUtil.waitFor(activity::isFinishing);
        assertEquals("选择服务商成功", ShadowToast.getTextOfLatestToast());
        // Reads the order back from the server to confirm its first offer is now flagged selected.
        assertTrue(serverOrder(id).getAsJsonArray("offers").get(0).getAsJsonObject().get("selected").getAsBoolean());
        // Both screens follow ChooseProviderSuccessEvent.
        TestUtil.waitFor(() -> detail.findViewById(R.id.bottom_wait_dispatch).getVisibility() == View.VISIBLE);
        // The product screen's company line becomes visible and names the chosen provider.
        TestUtil.waitFor(() -> product.findViewById(R.id.tv_company).getVisibility() == View.VISIBLE);
        assertEquals("由速修家电服务中心为您服务", text(product.getWindow().getDecorView(), R.id.tv_company));
    }

    @Test
    public void sendInChoiceNamesTheAddressAndAChoiceTheServerRefusesStays() throws Exception {
        TestUtil.login("13700000632");
        String id = publish(2002).getId();
        // A single offer from provider index 1 gives the order one provider row, so both openOffer
        // calls below reach the same offer.
        TestUtil.server().offer(id, providerId(1), Collections.singletonList(item("description", "进水", "price", "99")));
        OrderDetailActivity detail = open(id);
        ServiceProviderDetailActivity first = openOffer(detail);
        // Both screens are open before either one chooses, so the second sends its choice after
        // the order has already left pricing.
        ServiceProviderDetailActivity second = openOffer(detail);
        click(first.findViewById(R.id.btn_choose));
        TestUtil.waitFor(first::isFinishing);
        // For this order the success toast also carries the address where the device is to be
        // sent.
        assertEquals("选择服务商成功，请将设备寄至：深圳市福田区华强北路1002号", ShadowToast.getTextOfLatestToast());

        // The order is no longer pricing: the server's refusal shows and the screen stays.
        click(second.findViewById(R.id.btn_choose));
        TestUtil.waitFor(() -> "订单当前状态不能选择服务商".equals(ShadowToast.getTextOfLatestToast()));
        // A refused choice leaves the screen open with the server's message as the latest toast.
        assertFalse(second.isFinishing());
    }

    @Test
    public void evaluationsLoadTwentyAPageAndTheNextOnReachingTheEnd() {
        TestUtil.login("13700000633");
        String provider = providerId(2);
        // Each pass takes one order through offer, choice, dispatch, plan, payment and judgement.
        // This gives the provider 21 evaluations, one more than a page.
        for (int i = 0; i < 21; i++) {
            String id = publish(2001).getId();
            TestUtil.server().offer(id, provider, Collections.singletonList(item("description", "不制冷", "price", "60")));
            await(OrderApi.getInstance().choseProvider(id, provider));
            TestUtil.server().dispatch(id, "王师傅", "13800000001");
            TestUtil.server().plan(id, "缺氟", "加氟", Collections.singletonList(item("service_name", "加氟", "service_price", "60")),
                    new ArrayList<>(), 60);
            TestUtil.server().paid(id, "WX");
            await(OrderApi.getInstance().judgeProvider(id, 5, 5, 5, 5, "第" + (i + 1) + "单"));
        }
        // A fresh order with an offer from the same provider is the way into that provider's
        // screen.
        String id = publish(2001).getId();
        TestUtil.server().offer(id, provider, Collections.singletonList(item("description", "不制冷", "price", "60")));
        RecyclerView evaluations = list(openOffer(open(id)), 2);
        // 21 items are the score header plus the first page of 20 evaluations.
        TestUtil.waitFor(() -> evaluations.getAdapter().getItemCount() == 21);

        // The footer shows while the next page loads, then its one evaluation takes position 21.
        evaluations.smoothScrollToPosition(20);
        // Each poll advances the main looper by 100 ms so the smooth scroll and the page load
        // progress. Requiring a tv_desc at position 21 tells an evaluation row from the footer.
        TestUtil.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder last = evaluations.findViewHolderForAdapterPosition(21);
            return evaluations.getAdapter().getItemCount() == 22 && last != null && last.itemView.findViewById(R.id.tv_desc) != null;
        });
        // Only the text pattern set in the loop is checked, since which order's evaluation lands
        // last is not asserted.
        assertTrue(text(evaluations.findViewHolderForAdapterPosition(21).itemView, R.id.tv_desc).matches("第[0-9]+单"));
    }
}
