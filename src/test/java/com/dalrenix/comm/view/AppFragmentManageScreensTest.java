/*
 * Opens the content activity once for each AppFragmentManage value, passing the value's name and a
 * dummy id. It then checks that R.id.content holds a fragment with a view. Failures are collected
 * and asserted together, so one run lists every broken screen.
 */
package com.dalrenix.comm.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dalrenix.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every AppFragmentManage screen opens in the app's content activity: its layout inflates and its binder binds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFragmentManageScreensTest {

    @Test
    public void everyScreenOpensInTheContentActivity() {
        List<String> failed = new ArrayList<>();
        for (AppFragmentManage manage : AppFragmentManage.values()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMContentCompatActivity.class);
            intent.putExtra("GOTO_ACTITY_KEY", manage.name());
            intent.putExtra("GOTO_VALUE_KEY", "1");
            ActivityController<MMContentCompatActivity> controller = Robolectric.buildActivity(MMContentCompatActivity.class, intent);
            try {
                controller.setup();
                // Runs the main-looper tasks posted during setup, such as pending fragment work,
                // before looking for the fragment.
                shadowOf(Looper.getMainLooper()).idle();
                Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
                if (fragment == null || fragment.getView() == null) {
                    failed.add(manage.name() + ": no view");
                }
            } catch (Throwable e) {
                failed.add(manage.name() + ": " + e);
            } finally {
                try {
                    // Tears the activity down even after a failure; errors here are ignored so
                    // they do not hide the one already recorded.
                    controller.pause().stop().destroy();
                } catch (Throwable ignored) {
                }
            }
        }
        assertTrue("screens that did not open: " + failed, failed.isEmpty());
    }
}
