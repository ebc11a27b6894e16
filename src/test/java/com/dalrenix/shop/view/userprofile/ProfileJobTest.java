/*
 * Tests the profile screen against a ShopServer. openProfile starts the server, logs in the demo
 * account, goes from the zone tab through settings to the profile, and waits until the profile
 * shows user_1. One test sets an avatar through a faked picker result, changes the nickname and
 * sex, and checks the server's user record, the profile and the zone tab. The other checks that an
 * empty nickname brings a toast and leaves the stored alias unchanged.
 */
package com.dalrenix.shop.view.userprofile;

import static com.dalrenix.shop.view.user.LoginJobTest.advance;
import static com.dalrenix.shop.view.user.LoginJobTest.assertToast;
import static com.dalrenix.shop.view.user.LoginJobTest.tap;
import static com.dalrenix.shop.view.user.LoginJobTest.tapRight;
import static com.dalrenix.shop.view.user.LoginJobTest.type;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.view;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.AccountStore;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Profile (setting → 个人资料): avatar uploaded (multipart) and set, nickname and sex changed. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity openProfile() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        tap(zoneTab(), R.id.settingLinearLayout);
        tap(ShopServerHarness.next(), R.id.individualLinearLayout);
        Activity profile = ShopServerHarness.next();
        // Until user_1 appears, the profile has not yet shown the server's answer, and taps could
        // reach an empty screen.
        assertTrue(until(() -> ShopServerHarness.texts(profile.getWindow().getDecorView()).contains("user_1")));
        return profile;
    }

    @Test
    public void avatarNicknameAndSexAreKeptAndShown() throws Exception {
        Activity profile = openProfile();
        // The record is fetched once, and the waits below expect it to show later changes.
        JSONObject user = AccountStore.user(server, "13800138000");

        tap(profile, R.id.photoLinearLayout);
        tap(profile, R.id.albumPhotoButton);
        // A small file is written to the cache directory. Its file Uri is returned as the result
        // of the activity that the album button started for a result.
        File image = new File(profile.getCacheDir(), "picked.png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The avatar must equal the first stored upload's url, so exactly this upload is expected
        // to be first.
        assertTrue(until(() -> user.getString("avatar").startsWith("/uploads/")));
        assertEquals(user.getString("avatar"), ServerReads.list(server, "uploads").getJSONObject(0).getString("url"));

        tap(profile, R.id.nickNameLinearLayout);
        type(profile, R.id.nickNameEditText, "小王");
        tapRight(profile);
        assertToast("修改成功");
        // The clock is moved forward 1000 so that the app's delayed step after the answer can run
        // before the nickname is looked for.
        advance(1000);
        assertTrue(until(() -> ShopServerHarness.texts(profile.getWindow().getDecorView()).contains("小王")));

        tap(profile, R.id.sexLinearLayout);
        tap(profile, R.id.womanLinearLayout);
        tapRight(profile);
        assertTrue(until(() -> { // the app goes back 1 s after the answer, which may come late: the clock runs meanwhile
            advance(100);
            TextView sex = (TextView) view(profile, R.id.sexTextView); // the profile's, as the picker's own rows say 女 too
            return sex != null && "女".contentEquals(sex.getText());
        }));
        assertEquals("小王", user.getString("alias"));
        // After the woman row is chosen, the server keeps sex as 2.
        assertEquals(2, user.getIntValue("sex"));

        // zoneTab is fetched again to check that the zone tab also shows the new nickname.
        MMAppCompatActivity zone = zoneTab();
        assertTrue(until(() -> zoneTexts(zone).contains("小王")));
    }

    @Test
    public void emptyNicknameIsRefusedAndNothingSent() throws Exception {
        Activity profile = openProfile();
        tap(profile, R.id.nickNameLinearLayout);
        type(profile, R.id.nickNameEditText, "");
        tapRight(profile);
        // The alias still being user_1 shows that no change reached the server.
        assertToast("请输入");
        assertEquals("user_1", AccountStore.user(server, "13800138000").getString("alias"));
    }
}
