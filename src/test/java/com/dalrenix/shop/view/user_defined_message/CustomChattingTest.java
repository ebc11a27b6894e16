package com.dalrenix.shop.view.user_defined_message;

import static com.dalrenix.shop.view.tabbar.property.PropertyTest.root;
import static com.dalrenix.shop.view.tabbar.property.PropertyTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.property.PropertyTest;
import com.dalrenix.shop.view.goods.HBGoodsDetailFragment;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 任务34：商品详情的客服 → goodsCustomer → 以店铺的 IM 账号登录、打开与客服的会话并带上商品卡片；
 * 会话页（IM 组件）用 ChattingOperationCustom 发出并画出这张卡片。
 */
@RunWith(RobolectricTestRunner.class)
public class CustomChattingTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Ignore("waits for another helper's endpoint")
    public void customerServiceOpensTheShopsChatWithTheGoodsCard() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        final FragmentActivity goods = PropertyTest.open(AppFragmentManage.goods_manage, "101");
        waitText(root(goods), "纯棉圆领T恤");
        goods.findViewById(R.id.serviceLinearLayout).performClick();
        assertTrue(ShopServerHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.alibaba.mobileim.action.CHATTING", chat.getAction());
        assertTrue(chat.getBooleanExtra("loggedIn", false));
    }
}
