package com.zennoria.repairhui.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.ui.manage.ProductTests;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.ServiceTime;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.network.ProductApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jerry.framework.util.StringUtil;
import rx.Observable;

import static com.zennoria.repairhui.TestUtil.await;
import static com.zennoria.repairhui.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCenterTest {

    // ---------------------------------------------------------------- shared by the order tests

    /** A product and an order on it (2001 on-site, 2002 send-in) through ProductApi and OrderApi. */
    public static Order publish(int category) {
        Order order = new Order();
        order.setProduct(ProductTests.product(null));
        order.setOrderCategory(category);
        order.setContactName("李先生");
        order.setContactMobile("13912345678");
        ServiceTime time = new ServiceTime();
        time.setBegin(StringUtil.toDate(System.currentTimeMillis() + 86400000L));
        time.setEnd(StringUtil.toDate(System.currentTimeMillis() + 93600000L));
        order.setServiceTime(time);
        order.setProblemVoice(TestUtil.server().url() + "repair-app/repair/app/v1.amr");
        order.setProblemVoiceLength(65);
        order.setProblemView(new ArrayList<>(Collections.singletonList(TestUtil.server().url() + "icons/screen.png")));
        order.setProblemInfo("屏幕不亮");
        return await(OrderApi.getInstance().publishOrder(order));
    }

    public static String providerId(int index) {
        return TestUtil.server().providers().get(index).get("_id").getAsString();
    }

    /** A JSON object for the hook: key, value, ...; digits become numbers. */
    public static Map<String, Object> item(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            String v = keyValues[i + 1];
            map.put(keyValues[i], v.matches("[0-9.]+") ? (Object) Double.valueOf(v) : v);
        }
        return map;
    }

    /**
     * An on-site order brought to status (1001-1006), the provider side played through the
     * server's hook: offers from two providers, the first chosen, dispatched, a plan of
     * 80 + 10.2 + 50 = 140.2 yuan, paid, then judged by the user.
     */
    public static Order orderAt(int status) {
        return advance(publish(2001).getId(), status);
    }

    /** The order id brought from 1001 to status, as orderAt does. */
    public static Order advance(String id, int status) {
        TestUtil.server().offer(id, providerId(0), Arrays.asList(
                item("description", "屏幕排线松动", "solution", "重新安装排线", "price", "80"),
                item("description", "屏幕损坏", "solution", "更换屏幕", "price", "0")));
        TestUtil.server().offer(id, providerId(1), Collections.singletonList(
                item("description", "屏幕损坏", "solution", "更换屏幕", "price", "120")));
        if (status >= 1002) {
            await(OrderApi.getInstance().choseProvider(id, providerId(0)));
        }
        if (status >= 1003) {
            TestUtil.server().dispatch(id, "张师傅", "13800000000");
        }
        if (status >= 1004) {
            TestUtil.server().plan(id, "排线松动", "更换排线", Arrays.asList(
                    item("service_name", "检测维修", "service_price", "80", "service_guarantee", "3", "guarantee_unit", "个月"),
                    item("service_name", "清洁", "service_price", "10.2", "service_guarantee", "1", "guarantee_unit", "个月")),
                    Collections.singletonList(item("hardware_name", "屏幕排线", "hardware_price", "50",
                            "hardware_guarantee", "6", "guarantee_unit", "个月")), 140.2);
        }
        if (status >= 1005) {
            TestUtil.server().paid(id, "WX");
        }
        if (status >= 1006) {
            await(OrderApi.getInstance().judgeProvider(id, 5, 4, 4, 3, "师傅很专业"));
        }
        return await(OrderApi.getInstance().getOrderDetail(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest CommDialog's confirm button. */
    public static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    // ---------------------------------------------------------------- the order centre

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    private static List<String> rows(Fragment page) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycleView);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View order = list.getChildAt(i).findViewById(R.id.tv_order_no);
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
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        datePicker(dialog.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static DatePicker datePicker(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof DatePicker ? (DatePicker) view : null;
    }

    @Test
    public void mineRowOpensItsTabTheDateFiltersEveryTabAndARowOpensTheOrder() throws Exception {
        TestUtil.login("13700000601");
        Order pricing = orderAt(1001);
        Order dispatch = orderAt(1002);
        Activity main = TestUtil.launch();
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.ll_wait_dispatch));
        OrderCenterActivity center = TestUtil.start(OrderCenterActivity.class, shadowOf(main).getNextStartedActivity());

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) center.findViewById(R.id.vp_content);
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) pager.getAdapter();
        assertEquals(7, tabs.getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("待派工", tabs.getPageTitle(2));
        Fragment all = tabs.getPage(0);
        Fragment waitDispatch = tabs.getPage(2);
        TestUtil.waitFor(() -> rows(waitDispatch).size() == 1 && rows(all).size() == 2);
        assertEquals(Arrays.asList(dispatch.getId(), pricing.getId()), rows(all));
        assertEquals(Collections.singletonList(pricing.getId()), rows(tabs.getPage(1)));
        assertEquals("已选 速修家电服务中心 为您服务", text(waitDispatch.getView(), R.id.tv_service_shop));
        assertEquals("已有2个服务商报价", text(tabs.getPage(1).getView(), R.id.tv_desc));

        // A day without orders empties every tab; today brings them back.
        pickDay(center, System.currentTimeMillis() - 86400000L);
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
        TestUtil.waitFor(screen::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        TestUtil.waitFor(() -> rows(waitDispatch).isEmpty());
        assertTrue(rows(all).contains(dispatch.getId()));
    }
}
