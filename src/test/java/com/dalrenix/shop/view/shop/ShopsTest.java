package com.dalrenix.shop.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: shops, as a user reaches them (the zone tab's near shops, the shop page and its entries). */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    static boolean shows(final Activity activity, final String text) throws Exception {
        return ShopServerHarness.waitFor(() -> ShopServerHarness.texts(activity.getWindow().getDecorView()).contains(text), 10000);
    }

    /** The device's position (Robolectric's location service): Beijing, Chaoyang, by the flagship shop. */
    static void deviceAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Zone tab → 附近的店: the shops sorted by distance from the device; one opened through its navigation page. */
    static Activity shopPage(ShopServer server) throws Exception {
        deviceAt(39.91, 116.46);
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.fragments.get(4).getView().findViewById(R.id.nearShopView).performClick();
        Activity near = ShopServerHarness.next();
        assertTrue(shows(near, "西湖茶庄"));
        String texts = ShopServerHarness.texts(near.getWindow().getDecorView());
        assertTrue(texts, texts.indexOf("达伦旗舰店") < texts.indexOf("达伦家居馆") && texts.indexOf("达伦家居馆") < texts.indexOf("西湖茶庄"));
        ListView list = (ListView) near.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        Activity navigation = ShopServerHarness.next();
        navigation.findViewById(R.id.gotoShopButton).performClick();
        Activity shop = ShopServerHarness.next();
        assertTrue(shows(shop, "直筒牛仔裤"));
        return shop;
    }

    @Test
    public void nearShopToShopPage() throws Exception {
        server = ShopServerHarness.start();
        Activity shop = shopPage(server);
        System.out.println(ShopServerHarness.texts(shop.getWindow().getDecorView()));
    }
}
