package com.zennoria.repairhui.ui.manage;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.zennoria.repairhui.TestUtil.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * Products, orders and location fixes for the product screens' tests, through the app's own Apis
 * and the platform's LocationManager.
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

    /** A new repair order (1001) of the product. */
    public static Order order(Product product, String contactName) {
        Order order = new Order();
        order.setProduct(product);
        order.setOrderCategory(2001);
        order.setContactName(contactName);
        order.setContactMobile("13800000000");
        order.setProblemInfo("不开机");
        ServiceTime time = new ServiceTime();
        time.setBegin("2030-01-01 09:00");
        time.setEnd("2030-01-01 12:00");
        order.setServiceTime(time);
        return await(OrderApi.getInstance().publishOrder(order));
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
