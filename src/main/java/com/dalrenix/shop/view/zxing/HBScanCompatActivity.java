/*
 * Scan screen that reads a barcode from a gallery image instead of the camera. The album button
 * starts a pick intent, and onActivityResult passes the chosen Uri to decodeImage(). decodeImage()
 * downsamples the image, turns its pixels into a luminance bitmap and runs ZXing's
 * MultiFormatReader on it. A hit is returned as an OK result and the screen closes; a miss only
 * shows a toast and leaves the screen open.
 */
package com.dalrenix.shop.view.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseAppCompatActivity;
import com.dalrenix.shop.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码页(IntentIntegrator 的扫码界面)：从相册选取二维码/条码图片并识别，
 * 结果按 zxing 扫码约定返回(SCAN_RESULT / SCAN_RESULT_FORMAT)，由 IntentIntegrator.parseActivityResult 解析
 */
public class HBScanCompatActivity extends BaseAppCompatActivity {

    /**
     * Ties the pick result back to this screen; onActivityResult ignores any other request code.
     */
    private static final int REQUEST_CODE_ALBUM = 2001;
    private static final int MAX_DECODE_SIZE = 1024;

    @Override
    public Integer getFragmentLayoutId() {
        return R.layout.activity_hb_scan;
    }

    @Override
    public void setupView() {
        findViewById(R.id.navBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.scanAlbumButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    // Catches the case where no app can handle the pick intent, which would
                    // otherwise crash the screen.
                    startActivityForResult(intent, REQUEST_CODE_ALBUM);
                } catch (Exception e) {
                    showToast("无法打开相册");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker, other request codes and empty results all leave the screen
        // open without a message.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Result result = decodeImage(data.getData());
        if (result == null) {
            showToast("未识别到二维码");
            return;
        }
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_RESULT", result.getText());
        // The format travels as the enum name, for example QR_CODE.
        intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /** 识别图片中的二维码/条码，失败返回null */
    private Result decodeImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixel memory is allocated for a
            // possibly huge photo.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(boundsStream, null, options);
            if (boundsStream != null) {
                boundsStream.close();
            }
            int sampleSize = 1;
            // Doubles until the longest side fits. For a 3000x2000 image: 3000 > 1024, then 1500 >
            // 1024, then 750, so sampleSize is 4 and about 750x500 is decoded. If the bounds could
            // not be read, the sizes are -1 and sampleSize stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            // Fresh options turn inJustDecodeBounds off; the Uri is opened again because the first
            // stream was already consumed.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel; after sampling, the array holds at most about a million
            // entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER trades speed for accuracy, which suits a single still image.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            // When no barcode is found, decode throws, and the catch below turns that into null.
            return new MultiFormatReader().decode(binaryBitmap, hints);
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
            return null;
        }
    }
}
