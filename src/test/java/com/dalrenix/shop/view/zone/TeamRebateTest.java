/*
 * Exercises the zone tab's rebate, team, membership card and invitation screens, plus invitation
 * codes read by the scanner, each test on its own test server. shows() and waitFor idle the main
 * looper for up to ten seconds until a text appears, which lets the screens' server answers
 * arrive. invitation() starts a server, logs in a phone and reaches the promotion code screen
 * through the invitation web page. Native graphics are needed so the QR pictures hold real pixels
 * for zxing to decode.
 */
package com.dalrenix.shop.view.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.tabbar.ZoneTabTest;
import com.dalrenix.shop.view.zxing.ScanTest;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * Rebates and the membership card from the zone tab, the team screen, the invitation code with its QR code
 * (from the invitation web page's link), and binding an inviter's code scanned by the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the scanned codes are decoded from pictures
public class TeamRebateTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Screen texts are joined with a newline and two spaces before each shown TextView, so a
     * wanted text such as "xiaoli\n  2026-11-20 10:00:00" matches two neighbouring views in that
     * order.
     */
    private static boolean shows(final Activity screen, final String text) throws Exception {
        return ShopServerHarness.waitFor(() -> ShopServerHarness.texts(screen.getWindow().getDecorView()).contains(text), 10000);
    }

    /**
     * Switching the launcher to fragment 4 first makes that fragment current, so its view exists
     * before the entry is looked up in it.
     */
    private static View zoneEntry(MMAppCompatActivity launcher, int id) {
        launcher.checkedChangedFragment(4);
        return launcher.fragments.get(4).getView().findViewById(id);
    }

    @Test
    public void rebatesTeamAndMembershipCard() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity launcher = ShopServerHarness.launch();

        zoneEntry(launcher, R.id.rebateManageView).performClick();
        Activity rebates = ShopServerHarness.next();
        // The screen is awaited until it shows 2.50; the records checked below, +12.50 and -10.00,
        // sum to that figure.
        assertTrue(shows(rebates, "2.50"));
        String texts = ShopServerHarness.texts(rebates.getWindow().getDecorView());
        // The texts are passed as the failure message, so a mismatch prints what the screen
        // showed.
        assertTrue(texts, texts.contains("FY202611250001\n  返利转入余额\n  -10.00\n  转入账户余额")
                && texts.contains("FY202611200001\n  推荐返利\n  +12.50"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMContentCompatActivity.class);
        intent.putExtra("GOTO_ACTITY_KEY", "user_myteam"); // no screen of the app opens it (see the report)
        // The team screen is reached by building the content activity with that key in its intent.
        Activity team = Robolectric.buildActivity(MMContentCompatActivity.class, intent).setup().get();
        assertTrue(shows(team, "xiaoli\n  2026-11-20 10:00:00"));

        // The zone tab is waited on until it shows the user's name, a sign its profile request has
        // been answered, before the card is opened.
        assertTrue(ShopServerHarness.waitFor(() -> ShopServerHarness.texts(launcher.fragments.get(4).getView()).contains("演示用户"), 10000));
        zoneEntry(launcher, R.id.membershipManageView).performClick();
        Activity card = ShopServerHarness.next();
        assertTrue(shows(card, "会员账号：13800138000"));
        // The card's QR image view must hold a drawable once the screen is up.
        assertNotNull(((ImageView) card.findViewById(R.id.userQRCodeImageView)).getDrawable());
    }

    /** The user, logged in, taps the zone tab's invitation entry, then the web page's link to the promotion code. */
    private Activity invitation(String mobile) throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.login(server, mobile);
        zoneEntry(ShopServerHarness.launch(), R.id.invitationManageView).performClick();
        Activity page = ShopServerHarness.next();
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The invitation page's link is followed by handing the share URL to the WebView's client,
        // whose override starts the promotion code screen that next() returns.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.getBaseUrl() + "distributor/share.html");
        return ShopServerHarness.next();
    }

    @Test
    public void invitationCodeFromTheInvitationPage() throws Exception {
        Activity invitation = invitation("13800138000");

        // For 13800138000 the invitation code is DL000001, so the shown link is the server base
        // URL plus register.html?pCode=DL000001.
        String link = server.getBaseUrl() + "register.html?pCode=DL000001";
        assertTrue(shows(invitation, link));
        assertTrue(ShopServerHarness.texts(invitation.getWindow().getDecorView()).contains("DL000001"));
        // The QR bitmap's pixels are copied out row by row, with the width as stride, and decoded
        // with zxing. The pure-barcode hint tells it the image holds only the code, and the
        // decoded text must equal the link.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invitation.findViewById(R.id.qrcodeImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test
    public void noInvitationCodeForAUserWhoIsNoPromoter() throws Exception {
        // 13900139003 is a user who is not a promoter: the screen repeats the refusal in two views
        // and hides the share button.
        Activity invitation = invitation("13900139003");
        assertTrue(shows(invitation, "您还不是推广员，暂不能邀请\n  您还不是推广员，暂不能邀请"));
        assertEquals(View.GONE, invitation.findViewById(R.id.invitaionShareButton).getVisibility());
    }

    @Test
    public void bindingAScannedInvitationCode() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity launcher = ShopServerHarness.launch();

        // The demo user scanning its own code, DL000001, is refused, and so is a code the server
        // lacks, DL000009; the parent_id of user 1 stays 0 after both.
        ScanTest.scan(launcher, ScanTest.SITE + "register.html?pCode=DL000001");
        assertTrue(ShopServerHarness.waitFor(() -> "不能绑定自己的邀请码".equals(ShopServerHarness.toast()), 10000));
        ScanTest.scan(launcher, ScanTest.SITE + "register.html?pCode=DL000009");
        assertTrue(ShopServerHarness.waitFor(() -> "邀请码不存在".equals(ShopServerHarness.toast()), 10000));
        assertEquals(0, ServerReads.find(server, "users", 1).getIntValue("parent_id"));

        // DL000002 sets user 1's parent_id to 2; scanning it again is refused because an inviter
        // is already set.
        ScanTest.scan(launcher, ScanTest.SITE + "register.html?pCode=DL000002");
        assertTrue(ShopServerHarness.waitFor(() -> "绑定成功".equals(ShopServerHarness.toast()), 10000));
        assertEquals(2, ServerReads.find(server, "users", 1).getIntValue("parent_id"));
        ScanTest.scan(launcher, ScanTest.SITE + "register.html?pCode=DL000002");
        assertTrue(ShopServerHarness.waitFor(() -> "您已绑定过邀请人".equals(ShopServerHarness.toast()), 10000));
    }

    @Test
    public void scannedInvitationCodeLoggedOutOpensRegister() throws Exception {
        server = ShopServerHarness.start();
        // No one is logged in here, so the scanned code opens registration with the code instead
        // of binding it.
        MMAppCompatActivity launcher = ShopServerHarness.launch();
        ScanTest.scan(launcher, ScanTest.SITE + "register.html?pCode=DL000002");
        assertEquals("register DL000002", ZoneTabTest.opened());
    }
}
