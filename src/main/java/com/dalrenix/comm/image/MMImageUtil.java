/*
 * Loads network images into ImageViews through Glide and renders QR and Code 128 barcodes from
 * zxing BitMatrix data. Most display methods share load(), which returns null for a null context,
 * an empty URL or a Glide setup error; callers then skip loading. Each display method adds its own
 * scaling before into(). The code generators share toBitmap, which paints set modules black and
 * others white.
 */
package com.dalrenix.comm.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.shop.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载（Glide）与二维码/条形码生成（zxing）
 */
public class MMImageUtil {

    private static final String TAG = "MMImageUtil";
    private static final int QR_CODE_SIZE = 400;
    private static final int ONE_D_CODE_WIDTH = 600;
    private static final int ONE_D_CODE_HEIGHT = 200;

    /** 网络图片（相对路径补全为完整地址）；页面已销毁时不加载 */
    private static DrawableRequestBuilder<String> load(Context context, String url) {
        // Returning null rather than throwing lets each caller decide whether to show a fallback.
        if (context == null || MMStringUtils.isEmpty(url)) {
            return null;
        }
        // Glide.with throws for an Activity that has been destroyed; that case is logged and
        // treated as no image.
        try {
            // DiskCacheStrategy.ALL caches both the source and the transformed result, so repeat
            // loads at other sizes still hit the disk cache.
            return Glide.with(context).load(HttpRequestHandler.appCompleteUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
            return null;
        }
    }

    public static void showNetImage(Context context, ImageView imageView, String url) {
        DrawableRequestBuilder<String> request = load(context, url);
        if (request != null) {
            request.centerCrop().into(imageView);
        }
    }

    /** 不裁剪、不做渐显动画 */
    public static void showNetImage2(Context context, ImageView imageView, String url) {
        DrawableRequestBuilder<String> request = load(context, url);
        if (request != null) {
            request.fitCenter().dontAnimate().into(imageView);
        }
    }

    /** 用户头像，无图或加载失败显示默认头像 */
    public static void showUserNetImage(Context context, ImageView imageView, String url) {
        DrawableRequestBuilder<String> request = load(context, url);
        if (request != null) {
            request.placeholder(R.mipmap.icon_user_logo).error(R.mipmap.icon_user_logo).centerCrop().into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.icon_user_logo);
        }
    }

    public static void showNetImageByFitXY(Context context, ImageView imageView, String url) {
        // The scale type is set even when loading is skipped. dontTransform stops Glide cropping,
        // so FIT_XY stretches the full image.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        DrawableRequestBuilder<String> request = load(context, url);
        if (request != null) {
            request.dontTransform().into(imageView);
        }
    }

    public static void loadImageFitCenter(Context context, ImageView imageView, String url) {
        DrawableRequestBuilder<String> request = load(context, url);
        if (request != null) {
            request.fitCenter().into(imageView);
        }
    }

    /** 宽度占满 ImageView，高度按图片比例 */
    public static void loadImageFitWidth(Context context, final ImageView imageView, String url) {
        // Repeats load()'s checks because this path needs asBitmap() with a custom target, not the
        // drawable builder.
        if (context == null || MMStringUtils.isEmpty(url)) {
            return;
        }
        try {
            Glide.with(context).load(HttpRequestHandler.appCompleteUrl(url)).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            // Reads the view's width at the moment the bitmap arrives. A view not
                            // yet laid out reports 0 and keeps its current height.
                            int width = imageView.getWidth();
                            if (width > 0 && bitmap.getWidth() > 0) {
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                // Example: view width 1080 and bitmap 750×500 give 1080×500/750 =
                                // 720. The multiplication happens before the division so the
                                // integer result is not cut to 0.
                                params.height = width * bitmap.getHeight() / bitmap.getWidth();
                                imageView.setLayoutParams(params);
                            }
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
        }
    }

    /** 二维码 */
    public static Bitmap createQRCode(String content) throws WriterException {
        // UTF-8 lets non-ASCII text be encoded; MARGIN 1 keeps a quiet zone of one module instead
        // of the wider default.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // Requested at 400×400 pixels; zxing scales the modules to fill that size.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints);
        return toBitmap(matrix);
    }

    /** 一维条形码（Code 128） */
    public static Bitmap createOneDCode(String content) throws WriterException {
        // Code 128 needs no hints here. The requested 600×200 is a minimum, and toBitmap takes the
        // real size from the matrix.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, ONE_D_CODE_WIDTH, ONE_D_CODE_HEIGHT);
        return toBitmap(matrix);
    }

    /**
     * Reads its size from the matrix, so the bitmap always matches what zxing produced.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixel array is row-major: index y*width + x, so (x=3, y=2) at width 400 is
                // 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 is needed for setPixels with full colour ints; the whole array is copied in
        // one call with stride equal to width.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
