/*
 * Robolectric tests of the confirm-order page reached by checking out a cart against a local
 * ShopServer. Each test builds the page with confirmPage, drives dialogs found through
 * shownDialogWith, and checks both the page text and the server's state read through BuyState
 * (checkout, order, cart, stock, order count). Submitting starts the pay page, whose
 * "GOTO_GOODS_KEYWORD" extra carries the order number used to read back the order. Some steps save
 * the activity's instance state while a dialog's answer is still pending, then clear it with
 * onStateNotSaved. The class-level config runs everything on a 2000dp-high screen.
 */
package com.dalrenix.shop.view.goods;

import static com.dalrenix.shopserver.ShopServerHarness.click;
import static com.dalrenix.shopserver.ShopServerHarness.texts;
import static com.dalrenix.shopserver.ShopServerHarness.toast;
import static com.dalrenix.shopserver.ShopServerHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dalrenix.http.handler.Router;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.ReceiveBonusRequest;
import com.dalrenix.shop.view.pay.HBPayConfirmCompatActivity;
import com.dalrenix.shop.view.tabbar.CartTest;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

/** The confirm-order page reached from the cart's checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConfirmOrderTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The user's cart holding these skus checked out: the confirm-order page, filled. */
    public static View confirmPage(ShopServer server, String mobile, int... skuIds) throws Exception {
        View cart = CartTest.cartTab(server, mobile, skuIds);
        cart.findViewById(R.id.goCheckOutButton).performClick();
        View page = CartTest.nextStarted().getWindow().getDecorView();
        // The page counts as filled once its submit button is enabled; this waits up to 10
        // seconds, and the result is not asserted here.
        waitFor(() -> page.findViewById(R.id.submitButton).isEnabled(), 10000);
        return page;
    }

    /** The content of the shown dialog holding a view with this id. */
    static View shownDialogWith(int id) {
        // Shown dialogs can include ones that have since closed, so isShowing filters them out;
        // the first open dialog holding the id wins, and null means none is open, which callers
        // use to wait for a dialog to close.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** 发票信息 filled with a name and phone and sent; returns the page's activity. */
    static FragmentActivity sendInvoice(View page) throws Exception {
        click(page, "发票信息");
        assertTrue(waitFor(() -> shownDialogWith(R.id.shop_invoice_looked_up_et) != null, 5000));
        View invoice = shownDialogWith(R.id.shop_invoice_looked_up_et);
        ((EditText) invoice.findViewById(R.id.shop_invoice_looked_up_et)).setText("张三");
        ((EditText) invoice.findViewById(R.id.shop_invoice_phone_et)).setText("13800138000");
        invoice.findViewById(R.id.submitButton).performClick();
        // The submit button's context is the confirm page's activity, which callers need to drive
        // lifecycle calls.
        return (FragmentActivity) page.findViewById(R.id.submitButton).getContext();
    }

    @Test
    public void checkoutShownAddressAndTimeChangedThenSubmitted() throws Exception {
        server = ShopServerHarness.start();
        final View page = confirmPage(server, "13900139002", 101);
        // The figures fit an item price of 59.00 plus a 10.00 delivery fee shown as +¥10.00: 59 +
        // 10 = 69.00.
        assertTrue(texts(page), texts(page).contains("收货人：王店长") && texts(page).contains("纯棉圆领T恤")
                && texts(page).contains("+¥10.00") && texts(page).contains("¥69.00") && texts(page).contains("工作日、双休日与节假日均可送货"));

        click(page, "配送时间");
        View times = shownDialogWith(R.id.check_listview);
        ListView list = (ListView) times.findViewById(R.id.check_listview);
        // Position 1 picks the second delivery-time option; getView builds the row that is passed
        // as the clicked view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        times.findViewById(R.id.submitButton).performClick();
        assertTrue(waitFor(() -> texts(page).contains("只工作日送货"), 5000));

        click(page, "收货人：王店长");
        assertTrue(waitFor(() -> texts(page).contains("李四"), 5000));
        click(page, "李四");
        assertTrue(waitFor(() -> "收货地址已修改".equals(toast()), 5000));
        // The address change must already be stored in the server's checkout state, as address id
        // 3, before the page is checked.
        assertEquals(3, BuyState.checkout(server, 2).getIntValue("address_id"));
        // Moves the main looper's clock forward one second so that delayed tasks run and the page
        // can show the new consignee.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waitFor(() -> texts(page).contains("收货人：李四"), 5000));

        page.findViewById(R.id.submitButton).performClick();
        Activity pay = CartTest.nextStarted();
        assertTrue(pay instanceof HBPayConfirmCompatActivity);
        String orderSn = pay.getIntent().getStringExtra("GOTO_GOODS_KEYWORD");
        JSONObject order = BuyState.order(server, orderSn);
        assertEquals("李四", order.getString("consignee"));
        assertEquals("只工作日送货", order.getString("best_time"));
        // The new order is in state 0 at the delivered price of 69.00, the cart is emptied, and
        // the sku's stock reads 19.
        assertEquals(0, order.getIntValue("state"));
        assertEquals("69.00", order.getBigDecimal("order_amount").toPlainString());
        assertTrue(BuyState.cart(server, 2).isEmpty());
        assertEquals(19, BuyState.stock(server, 101));
    }

    @Test
    public void pickUpAtTheShopWithAnInvoice() throws Exception {
        server = ShopServerHarness.start();
        final View page = confirmPage(server, CartTest.DEMO, 101);
        click(page, "配送方式");
        View ways = shownDialogWith(R.id.check_listview);
        ListView list = (ListView) ways.findViewById(R.id.check_listview);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ways.findViewById(R.id.submitButton).performClick();
        assertTrue(waitFor(() -> shownDialogWith(R.id.store_check) != null, 5000));
        // Choosing the second delivery way already sets ship_type 2 on the server, before the
        // store dialog is filled.
        assertEquals(2, BuyState.checkout(server).getIntValue("ship_type"));
        View stores = shownDialogWith(R.id.store_check);
        ((EditText) stores.findViewById(R.id.th_man_EditText)).setText("陈晓东");
        ((EditText) stores.findViewById(R.id.th_man_phone_EditText)).setText("13598765432");
        stores.findViewById(R.id.store_check).performClick();
        FragmentActivity confirm = (FragmentActivity) page.findViewById(R.id.submitButton).getContext();
        // The instance state is saved while the store answer is still pending; the waits below
        // require the page to update and the dialog to close anyway, and only then is the saved
        // flag cleared.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(confirm, new Bundle());
        assertTrue(waitFor(() -> BuyState.checkout(server).getJSONObject("store") != null, 5000));
        // The pickup phone is masked to its first three and last four digits: 13598765432 is shown
        // as 135****5432.
        assertTrue(waitFor(() -> texts(page).contains("自提地址：北京市朝阳区建国路 88 号(达伦旗舰店-门店电话：)")
                && texts(page).contains("陈晓东") && texts(page).contains("135****5432"), 5000));
        assertTrue(waitFor(() -> shownDialogWith(R.id.store_check) == null, 5000));
        confirm.onStateNotSaved();

        sendInvoice(page);
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(confirm, new Bundle());
        assertTrue(waitFor(() -> "1".equals(BuyState.checkout(server).getString("is_invoice")), 5000));
        assertTrue(waitFor(() -> shownDialogWith(R.id.shop_invoice_looked_up_et) == null, 5000));
        confirm.onStateNotSaved();

        page.findViewById(R.id.submitButton).performClick();
        Activity pay = CartTest.nextStarted();
        JSONObject order = BuyState.order(server, pay.getIntent().getStringExtra("GOTO_GOODS_KEYWORD"));
        assertEquals("达伦旗舰店", order.getJSONObject("store").getString("store_name"));
        assertEquals("陈晓东", order.getString("consignee"));
        // Pickup drops the 10.00 delivery fee: 69.00 − 10.00 = 59.00.
        assertEquals("59.00", order.getBigDecimal("order_amount").toPlainString());
        assertEquals("张三", order.getString("invoice_title"));
    }

    /** The invoice answered after the system closed the page the user had left. */
    @Test
    public void invoiceAnsweredAfterThePageClosed() throws Exception {
        server = ShopServerHarness.start();
        // The invoice is sent and the page is then paused, stopped and destroyed before the answer
        // arrives; the server must still record is_invoice "1".
        FragmentActivity confirm = sendInvoice(confirmPage(server, CartTest.DEMO, 101));
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(confirm);
        instrumentation.callActivityOnStop(confirm);
        instrumentation.callActivityOnDestroy(confirm);
        assertTrue(waitFor(() -> "1".equals(BuyState.checkout(server).getString("is_invoice")), 5000));
        ShopServerHarness.settle(server);
    }

    @Test
    public void shopCouponTakenOffTheOrder() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        // The demo user first receives bonus 1 through the receiveBonus route, so the shop-coupon
        // dialog has a coupon to offer.
        ReceiveBonusRequest receive = new ReceiveBonusRequest();
        receive.setBonus_id(1);
        CartTest.send(Router.receiveBonus, receive);
        // Two of sku 101 at 59.00 each give 118.00.
        final View page = confirmPage(server, CartTest.DEMO, 101, 101);
        assertTrue(texts(page).contains("¥118.00"));
        click(page, "店铺优惠劵");
        View coupons = shownDialogWith(R.id.check_listview);
        ListView list = (ListView) coupons.findViewById(R.id.check_listview);
        // Position 0 is the first coupon; 满100减10 takes 10 off: 118.00 − 10.00 = 108.00, and the
        // order records that 10.00 as shop_bonus_amount.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        coupons.findViewById(R.id.submitButton).performClick();
        assertTrue(waitFor(() -> texts(page).contains("¥108.00") && texts(page).contains("满100减10"), 5000));

        page.findViewById(R.id.submitButton).performClick();
        Activity pay = CartTest.nextStarted();
        JSONObject order = BuyState.order(server, pay.getIntent().getStringExtra("GOTO_GOODS_KEYWORD"));
        assertEquals("108.00", order.getBigDecimal("order_amount").toPlainString());
        assertEquals("10.00", order.getBigDecimal("shop_bonus_amount").toPlainString());
    }

    @Test
    public void noAddressNotSubmitted() throws Exception {
        server = ShopServerHarness.start();
        // This user has no delivery address, so submitting must be refused with a toast.
        final View page = confirmPage(server, "13900139000", 101);
        page.findViewById(R.id.submitButton).performClick();
        assertTrue(waitFor(() -> "请添加收货地址".equals(toast()), 2000));
        // The server's order count must stay at 6 after the refused submit.
        assertEquals(6, BuyState.orderCount(server));
    }
}
