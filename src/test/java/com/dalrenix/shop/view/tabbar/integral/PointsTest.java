/*
 * Signs in the demo user and opens the rank points screen from the zone tab's points header, then
 * waits for its total, membership level and a record line. Next it opens the activity points
 * screen directly by its AppFragmentManage key and waits for its record and amount. The server is
 * started inside the test and stopped after it.
 */
package com.dalrenix.shop.view.tabbar.integral;

import static com.dalrenix.shop.view.tabbar.property.PropertyTest.root;
import static com.dalrenix.shop.view.tabbar.property.PropertyTest.waitText;

import android.app.Activity;

import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.property.PropertyTest;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 积分。我的标签 → 积分：等级积分（rankIntegral）；活动积分（activiIntegral、userCenter，App 中没有入口，按其键打开）。
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void rankAndActivityPointsShowTheUsersPointsAndTheirRecords() throws Exception {
        server = ShopServerHarness.start();
        Activity rank = PropertyTest.openFromZone(server, R.id.userRelativeIntegral);
        waitText(root(rank), "等级积分:50");
        waitText(root(rank), "普通会员");
        waitText(root(rank), "购物送等级积分");

        // Opened by key because the app has no entry for it; it relies on the login already done
        // by openFromZone.
        Activity activity = PropertyTest.open(AppFragmentManage.activi_integral);
        waitText(root(activity), "签到送积分");
        waitText(root(activity), "200积分");
    }
}
