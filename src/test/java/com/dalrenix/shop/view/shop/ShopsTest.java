/*
 * Robolectric tests of shops as a user reaches them, run against a local ShopServer. shopPage
 * walks from the zone tab's near-shops list, with a simulated device location, through the
 * navigation page to the flagship shop page. The tests then use that page's entries (follow,
 * detail with its QR dialog, goods classes, search) or feed links to its web view through tapLink.
 * Results are checked on screen by polling the shown text, and on the server through BuyState and
 * ServerReads.
 */
package com.dalrenix.shop.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;
import com.dalrenix.shopserver.ServerReads;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shops, as a user reaches them (the zone tab's near shops, the shop page and its entries). */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for up to 10 seconds until the activity's shown text contains the given text, and
     * returns whether it did.
     */
    static boolean shows(final Activity activity, final String text) throws Exception {
        return ShopServerHarness.waitFor(() -> ShopServerHarness.texts(activity.getWindow().getDecorView()).contains(text), 10000);
    }

    /** The device's position (Robolectric's location service): Beijing, Chaoyang, by the flagship shop. */
    static void deviceAt(double lat, double lng) {
        // The permission is granted before the fix is simulated; the fix is stamped with the
        // current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Zone tab → 附近的店: without the location permission locating fails; granted, 重新定位 lists the shops sorted by
     * distance from the device; one opened through its navigation page.
     */
    static Activity shopPage(ShopServer server) throws Exception {
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
        // Lets the tab switch finish so that the zone fragment's view exists before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        main.fragments.get(4).getView().findViewById(R.id.nearShopView).performClick();
        Activity near = ShopServerHarness.next();
        // The location permission is not granted yet, so the first attempt must fail with this
        // message.
        assertTrue(shows(near, "定位失败，请检查定位权限"));
        deviceAt(39.91, 116.46);
        assertTrue(ShopServerHarness.click(near.getWindow().getDecorView(), "重新定位"));
        assertTrue(shows(near, "西湖茶庄"));
        String texts = ShopServerHarness.texts(near.getWindow().getDecorView());
        // The list must be sorted by distance: the flagship before the home-goods shop before the
        // tea house, checked by each name's position in the page text, which is also the failure
        // message.
        assertTrue(texts, texts.indexOf("达伦旗舰店") < texts.indexOf("达伦家居馆") && texts.indexOf("达伦家居馆") < texts.indexOf("西湖茶庄"));
        ListView list = (ListView) near.findViewById(R.id.listview);
        // Position 0 is the nearest shop; a null view is enough for the list's click listener.
        list.performItemClick(null, 0, 0);
        Activity navigation = ShopServerHarness.next();
        navigation.findViewById(R.id.gotoShopButton).performClick();
        Activity shop = ShopServerHarness.next();
        assertTrue(shows(shop, "直筒牛仔裤"));
        return shop;
    }

    /**
     * The shop page (its web page with the user's ticket), its follow button and entries: its detail with the QR
     * dialog, its goods classes (a class opens its goods), its search.
     */
    @Test
    public void nearShopToShopPageAndItsEntries() throws Exception {
        server = ShopServerHarness.start();
        Activity shop = shopPage(server);
        assertTrue(ShopServerHarness.texts(shop.getWindow().getDecorView()).contains("达伦旗舰店"));
        WebView page = (WebView) shop.findViewById(R.id.shophomewebview);
        // String.valueOf turns a not-yet-loaded null URL into "null", which fails the match, so
        // the poll keeps waiting; the loaded URL must carry shop id 1, a word-character ticket and
        // uid 1.
        assertTrue(ShopServerHarness.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).matches(".*shop/index.html\\?id=1.*ticket=\\w+&uid=1.*"), 10000));
        assertEquals(3, ((RecyclerView) shop.findViewById(R.id.can_content_view)).getAdapter().getItemCount());
        shop.findViewById(R.id.shopCollectLinearLayout).performClick();
        assertTrue(shows(shop, "1人关注"));
        assertTrue(ShopServerHarness.texts(shop.getWindow().getDecorView()).contains("已关注"));
        // Following adds exactly one row to the server's shop follows, for user 1 and shop 1.
        assertEquals("[{\"user_id\":1,\"shop_id\":1}]", ServerReads.list(server, "shop_collects").toJSONString());

        shop.findViewById(R.id.shopSubDetailLinearLayout).performClick();
        FragmentActivity detail = ShopServerHarness.next();
        assertTrue(shows(detail, "北京市朝阳区建国路 88 号"));
        assertTrue(ShopServerHarness.texts(detail.getWindow().getDecorView()).contains("09:00-21:00"));
        detail.findViewById(R.id.shopQRLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The QR dialog is a DialogFragment looked up by its tag once the looper has run.
        DialogFragment qr = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("HBShopQrCodeDialogFragment");
        assertTrue(ShopServerHarness.texts(qr.getView()).contains("达伦旗舰店"));
        // After recreating the activity, the restored dialog must still show the shop name and a
        // QR image.
        detail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View restored = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShopServerHarness.texts(restored).contains("达伦旗舰店"));
        assertTrue(((ImageView) restored.findViewById(R.id.shopQRCodeImageView)).getDrawable() != null);

        shop.findViewById(R.id.shopCustomerLinearLayout).performClick();
        Activity classes = ShopServerHarness.next();
        assertTrue(shows(classes, "裤装"));
        TextView shirts = ShopServerHarness.find(classes.getWindow().getDecorView(), "衬衫");
        assertTrue(ShopServerHarness.texts(classes.getWindow().getDecorView()), shirts != null);
        GridView grid = (GridView) shirts.getParent();
        // The grid's own position for the tapped view is used, so the class is opened as if that
        // row were clicked.
        grid.performItemClick(shirts, grid.getPositionForView(shirts), 0);
        assertTrue(shows(ShopServerHarness.next(), "商务长袖衬衫"));
        ((ExpandableListView) classes.findViewById(R.id.alarm_clock_expandablelist)).performItemClick(null, 2, 0);
        Activity goods = ShopServerHarness.next();
        assertTrue(shows(goods, "直筒牛仔裤"));
        assertFalse(ShopServerHarness.texts(goods.getWindow().getDecorView()).contains("纯棉圆领T恤"));

        shop.findViewById(R.id.searchEditText).performClick();
        Activity search = ShopServerHarness.next();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("衬衫");
        search.findViewById(R.id.searchButton).performClick();
        Activity found = ShopServerHarness.next();
        assertTrue(shows(found, "商务长袖衬衫"));
        assertFalse(ShopServerHarness.texts(found.getWindow().getDecorView()).contains("纯棉圆领T恤"));
    }

    /** A link tapped in the shop page's web view (the app routes shop links to its own screens). */
    static Activity tapLink(Activity shop, String path) throws Exception {
        WebView web = (WebView) shop.findViewById(R.id.shophomewebview);
        // Calls the web view client's shouldOverrideUrlLoading directly with the base URL plus the
        // path, as a tap in the page would; its return value is ignored, and the screen it started
        // is returned.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HttpRequestHandler.NetworkEnvironment.URL_BASE + path);
        return ShopServerHarness.next();
    }

    /** The shop's goods list (a link of its page): its goods, and one added to the cart. */
    @Test
    public void shopGoodsListAddsToCart() throws Exception {
        server = ShopServerHarness.start();
        Activity goods = tapLink(shopPage(server), "shop/goods.html?id=1");
        assertTrue(shows(goods, "商务长袖衬衫"));
        assertFalse(ShopServerHarness.texts(goods.getWindow().getDecorView()).contains("不粘炒锅"));
        ((RecyclerView) goods.findViewById(R.id.can_content_view)).getChildAt(0).findViewById(R.id.addCartLinearLayout).performClick();
        assertTrue(ShopServerHarness.waitFor(() -> "已加入购物车".equals(ShopServerHarness.toast()), 10000));
        assertEquals(301, BuyState.cart(server, 1).get(0).getIntValue("sku_id"));
    }

    /** Links to a shop that doesn't exist: its detail and its goods list show the server's refusal. */
    @Test
    public void missingShopShowsTheServersMessage() throws Exception {
        server = ShopServerHarness.start();
        Activity shop = shopPage(server);
        tapLink(shop, "shop/shop/info.html?id=99");
        assertTrue(ShopServerHarness.waitFor(() -> "店铺不存在或已关闭".equals(ShopServerHarness.toast()), 10000));
        // Clears the recorded toasts, so the second wait cannot pass on the first link's toast.
        ShadowToast.reset();
        tapLink(shop, "shop/goods.html?id=99");
        assertTrue(ShopServerHarness.waitFor(() -> "店铺不存在或已关闭".equals(ShopServerHarness.toast()), 10000));
    }
}
