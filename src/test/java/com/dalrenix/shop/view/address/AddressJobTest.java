/*
 * Walks the address screens from the zone tab against a local shop server. ServerReads hands back
 * that server's "addresses" list itself, so size and field checks read live state. manage() opens
 * the list and waits for the seeded "张三" row. tagged() finds a row's edit, default or delete
 * button by the address id in its tag, and pickRegion() taps a name in the region picker. One test
 * adds, edits, sets a default and deletes; the other shows that refused input never reaches the
 * server.
 */
package com.dalrenix.shop.view.address;

import static com.dalrenix.shop.view.user.LoginJobTest.assertToast;
import static com.dalrenix.shop.view.user.LoginJobTest.confirm;
import static com.dalrenix.shop.view.user.LoginJobTest.pause;
import static com.dalrenix.shop.view.user.LoginJobTest.tap;
import static com.dalrenix.shop.view.user.LoginJobTest.type;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CountryParentRegionModel;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Addresses (zone tab → 收货地址): list, add with the region picker, edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity manage() throws Exception {
        tap(zoneTab(), R.id.addressManageView);
        Activity manage = ShopServerHarness.next();
        // The "张三" row showing means the list has loaded, not only that the screen has opened.
        assertTrue(until(() -> ShopServerHarness.texts(manage.getWindow().getDecorView()).contains("张三")));
        return manage;
    }

    /** The view under root with this id and tag (an address row's button), or null. */
    private static View tagged(View root, int id, String tag) {
        // Tags are compared with tag.equals, so a view with no tag never matches.
        if (root.getId() == id && tag.equals(root.getTag())) {
            return root;
        }
        // The search is depth-first and the first match in child order wins; it returns null when
        // nothing matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tagged(((ViewGroup) root).getChildAt(i), id, tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the region named so in the newest list of the region picker that holds it. */
    public static boolean pickRegion(View root, String name) {
        if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((CountryParentRegionModel) list.getAdapter().getItem(i)).getName())) {
                    pause();
                    return list.performItemClick(null, i, i);
                }
            }
        }
        // Children are searched from last to first, so when the picker has stacked province, city
        // and district lists, the one added last is tried first.
        for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
            if (pickRegion(((ViewGroup) root).getChildAt(i), name)) {
                return true;
            }
        }
        // Returns false while no list holds the name yet, so until() keeps trying while the next
        // level loads.
        return false;
    }

    private void fill(Activity page, String consignee, String mobile) {
        type(page, R.id.consigneeEditText, consignee);
        type(page, R.id.mobileEditText, mobile);
        // The street line is the same for every address, so only consignee and mobile vary.
        type(page, R.id.addressEditText, "文三路 100 号");
    }

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        Activity manage = manage();
        JSONArray addresses = ServerReads.list(server, "addresses");
        // addresses is the server's own list, so the seeded + 1 check below needs no second read.
        int seeded = addresses.size();

        tap(manage, R.id.addButton);
        Activity add = ShopServerHarness.next();
        fill(add, "李雷", "13900001111");
        tap(add, R.id.regionNameLinearLayout);
        // Province, city and district must be picked in this order, and each waits for its level's
        // list to load.
        for (String region : new String[]{"浙江省", "杭州市", "西湖区"}) {
            assertTrue(region, until(() -> pickRegion(add.getWindow().getDecorView(), region)));
        }
        // Once the district is picked, the picker shows the three names joined by single spaces.
        assertTrue(until(() -> ShopServerHarness.texts(add.getWindow().getDecorView()).contains("浙江省 杭州市 西湖区")));
        tap(add, R.id.submitButton);
        assertToast("保存成功");
        assertEquals(seeded + 1, addresses.size());
        // The new address is appended at the end; index 0 is the seeded demo address.
        JSONObject added = addresses.getJSONObject(seeded);
        JSONObject demo = addresses.getJSONObject(0);
        assertEquals(330106, added.getIntValue("region_code"));

        manage = manage();
        // manage is reassigned, so the lambda below needs this separate, effectively final copy.
        Activity list = manage;
        assertTrue(until(() -> ShopServerHarness.texts(list.getWindow().getDecorView()).contains("浙江省 杭州市 西湖区文三路 100 号")));
        tagged(manage.getWindow().getDecorView(), R.id.editButton, added.getString("id")).performClick();
        Activity edit = ShopServerHarness.next();
        assertTrue(until(() -> ShopServerHarness.texts(edit.getWindow().getDecorView()).contains("李雷")));
        type(edit, R.id.consigneeEditText, "韩梅梅");
        tap(edit, R.id.submitButton);
        // The edit updates the same server object, so polling added sees the new name.
        assertTrue(until(() -> "韩梅梅".equals(added.getString("consignee"))));

        pause();
        // Making the new address the default clears the flag on the demo address.
        tagged(manage.getWindow().getDecorView(), R.id.checkbox, added.getString("id")).performClick();
        assertTrue(until(() -> added.getIntValue("is_default") == 1));
        assertEquals(0, demo.getIntValue("is_default"));

        pause();
        tagged(manage.getWindow().getDecorView(), R.id.deleteButton, demo.getString("id")).performClick();
        confirm();
        // The deleted object must leave the server list, and its row must leave the screen.
        assertTrue(until(() -> !addresses.contains(demo) && !ShopServerHarness.texts(list.getWindow().getDecorView()).contains("张三")));
    }

    @Test
    public void emptyNameAndMalformedPhoneAreRefusedAndNothingSent() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        tap(manage(), R.id.addButton);
        int seeded = ServerReads.list(server, "addresses").size();
        Activity add = ShopServerHarness.next();
        // First only the consignee is empty; later only the seven-digit mobile is wrong, with a
        // full region picked, so each toast comes from one bad field.
        fill(add, "", "13900001111");
        tap(add, R.id.submitButton);
        assertToast("请输入");
        fill(add, "李雷", "1390000");
        tap(add, R.id.regionNameLinearLayout);
        for (String region : new String[]{"北京", "北京市", "海淀区"}) {
            assertTrue(region, until(() -> pickRegion(add.getWindow().getDecorView(), region)));
        }
        assertTrue(until(() -> ShopServerHarness.texts(add.getWindow().getDecorView()).contains("北京 北京市 海淀区")));
        tap(add, R.id.submitButton);
        assertToast("手机号是无效的");
        // Neither submission added an address.
        assertEquals(seeded, ServerReads.list(server, "addresses").size());
    }
}
