/*
 * Opens the three test screens by their AppFragmentManage keys, since they have no entry in the
 * app, and checks what they show. The list and grid screens need no server. The filter screen
 * does, because picking a picture there uploads it and the fragment logs the returned key under
 * the "Printlog" tag, which keyLogged() reads back from Robolectric's log.
 */
package com.dalrenix.shop.view.aatest;

import static com.dalrenix.shop.view.tabbar.property.PropertyTest.open;
import static com.dalrenix.shop.view.tabbar.property.PropertyTest.root;
import static com.dalrenix.shop.view.tabbar.property.PropertyTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.property.PropertyTest;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/**
 * 测验页（test、test_gridview、test_filter；App 中没有入口，按其键打开）显示各自的行。
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    private ShopServer server;

    @After
    public void stopServer() {
        // Only the filter test starts a server, so the field can still be null here.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void testScreensShowTheirRows() throws Exception {
        Activity test = open(AppFragmentManage.test);
        assertEquals(2, ((ViewGroup) test.findViewById(R.id.specLinearLayout)).getChildCount());
        waitText(root(test), "1sdfsfdsfs\n  1dssdf\n  1sdfsfdsfs\n  1dssdf");

        Activity grid = open(AppFragmentManage.test_gridview);
        waitText(root(grid), "item 12");
        // Picking a grid item shows a toast with that item's text.
        PropertyTest.pick((AdapterView<?>) grid.findViewById(R.id.gridview), "item 5");
        assertEquals("item 5", ShopServerHarness.toast());
    }

    @Test
    public void filterTestPicksAnImageAndGetsItsKey() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        Activity filter = open(AppFragmentManage.test_filter);
        filter.findViewById(R.id.allFilterLinearLayout).performClick();
        // Runs the looper so the chooser opened by the click is on screen before its "从相册选择" entry
        // is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        ShopServerHarness.click(root(filter), "从相册选择");
        // The album choice starts a pick activity for result; its Intent is kept so it can be
        // answered below.
        Intent pick = shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = File.createTempFile("picked", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // Answering with the temp file's Uri starts the upload.
        shadowOf(filter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The key is logged only after the upload returns, so this polls for up to 10000 ms.
        assertTrue(ShopServerHarness.waitFor(() -> keyLogged() != null, 10000));
        // The logged key must equal the URL the server stored for the first upload.
        assertEquals("key: " + ServerReads.list(server, "uploads").getJSONObject(0).getString("url"), keyLogged());
    }

    /** HBFilterTestFragment.blockAction 记下的 "key: ..." */
    static String keyLogged() {
        // Returns the first message with the "key: " prefix, or null while there is none, which
        // keeps waitFor polling.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Printlog")) {
            if (item.msg.startsWith("key: ")) {
                return item.msg;
            }
        }
        return null;
    }
}
