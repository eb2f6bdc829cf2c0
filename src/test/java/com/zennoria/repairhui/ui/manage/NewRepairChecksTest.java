/*
 * Drives NewRepairActivity under Robolectric through the three steps of a repair request: product,
 * problem and contact. For each step it checks the toast shown when the step refuses, and which
 * step tab stays selected. Progress is read from whichever of tv_product, tv_problem and
 * tv_contact is selected. Each test logs in with its own phone number and builds products and
 * orders through ProductTests against the server created in setUp. It then clicks views and reads
 * toasts, popup lists and date-time dialogs. The last two tests compare the server's order count
 * with ordersBefore, which is taken when the form opens, to prove nothing was published.
 */
package com.zennoria.repairhui.ui.manage;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.Poi;
import com.zennoria.repairhui.model.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.find;
import static com.zennoria.repairhui.TestUtil.text;
import static com.zennoria.repairhui.TestUtil.type;
import static com.zennoria.repairhui.ui.manage.NewRepairActivityTest.pickPhoto;
import static com.zennoria.repairhui.ui.manage.NewRepairActivityTest.waitAdvancing;
import static com.zennoria.repairhui.ui.manage.ProductTests.advance;
import static com.zennoria.repairhui.ui.manage.ProductTests.order;
import static com.zennoria.repairhui.ui.manage.ProductTests.orders;
import static com.zennoria.repairhui.ui.manage.ProductTests.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What each step of the repair request refuses, and what it shows the user then.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRepairChecksTest {

    @Before
    public void setUp() {
        // The fresh server is stored in NewRepairActivityTest's static field, the same class whose
        // pickPhoto and waitAdvancing this test borrows.
        NewRepairActivityTest.server = TestUtil.server();
    }

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    @Test
    public void productStepNeedsATypeAndAPlaceThenAddsOrPicksAProduct() throws Exception {
        TestUtil.login("13900000061");
        // The order is published for the 空调 product and advanced to 1003 by ProductTests.advance:
        // offers made, the first provider chosen and a worker dispatched. That order is what
        // TYPE_RECHOOSE_ORDER opens.
        Order order = advance(order(product("客厅空调", "空调"), 2001, "王先生", null).getId(), 1003);
        NewRepairActivity activity = TestUtil.start(NewRepairActivity.class, new Intent()
                .putExtra("key_obj", order).putExtra("key_type", NewRepairActivity.TYPE_RECHOOSE_ORDER));
        // Re-choosing opens on the problem; back leads to the product step.
        activity.onBackPressed();
        assertTrue(activity.findViewById(R.id.tv_product).isSelected());

        // Switching to adding a new product with no type chosen makes the next click refuse with
        // the choose-type toast.
        click(activity.findViewById(R.id.tv_add_product));
        click(activity.findViewById(R.id.btn_next_step_0));
        assertEquals("请先选择产品类型", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.ll_choose_product_type));
        TestUtil.waitFor(() -> popupList() != null);
        // Item position 3 of the popup shows up as 冰箱. Which name it gives depends on the order in
        // which the server lists its categories.
        popupList().performItemClick(null, 3, 0);
        assertEquals("冰箱", text(activity, R.id.tv_choose_product_type));
        // A type alone is not enough: without a searched place the step refuses again and the
        // product tab stays selected.
        click(activity.findViewById(R.id.btn_next_step_0));
        assertEquals("请先搜索产品所在地点", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tv_product).isSelected());

        // A place used before is offered again; the product is then created and chosen.
        Poi poi = new Poi();
        poi.setAddress("深圳市福田区华强北路");
        poi.setAddressExtra("3楼");
        poi.setLongitude(114.08);
        poi.setLatitude(22.54);
        // Saving a place through AppCookie makes the next add-product click fill et_address_extra
        // from it, which the assertion on 3楼 checks.
        AppCookie.savePoi(poi);
        click(activity.findViewById(R.id.tv_add_product));
        assertEquals("3楼", text(activity, R.id.et_address_extra));
        type(activity, R.id.et_alias, "厨房冰箱");
        click(activity.findViewById(R.id.btn_next_step_0));
        // Creating the product goes through the server, so the test waits until the problem tab is
        // selected, the sign that the step advanced.
        TestUtil.waitFor(() -> activity.findViewById(R.id.tv_problem).isSelected());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("厨房冰箱", text(activity, R.id.tv_choose_product));

        // Back again, one of the user's products is picked from the list.
        activity.onBackPressed();
        click(activity.findViewById(R.id.ll_choose_product));
        // Two entries are expected: the product of the order and the one just added. Here item 0
        // is 客厅空调, not the newer product.
        TestUtil.waitFor(() -> popupList() != null && popupList().getCount() == 2);
        popupList().performItemClick(null, 0, 0);
        assertEquals("客厅空调", text(activity, R.id.tv_choose_product));
        assertTrue(activity.findViewById(R.id.tv_problem).isSelected());
    }

    @Test
    public void problemStepNeedsSomethingAndWaitsForUploads() throws Exception {
        TestUtil.login("13900000062");
        NewRepairActivity activity = openForProduct();
        // Nothing at all passes the problem step, but not the submit.
        click(activity.findViewById(R.id.btn_next_step_1));
        fillContact(activity, "13900000062");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("语音、图片、视频、备注需至少填写一种", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // pickPhoto starts an upload. While it runs, next refuses with the pending-upload toast
        // and the problem tab stays selected.
        pickPhoto(activity);
        click(activity.findViewById(R.id.btn_next_step_1));
        assertEquals("当前存在未上传成功的资料，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tv_problem).isSelected());
        // The progress bar turning GONE marks the upload as finished, after which the same click
        // passes to the contact step.
        waitAdvancing(() -> activity.findViewById(R.id.cpb_progress).getVisibility() == View.GONE);
        click(activity.findViewById(R.id.btn_next_step_1));
        assertTrue(activity.findViewById(R.id.tv_contact).isSelected());
        // Passing steps publishes nothing: the server holds as many orders as when the form
        // opened.
        assertEquals(0, orders().size() - ordersBefore);
    }

    @Test
    public void contactStepNeedsAPhoneAndAnHourOfService() throws Exception {
        TestUtil.login("13900000063");
        NewRepairActivity activity = openForProduct();
        type(activity, R.id.et_remark, "洗衣机不脱水");
        // The counter shows typed characters out of the 300 allowed: 6 for the six-character
        // remark.
        assertEquals("6/300", text(activity, R.id.tv_remark_num));
        click(activity.findViewById(R.id.btn_next_step_1));
        // Seven digits are too short for a phone, so submit refuses with the phone toast.
        fillContact(activity, "1390000");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());

        // The hyphenated landline with an area code passes the phone check, since the later
        // refusal is about the time instead.
        type(activity, R.id.et_contact_phone, "0755-26000001");
        // Three hours ahead: 3 × 3600 × 1000 = 10,800,000 ms from now.
        long start = System.currentTimeMillis() + 3 * 3600 * 1000;
        click(activity.findViewById(R.id.tv_start_time));
        pickTime(start);
        // The end time shown once a start is picked is kept, to prove that a refused end leaves it
        // unchanged.
        String endShown = text(activity, R.id.tv_end_time);
        click(activity.findViewById(R.id.tv_end_time));
        // An end only 30 minutes after the start is under the one-hour minimum gap, so it is
        // refused and tv_end_time keeps its old text.
        pickTime(start + 30 * 60 * 1000);
        assertEquals("预约服务结束时间不能小于开始时间1小时", ShadowToast.getTextOfLatestToast());
        assertEquals(endShown, text(activity, R.id.tv_end_time));
        click(activity.findViewById(R.id.btn_submit));
        // The submit refuses for the appointment time: with the refused end, no acceptable range
        // was chosen.
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size() - ordersBefore);
    }

    // ---------------------------------------------------------------- helpers

    private int ordersBefore;

    /** The form as the product detail screen opens it: on the problem step. */
    private NewRepairActivity openForProduct() throws Exception {
        Product product = product("客厅空调", "空调");
        // The baseline for the no-order assertions is taken before the activity starts, so nothing
        // the form does is counted in it.
        ordersBefore = orders().size();
        return TestUtil.start(NewRepairActivity.class, new Intent()
                .putExtra("key_obj", product).putExtra("key_type", NewRepairActivity.TYPE_PRODUCT_REPAIR));
    }

    private static void fillContact(NewRepairActivity activity, String phone) {
        type(activity, R.id.et_contact_name, "李女士");
        type(activity, R.id.et_contact_phone, phone);
    }

    static ListView popupList() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null while no popup has been shown or the latest is dismissed, so waitFor can
        // poll until the list opens.
        return popup != null && popup.isShowing() ? (ListView) popup.getContentView().findViewById(R.id.lv_content) : null;
    }

    /** Sets the open time picker to the minute of time and confirms. */
    private static void pickTime(long time) {
        // Takes the most recent alert dialog, the picker the preceding click opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so no adjustment is
        // needed. Seconds and milliseconds of time are dropped.
        find(dialog.getWindow().getDecorView(), DatePicker.class)
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker timePicker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        // The positive button confirms, which hands the chosen time back to the activity.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
