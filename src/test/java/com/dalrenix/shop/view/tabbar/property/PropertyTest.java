/*
 * Tests the account property screens against the local shop server and provides static helpers
 * that other test classes import. openFromZone logs in the demo user and taps a zone-tab entry,
 * while open starts a screen by its AppFragmentManage key. started waits for a particular started
 * intent, and waitText, tap and pick drive and read views, idling the main looper after actions.
 * Each test checks both what the screens show and the server tables read through ServerReads:
 * recharges, deposits, deposit_accounts and the user's balance.
 */
package com.dalrenix.shop.view.tabbar.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 资产。我的（zone）标签 → 我的账户 → 充值、提现、提现账号、充值/提现记录、资金明细，对着替身服务器。
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** 演示用户登录，打开我的标签，点其中的一项（按 id），返回打开的页面 */
    public static Activity openFromZone(ShopServer server, int entryId) throws Exception {
        // Logging in first matters: logged out, zone entries lead to the login screen instead.
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity main = ShopServerHarness.launch();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabs_rg);
        ((RadioButton) tabs.getChildAt(4)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 is the zone tab's fragment; it has a view only after the idle above.
        main.fragments.get(4).getView().findViewById(entryId).performClick();
        return ShopServerHarness.next();
    }

    /** 打开 App 中没有入口的页面：像 gotoCompatActivity 那样，以 AppFragmentManage 的键启动 MMContentCompatActivity */
    public static <T extends Activity> T open(AppFragmentManage key) {
        return open(key, null);
    }

    /** 同上，带 gotoCompatActivity(key, value) 的值 */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(AppFragmentManage key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMContentCompatActivity.class);
        // Stores the enum name and value under the same extras that ZoneTabTest.opened reads back;
        // a null value is stored as a null extra.
        intent.putExtra("GOTO_ACTITY_KEY", key.name());
        intent.putExtra("GOTO_VALUE_KEY", value);
        // setup drives the activity through create, start and resume, and the idle then runs work
        // it posted.
        Activity activity = Robolectric.buildActivity(MMContentCompatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecked cast: the caller's T must fit MMContentCompatActivity, or a ClassCastException
        // occurs where the result is assigned.
        return (T) activity;
    }

    /** 等 App 启动这个 action（或 AppFragmentManage 键）的页面，先于它启动的其他页面略过 */
    public static Intent started(final String action) throws Exception {
        // One-element array so the lambda can write its match.
        final Intent[] found = new Intent[1];
        assertTrue(ShopServerHarness.waitFor(() -> {
            // Started intents are taken one at a time until one matches or the queue is empty.
            // Non-matching ones are dropped, not put back, so later next or openedIntent calls
            // never see them; waitFor repeats the drain until 10 seconds pass.
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Matches either an action (for example the outside UnionPay payment request) or
                // an AppFragmentManage key in GOTO_ACTITY_KEY.
                found[0] = action.equals(next.getAction()) || action.equals(next.getStringExtra("GOTO_ACTITY_KEY")) ? next : null;
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    public static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** 等页面显示出这段文字 */
    public static void waitText(final View view, final String text) throws Exception {
        // On failure the message lists all texts the view held.
        assertTrue(text + " in" + ShopServerHarness.texts(view),
                ShopServerHarness.waitFor(() -> ShopServerHarness.texts(view).contains(text), 10000));
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs work the click posted; callers then read results without
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点列表（GridView 等）中显示这段文字的一项 */
    public static void pick(AdapterView<?> list, String text) {
        // Only children currently present in the list are searched, so an item not shown raises
        // the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ShopServerHarness.find(list.getChildAt(i), text) != null) {
                // Passes the child's position and adapter id so the list's item-click listener
                // receives what a real tap would give.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " not in" + ShopServerHarness.texts(list));
    }

    /** 服务器启动，演示用户从我的标签打开资产页，等余额显示出来 */
    private Activity property() throws Exception {
        server = ShopServerHarness.start();
        Activity property = openFromZone(server, R.id.user_property);
        // The demo user's balance of 100.00 appearing shows the screen's data has loaded before
        // any entry is tapped.
        waitText(root(property), "¥ 100.00");
        return property;
    }

    /** 在资产页点这一项，等打开的页面显示出这段文字 */
    private static Activity entry(Activity property, String entry, String shown) throws Exception {
        ShopServerHarness.click(root(property), entry);
        // next returns the screen started by clicking that text; entry depends on that screen
        // being the next started activity.
        Activity page = ShopServerHarness.next();
        waitText(root(page), shown);
        return page;
    }

    String balance() {
        // Row 1 of users is the demo user; the balance is read from server storage, independent of
        // any screen.
        return ServerReads.find(server, "users", 1).getString("user_money");
    }

    @Test
    public void rechargeIsAppliedUnpaidAndListed() throws Exception {
        Activity property = property();

        Activity recharge = entry(property, "充值", "支付宝");
        EditText amount = (EditText) recharge.findViewById(R.id.et_m_number);
        // Characters are appended one at a time as typing would, so the field's per-character
        // handling applies; the expected "50.55" shows the third decimal digit being rejected.
        for (char key : "50.555".toCharArray()) {
            amount.append(String.valueOf(key));
        }
        assertEquals("50.55", amount.getText().toString());
        ((View) ShopServerHarness.find(root(recharge), "支付宝").getParent()).findViewById(R.id.cb_ispay).performClick();
        tap(recharge, R.id.btn_recharge_submit);

        // Submitting with Alipay creates a recharge row on the server before payment. The expected
        // cancel toast, pay_status 0 and unchanged balance show that a cancelled payment leaves
        // the row unpaid.
        assertTrue(ShopServerHarness.waitFor(() -> "支付取消".equals(ShopServerHarness.toast()), 10000));
        assertEquals(1, ServerReads.list(server, "recharges").size());
        assertEquals("50.55", ServerReads.list(server, "recharges").getJSONObject(0).getString("goods_amount"));
        assertEquals(0, ServerReads.list(server, "recharges").getJSONObject(0).getIntValue("pay_status"));
        assertEquals("100.00", balance());

        // 银联支付：支付页由 Activity 发起（请求码 10），取消的结果交到充值页
        ((View) ShopServerHarness.find(root(recharge), "银联支付").getParent()).findViewById(R.id.cb_ispay).performClick();
        // Clears the earlier cancel toast so the next check reads a new one with the same text.
        ShadowToast.reset();
        tap(recharge, R.id.btn_recharge_submit);
        // started waits for the UnionPay intent; receiveResult then hands recharge a cancel
        // result, as the payment screen would on return.
        shadowOf(recharge).receiveResult(started("com.unionpay.uppay.PAY"), Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付取消", ShopServerHarness.toast());
        // Index 1 is the second recharge row, created by the UnionPay submit; it also stays
        // unpaid.
        assertEquals(0, ServerReads.list(server, "recharges").getJSONObject(1).getIntValue("pay_status"));
        assertEquals("100.00", balance());

        Activity list = entry(property, "充值记录", "+50.55元");
        waitText(root(list), "待支付");
        // The all-recharges screen has no entry in the app, so it is opened by key and must list
        // the same amount.
        waitText(root(open(AppFragmentManage.rechargeAll)), "+50.55元");
    }

    @Test
    public void withdrawalTakesTheAmountFromTheBalance() throws Exception {
        Activity property = property();

        // The available balance is first rendered as "100.0" and after the withdrawal as "50.00";
        // the waits use each format exactly.
        Activity deposit = entry(property, "提现", "可提现余额：100.0");
        waitText(root(deposit), "50元");
        pick((AdapterView<?>) deposit.findViewById(R.id.deposit_gridview), "50元");
        tap(deposit, R.id.btn_desposit_submit);
        waitText(root(deposit), "可提现余额：50.00");
        assertEquals("提现申请已提交", ShopServerHarness.toast());
        // The server balance drops to 50.00 as soon as the withdrawal is submitted, and the screen
        // follows.
        assertEquals("50.00", balance());

        // The property screen stays open, so its other entries are still clicked by text on it.
        ShopServerHarness.click(root(property), "提现记录");
        waitText(root(ShopServerHarness.next()), "-50.00元");
        ShopServerHarness.click(root(property), "资金明细");
        waitText(root(ShopServerHarness.next()), "余额:50.00");
    }

    @Test
    public void withdrawalAccountIsDeletedAndANewOneBound() throws Exception {
        server = ShopServerHarness.start();
        Activity property = openFromZone(server, R.id.user_property);
        // The demo user starts with one bound withdrawal account, whose number is waited for.
        final Activity accounts = entry(property, "我的账户", "账户号：demo@alipay.example");
        // A long click on the account row asks for confirmation; the latest dialog's positive
        // button confirms the delete.
        accounts.findViewById(R.id.ll_longclick_remove).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until both the server table is empty and the screen no longer shows the account.
        assertTrue(ShopServerHarness.waitFor(() -> ServerReads.list(server, "deposit_accounts").isEmpty()
                && !ShopServerHarness.texts(root(accounts)).contains("demo@alipay.example"), 10000));
        assertEquals("删除成功", ShopServerHarness.toast());

        tap(accounts, R.id.btn_bind);
        Activity bind = ShopServerHarness.next();
        ((EditText) bind.findViewById(R.id.accountNameEditText)).setText("演示用户");
        ((EditText) bind.findViewById(R.id.accountEditText)).setText("13800138000");
        ShopServerHarness.click(root(bind), "绑定");
        // Binding is checked on the server row first, then on the toast.
        assertTrue(ShopServerHarness.waitFor(() -> ServerReads.list(server, "deposit_accounts").size() == 1, 10000));
        assertEquals("13800138000", ServerReads.list(server, "deposit_accounts").getJSONObject(0).getString("account"));
        assertTrue(ShopServerHarness.waitFor(() -> "绑定成功".equals(ShopServerHarness.toast()), 10000));
    }

    @Test
    public void propertyErrorsAreShown() throws Exception {
        Activity property = property();
        Activity recharge = entry(property, "充值", "支付宝");
        // Submitting with no payment method is refused locally, so the toast can be read right
        // away.
        tap(recharge, R.id.btn_recharge_submit);
        assertEquals("请选择支付方式", ShopServerHarness.toast());

        Activity deposit = entry(property, "提现", "200元");
        tap(deposit, R.id.btn_desposit_submit);
        assertEquals("请选择提现账户和提现金额", ShopServerHarness.toast());
        pick((AdapterView<?>) deposit.findViewById(R.id.deposit_gridview), "200元");
        tap(deposit, R.id.btn_desposit_submit);
        // Unlike the checks above, this refusal is polled for, as its toast appears only after
        // asynchronous work.
        assertTrue(ShopServerHarness.waitFor(() -> "提现金额不能超过可提现余额".equals(ShopServerHarness.toast()), 10000));

        ShopServerHarness.click(root(property), "我的账户");
        Activity accounts = ShopServerHarness.next();
        tap(accounts, R.id.btn_bind);
        // Binding with both fields empty is refused with a toast.
        ShopServerHarness.click(root(ShopServerHarness.next()), "绑定");
        assertEquals("请填写账户名和账号", ShopServerHarness.toast());
        // None of the refused actions changed server state: balance unchanged, no recharge or
        // deposit rows, and the original account still the only one bound.
        assertEquals("100.00", balance());
        assertTrue(ServerReads.list(server, "recharges").isEmpty() && ServerReads.list(server, "deposits").isEmpty());
        assertEquals(1, ServerReads.list(server, "deposit_accounts").size());
    }
}
