/*
 * Submits a one-item order for the demo user through the confirm-order page, pays it on the pay
 * page, and checks the server's user and order records afterwards. payPage reaches the filled pay
 * page, and payWithBalance drives the balance-pay page it opens. paidWithBalance starts the
 * server, keeps the order number from the pay page's intent and pays. stopServer also clears the
 * Alipay result set for tests, so a result given in one test does not reach the next.
 */
package com.dalrenix.shop.view.pay;

import static com.dalrenix.shopserver.ShopServerHarness.texts;
import static com.dalrenix.shopserver.ShopServerHarness.toast;
import static com.dalrenix.shopserver.ShopServerHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.alipay.sdk.app.PayTask;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.goods.ConfirmOrderTest;
import com.dalrenix.shop.view.tabbar.CartTest;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Paying the order just submitted (¥69.00; the demo user's balance is ¥100.00). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PayTest {

    private ShopServer server;

    /** The order paid in this test. */
    private String orderSn;

    @After
    public void stopServer() {
        server.stop();
        PayTask.setResultForTest(null, null);
    }

    /** The pay page the confirm-order page goes on to, for the demo user's order of one T恤, filled (and the user's pay-password flag come). */
    static HBPayConfirmCompatActivity payPage(ShopServer server) throws Exception {
        // Sku 101 is ordered for the CartTest.DEMO user, and submitting opens the pay page.
        ConfirmOrderTest.confirmPage(server, CartTest.DEMO, 101).findViewById(R.id.submitButton).performClick();
        final HBPayConfirmCompatActivity pay = CartTest.nextStarted();
        // The wait, of up to 10000 ms, covers the amount, the balance and the pay-password flag.
        // All three must be in before the balance switch is used.
        assertTrue(waitFor(() -> texts(pay.getWindow().getDecorView()).contains("¥69.00")
                && texts(pay.getWindow().getDecorView()).contains("¥100.00") && MMAccountManager.share().isSurplusPassword(), 10000));
        return pay;
    }

    /** Pays with the balance and this pay password: the balance-pay page the pay page opened. */
    static Activity payWithBalance(HBPayConfirmCompatActivity pay, String password) throws Exception {
        ((Switch) pay.findViewById(R.id.balanceSwitch)).setChecked(true);
        pay.findViewById(R.id.submitButton).performClick();
        Activity balance = CartTest.nextStarted();
        ((EditText) balance.findViewById(R.id.balanceEditText)).setText(password);
        balance.findViewById(R.id.submitButton).performClick();
        return balance;
    }

    /** The server started, the pay page of the demo user's new order, paid with the balance and this pay password. */
    private HBPayConfirmCompatActivity paidWithBalance(String password) throws Exception {
        server = ShopServerHarness.start();
        HBPayConfirmCompatActivity pay = payPage(server);
        // The pay page receives the order number under the extra GOTO_GOODS_KEYWORD, and later
        // checks look the order up by it.
        orderSn = pay.getIntent().getStringExtra("GOTO_GOODS_KEYWORD");
        payWithBalance(pay, password);
        return pay;
    }

    @Test
    public void paidWithTheBalance() throws Exception {
        paidWithBalance("123456");
        // After a successful balance payment a result page starts and shows the order number.
        final View success = CartTest.nextStarted().getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(success).contains(orderSn), 5000));
        // ¥100.00 less the ¥69.00 order leaves 31.00. The order's state becomes 1, with the pay
        // name 余额支付.
        assertEquals("31.00", BuyState.demoUser(server).getString("user_money"));
        assertEquals(1, BuyState.order(server, orderSn).getIntValue("state"));
        assertEquals("余额支付", BuyState.order(server, orderSn).getString("pay_name"));
    }

    @Test
    public void wrongPayPasswordRefusedAndAlipayLeavesItUnpaid() throws Exception {
        HBPayConfirmCompatActivity pay = paidWithBalance("654321");
        assertTrue(waitFor(() -> "支付密码错误".equals(toast()), 5000));
        // The refused password leaves the balance untouched at 100.00.
        assertEquals("100.00", BuyState.demoUser(server).getString("user_money"));

        ((Switch) pay.findViewById(R.id.balanceSwitch)).setChecked(false);
        pay.findViewById(R.id.alipayButton).performClick();
        pay.findViewById(R.id.submitButton).performClick();
        // With no test result set, the Alipay task reports a cancel. The order stays at state 0,
        // yet the chosen pay name 支付宝 is stored.
        assertTrue(waitFor(() -> "支付取消".equals(toast()), 5000));
        assertEquals(0, BuyState.order(server, orderSn).getIntValue("state"));
        assertEquals("支付宝", BuyState.order(server, orderSn).getString("pay_name"));

        // A 9000 result naming this order is given to the Alipay task. The app opens the next
        // screen, but the server still has the order at state 0, so the check answers 订单尚未支付.
        PayTask.setResultForTest("9000", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + orderSn + "\"}}");
        pay.findViewById(R.id.submitButton).performClick();
        CartTest.nextStarted();
        assertTrue(waitFor(() -> "订单尚未支付".equals(toast()), 5000));
        assertEquals(0, BuyState.order(server, orderSn).getIntValue("state"));
    }
}
