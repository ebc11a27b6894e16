/*
 * Each test starts the shop server through the harness, opens a web page the way the app does and
 * checks the URL the WebView loaded. The server is kept in a field so the @After method can stop
 * it. Links and the share bridge are then driven directly to check which App screen or intent
 * follows.
 */
package com.dalrenix.comm.view;

import static com.dalrenix.shop.view.tabbar.property.PropertyTest.openFromZone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.property.PropertyTest;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 网页。我的标签的网页入口打开 BaseWebViewActivity：带上 ticket 加载 URL_BASE_WEBVIEW_HOST 下的页面；
 * 页面里的链接（商品）和 JS 接口 share（推荐码 userPromcode → 分享）回到 App 的页面。
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits up to 10 s for the WebView to load a URL; on timeout, the harness's toast() text
     * becomes the assertion message.
     */
    static WebView loaded(Activity page) throws Exception {
        final WebView webView = (WebView) page.findViewById(R.id.webview);
        assertTrue(ShopServerHarness.toast(), ShopServerHarness.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null, 10000));
        return webView;
    }

    @Test
    public void pointsPageLoadsWithTheTicketAndItsGoodsLinkOpensTheGoods() throws Exception {
        server = ShopServerHarness.start();
        WebView webView = loaded(openFromZone(server, R.id.rl_pay_points));
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST + "/member/points/index.html?"));
        // The ticket must be 32 lowercase hex characters followed by uid=1, optionally with more
        // parameters after it.
        assertTrue(url, url.matches(".*[?&]ticket=[0-9a-f]{32}&uid=1(&.*)?"));

        String link = HttpRequestHandler.NetworkEnvironment.URL_BASE_WEBVIEW_HOST + "/product/detail.html?id=101";
        // true means the WebView does not load the link itself and the App handles it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Intent goods = PropertyTest.started("goods_manage");
        assertEquals("101", goods.getStringExtra("GOTO_VALUE_KEY"));
    }

    @Test
    public void anOutsidePageLoadsWithoutTheTicket() throws Exception {
        server = ShopServerHarness.start();
        // Logs in first, since this page is opened directly rather than from the zone.
        ShopServerHarness.loginDemo(server);
        ShopServerHarness.launch().gotoCompatActivity(AppFragmentManage.base_webview, "https://example.com/news.html");
        String url = shadowOf(loaded(ShopServerHarness.next())).getLastLoadedUrl();
        // The outside page still gets a query string, but it carries no ticket.
        assertTrue(url, url.startsWith("https://example.com/news.html?") && !url.contains("ticket="));
    }

    @Test
    public void invitationPageSharesThePromotionLinkThroughItsJsBridge() throws Exception {
        server = ShopServerHarness.start();
        BaseWebViewActivity page = (BaseWebViewActivity) openFromZone(server, R.id.invitationManageView);
        WebView webView = (WebView) page.findViewById(R.id.webview);
        ((BaseWebViewActivity) shadowOf(webView).getJavascriptInterface("share")).requestUserPromcode();
        // The share is a chooser whose EXTRA_INTENT carries the text with the promotion register
        // link.
        Intent send = PropertyTest.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.getBaseUrl() + "register.html?pCode="));
    }
}
