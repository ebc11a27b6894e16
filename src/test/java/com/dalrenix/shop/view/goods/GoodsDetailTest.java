/*
 * Drives the goods detail page, opened from the home tab, against a fresh ShopServer per test. It
 * exercises spec picks, stock limits, cart and direct buy, collecting the goods and shop, coupons,
 * region freight, comment filtering, customer service, share and the full-size image. Its static
 * helpers are reused by other tests. shows and tap wait for text or drain the main looper, opened
 * peeks at the last requested screen without consuming it, and openFromHome opens a named goods
 * item from a freshly launched main screen. Server-side effects are checked through ServerReads
 * and BuyState.
 */
package com.dalrenix.shop.view.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.address.AddressJobTest;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Goods detail, opened from the home tab's goods block. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Assigned as each test's first step and stopped in the after-hook.
     */
    private ShopServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
        // the region picks and the share move the clock on; MMCommConfigure's double-tap guard must not carry it over
        Field last = MMCommConfigure.class.getDeclaredField("lastTemporaryTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * Polls up to 10 s until the view tree's combined text contains the given text anywhere; it
     * returns false on timeout instead of throwing.
     */
    public static boolean shows(final View view, final String text) throws Exception {
        return ShopServerHarness.waitFor(() -> ShopServerHarness.texts(view).contains(text), 10000);
    }

    /**
     * Drains the main looper after the click, so that work posted by the click handler has run
     * before the caller asserts.
     */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen last asked for is the MMContentCompatActivity page of this AppFragmentManage key. */
    public static boolean opened(String key) {
        // Peeking leaves the intent queued, so a later next() or getNextStartedActivity still gets
        // it; null means nothing has been asked for.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && key.equals(intent.getStringExtra("GOTO_ACTITY_KEY"));
    }

    /** The home tab shown with the server's data; its goods item of the given name tapped: the screen it opens. */
    public static Activity openFromHome(String name) throws Exception {
        // Every call launches a new main screen, so a second call gives a second, independent
        // detail page.
        View home = ShopServerHarness.launch().fragments.get(0).getView();
        assertTrue(shows(home, name));
        assertTrue(ShopServerHarness.click(home, name));
        return ShopServerHarness.next();
    }

    @Test
    public void specsCartCollectCouponAndBuyNow() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        View root = openFromHome("纯棉圆领T恤").getWindow().getDecorView();
        assertTrue(shows(root, "北京 北京市 朝阳区"));
        String texts = ShopServerHarness.texts(root);
        // With the default region, the goods show ¥59.00 and free shipping.
        assertTrue(texts.contains("¥59.00") && texts.contains("满100减10") && texts.contains("颜色比图片深一点") && texts.contains("免运费")
                && texts.contains("预计2天内送达"));

        tap(root, R.id.specsRelativeLayout);
        View spec = root.findViewById(R.id.specBottomLinearLayout);
        // Picking the black spec switches to another sku, which raises the price to ¥62.00 and
        // shows its own stock of 8.
        assertTrue(ShopServerHarness.click(spec, "黑色"));
        assertTrue(shows(root, "¥62.00"));
        assertTrue(shows(spec, "库存8件"));
        tap(spec, R.id.addCartButton);
        assertTrue(ShopServerHarness.waitFor(() -> "已加入购物车".equals(ShopServerHarness.toast()), 10000));
        // The demo user (id 1) now has one of sku 103, the black variant picked above.
        assertEquals(1, BuyState.cart(server, 1).get(0).getIntValue("number"));
        assertEquals(103, BuyState.cart(server, 1).get(0).getIntValue("sku_id"));

        tap(root, R.id.collectLinearLayout);
        assertTrue(ShopServerHarness.waitFor(() -> "收藏成功".equals(ShopServerHarness.toast()), 10000));
        tap(root, R.id.collectShopView);
        assertTrue(shows(root, "已关注店铺"));
        tap(root, R.id.couponsClickLinearLayout);
        assertTrue(ShopServerHarness.click(root, "立即领取"));
        assertTrue(ShopServerHarness.waitFor(() -> "领取成功".equals(ShopServerHarness.toast()), 10000));
        assertEquals(1, ServerReads.list(server, "collects").size());
        assertEquals(1, ServerReads.list(server, "shop_collects").size());
        // The bonus count is 2: the one already seeded plus the one just received.
        assertEquals(2, ServerReads.list(server, "bonus").size());

        tap(root, R.id.specsRelativeLayout);
        // The quantity goes from 1 to 2, and buying directly then sets the cart line to 2 rather
        // than adding 2 to the 1 already there, and marks it selected.
        tap(spec, R.id.addButton);
        tap(spec, R.id.directBuyButton);
        assertTrue(ShopServerHarness.waitFor(() -> opened("commodity_confirmOrder"), 10000));
        JSONObject line = BuyState.cart(server, 1).get(0);
        assertEquals(2, line.getIntValue("number"));
        assertTrue(line.getBooleanValue("selected"));

        View again = openFromHome("纯棉圆领T恤").getWindow().getDecorView();
        // A fresh page reads the follow and collect states back from the server: the shop shows as
        // followed, and the heart uses its selected drawable.
        assertTrue(shows(again, "已关注店铺"));
        assertEquals(R.drawable.ic_heart_selected_selector,
                shadowOf(again.findViewById(R.id.collectImageView).getBackground()).getCreatedFromResId());
    }

    @Test
    public void regionCommentsCustomerServiceAndShare() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        Activity detail = openFromHome("纯棉圆领T恤");
        final View root = detail.getWindow().getDecorView();
        assertTrue(shows(root, "免运费"));
        tap(root, R.id.goodsLocationRelatvieLayout2);
        // Each level of the region picker loads after the previous pick, so each pick is retried
        // until its entry is there.
        for (String region : new String[]{"浙江省", "杭州市", "西湖区"}) {
            assertTrue(region, ShopServerHarness.waitFor(() -> AddressJobTest.pickRegion(root, region), 10000));
        }
        // The Zhejiang region costs ¥10.00 freight, where the default region had none.
        assertTrue(shows(root, "运费¥10.00"));
        assertTrue(ShopServerHarness.texts(root).contains("浙江省 杭州市 西湖区"));

        tap(root, R.id.goodsMoreButton);
        assertTrue(shows(root, "面料很舒服，尺码标准"));
        tap(root, R.id.goodsMiddleRadioButton);
        // The middle-rating filter drops one comment and keeps the other, which shows that the
        // list was reloaded and not just appended to.
        assertTrue(ShopServerHarness.waitFor(() -> !ShopServerHarness.texts(root).contains("面料很舒服，尺码标准"), 10000));
        assertTrue(ShopServerHarness.texts(root).contains("颜色比图片深一点"));

        tap(root, R.id.serviceLinearLayout);
        // Peeks until the queued intent carries contactId, since other intents may have been
        // queued before the chat one.
        assertTrue(ShopServerHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().hasExtra("contactId"), 10000));
        // Taking the intent off the queue makes the share chooser the next one read.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("dalrenix_kefu_1", chat.getStringExtra("contactId"));
        assertTrue(chat.getBooleanExtra("loggedIn", false));
        // Moves the clock one second so that the share tap is not caught by the double-tap guard
        // that the after-hook resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(root, R.id.shareButton);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share is a chooser intent, and the actual send intent is held in its EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.getBaseUrl() + "wap/goods?id=1"));

        tap(root, R.id.specsRelativeLayout);
        // The image in the spec panel opens a full-size viewer, which gets the image path under
        // key "s" of the "bundle" extra.
        tap(root.findViewById(R.id.specBottomLinearLayout), R.id.imageview);
        Activity full = ShopServerHarness.next();
        assertEquals("/static/goods-1.png", full.getIntent().getBundleExtra("bundle").getString("s"));
    }

    /** Logged out, collecting opens login; a pick without stock, a quantity over the stock, a coupon received twice. */
    @Test
    public void loginStockAndSecondReceiveRefused() throws Exception {
        server = ShopServerHarness.start();
        // Nobody is logged in yet, so collecting is expected to route to login.
        final View root = openFromHome("纯棉圆领T恤").getWindow().getDecorView();
        assertTrue(shows(root, "颜色比图片深一点"));
        tap(root, R.id.collectLinearLayout);
        assertTrue(GoodsDetailTest.opened("login"));
        assertEquals(0, ServerReads.list(server, "collects").size());

        ShopServerHarness.loginDemo(server);
        tap(root, R.id.specsRelativeLayout);
        final View spec = root.findViewById(R.id.specBottomLinearLayout);
        assertTrue(ShopServerHarness.click(spec, "黑色"));
        assertTrue(ShopServerHarness.click(spec, "L"));
        // Black in size L has no stock, so the panel says so and disables adding to the cart.
        assertTrue(shows(spec, "库存不足"));
        assertFalse(spec.findViewById(R.id.addCartButton).isEnabled());
        assertTrue(ShopServerHarness.click(spec, "白色"));
        assertTrue(shows(spec, "库存5件"));
        ShopServerHarness.settle(server); // each pick reloads the goods, which starts the quantity again at 1
        // Starting from 1, four taps reach 5, the white variant's stock; the fifth is refused with
        // a toast, and the number stays at 5.
        for (int i = 0; i < 5; i++) {
            tap(spec, R.id.addButton);
        }
        assertEquals("超过库存数量了哟~", ShopServerHarness.toast());
        assertEquals("5", ((android.widget.TextView) spec.findViewById(R.id.numberTextView)).getText().toString());
        tap(spec, R.id.closeButton);

        // A second detail page receives the coupon first; the original page, opened before, then
        // tries the same coupon and is refused, so the server's bonus count stays 2.
        View other = openFromHome("纯棉圆领T恤").getWindow().getDecorView();
        assertTrue(shows(other, "免运费"));
        tap(other, R.id.couponsClickLinearLayout);
        assertTrue(ShopServerHarness.click(other, "立即领取"));
        assertTrue(ShopServerHarness.waitFor(() -> "领取成功".equals(ShopServerHarness.toast()), 10000));
        tap(root, R.id.couponsClickLinearLayout);
        assertTrue(ShopServerHarness.click(root, "立即领取"));
        assertTrue(ShopServerHarness.waitFor(() -> "您已领取过该优惠券".equals(ShopServerHarness.toast()), 10000));
        assertEquals(2, ServerReads.list(server, "bonus").size());
    }
}
