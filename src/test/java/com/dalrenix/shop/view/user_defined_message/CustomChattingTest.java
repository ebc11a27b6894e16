package com.dalrenix.shop.view.user_defined_message;

import static com.dalrenix.shop.view.tabbar.property.PropertyTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.dalrenix.shop.R;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 任务34：首页商品 → 商品详情的客服（goodsCustomer）打开与店铺客服的 IM 会话，并备好商品卡片
 * （ChattingOperationCustom.getMessage）；会话页（IM 组件）打开时发出这张卡片，并用 ChattingOperationCustom 的 view 画出来。
 */
@RunWith(RobolectricTestRunner.class)
public class CustomChattingTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Ignore("waits for the goods detail's shareLinks (browse)")
    public void customerServiceChatSendsAndDrawsTheGoodsCard() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        View home = ShopServerHarness.launch().fragments.get(0).getView();
        waitText(home, "纯棉圆领T恤");
        ShopServerHarness.click(home, "纯棉圆领T恤");
        FragmentActivity goods = ShopServerHarness.next();
        waitText(goods.getWindow().getDecorView(), "¥59.00");
        goods.findViewById(R.id.serviceLinearLayout).performClick();
        assertTrue(ShopServerHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        assertEquals("dalrenix_kefu_1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("contactId"));

        // 会话页（IM 组件）打开时：先发出自定义操作给的消息，再按它的类型取 view 画出
        Fragment chatting = goods.getSupportFragmentManager().getFragments().get(0);
        ChattingOperationCustom operation = new ChattingOperationCustom(null);
        YWConversation conversation = new YWConversation();
        YWMessage card = operation.ywMessageToSendWhenOpenChatting(chatting, conversation, true);
        conversation.getMessageSender().sendMessage(card, 0, null);
        int type = operation.getCustomViewType(card);
        assertEquals(0, type);
        assertTrue(operation.needHideHead(type));
        View view = operation.getCustomView(chatting, card, null, type, null);
        assertEquals("纯棉圆领T恤", ((TextView) view.findViewById(R.id.item_title_mix)).getText().toString());
        assertEquals("¥59.00", ((TextView) view.findViewById(R.id.item_subtitle_mix)).getText().toString());
    }
}
