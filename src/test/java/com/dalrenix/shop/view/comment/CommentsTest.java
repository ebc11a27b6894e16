/*
 * Holds tap, type and read helpers for views, pickPicture() for the shared picture picker, and one
 * test. The test comments a finished order's goods with a picture, finds the comment under 已评价, in
 * its detail and on the goods page, then rates the other order's shop. Screens opened inside the
 * after-sales activity stack in R.id.content, so every step reaches the screen just opened through
 * top(). ComplaintsTest reuses these helpers.
 */
package com.dalrenix.shop.view.comment;

import static com.dalrenix.shop.view.user.LoginJobTest.advance;
import static com.dalrenix.shop.view.user.LoginJobTest.assertToast;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shopserver.AfterSalesStore;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * From the zone tab's 待评价, a finished order's goods commented (rating, text, a picture uploaded), seen under
 * 已评价, in its detail and on the goods page; then the other order's shop rated under 服务评价.
 * Its static helpers are shared by the other after-sales tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- helpers shared by the after-sales tests

    /** The view of the screen shown last in the activity (screens opened inside it stack on R.id.content). */
    public static View top(FragmentActivity activity) {
        ViewGroup content = activity.findViewById(R.id.content);
        // The last child is the newest screen; with no children, getChildAt returns null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps the view with this id in the row (or screen) that shows the text. */
    public static void tapBeside(View root, String text, int id) {
        View view = ShopServerHarness.find(root, text);
        // Walks up from the view showing the text until an ancestor holds the id, so the id is
        // taken from that row and not from another one.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        until(() -> true);
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        until(() -> true);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** On the picture picker (MMPhotoFragment): 相册, a picture picked; waits until it is uploaded and the picker closed. */
    public static void pickPicture(ShopServer server, FragmentActivity activity) throws Exception {
        tap(top(activity), R.id.albumPhotoButton);
        // Writes a small .png file into the cache dir as the image returned by the pick.
        File image = new File(activity.getCacheDir(), "picked.png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // The count is taken before the result is delivered, so the check below sees exactly one
        // new upload.
        int uploads = uploads(server).size();
        // The album button started an activity; answering it with the file's Uri is what triggers
        // the upload.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The picker is closed once the top screen no longer has an album button.
        assertTrue(until(() -> top(activity).findViewById(R.id.albumPhotoButton) == null));
        assertEquals(uploads + 1, uploads(server).size());
    }

    public static JSONArray uploads(ShopServer server) {
        return ServerReads.list(server, "uploads");
    }

    public static String shown(View view) {
        return ShopServerHarness.texts(view);
    }

    // ---- tests

    @Test
    public void goodsCommentedWithAPictureThenShownAndTheShopRated() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        // Fragment 4 of the zone tab holds the pending-comment entry; both ordered goods must be
        // listed before the first one is commented.
        zoneTab().fragments.get(4).getView().findViewById(R.id.pendingCommentRelativeLayout).performClick();
        FragmentActivity manage = ShopServerHarness.next();
        View root = manage.getWindow().getDecorView();
        assertTrue(until(() -> shown(root).contains("直筒牛仔裤") && shown(root).contains("明前龙井 250g")));

        tapBeside(root, "直筒牛仔裤", R.id.commentButton);
        assertTrue(until(() -> shown(top(manage)).contains("直筒牛仔裤")));
        View edit = top(manage);
        type(edit, R.id.contentEditText, "版型很好，裤长合适");
        tap(edit, R.id.addImagesLinearLayout);
        pickPicture(server, manage);
        // The rating is left as shown, and the stored score reads 5.
        tap(edit, R.id.comment_publish);
        assertToast("评价成功");

        JSONArray comments = ServerReads.list(server, "goods_comments");
        // The newest comment is the last one in the server list.
        JSONObject comment = comments.getJSONObject(comments.size() - 1);
        assertEquals("版型很好，裤长合适", comment.getString("content"));
        assertEquals(5, comment.getIntValue("score"));
        assertEquals(3, comment.getIntValue("goods_id"));
        // The image is the URL of the upload made by pickPicture, and the order line for goods 301
        // records the comment's id.
        assertEquals(uploads(server).getJSONObject(0).getString("url"), comment.getJSONArray("images").getString(0));
        assertEquals(comment.getIntValue("id"), AfterSalesStore.line(server, "2026120112000004", 301).getIntValue("comment_id"));

        advance(1000);
        assertTrue(ShopServerHarness.click(root, "已评价"));
        assertTrue(until(() -> shown(root).contains("查看评价")));
        tapBeside(root, "查看评价", R.id.commentButton);
        assertTrue(until(() -> shown(top(manage)).contains("版型很好，裤长合适")));
        // Popping the detail returns to the list, where tapping the parent of the goods row opens
        // the goods page, which now shows the comment.
        manage.getSupportFragmentManager().popBackStackImmediate();
        ((View) ShopServerHarness.find(root, "直筒牛仔裤").getParent()).performClick();
        Activity goods = ShopServerHarness.next();
        assertTrue(until(() -> shown(goods.getWindow().getDecorView()).contains("版型很好，裤长合适")));

        assertTrue(ShopServerHarness.click(root, "服务评价"));
        assertTrue(until(() -> shown(root).contains("西湖茶庄")));
        tapBeside(root, "西湖茶庄", R.id.commentButton);
        // The publish below shows the same "评价成功" text as the goods comment did, so earlier toasts
        // are cleared first.
        ShadowToast.reset();
        tap(top(manage), R.id.shop_comment_publish);
        assertToast("评价成功");
        // The service score is stored as 5 without being set here.
        assertEquals(5, BuyState.order(server, "2026112013000005").getJSONObject("shop_comment").getIntValue("service"));
    }
}
