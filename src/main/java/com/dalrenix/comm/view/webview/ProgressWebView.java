/*
 * WebView that draws a thin progress bar along its top edge, reports page titles to a delegate and
 * serves the page's file input requests. onShowFileChooser stores the page's callback and opens
 * either the camera or the image picker on the hosting activity. The activity must hand results
 * back through onActivityCallBack, and call toCamera once the camera permission is granted.
 * filePathCallback and cameraUri are the state shared between these calls, and the failure paths
 * shown answer the callback with null through resetUploadCallback.
 */
package com.dalrenix.comm.view.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.Printlog;

import java.io.File;

/**
 * 带加载进度条的 WebView：网页标题通过 onItemClick(title) 通知页面；处理网页的文件（图片）上传
 * 所在 Activity 的回调约定：requestCode 1 拍照、2 选图，权限请求码 3 为相机
 */
public class ProgressWebView extends WebView {

    /**
     * Request codes the hosting activity must match in onActivityResult and
     * onRequestPermissionsResult to route results back here.
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_PICK = 2;
    public static final int REQUEST_CODE_PERMISSION = 3;

    private ProgressBar progressBar;
    private CommOnItemClickDelegate commOnItemClickDelegate;
    private ValueCallback<Uri[]> filePathCallback;
    private Uri cameraUri;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp converted to pixels and truncated: density 2.0 gives 6px, 1.5 gives 4px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView is an AbsoluteLayout, so these params are width, height, x and y. The bar sits
        // at the top-left corner across the full width.
        progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setMax(100);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again, so a new page load brings
                // it back.
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles go to the delegate's single-String onItemClick; without a delegate they
                // are dropped.
                if (commOnItemClickDelegate != null) {
                    commOnItemClickDelegate.onItemClick(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Any earlier pending callback is answered with null before the new one is stored.
                // Returning true tells the WebView this class will deliver the result.
                resetUploadCallback();
                filePathCallback = callback;
                // The camera opens only when the page asks for capture. Otherwise, including null
                // params, the picker opens.
                if (params != null && params.isCaptureEnabled()) {
                    openCamera();
                } else {
                    openPicker();
                }
                return true;
            }
        });
    }

    public void setCommOnItemClickDelegate(CommOnItemClickDelegate commOnItemClickDelegate) {
        this.commOnItemClickDelegate = commOnItemClickDelegate;
    }

    private Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    private void openPicker() {
        Activity activity = getActivity();
        if (activity == null) {
            resetUploadCallback();
            return;
        }
        // GET_CONTENT with CATEGORY_OPENABLE, limited to image types; the result reaches the
        // activity under REQUEST_CODE_PICK.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    /** 先确认相机权限，有权限直接拍照，否则请求权限（回调后调用 toCamera） */
    private void openCamera() {
        // Without an Activity context the request is cancelled. Without the permission the request
        // stays pending, with filePathCallback still set, until the activity calls toCamera.
        Activity activity = getActivity();
        if (activity == null) {
            resetUploadCallback();
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            toCamera();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
        }
    }

    /** 打开相机拍照 */
    public void toCamera() {
        Activity activity = getActivity();
        // Covers a call after the upload was already answered or cancelled, e.g. a late permission
        // result.
        if (activity == null || filePathCallback == null) {
            resetUploadCallback();
            return;
        }
        try {
            // Each shot gets a new file name from the current milliseconds in the app's external
            // cache dir. The camera writes the photo to that file, so onActivityCallBack reads
            // cameraUri rather than the result intent.
            File file = new File(activity.getExternalCacheDir(), "web_upload_" + System.currentTimeMillis() + ".jpg");
            cameraUri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            Printlog.e("ProgressWebView", e.toString());
            resetUploadCallback();
        }
    }

    /**
     * 拍照/选图完成
     *
     * @param isCamera true 拍照（用拍照文件），false 选图（用 uri）
     */
    public void onActivityCallBack(boolean isCamera, Uri uri) {
        // For camera results the given uri is ignored and cameraUri is used. A null result is sent
        // as null, which cancels the page's request. The callback is cleared after answering, so a
        // second call does nothing.
        Uri result = isCamera ? cameraUri : uri;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
        cameraUri = null;
    }

    /** 取消上传：必须回调 null，否则网页不能再次选择文件 */
    public void resetUploadCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        cameraUri = null;
    }
}
