package com.dalrenix.shop.view.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.shop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片(拍照 / 相册)，选好后把本地图片路径交给代理: delegate.blockAction(path)
 */
public class MMPhotoFragment extends BaseFragment {

    private static final int REQUEST_CODE_CAMERA = 1101;
    private static final int REQUEST_CODE_ALBUM = 1102;

    private BaseFragmentDelegate photoDelegate;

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
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        try {
            if (requestCode == REQUEST_CODE_CAMERA) {
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    File file = newImageFile();
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    path = file.getAbsolutePath();
                }
            } else if (data.getData() != null) {
                path = copyToFile(data.getData());
            }
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
        }
        if (path == null) {
            showToast("获取图片失败");
            return;
        }
        if (photoDelegate != null) {
            photoDelegate.blockAction(path);
        }
        backButtonOnClick();
    }

    private File newImageFile() {
        File dir = getContext().getCacheDir();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private String copyToFile(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        File file = newImageFile();
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
        return file.getAbsolutePath();
    }
}
