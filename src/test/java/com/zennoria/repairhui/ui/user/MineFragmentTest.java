package com.zennoria.repairhui.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.context.UserManager;
import com.zennoria.repairhui.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.backend.StandInServer;

import static com.zennoria.repairhui.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @After
    public void tearDown() {
        TestUtil.destroyAll();
    }

    /** The user's own request to the server (setting up orders that other screens make). */
    private static JsonElement call(String name, String json) throws IOException {
        Request request = new Request.Builder().url(TestUtil.server().url() + name)
                .header("token", UserManager.getInstance().getUserToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string());
        }
    }

    /** A new order of the user's, moved on to status 1001 + stage; answers its id. */
    private static String order(StandInServer server, String product, String provider, int stage) throws IOException {
        String id = call("publishOrder", "{\"product\":\"" + product + "\",\"order_category\":2001,\"service_time\":{}}")
                .getAsJsonObject().get("_id").getAsString();
        Map<String, Object> item = new HashMap<>();
        item.put("description", "换屏");
        item.put("solution", "更换屏幕");
        item.put("price", 100);
        if (stage >= 1) {
            server.offer(id, provider, new ArrayList<>(Arrays.asList(item)));
            call("choseProvider", "{\"orderId\":\"" + id + "\",\"providerId\":\"" + provider + "\"}");
        }
        if (stage >= 2) {
            server.dispatch(id, "张师傅", "13800000000");
        }
        if (stage >= 3) {
            server.plan(id, "屏幕损坏", "更换屏幕", new ArrayList<>(), new ArrayList<>(), 100);
        }
        if (stage >= 4) {
            server.paid(id, "WX");
        }
        if (stage >= 5) {
            call("judgeProvider", "{\"orderId\":\"" + id + "\",\"punctual\":5,\"attitude\":5,\"price\":5,\"health\":5}");
        }
        return id;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersAccountAndLogsOut() throws Exception {
        StandInServer server = TestUtil.server();
        TestUtil.login("13933330001");
        String product = call("createProduct", "{\"category\":\"5900000000000000000000c1\"}").getAsJsonObject().get("_id").getAsString();
        String provider = server.providers().get(0).get("_id").getAsString();
        String judged = null;
        // Stage s (1001 + s) gets s + 1 orders, so that every count differs.
        for (int stage = 0; stage < 6; stage++) {
            for (int n = 0; n <= stage; n++) {
                judged = order(server, product, provider, stage);
            }
        }
        Map<String, Object> scores = new HashMap<>();
        scores.put("punctual", 4);
        scores.put("attitude", 5);
        server.judgeUser(judged, scores);
        int notifications = call("getNotifications", "{}").getAsJsonArray().size();

        Activity main = TestUtil.launch();
        click(main, R.id.tv_tab_mine);
        TestUtil.waitFor(() -> !text(main, R.id.tv_completed_count).isEmpty()
                && main.findViewById(R.id.tv_notify_num).getVisibility() == View.VISIBLE
                && ((RatingBar) main.findViewById(R.id.rating_bar)).getRating() > 0);
        assertEquals("139****0001", text(main, R.id.tv_phone));
        assertEquals(4.5f, ((RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertEquals("1个订单正在等待报价", text(main, R.id.tv_pricing_count));
        assertEquals("2个订单正在等待派工", text(main, R.id.tv_wait_dispatch_count));
        assertEquals("3个订单已经派工", text(main, R.id.tv_repairing_count));
        assertEquals("4个订单待支付", text(main, R.id.tv_wait_pay_count));
        assertEquals("您有5个订单待评价", text(main, R.id.tv_wait_evaluate_count));
        assertEquals("累计完成6个订单", text(main, R.id.tv_completed_count));
        assertEquals(String.valueOf(notifications), text(main, R.id.tv_notify_num));
        assertEquals(String.valueOf(notifications), text(main, R.id.tv_notify_count));

        click(main, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录？", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(UserManager.getInstance().isLogined());
        assertTrue(main.isFinishing());
        MainActivity fresh = TestUtil.start(MainActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.tv_login).getVisibility());
        click(fresh, R.id.tv_tab_mine);
        assertEquals("未登录", text(fresh, R.id.tv_phone));
    }
}
