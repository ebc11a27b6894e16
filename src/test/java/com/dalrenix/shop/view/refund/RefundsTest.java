/*
 * Robolectric tests of refunds against a local ShopServer. openRefundForm starts the server, logs
 * in the demo user and walks from the zone tab's unshipped orders to one order line's refund form.
 * The first test submits, edits and revokes that refund through its detail page, then from 退款/售后
 * takes a seeded refused refund to the platform and ships the return of a seeded agreed one. The
 * second test checks the form's refusals. Each step is checked both on screen and in the server's
 * records, through AfterSalesStore and ServerReads.
 */
package com.dalrenix.shop.view.refund;

import static com.dalrenix.shop.view.comment.CommentsTest.pickPicture;
import static com.dalrenix.shop.view.comment.CommentsTest.shown;
import static com.dalrenix.shop.view.comment.CommentsTest.tap;
import static com.dalrenix.shop.view.comment.CommentsTest.tapBeside;
import static com.dalrenix.shop.view.comment.CommentsTest.top;
import static com.dalrenix.shop.view.comment.CommentsTest.type;
import static com.dalrenix.shop.view.comment.CommentsTest.uploads;
import static com.dalrenix.shop.view.user.LoginJobTest.advance;
import static com.dalrenix.shop.view.user.LoginJobTest.assertToast;
import static com.dalrenix.shop.view.user.LoginJobTest.confirm;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shopserver.AfterSalesStore;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A refund asked for from an unshipped order's line (zone tab → 待发货 → the order), then edited and revoked
 * from its detail; from 退款/售后, the refused seed refund taken to the platform and the agreed one's return shipped.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundsTest {

    private static final String ORDER = "2026120810000002";

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The refund form of the unshipped order's 明前龙井, as the order detail opens it. */
    private FragmentActivity openRefundForm() throws Exception {
        // Starts the server here, so every test must call this first; stopServer relies on it.
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        // Fragment 4 is the zone tab, whose pending-shipments entry opens the order list.
        zoneTab().fragments.get(4).getView().findViewById(R.id.pendingShipmentsRelativeLayout).performClick();
        FragmentActivity orders = ShopServerHarness.next();
        View root = orders.getWindow().getDecorView();
        assertTrue(until(() -> shown(root).contains("明前龙井 250g")));
        tapBeside(root, "明前龙井 250g", R.id.orderGoodsLinearLayout);
        assertTrue(until(() -> shown(top(orders)).contains(ORDER)));
        tapBeside(top(orders), "明前龙井 250g", R.id.refundButton);
        // The form is ready once it shows the line's refundable 268.00.
        assertTrue(until(() -> shown(top(orders)).contains("268.00")));
        return orders;
    }

    @Test
    public void refundAskedEditedRevokedAndSeedRefundsMovedOn() throws Exception {
        FragmentActivity orders = openRefundForm();
        View form = top(orders);
        type(form, R.id.explainEditText, "不想等了");
        tap(form, R.id.addImagesLinearLayout);
        pickPicture(server, orders);
        tap(form, R.id.submitButton);
        assertToast("退款申请已提交");
        // The line's refund object is held and read again after the edit, so the asserts that
        // follow see the server's updated values in this same object.
        JSONObject refund = AfterSalesStore.line(server, ORDER, 501).getJSONObject("refund");
        assertEquals(1, refund.getIntValue("status"));
        assertEquals("268.00", refund.getString("refund_money"));
        // The refund's first file must be the URL of the picture just uploaded.
        assertEquals(uploads(server).getJSONObject(0).getString("url"), refund.getJSONArray("files").getString(0));

        advance(1000);
        assertTrue(until(() -> shown(top(orders)).contains("等待商家处理")));
        tapBeside(top(orders), "明前龙井 250g", R.id.refundButton);
        assertTrue(until(() -> shown(top(orders)).contains("不想等了")));
        // Raises the line's quantity to 2 on the server before the form is reopened, so the edit
        // can ask for 2 items.
        AfterSalesStore.line(server, ORDER, 501).put("number", 2);
        tap(top(orders), R.id.updateApplyButton);
        assertTrue(until(() -> shown(top(orders)).contains("268.00")));
        ((Spinner) top(orders).findViewById(R.id.typeRefundSpinner)).setSelection(1);
        type(top(orders), R.id.numberEditText, "2");
        type(top(orders), R.id.priceEditText, "100");
        tap(top(orders), R.id.submitButton);
        assertToast("退款申请已修改");
        assertEquals("100.00", refund.getString("refund_money"));
        // Spinner position 1 is stored as refund type 2.
        assertEquals(2, refund.getIntValue("type"));
        assertEquals(2, refund.getIntValue("number"));
        advance(1000);
        assertTrue(until(() -> shown(top(orders)).contains("¥100.00")));
        tap(top(orders), R.id.revokeApplyButton);
        confirm();
        assertToast("已撤销退款申请");
        // Revoking sets the refund's status back to 0.
        assertEquals(0, refund.getIntValue("status"));

        zoneTab().fragments.get(4).getView().findViewById(R.id.pendingRefundRelativeLayout).performClick();
        FragmentActivity refunds = ShopServerHarness.next();
        View root = refunds.getWindow().getDecorView();
        // The list shows two seeded refunds, one refused and one closed.
        assertTrue(until(() -> shown(root).contains("商家拒绝退款") && shown(root).contains("退款关闭")));
        tapBeside(root, "商家拒绝退款", R.id.kRefundButton);
        assertTrue(until(() -> shown(top(refunds)).contains("买重了")));
        tap(top(refunds), R.id.refundInvolvingButton);
        confirm();
        assertToast("已申请平台介入");
        // Asking for platform intervention moves seeded refund 2 to status 5.
        assertEquals(5, ServerReads.find(server, "refunds", 2).getIntValue("status"));

        // Pops the refused refund's detail to return to the list before the agreed one is opened.
        refunds.getSupportFragmentManager().popBackStackImmediate();
        tapBeside(root, "商家同意，请退货", R.id.kRefundButton);
        assertTrue(until(() -> shown(top(refunds)).contains("茶叶不是明前的")));
        tap(top(refunds), R.id.updateApplyButton);
        type(top(refunds), R.id.trackingEditText, "SF1234567890");
        tap(top(refunds), R.id.submitButton);
        assertToast("物流单号已提交");
        assertEquals("SF1234567890", ServerReads.find(server, "refunds", 1).getString("shipping"));
        // Submitting the tracking number stores it on seeded refund 1 and moves it to status 4.
        assertEquals(4, ServerReads.find(server, "refunds", 1).getIntValue("status"));
    }

    @Test
    public void noExplanationOrTooMuchIsRefused() throws Exception {
        FragmentActivity orders = openRefundForm();
        tap(top(orders), R.id.submitButton);
        assertToast("请输入退款说明");
        type(top(orders), R.id.explainEditText, "不想等了");
        type(top(orders), R.id.priceEditText, "300");
        tap(top(orders), R.id.submitButton);
        // An amount of 300 exceeds the refundable 268.00, so the form refuses it.
        assertToast("退款金额不能超过268.00元");
        // Only the 2 seeded refunds remain, so neither refused submit reached the server.
        assertEquals(2, ServerReads.list(server, "refunds").size());
    }
}
