/*
 * Follows the goods page's customer-service entry into chat. A logged-in demo user opens a goods
 * item from the home tab and taps the service button. The test then resolves the chat intent to
 * the IM component's activity and builds it. Before sending, the goods card must show without the
 * user id; after sending, the goods name and price must appear in the sent message's own views.
 */
package com.dalrenix.shop.view.user_defined_message;

import static com.dalrenix.shop.view.tabbar.property.PropertyTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.property.PropertyTest;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 首页商品 → 商品详情的客服（goodsCustomer）打开与店铺客服的 IM 会话，并备好商品卡片
 * （ChattingOperationCustom.getMessage）；会话页（IM 组件的）用 App 启动时注册的 ChattingOperationCustom 发出这张卡片并画出来。
 */
@RunWith(RobolectricTestRunner.class)
public class CustomChattingTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void customerServiceChatSendsAndDrawsTheGoodsCard() throws Exception {
        server = ShopServerHarness.start();
        // The chat intent carries a userId that the later checks look for among the shown texts.
        ShopServerHarness.loginDemo(server);
        // Fragment 0 is the home tab; its view lists the goods tapped next.
        View home = ShopServerHarness.launch().fragments.get(0).getView();
        waitText(home, "纯棉圆领T恤");
        ShopServerHarness.click(home, "纯棉圆领T恤");
        FragmentActivity goods = ShopServerHarness.next();
        // Waiting for the price makes sure the goods details have loaded before the service button
        // is tapped.
        waitText(goods.getWindow().getDecorView(), "¥59.00");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // 如真机：没有页面应答的 intent 会抛出
        goods.findViewById(R.id.serviceLinearLayout).performClick();
        // The intent is found by the IM chat action rather than by a class, and must address the
        // shop's service contact.
        Intent intent = PropertyTest.started("com.alibaba.mobileim.action.CHATTING");
        assertEquals("dalrenix_kefu_1", intent.getStringExtra("contactId"));

        // 会话页是 IM 组件的（按 intent 找到）：它创建 App 注册的自定义操作，发出其给的卡片，并用它的 view 画出
        ComponentName page = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity class comes from resolving the intent through the package manager, as a
        // device would, and is built with the same intent so it sees the contact and user extras.
        Activity chat = Robolectric.buildActivity(Class.forName(page.getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        View root = PropertyTest.root(chat);
        waitText(root, "纯棉圆领T恤");
        // Before sending, the card layout shows the price in its subtitle.
        assertEquals("¥59.00", ((TextView) root.findViewById(R.id.item_subtitle_mix)).getText().toString());
        assertFalse(ShopServerHarness.texts(root).contains(intent.getStringExtra("userId"))); // 卡片不带头像
        PropertyTest.tap(chat, R.id.bt_sendmessage);
        // 发送后：卡片换成发出的商品消息（带头像）
        assertTrue(ShopServerHarness.texts(root).contains(intent.getStringExtra("userId")));
        // After sending, the card layout's title view is gone and the goods message views hold the
        // name and price.
        assertNull(root.findViewById(R.id.item_title_mix));
        assertEquals("纯棉圆领T恤", ((TextView) root.findViewById(R.id.tv_show_goods_name)).getText().toString());
        assertEquals("¥59.00", ((TextView) root.findViewById(R.id.tv_show_goods_price)).getText().toString());
    }
}
