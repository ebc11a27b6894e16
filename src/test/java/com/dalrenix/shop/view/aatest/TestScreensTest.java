package com.dalrenix.shop.view.aatest;

import static com.dalrenix.shop.view.tabbar.property.PropertyTest.open;
import static com.dalrenix.shop.view.tabbar.property.PropertyTest.root;
import static com.dalrenix.shop.view.tabbar.property.PropertyTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.property.PropertyTest;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 任务36：测验页（test、test_gridview、test_filter；App 中没有入口，按其键打开）显示各自的行。
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void testScreensShowTheirRows() throws Exception {
        Activity test = open(AppFragmentManage.test);
        assertEquals(2, ((ViewGroup) test.findViewById(R.id.specLinearLayout)).getChildCount());
        waitText(root(test), "1sdfsfdsfs\n  1dssdf\n  1sdfsfdsfs\n  1dssdf");

        Activity grid = open(AppFragmentManage.test_gridview);
        waitText(root(grid), "item 12");
        PropertyTest.pick((AdapterView<?>) grid.findViewById(R.id.gridview), "item 5");
        assertEquals("item 5", ShopServerHarness.toast());
    }
}
