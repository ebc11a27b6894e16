package com.dalrenix.shop.view.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.tabbar.ZoneTabTest;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * The home tab's scan button opens HBScanCompatActivity, which decodes a picture holding a QR code; the
 * launcher routes the text: goods, shop and web codes through HBMessageJumpManage.sweepResultAction, a web login code
 * to scan_login, whose confirmation (login_qr) signs that key in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    /** The shop's web site, whose pages show the codes scanned (fixed texts: zxing misses a few synthetic pictures). */
    public static final String SITE = "https://m.shop.example/";

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The home tab's scan button, then a picture of a QR code holding the text picked in the scan screen (the camera
     * and the gallery are devices: the picture is served by the content resolver); its result goes back to the launcher.
     * Callers run with native graphics, so that the picture decodes.
     */
    public static void scan(MMAppCompatActivity launcher, String text) throws Exception {
        launcher.fragments.get(0).getView().findViewById(R.id.scanButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        // Launch first asks for a permission, and that request has no component. It is skipped to
        // reach the scanner's request.
        while (request.intent.getComponent() == null) { // the permission request at start
            request = shadowOf(launcher).getNextStartedActivityForResult();
        }
        // The scanner is built by hand from the launcher's request intent, so its result can be
        // handed back to that request.
        Activity scanner = Robolectric.buildActivity(HBScanCompatActivity.class, request.intent).setup().get();
        scanner.findViewById(R.id.scanAlbumButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture comes from the app's own QR generator. The quality of 100 is ignored for
        // PNG, which is lossless.
        MMImageUtil.createQRCode(text).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Each text gets its own content uri. Math.abs leaves Integer.MIN_VALUE negative, so that
        // path gets a minus sign but stays distinct.
        Uri picture = Uri.parse("content://media/external/images/media/" + Math.abs(text.hashCode()));
        // The supplier builds a new stream on each open, so the picture can be read more than
        // once.
        shadowOf(scanner.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The scanner must finish as soon as it decodes a picture. Its result is then passed to
        // the launcher by hand.
        assertTrue(scanner.isFinishing());
        shadowOf(launcher).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Idling the main looper runs the launcher's routing before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsShopAndWebCodes() throws Exception {
        server = ShopServerHarness.start();
        MMAppCompatActivity launcher = ShopServerHarness.launch();
        ZoneTabTest.opened();

        scan(launcher, SITE + "product/detail.html?id=201");
        assertEquals("goods_manage 201", ZoneTabTest.opened());
        scan(launcher, SITE + "shop/index.html?id=2");
        Intent shop = shadowOf(launcher).getNextStartedActivity();
        assertEquals("shop_detail", shop.getStringExtra("GOTO_ACTITY_KEY"));
        // The shop id is taken from the URL's id parameter.
        assertEquals(2, shop.getIntExtra("GOTO_SHOP_HOME", 0));
        scan(launcher, "https://www.example.com/help.html");
        // A link outside SITE opens in the generic web view.
        assertEquals("BaseWebViewActivity https://www.example.com/help.html", ZoneTabTest.opened());
    }

    @Test
    public void loginCodeConfirmsTheWebSignInOnce() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity launcher = ShopServerHarness.launch();
        String code = SITE + "qrcode/login?login_key=c9a1e5f0b2d34e7a";

        scan(launcher, code);
        Activity confirm = ShopServerHarness.next();
        assertTrue(ShopServerHarness.texts(confirm.getWindow().getDecorView()).contains("商城登录确认"));
        ShopServerHarness.click(confirm.getWindow().getDecorView(), "确认登录");
        assertTrue(ShopServerHarness.waitFor(() -> "登录成功".equals(ShopServerHarness.toast()), 10000));
        // User 1 confirmed the login, and its key is gone after one use.
        assertEquals(1, ServerReads.list(server, "qr_logins").getJSONObject(0).getIntValue("user_id"));
        assertTrue(ServerReads.list(server, "login_qr_keys").isEmpty());
        // The confirm screen closes 1 s after success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(confirm.isFinishing());

        scan(launcher, code);
        ShopServerHarness.click(ShopServerHarness.next().getWindow().getDecorView(), "确认登录");
        assertTrue(ShopServerHarness.waitFor(() -> "二维码已失效，请刷新网页后重新扫描".equals(ShopServerHarness.toast()), 10000));
        // The expired key adds no second login record.
        assertEquals(1, ServerReads.list(server, "qr_logins").size());
    }

    @Test
    public void loginCodeLoggedOutOpensLogin() throws Exception {
        server = ShopServerHarness.start();
        MMAppCompatActivity launcher = ShopServerHarness.launch();
        scan(launcher, SITE + "qrcode/login?login_key=c9a1e5f0b2d34e7a");
        // When logged out, login opens with an empty argument, hence the trailing space.
        assertEquals("login ", ZoneTabTest.opened());
    }
}
