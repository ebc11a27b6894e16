/*
 * Picker page that gets one image from the camera or the gallery, saves it as a file where needed,
 * uploads it through Router.uploadImage and hands the returned address to the delegate. A button
 * click starts the chooser with its request code. onActivityResult turns the result into a local
 * path, and requestUploadImage shows progress and posts the file. On success it calls blockAction
 * and closes the page on the view handler. The mask and the cancel button close the page without a
 * result.
 */
package com.dalrenix.shop.view.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * 选择图片(拍照 / 相册)并上传(uploadImage)，上传后的图片地址交给代理: delegate.blockAction(url)
 */
public class MMPhotoFragment extends BaseFragment {

    /**
     * Request codes let onActivityResult ignore results meant for other requests.
     */
    private static final int REQUEST_CODE_CAMERA = 1101;
    private static final int REQUEST_CODE_ALBUM = 1102;

    /**
     * Set only by the one-argument constructor; without it the upload still runs but nothing
     * receives the address.
     */
    private BaseFragmentDelegate photoDelegate;

    /** 上传图片结果: 图片地址 */
    public static class UploadImageResult extends BaseResult {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public MMPhotoFragment() {
    }

    public MMPhotoFragment(BaseFragmentDelegate delegate) {
        this.photoDelegate = delegate;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_mm_photo;
    }

    @Override
    public void setupView(View view) {
        view.findViewById(R.id.photoMaskView).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.takePhotoButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.albumPhotoButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.cancelPhotoButton).setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.takePhotoButton:
                // No output URI is given, so the camera returns its picture as a bitmap in the
                // result extras, read below.
                startPick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
                break;
            case R.id.albumPhotoButton:
                startPick(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM);
                break;
            case R.id.photoMaskView:
            case R.id.cancelPhotoButton:
                backButtonOnClick();
                break;
            default:
                break;
        }
    }

    private void startPick(Intent intent, int requestCode) {
        // startActivityForResult throws when no app handles the intent; the catch turns that into
        // a toast instead of a crash.
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showToast("无法打开相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM) {
            return;
        }
        // A cancelled pick or a result with no intent ends here silently, without the failure
        // toast.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        try {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The bitmap from the data extra is written as a quality-90 JPEG in the cache
                // directory so the upload has a file path.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    File file = newImageFile();
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    path = file.getAbsolutePath();
                }
            } else if (data.getData() != null) {
                // Gallery results give a URI, which copyToFile turns into a local file path.
                path = copyToFile(data.getData());
            }
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
        }
        if (path == null) {
            showToast("获取图片失败");
            return;
        }
        requestUploadImage(path);
    }

    private void requestUploadImage(String path) {
        BaseRequest request = new BaseRequest();
        // The request carries only the POST method; the image goes as the single path in the file
        // list.
        request.setMethod(BaseRequest.HttpMethod.post);
        showProgressDialog();
        Router.uploadImage.okHttpReuqest(request, UploadImageResult.class, Collections.singletonList(path), new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                final UploadImageResult result = (UploadImageResult) data;
                // A success callback with no result or an empty url is treated as a failed upload.
                if (result == null || MMStringUtils.isEmpty(result.getUrl())) {
                    showToast("图片上传失败");
                    return;
                }
                // Delivery and closing are posted to the view handler, so they run after this
                // callback returns; the page closes whether or not a delegate is set.
                baseViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (photoDelegate != null) {
                            photoDelegate.blockAction(result.getUrl());
                        }
                        backButtonOnClick();
                    }
                });
            }
        });
    }

    private File newImageFile() {
        File dir = getContext().getCacheDir();
        // Names use the current millisecond time, so two calls in the same millisecond give the
        // same file.
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private String copyToFile(Uri uri) throws Exception {
        // A file URI already names a readable path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        // openInputStream may return null; that yields null, which the caller reports as a
        // failure.
        if (in == null) {
            return null;
        }
        File file = newImageFile();
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        // Copies in 8 KB chunks until read returns -1 at end of stream.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
        return file.getAbsolutePath();
    }
}
