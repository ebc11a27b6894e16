/*
 * Robolectric tests that feed links through HBMessageJumpManage.homeTemplateResultAction against a
 * local ShopServer and read back which screen was opened, through ZoneTabTest.opened() as a
 * "screen argument" string or through ZoneTabTest.openedIntent() for its extras. Relative links
 * are prefixed with the server's base URL first. Each test starts its own server, and stopServer
 * stops it afterwards. Links that only switch the tab activity are checked through the launcher's
 * current tab instead.
 */
package com.dalrenix.shop.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.tabbar.ZoneTabTest;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HBMessageJumpManage routes each kMessageResultType link (as a home item, a push message or a web page hands
 * it over) to the screen it names with its id; other links open the web page; login-only links open login first.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    /**
     * Assigned at the start of each test; stopServer dereferences it afterwards.
     */
    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** A home template item with this link tapped. */
    private void go(String link) {
        HomeTemplateItem item = new HomeTemplateItem();
        item.setLink(link.startsWith("http") ? link : server.getBaseUrl() + link);
        HBMessageJumpManage.homeTemplateResultAction(item);
        // Runs the main looper's pending tasks, so the screen the link starts is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A home template item with this link tapped; returns the screen it opened. */
    private String tap(String link) {
        go(link);
        return ZoneTabTest.opened();
    }

    private static String web(MMConfigKey.kBaseWebUrlType type) {
        // For example, user_team gives "BaseWebViewActivity " followed by that type's sub-URL.
        return "BaseWebViewActivity " + type.subUrl();
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity launcher = ShopServerHarness.launch();
        // The result of this first call is discarded, so the launch itself is not compared with
        // any route.
        ZoneTabTest.opened();
        // Pairs of link and expected result. An id from the query follows the screen name after a
        // space, for example "product/detail.html?id=301" gives "goods_manage 301"; some screens
        // without an id end in a bare trailing space, which must match exactly.
        String[][] routes = {
                {"store/all.html", "near_shop"}, {"site/index.html", "MMAppCompatActivity"},
                {"category/all.html", "tabbar_category"}, {"member/order/list.html", "order_manage "},
                {"member/home/team.html", web(MMConfigKey.kBaseWebUrlType.user_team)},
                {"member/home/brokerage.html", "user_myrebate"}, {"distributor/share.html", "user_invitation"},
                {"member/account/index.html", web(MMConfigKey.kBaseWebUrlType.user_capital)},
                {"member/points/index.html", web(MMConfigKey.kBaseWebUrlType.web_integral)},
                {"member/collect/goods.html", "collect_manage "}, {"activity/user-bonus/index.html", "coupon_manage "},
                {"member/address/index.html", "address_manage "}, {"member/evaluate/index.html", "comment_manage "},
                {"order/complaint/index.html", "complaint_list "}, {"order/refund/index.html", "refund_manage"},
                {"services/my-services/index.html", web(MMConfigKey.kBaseWebUrlType.services_index)},
                {"services/services-apply/index.html", web(MMConfigKey.kBaseWebUrlType.services_apply)},
                {"product/detail.html?id=301", "goods_manage 301"}, {"order/detail.html?order_sn=2026120100001", "order_detail 2026120100001"},
                {"qrcode/login?login_key=k1", "scan_login k1"},
                {"member/account/design.html", web(MMConfigKey.kBaseWebUrlType.to_join_desgin)},
                {"https://www.example.com/help.html", "BaseWebViewActivity https://www.example.com/help.html"}};
        for (String[] route : routes) {
            // The link is the assertion message, so a failure names the route that went wrong.
            assertEquals(route[0], route[1], tap(route[0]));
        }

        // Shop links are checked by their extras: the screen key under GOTO_ACTITY_KEY and the
        // shop id 2, from "id=2", under GOTO_SHOP_HOME.
        String[][] shopRoutes = {{"shop/index.html?id=2", "shop_detail"}, {"shop/goods.html?id=2", "shop_goods_list"},
                {"shop/shop/info.html?id=2", "shop_sub_detail"}};
        for (String[] route : shopRoutes) {
            go(route[0]);
            Intent shop = ZoneTabTest.openedIntent();
            assertEquals(route[1], shop.getStringExtra("GOTO_ACTITY_KEY"));
            assertEquals(2, shop.getIntExtra("GOTO_SHOP_HOME", 0));
        }
        go("product/list.html?id=3&sort=price");
        Intent list = ZoneTabTest.openedIntent();
        assertEquals(3, list.getIntExtra("GOTO_GOODS_CATEID", 0));
        // The whole query is passed on with a leading "&": "id=3&sort=price" becomes
        // "&id=3&sort=price", while the id alone, 3, is also sent as the category.
        assertEquals("&id=3&sort=price", list.getStringExtra("GOTO_GOODS_FIIFTER"));
        // These links open no new screen; they switch the live launcher to tab 3 for the cart and
        // tab 4 for member home, matching TAB_CART and TAB_ZONE.
        assertEquals(null, tap("cart.html"));
        assertEquals(3, launcher.getTabAdapter().getCurrentTab());
        assertEquals(null, tap("member/home.html"));
        assertEquals(4, launcher.getTabAdapter().getCurrentTab());
        // Once the launcher is finishing, the cart link has to start a new tab activity, and that
        // activity must open on tab 3.
        launcher.finish();
        go("cart.html");
        assertEquals(3, ShopServerHarness.<MMAppCompatActivity>next().getTabAdapter().getCurrentTab());
    }

    @Test
    public void loginOnlyLinksOpenLoginWhenLoggedOut() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.launch();
        ZoneTabTest.opened();
        // With no login, the scan-login, design and exchange links open the login screen, while an
        // ordinary relative link such as help.html still opens the web page.
        assertEquals("login ", tap("qrcode/login?login_key=k1"));
        assertEquals("login ", tap("member/account/design.html"));
        assertEquals("login ", tap("exchange.html?id=3"));
        assertEquals("BaseWebViewActivity " + server.getBaseUrl() + "help.html", tap("help.html"));
    }
}
