/*
 * Tests the product grid on the manage tab against data seeded through ProductTests. The tests
 * cover listing order, the repairing mark, keyword search with its empty state, long-press delete,
 * navigation from a tap and from the menu, and the GPS tip that adds the phone itself as a
 * product. The row helpers go through findViewHolderForAdapterPosition, so they are only called
 * after waitFor has seen the expected item count. Each test logs in with a different number before
 * seeding data.
 */
package com.zennoria.repairhui.ui.manage;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Forgets any stored location before each test, so the GPS tip test starts without one.
        ProductTests.forgetLocation();
    }

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_products);
    }

    private static View item(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this line would then throw NullPointerException.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(Activity activity, int position) {
        return ((TextView) item(activity, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Types the key and presses Enter: key down, then key up. */
    private static void search(Activity activity, String key) {
        EditText et = (EditText) activity.findViewById(R.id.et_search);
        et.setText(key);
        // Both key actions are dispatched, so a listener acting on either key down or key up sees
        // the press.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void gridShowsProductsRepairingMarkAndSearch() throws Exception {
        TestUtil.login("13900000401");
        // Three plain products and a fourth with an order. Positions 0 and 3 are checked later, so
        // the grid is expected in creation order.
        for (String alias : new String[]{"客厅空调", "书房电脑", "厨房冰箱"}) {
            ProductTests.product(alias);
        }
        Product phone = ProductTests.product("我的手机");
        // The order on the last product is what should give it the repairing mark.
        ProductTests.order(phone, 2001, "张三", null);

        Activity activity = TestUtil.launch();
        TestUtil.waitFor(() -> grid(activity).getAdapter().getItemCount() == 4);
        assertEquals("客厅空调", title(activity, 0));
        assertEquals("我的手机", title(activity, 3));
        // Images are awaited before the marks' visibility is checked.
        TestUtil.waitForPictures(grid(activity));
        assertEquals(View.GONE, item(activity, 0).findViewById(R.id.iv_repairing).getVisibility());
        assertEquals(View.VISIBLE, item(activity, 3).findViewById(R.id.iv_repairing).getVisibility());
        // With products present, the add tip is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add_tip).getVisibility());

        // A keyword contained in one alias narrows the grid to that product. A keyword that
        // matches nothing empties the grid, and the tip then shows its no-result text.
        search(activity, "电脑");
        TestUtil.waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
        assertEquals("书房电脑", title(activity, 0));

        search(activity, "洗衣机");
        TestUtil.waitFor(() -> grid(activity).getAdapter().getItemCount() == 0);
        TextView tip = (TextView) activity.findViewById(R.id.tv_add_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("无搜索结果", tip.getText().toString());

        // Clearing the box brings the own list back without asking the server.
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        // The count is asserted after a single idle, not through waitFor, so a restore that needed
        // any later callback would fail.
        ShadowLooper.idleMainLooper();
        assertEquals(4, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void longPressDeletesAfterConfirm() throws Exception {
        TestUtil.login("13900000402");
        ProductTests.product("旧电脑");
        Activity activity = TestUtil.launch();
        TestUtil.waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);

        // The long click is consumed, which keeps the lifted finger from counting as a tap.
        assertTrue(item(activity, 0).performLongClick());
        // The confirm dialog is the latest dialog, and its description ends with the product's
        // alias.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您是否要删除旧电脑", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        TestUtil.waitFor(() -> grid(activity).getAdapter().getItemCount() == 0);
        // The server list is checked too, so an emptied grid alone cannot pass.
        assertEquals(0, ProductTests.serverProducts().size());
    }

    @Test
    public void tapOpensDetailAndMenuOpensAdd() throws Exception {
        TestUtil.login("13900000403");
        Product product = ProductTests.product("卧室空调");
        Activity activity = TestUtil.launch();
        TestUtil.waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);

        // A tap must start ProductDetailActivity with the product's id under the product_id extra.
        item(activity, 0).performClick();
        android.content.Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(product.getId(), detail.getStringExtra("product_id"));

        Toolbar toolbar = (Toolbar) grid(activity).getRootView().findViewById(R.id.toolbar);
        // The toolbar is looked up from the grid's root view, and its first menu item is triggered
        // as a menu tap would.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        assertEquals(AddProductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gpsTipAddsThisPhoneOncePerUser() throws Exception {
        TestUtil.login("13900000404");
        Activity activity = TestUtil.launch();
        View tip = activity.findViewById(R.id.tv_gps_tip);
        // The tap asks for a location. After the simulated one, a single product is expected and
        // the tip hides.
        tip.performClick();
        ProductTests.simulateFix(22.5360, 113.9740);
        TestUtil.waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, tip.getVisibility());
        List<Product> products = ProductTests.serverProducts();
        assertEquals("手机", products.get(0).getCategory().getName());
        assertEquals("广东省深圳市南山区", products.get(0).getAddress());
        // The alias is expected to be the brand followed directly by the model, with no separator.
        assertEquals(products.get(0).getBrand() + products.get(0).getModel(), products.get(0).getAlias());

        // Once per user: tapping again starts no locating and adds nothing (a fix hides the tip).
        TestUtil.destroyAll();
        // A second launch for the same user after destroyAll. The earlier product must load before
        // the tip is tapped.
        Activity again = TestUtil.launch();
        TestUtil.waitFor(() -> grid(again).getAdapter().getItemCount() == 1);
        again.findViewById(R.id.tv_gps_tip).performClick();
        ProductTests.simulateFix(22.5360, 113.9740);
        // The tip stays visible and the server still holds one product, so the second tap added
        // nothing.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_gps_tip).getVisibility());
        assertEquals(1, ProductTests.serverProducts().size());
    }
}
