package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennoria.repairhui.TestUtil;
import com.zennoria.repairhui.model.GeoCode;
import com.zennoria.repairhui.model.Order;
import com.zennoria.repairhui.model.Product;
import com.zennoria.repairhui.model.ProductCategory;
import com.zennoria.repairhui.model.ProviderLocation;
import com.zennoria.repairhui.model.ServiceTime;
import com.zennoria.repairhui.network.OrderApi;
import com.zennoria.repairhui.network.ProductApi;
import com.zennoria.repairhui.util.SyncLocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jerry.framework.util.StringUtil;

import static com.zennoria.repairhui.TestUtil.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * Products, orders and location fixes for the tests, through the app's own Apis, the stand-in
 * server's hook and the platform's LocationManager.
 */
public final class ProductTests {

    private ProductTests() {
    }

    /** The logged-in user's new product of the stand-in's first category (手机). */
    public static Product product(String alias) {
        return product(alias, "手机");
    }

    /** The logged-in user's new product of the stand-in's category of that name. */
    public static Product product(String alias, String categoryName) {
        Product product = new Product();
        ProductCategory category = new ProductCategory();
        category.setId(category(categoryName).getId());
        product.setCategory(category);
        product.setBrand("华为");
        product.setModel("P10");
        product.setAlias(alias);
        product.setAddress("世界之窗");
        product.setDetailAddress("3栋101");
        ProviderLocation location = new ProviderLocation();
        location.setCoordinates(new double[]{113.9735, 22.5355});
        return await(ProductApi.getInstance().createProduct(product, location, new GeoCode("广东省", "深圳市", "南山区")))
                .getProduct();
    }

    /** The stand-in server's category of that name. */
    public static ProductCategory category(String name) {
        for (ProductCategory category : await(ProductApi.getInstance().getProductCategories())) {
            if (category.getName().equals(name)) {
                return category;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * A new order (1001) of the product, 2001 on-site or 2002 send-in, served tomorrow: "屏幕不亮",
     * told too by the voice (65 s, or none) and the views (none: the list is left out, as
     * NewRepairActivity leaves it out).
     */
    public static Order order(Product product, int category, String contactName, String voice, String... views) {
        Order order = new Order();
        order.setProduct(product);
        order.setOrderCategory(category);
        order.setContactName(contactName);
        order.setContactMobile("13912345678");
        ServiceTime time = new ServiceTime();
        time.setBegin(StringUtil.toDate(System.currentTimeMillis() + 86400000L));
        time.setEnd(StringUtil.toDate(System.currentTimeMillis() + 93600000L));
        order.setServiceTime(time);
        order.setProblemVoice(voice);
        order.setProblemVoiceLength(voice == null ? 0 : 65);
        order.setProblemView(views.length == 0 ? null : new ArrayList<>(Arrays.asList(views)));
        order.setProblemInfo("屏幕不亮");
        return await(OrderApi.getInstance().publishOrder(order));
    }

    /** A new product and an order of it with a voice and a picture. */
    public static Order publish(int category) {
        String url = TestUtil.server().url();
        return order(product(null), category, "李先生", url + "repair-app/repair/app/v1.amr", url + "icons/screen.png");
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

    /** All orders on the server, newest first, as the provider side lists them. */
    public static JsonArray orders() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TestUtil.server().url() + "provider/orders").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** The order as the server keeps it. */
    public static JsonObject serverOrder(String id) throws IOException {
        for (JsonElement order : orders()) {
            if (order.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The user's products as the server lists them. */
    public static List<Product> serverProducts() {
        return new ArrayList<>(await(ProductApi.getInstance().getProductList()));
    }

    /**
     * SyncLocationManager outlives a test with the last fix and the previous application: each test
     * starts without a fix, on this test's LocationManager.
     */
    public static void forgetLocation() throws Exception {
        Field instance = SyncLocationManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A GPS fix handed to the LocationManager's listeners, as a device would. */
    public static void simulateFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }
}
