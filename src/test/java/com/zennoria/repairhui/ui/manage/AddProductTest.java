/*
 * Drives the add-product form end to end. Submit shows one validation toast at a time, the
 * category comes from a popup, and the address comes from the POI search screen as an activity
 * result. The optional fields include a date picker, and the saved product is read back from the
 * server. chooseCategory and pickDate are package-visible so other tests in this package can reuse
 * them. The test's last step shows that a new form starts with the previous address filled in,
 * which is why setUp clears any remembered location first.
 */
package com.zennoria.repairhui.ui.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.ui.map.PoiSearchActivity;
import com.zennoria.repairhui.ui.map.PoiSearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zennoria.repairhui.TestUtil.click;
import static com.zennoria.repairhui.TestUtil.find;
import static com.zennoria.repairhui.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    @Before
    public void setUp() throws Exception {
        // Without this, an address kept by an earlier save could prefill the form and change which
        // validation toast appears first.
        ProductTests.forgetLocation();
    }

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    private static void submitShows(Activity activity, String toast) {
        // Clicks submit and compares the latest toast, so each call checks which missing field the
        // form reports first.
        click(activity, R.id.btn_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the category popup and taps the named category. */
    static void chooseCategory(Activity activity, int row, String name) {
        click(activity, row);
        // Polls instead of asserting at once, so the popup may appear after whatever loading the
        // click starts.
        TestUtil.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_content);
        TestUtil.waitForPictures(list);
        // Each row is built with getView and matched by its name. performItemClick with that row
        // and position fires the list's item listener as a tap would. If no row matches, an
        // AssertionError carrying the name is thrown.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                list.performItemClick(item, i, 0);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Sets the date picker dialog to the day and confirms it. */
    static void pickDate(int year, int month, int day) {
        // Assumes the latest dialog is the AlertDialog date picker opened by the caller's previous
        // click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker.updateDate takes a zero-based month, so a month argument of 4 selects the
        // fifth month, which is why the test expects 05 in the field.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        // The positive button applies the date. Idling lets the field update before the caller
        // reads it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addsProductThroughCategoryDateAndAddressSearch() throws Exception {
        TestUtil.login("13900000421");
        // The main screen is launched first and its grid kept, so the end of the test can watch
        // the grid reload after the save.
        Activity main = TestUtil.launch();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_products);
        AddProductActivity activity = TestUtil.start(AddProductActivity.class, new Intent());

        // Each submit with a field still missing must show that field's toast and save nothing.
        // The checks come in this order: category, searched address, then detail address.
        submitShows(activity, "请先选择产品类型");
        chooseCategory(activity, R.id.ll_choose_product_type, "电脑");
        assertEquals("电脑", text(activity, R.id.tv_category_name));
        submitShows(activity, "请先搜索产品所在地点");

        // The address comes from the search screen.
        click(activity, R.id.ll_address);
        // getNextStartedActivityForResult keeps the request intent, which receiveResult needs in
        // order to route the reply back to the form.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PoiSearchActivity.class.getName(), search.getComponent().getClassName());
        PoiSearchActivity poiSearch = TestUtil.start(PoiSearchActivity.class, search);
        // A location is simulated before searching, and the first result row is tapped to choose
        // it.
        ProductTests.simulateFix(39.9000, 116.3900);
        PoiSearchTest.search(poiSearch, "天安门").findViewHolderForAdapterPosition(0).itemView.performClick();
        // Hands the search screen's result intent back to the form as RESULT_OK.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, shadowOf(poiSearch).getResultIntent());
        assertEquals("天安门广场", text(activity, R.id.tv_address));
        submitShows(activity, "请先填写详细地址");
        ((EditText) activity.findViewById(R.id.et_address_extra)).setText("东侧售票处");

        // The optional section is hidden until its toggle is clicked.
        click(activity, R.id.tv_optional);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_optional).getVisibility());
        ((EditText) activity.findViewById(R.id.et_brand)).setText("联想");
        ((EditText) activity.findViewById(R.id.et_alias)).setText("办公电脑");
        click(activity, R.id.ll_choose_buy_time);
        pickDate(2020, 4, 1);
        assertEquals("2020-05-01", text(activity, R.id.tv_choose_buy_time));

        click(activity, R.id.btn_submit);
        // Polls until the form is finishing, then checks the toast and the server.
        TestUtil.waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Product> products = ProductTests.serverProducts();
        // Exactly one stored product shows that the earlier failed submits saved nothing.
        assertEquals(1, products.size());
        Product saved = products.get(0);
        assertEquals("电脑", saved.getCategory().getName());
        assertEquals("天安门广场", saved.getAddress());
        assertEquals("东侧售票处", saved.getDetailAddress());
        assertEquals("联想", saved.getBrand());
        assertEquals("办公电脑", saved.getAlias());
        assertEquals("2020-05-01", saved.getBuyTime());
        // RefreshProductEvent reloads the grid.
        TestUtil.waitFor(() -> grid.getAdapter().getItemCount() == 1);

        // The address is kept for the next product.
        AddProductActivity next = TestUtil.start(AddProductActivity.class, new Intent());
        // The fresh form starts with both the searched address and the detail address filled in.
        assertEquals("天安门广场", text(next, R.id.tv_address));
        assertEquals("东侧售票处", text(next, R.id.et_address_extra));
    }
}
