package com.dalrenix.shop.view.zxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;

import org.robolectric.shadows.ShadowActivity;

/**
 * Job 30: scanning from the home tab.
 */
public class ScanTest {

    /** The home tab's scan button; the scanner (a camera device here) hands this decoded text back to the launcher. */
    public static void scan(MMAppCompatActivity launcher, String text) {
        launcher.fragments.get(0).getView().findViewById(R.id.scanButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        while (request.intent.getComponent() == null || !request.intent.getComponent().getClassName().equals(HBScanCompatActivity.class.getName())) {
            request = shadowOf(launcher).getNextStartedActivityForResult();
        }
        Intent result = new Intent("com.google.zxing.client.android.SCAN");
        result.putExtra("SCAN_RESULT", text);
        result.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
