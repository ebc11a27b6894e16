/*
 * Runs the complaint screens against a local shop server. openComplaintForm() logs in and reaches
 * the complaint form from the order detail of ORDER, and the tests fill, submit and follow
 * complaints through edit, reply, revoke and platform intervention. The app's one-second tap guard
 * keeps its last tap time in a static field, so submit() zeros it by reflection before each 提交 and
 * stopServer() zeros it after each test. Records from BuyState and ServerReads are the server's
 * own objects, so later checks read state changed by each action.
 */
package com.dalrenix.shop.view.complaint;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

/**
 * A complaint made from a finished order (content and a picture), its shop's customer service opened and the
 * complaint edited from its detail; in 我的投诉 (zone tab) the seeded complaint the shop answered replied to and closed,
 * and the one the shop left unanswered past its time taken to the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    private static final String ORDER = "2026120112000004";

    private ShopServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetTapGuard(); // this test's clock is not the next test's
    }

    /** The app's 1-second double-tap guard forgets its last tap. */
    private static void resetTapGuard() throws Exception {
        Field last = MMCommConfigure.class.getDeclaredField("lastTemporaryTime");
        last.setAccessible(true);
        // The field is static, so the receiver passed is null.
        last.setLong(null, 0);
    }

    /** Taps 提交 past the guard (its last tap may come from an earlier test's clock). */
    private static void submit(View root) throws Exception {
        resetTapGuard();
        tap(root, R.id.submitButton);
    }

    /** The complaint form of the finished order of 直筒牛仔裤, as its order detail opens it. */
    private FragmentActivity openComplaintForm() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        zoneTab().fragments.get(4).getView().findViewById(R.id.allOrderLinearLayout).performClick();
        FragmentActivity orders = ShopServerHarness.next();
        View root = orders.getWindow().getDecorView();
        assertTrue(until(() -> shown(root).contains("直筒牛仔裤")));
        // Tapping the goods block of the jeans row opens the order detail, which shows ORDER.
        tapBeside(root, "直筒牛仔裤", R.id.orderGoodsLinearLayout);
        assertTrue(until(() -> shown(top(orders)).contains(ORDER)));
        tap(top(orders), R.id.complaintButton);
        // The form is ready once its default complaint type, 商品质量问题, is shown; the first test
        // expects that type to be stored unchanged.
        assertTrue(until(() -> shown(top(orders)).contains("商品质量问题")));
        return orders;
    }

    @Test
    public void complaintMadeAndEditedThenTheAnsweredOneRepliedAndClosed() throws Exception {
        FragmentActivity orders = openComplaintForm();
        View form = top(orders);
        type(form, R.id.desEditText, "裤脚开线了");
        tap(form, R.id.addImagesLinearLayout);
        pickPicture(server, orders);
        // Content and one uploaded picture are both required; the empty-form test checks each
        // refusal.
        submit(form);
        assertToast("投诉已提交");
        JSONObject complaint = BuyState.order(server, ORDER).getJSONObject("complaint");
        assertEquals("裤脚开线了", complaint.getString("description"));
        assertEquals("商品质量问题", complaint.getString("type"));
        // The complaint is stored on the order itself, together with the uploaded picture's URL.
        assertEquals(uploads(server).getJSONObject(0).getString("url"), complaint.getJSONArray("images").getString(0));

        advance(1000);
        // The order detail now shows the complaint waiting for the shop's reply.
        assertTrue(until(() -> shown(top(orders)).contains("待商家回复")));
        tap(top(orders), R.id.complaintButton);
        assertTrue(until(() -> shown(top(orders)).contains("裤脚开线了") && shown(top(orders)).contains("待商家回复")));
        tap(top(orders), R.id.navServiceButton);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(until(() -> { // screens asked for earlier (the launcher's permission request, ...) are passed over
            // Returns false on an empty queue as well, so until() keeps polling.
            Intent started = app.getNextStartedActivity();
            return started != null && "com.alibaba.mobileim.action.CHATTING".equals(started.getAction());
        }));
        // The edit form opens in a new activity, prefilled with the current text.
        tap(top(orders), R.id.updateButton);
        FragmentActivity edit = ShopServerHarness.next();
        assertTrue(until(() -> shown(top(edit)).contains("裤脚开线了")));
        type(top(edit), R.id.desEditText, "裤脚开线，洗一次就坏");
        submit(top(edit));
        assertToast("投诉已修改");
        // The same complaint object now holds the edited text.
        assertEquals("裤脚开线，洗一次就坏", complaint.getString("description"));

        zoneTab().fragments.get(4).getView().findViewById(R.id.complaintManageView).performClick();
        FragmentActivity list = ShopServerHarness.next();
        View root = list.getWindow().getDecorView();
        // The list holds the seeded complaint the shop answered (待您回复) and the new one (待商家回复).
        assertTrue(until(() -> shown(root).contains("待您回复") && shown(root).contains("待商家回复")));
        tapBeside(root, "待您回复", R.id.complaintLinearLayout);
        assertTrue(until(() -> shown(top(list)).contains("茶园采摘耽误了，抱歉，送您一份新茶可以吗？")));
        tap(top(list), R.id.updateButton);
        FragmentActivity reply = ShopServerHarness.next();
        // An empty reply is refused first, with its own toast.
        submit(top(reply));
        assertToast("请输入回复内容");
        type(top(reply), R.id.replyEditText, "好的，接受");
        submit(top(reply));
        assertToast("回复成功");
        JSONObject answered = ServerReads.find(server, "complaints", 1);
        // The user's reply is the second entry of replies, after the shop's answer, and status
        // stays 0 after replying.
        assertEquals("好的，接受", answered.getJSONArray("replies").getJSONObject(1).getString("description"));
        assertEquals(0, answered.getIntValue("status"));

        tap(top(list), R.id.revokeButton);
        confirm();
        assertToast("投诉已撤销");
        // Revoking sets status 3.
        assertEquals(3, answered.getIntValue("status"));

        list.getSupportFragmentManager().popBackStackImmediate();
        // Back on the list, the seeded unanswered complaint of 达伦家居馆 is opened and taken to the
        // platform, which sets status 2.
        tapBeside(root, "达伦家居馆", R.id.complaintLinearLayout);
        assertTrue(until(() -> shown(top(list)).contains("问了三次发货时间都没人回")));
        tap(top(list), R.id.platformButton);
        confirm();
        assertToast("已申请平台介入");
        assertEquals(2, ServerReads.find(server, "complaints", 2).getIntValue("status"));
    }

    @Test
    public void emptyContentOrNoPictureIsRefusedAndNothingSent() throws Exception {
        FragmentActivity orders = openComplaintForm();
        submit(top(orders));
        assertToast("请输入投诉内容");
        type(top(orders), R.id.desEditText, "裤脚开线了");
        submit(top(orders));
        assertToast("投诉凭证不能为空");
        // Neither refused submit stored a complaint on the order.
        assertNull(BuyState.order(server, ORDER).get("complaint"));
    }
}
