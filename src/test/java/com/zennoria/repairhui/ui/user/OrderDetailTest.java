/*
 * Checks the order detail screen for each order state a test sets up: the content parts it adds to
 * ll_content, the bottom bar it shows, the dialogs its actions open and what those actions leave
 * on the test server. open starts the screen with an order id and returns only once that order has
 * loaded, and part finds a content view by class; both are also used by OrderPayTest. Orders are
 * made through ProductTests helpers and changed through OrderApi or TestUtil.server() before the
 * screen is opened, so each screen loads the state prepared for it.
 */
package com.zennoria.repairhui.ui.user;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.adapter.ServiceProviderAdapter;
import com.zennoria.repairhui.model.Offer;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.ui.ImagesActivity;
import com.zennoria.repairhui.ui.manage.NewRepairActivity;
import com.zennoria.repairhui.widget.AdditionalView;
import com.zennoria.repairhui.widget.ChoosedProviderView;
import com.zennoria.repairhui.widget.EvaluateView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import jerry.framework.widget.pull.BaseViewHolder;

import static com.zennoria.repairhui.TestUtil.await;
import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.ui.manage.ProductTests.item;
import static com.zennoria.repairhui.ui.manage.ProductTests.orderAt;
import static com.zennoria.repairhui.ui.manage.ProductTests.providerId;
import static com.zennoria.repairhui.ui.manage.ProductTests.publish;
import static com.zennoria.repairhui.ui.manage.ProductTests.serverOrder;
import static com.zennoria.repairhui.ui.user.OrderCenterTest.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /** The order detail opened by id, as the notification and product screens open it. */
    public static OrderDetailActivity open(String orderId) {
        // The order id travels in the key_order_id extra, the same key a new intent uses in the
        // last test.
        OrderDetailActivity activity = TestUtil.start(OrderDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("key_order_id", orderId));
        // The detail loads asynchronously; the shown order number equal to the id marks the load
        // as finished, so callers can assert on the screen at once.
        TestUtil.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_order_no).equals(orderId));
        return activity;
    }

    /** The first part of the order's content (ll_content) of that class, or null. */
    public static View part(OrderDetailActivity activity, Class<? extends View> clazz) {
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.ll_content);
        // Only direct children of ll_content are checked, and the first match wins.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (clazz.isInstance(content.getChildAt(i))) {
                return content.getChildAt(i);
            }
        }
        // Returning null lets callers assert that a part is absent, as the completed-order test
        // does before an added evaluation exists.
        return null;
    }

    private static int visibility(OrderDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void pricingShowsTheProblemTheOffersAndItsActions() {
        TestUtil.login("13700000611");
        String id = orderAt(1001).getId();
        OrderDetailActivity activity = open(id);
        View root = activity.getWindow().getDecorView();
        assertEquals("手机", text(root, R.id.tv_device_classify));
        assertEquals("上门维修", text(root, R.id.tv_repair_type));
        assertEquals("屏幕不亮", text(root, R.id.tv_problem_remark));
        assertEquals(View.VISIBLE, visibility(activity, R.id.voice_view));
        assertEquals("1'05\"", text(root, R.id.tv_voice_time));
        assertEquals(View.VISIBLE, visibility(activity, R.id.bottom_pricing));

        // The picture shows and opens the viewer, which shows it too.
        RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.rv_views);
        // Pictures load asynchronously, so the child is only clicked once they are shown.
        TestUtil.waitForPictures(pictures);
        click(pictures.getChildAt(0));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        TestUtil.waitForPictures(TestUtil.start(ImagesActivity.class, viewer).findViewById(R.id.zoomViewPager));

        RecyclerView providers = (RecyclerView) activity.findViewById(R.id.rv_providers);
        assertEquals(2, providers.getAdapter().getItemCount());
        // A row bound again to an offer without contents keeps no price of the offer before.
        List<Offer> offers = await(OrderApi.getInstance().getOrderDetail(id)).getOffers();
        offers.get(1).getContent().clear();
        ServiceProviderAdapter adapter = new ServiceProviderAdapter(activity, id, offers, false);
        // One holder is bound to position 0 and then rebound to position 1, as a recycled row
        // would be, so a price left over from the first offer would show in the second.
        BaseViewHolder row = adapter.onCreateViewHolder(providers, 0);
        adapter.onBindViewHolder(row, 0);
        assertTrue(text(row.itemView, R.id.tv_price).startsWith("最低收费"));
        adapter.onBindViewHolder(row, 1);
        // An offer with no content items gives an empty price text.
        assertEquals("", text(row.itemView, R.id.tv_price));
        click(activity.findViewById(R.id.tv_update_order));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRepairActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(NewRepairActivity.TYPE_MODIFY_ORDER, edit.getIntExtra("key_type", 0));
    }

    @Test
    public void eachStatusShowsItsContentAndBottomBar() throws Exception {
        TestUtil.login("13700000612");
        // 1001 without offers: the waiting tip instead of the list.
        OrderDetailActivity activity = open(publish(2001).getId());
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_price_list_tip));
        assertEquals(View.GONE, visibility(activity, R.id.rv_providers));

        // 1002, sent in: the chosen provider and no dispatch tip.
        String sendIn = publish(2002).getId();
        // The offer carries one priced item, so the chosen provider view has exactly one diagnosis
        // row to show.
        TestUtil.server().offer(sendIn, providerId(1), Collections.singletonList(item("description", "进水", "price", "99")));
        await(OrderApi.getInstance().choseProvider(sendIn, providerId(1)));
        activity = open(sendIn);
        assertEquals("送修", text(activity.getWindow().getDecorView(), R.id.tv_repair_type));
        assertEquals(View.VISIBLE, visibility(activity, R.id.bottom_wait_dispatch));
        assertEquals(View.GONE, visibility(activity, R.id.bottom_pricing));
        // The lookup is scoped to ll_content so it reads the name inside the chosen provider's
        // part.
        assertEquals("极客数码维修", text(activity.findViewById(R.id.ll_content), R.id.tv_name));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_dispatch_tip));
        // The chosen offer set again lists its one item once.
        ChoosedProviderView chosen = (ChoosedProviderView) part(activity, ChoosedProviderView.class);
        // The screen has already bound this view once; binding the same offer again must not add
        // its item a second time.
        chosen.setProvider(await(OrderApi.getInstance().getOrderDetail(sendIn)).getOffers().get(0));
        assertEquals(1, ((RecyclerView) chosen.findViewById(R.id.rv_problem_diagnose)).getAdapter().getItemCount());

        // 1003 on site: the repair man; "not solved" leads to choosing another provider.
        activity = open(orderAt(1003).getId());
        assertEquals(View.VISIBLE, visibility(activity, R.id.bottom_processing));
        assertEquals("等待服务商上门确诊故障...", text(activity.findViewById(R.id.bottom_processing), R.id.tv_desc));
        assertEquals("维修员：张师傅", text(activity.findViewById(R.id.ll_content), R.id.tv_repair_man_name));
        click(activity.findViewById(R.id.tv_cant_solve_processing));
        confirmDialog();
        // Confirming "not solved" starts NewRepairActivity in rechoose mode rather than changing
        // this screen.
        Intent rechoose = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRepairActivity.class.getName(), rechoose.getComponent().getClassName());
        assertEquals(NewRepairActivity.TYPE_RECHOOSE_ORDER, rechoose.getIntExtra("key_type", 0));

        // 1008, cancelled while pricing: the status alone.
        String cancelled = orderAt(1001).getId();
        // The order is revoked through the API before the screen opens, so the screen loads it
        // already cancelled.
        await(OrderApi.getInstance().revokeOrder(cancelled));
        activity = open(cancelled);
        assertEquals(View.GONE, visibility(activity, R.id.tv_content_tip));
        // A cancelled order gets no content parts at all.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount());
        assertEquals(View.GONE, visibility(activity, R.id.bottom_pricing));
    }

    @Test
    public void completedShowsTheEvaluationTakesOneAddedEvaluationAndAfterSales() throws Exception {
        TestUtil.login("13700000613");
        String id = orderAt(1006).getId();
        // The provider's evaluation of the user is stored on the server first, so the screen loads
        // with an EvaluateView showing its text.
        TestUtil.server().judgeUser(id, item("health", "5", "price", "4", "attitude", "5", "punctual", "4", "content", "用户很配合"));
        OrderDetailActivity activity = open(id);
        assertEquals(View.VISIBLE, visibility(activity, R.id.bottom_completed));
        assertEquals("用户很配合", text(part(activity, EvaluateView.class), R.id.tv_desc));
        assertNull(part(activity, AdditionalView.class));
        View append = activity.findViewById(R.id.tv_append_evaluate);
        assertEquals(View.VISIBLE, append.getVisibility());

        // An empty added evaluation is refused on the spot.
        click(append);
        confirmDialog();
        assertEquals("请先填写内容", ShadowToast.getTextOfLatestToast());
        // The refusal is checked without waiting: no request is made, and the server's
        // userJudgement still has no additional field.
        assertFalse(serverOrder(id).getAsJsonObject("userJudgement").has("additional"));

        click(append);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("用了一周没问题");
        confirmDialog();
        // The added evaluation is sent asynchronously, so the success toast is awaited before the
        // button and server are checked.
        TestUtil.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, append.getVisibility());
        assertEquals("用了一周没问题", serverOrder(id).getAsJsonObject("userJudgement")
                .getAsJsonObject("additional").get("content").getAsString());

        // After-sales: the provider's phone, then the request reaches the server.
        click(activity.findViewById(R.id.tv_apply_sold_service));
        // The after-sales dialog shows the provider's phone number in its description before the
        // user confirms.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_description).contains("0755-26000001"));
        confirmDialog();
        TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("质保申请成功"));
        // One confirmed request adds exactly one entry to the order's customer_service array on
        // the server.
        assertEquals(1, serverOrder(id).getAsJsonArray("customer_service").size());

        // Opened again: the added evaluation shows, and can't be added twice.
        activity = open(id);
        assertEquals(View.GONE, visibility(activity, R.id.tv_append_evaluate));
        assertEquals("用了一周没问题", text(part(activity, AdditionalView.class), R.id.tv_desc));
    }

    @Test
    public void aNewIntentShowsItsOrderAndAParcelKeepsThePlanItems() {
        TestUtil.login("13700000614");
        String first = publish(2001).getId();
        Order planned = orderAt(1004);
        OrderDetailActivity activity = open(first);
        // Delivering a new intent to the running screen must make it load the new order instead of
        // keeping the first.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent().putExtra("key_order_id", planned.getId()));
        TestUtil.waitFor(() -> text(activity, R.id.tv_order_no).equals(planned.getId()));

        // As the order list hands an order to this screen: its items keep their ids and units.
        Parcel parcel = Parcel.obtain();
        planned.writeToParcel(parcel, 0);
        // The parcel's position is rewound to 0 after writing; reading from the end would find no
        // data.
        parcel.setDataPosition(0);
        Order copy = Order.CREATOR.createFromParcel(parcel);
        // The planned order needs at least one service item and one hardware replacement for these
        // get(0) calls.
        assertEquals(planned.getServiceContent().get(0).getId(), copy.getServiceContent().get(0).getId());
        assertEquals("个月", copy.getServiceContent().get(0).getGuaranteeUnit());
        assertEquals(planned.getHardwareReplaces().get(0).getId(), copy.getHardwareReplaces().get(0).getId());
        assertEquals("个月", copy.getHardwareReplaces().get(0).getGuaranteeUnit());
    }
}
