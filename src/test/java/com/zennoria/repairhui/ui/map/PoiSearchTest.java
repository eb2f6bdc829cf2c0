/*
 * Robolectric test of PoiSearchActivity. It clears any stored location before each test, starts
 * the screen and simulates a location fix. Searches run through the search helper, which types a
 * key into the search box and waits for the loading indicator to hide; list reads the result
 * RecyclerView. The test covers an empty result, typing within the 300 ms gap, a search with
 * results, and picking a row, which hands a Poi back as the activity result.
 */
package com.zennoria.repairhui.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.Poi;
import com.zennoria.repairhui.ui.manage.ProductTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

    @Before
    public void setUp() throws Exception {
        // Clearing the saved location first makes the search city come only from the fix simulated
        // in the test.
        ProductTests.forgetLocation();
    }

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /**
     * Types the key into the search box and waits for the answer; searches closer than 300 ms
     * apart are dropped by the screen, so each waits that long first.
     */
    public static RecyclerView search(Activity activity, String key) throws InterruptedException {
        Thread.sleep(300);
        View loading = activity.findViewById(R.id.pb_loading);
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        // The indicator returning to GONE is taken as the answer having arrived. If it is still
        // GONE when this wait starts, the wait returns at once.
        TestUtil.waitFor(() -> loading.getVisibility() == View.GONE);
        return list(activity);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycleView);
    }

    @Test
    public void searchesInTheLocatedCityAndHandsBackThePick() throws Exception {
        TestUtil.login("13900000411");
        PoiSearchActivity activity = TestUtil.start(PoiSearchActivity.class, new Intent());
        // The fix arrives after the screen has started; its latitude and longitude set the city
        // the searches below run in.
        ProductTests.simulateFix(22.5400, 113.9700);
        TextView empty = (TextView) activity.findViewById(R.id.tv_empty);

        RecyclerView list = search(activity, "博物馆");
        // A key with no match leaves the adapter empty and shows the empty text.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无地址", empty.getText().toString());

        // Typed within 300 ms of the search above, the final text is searched once they have passed.
        ((EditText) activity.findViewById(R.id.et_search)).setText("站");
        // The wall-clock sleep and the same 300 ms of looper time together let the delayed search
        // for the last text run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestUtil.waitFor(() -> list(activity).getAdapter().getItemCount() > 0
                && activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);

        // Searching the same key again, after the gap, returns with rows, and the empty text is
        // hidden.
        list = search(activity, "站");
        assertEquals(View.GONE, empty.getVisibility());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String address = ((TextView) row.findViewById(R.id.tv_address)).getText().toString();

        row.performClick();
        // The click finishes the screen at once with RESULT_OK. The Poi in the result carries the
        // same address the row showed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Poi poi = (Poi) shadowOf(activity).getResultIntent().getSerializableExtra("poi");
        assertEquals(address, poi.getAddress());
    }
}
