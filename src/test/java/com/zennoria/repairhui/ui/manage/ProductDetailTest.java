/*
 * Checks ProductDetailActivity: loading a product's fields, saving each edited field to the
 * server, and telling the user when a save fails. It also checks the latest repair record, which
 * opens its order, can be revoked, and leads to a new repair request and to the record list. setUp
 * clears the location singleton before each test. open starts the screen with only a product id
 * and waits until the type text appears, the sign that loading finished. edit saves through focus
 * changes, so a field must gain and then lose focus.
 */
package com.zennoria.repairhui.ui.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.event.PaySuccessEvent;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.ui.user.OrderDetailActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.zennoria.repairhui.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        // Resets SyncLocationManager's singleton by reflection, so this test starts with no
        // earlier fix or application.
        ProductTests.forgetLocation();
    }

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    private static ProductDetailActivity open(Product product) {
        ProductDetailActivity activity = TestUtil.start(ProductDetailActivity.class,
                new Intent().putExtra("product_id", product.getId()));
        // The intent carries only the id, so the fields come from the server. A non-empty tv_type
        // means that load has finished.
        TestUtil.waitFor(() -> !text(activity, R.id.tv_type).isEmpty());
        return activity;
    }

    /** Types into the field and moves the focus on, which saves it. */
    private static void edit(Activity activity, int id, String value) {
        EditText field = (EditText) activity.findViewById(id);
        // The field needs focus first; clearFocus on a view that never had it would not count as
        // leaving it.
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
    }

    @Test
    public void loadsProductAndSavesEachEditedField() throws Exception {
        TestUtil.login("13900000431");
        Product product = ProductTests.product("客厅空调");
        ProductDetailActivity activity = open(product);
        // These values are the defaults ProductTests.product gives every product: 手机, 华为, 世界之窗 and
        // 3栋101.
        assertEquals("手机", text(activity, R.id.tv_type));
        assertEquals("华为", text(activity, R.id.et_brand));
        assertEquals("世界之窗", text(activity, R.id.tv_address));
        assertEquals("3栋101", text(activity, R.id.et_address_extra));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_record).getVisibility());
        // Another order's payment reaches this screen, which shows no record: its handler passes.
        EventBus.getDefault().post(new PaySuccessEvent("1"));
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(EventBus.TAG)) {
            assertNull(log.msg, log.throwable);
        }

        edit(activity, R.id.et_brand, "格力");
        edit(activity, R.id.et_model, "KFR-35");
        edit(activity, R.id.et_alias, "主卧空调");
        edit(activity, R.id.et_address_extra, "5栋202");
        AddProductTest.chooseCategory(activity, R.id.ll_choose_category, "空调");
        TestUtil.click(activity, R.id.ll_choose_buy_time);
        // The month argument is zero-based, so 11 shows as December: 2019-12-24.
        AddProductTest.pickDate(2019, 11, 24);
        assertEquals("2019-12-24", text(activity, R.id.tv_buy_time));

        // The buy time is edited last, so waiting for it on the server lets the other fields be
        // read after it. Item 0 is this fresh user's only product.
        TestUtil.waitFor(() -> "2019-12-24".equals(ProductTests.serverProducts().get(0).getBuyTime()));
        Product saved = ProductTests.serverProducts().get(0);
        assertEquals("空调", saved.getCategory().getName());
        assertEquals("格力", saved.getBrand());
        assertEquals("KFR-35", saved.getModel());
        assertEquals("主卧空调", saved.getAlias());
        assertEquals("5栋202", saved.getDetailAddress());
        // The address was never edited and must survive the other saves.
        assertEquals("世界之窗", saved.getAddress());

        // A save that doesn't reach the server says so.
        int toasts = ShadowToast.shownToastCount();
        // Port 1 on the loopback address has nothing listening, so the next save cannot reach a
        // server.
        TestUtil.pointAt("http://127.0.0.1:1/");
        edit(activity, R.id.et_alias, "次卧空调");
        TestUtil.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        TestUtil.server();
    }

    @Test
    public void latestRecordOpensOrderAndCancelRevokesIt() throws Exception {
        TestUtil.login("13900000432");
        Product product = ProductTests.product("书房电脑");
        // This first order stays at 1001 and must not be shown. The record shows only the latest
        // order.
        ProductTests.order(product, 2001, "李四", null);
        // The latest order, published with a remark only, at its payment step: still revocable.
        Order latest = ProductTests.advance(ProductTests.order(product, 2001, "王五", null).getId(), 1004);
        ProductDetailActivity activity = open(product);
        TestUtil.waitFor(() -> activity.findViewById(R.id.ll_record).getVisibility() == View.VISIBLE);
        // The record shows the second order, whose contact is 王五, rather than the older one for
        // 李四.
        assertEquals(latest.getId(), text(activity, R.id.tv_order_no));
        assertEquals("王五", text(activity, R.id.tv_contacts));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_submit).getVisibility());

        TestUtil.click(activity, R.id.ll_record);
        // Robolectric records the intent the click started but does not launch it, so the test
        // starts OrderDetailActivity itself with that intent.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(latest.getId(), order.getStringExtra("key_order_id"));
        OrderDetailActivity detail = TestUtil.start(OrderDetailActivity.class, order);
        TestUtil.waitFor(() -> text(detail, R.id.tv_order_no).equals(latest.getId()));

        TestUtil.click(activity, R.id.btn_cancel);
        // The latest dialog is the confirmation that btn_cancel opened. Confirming it sends the
        // revoke.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // A successful revoke swaps the buttons: submit appears and cancel hides.
        TestUtil.waitFor(() -> activity.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cancel).getVisibility());

        TestUtil.click(activity, R.id.btn_submit);
        assertEquals(NewRepairActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The repair record menu item opens RepairRecordActivity with the product id as its extra.
        shadowOf(activity).clickMenuItem(R.id.ab_repair_record);
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(product.getId(), records.getStringExtra("product_id"));
    }
}
