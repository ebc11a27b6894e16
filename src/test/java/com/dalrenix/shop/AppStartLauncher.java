/*
 * Manual launcher, not a regular test. It starts the shop server, launches the start activity
 * through the harness and lets callbacks settle. It then prints the visible texts and saves a PNG
 * of the root view. NATIVE graphics mode lets the drawing produce real pixels.
 */
package com.dalrenix.shop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * 像系统一样启动应用：先启动替身商城服务器（URL_BASE 指向它），再启动清单中的 Application 和启动页
 * MMAppCompatActivity；打印首屏文字并截图到 target/screenshots/start.png。不在普通测试中运行，运行：
 * mvn -B -o test -Dtest=AppStartLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartLauncher {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServerHarness.start();
        System.out.println("shop server: " + server.getBaseUrl());
        final MMAppCompatActivity activity = ShopServerHarness.launch();
        // 网络回调在 OkHttp 线程上到达：处理主线程消息 3 秒，等首页模板、配置和更新检查的回答
        ShopServerHarness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition never turns true, so the wait runs its full 3000 ms.
                return false;
            }
        }, 3000);

        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("首屏: " + activity.getClass().getSimpleName() + ShopServerHarness.texts(root));

        // Measured and laid out at a fixed 1080x1920, so the screenshot size does not depend on
        // the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // Creates target/screenshots if needed; compress() then writes at quality 100, which PNG
        // ignores because it is lossless.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图: " + png.getAbsolutePath());
        server.stop();
    }
}
