/*
 * Builds a version-update prompt whose settings travel in the fragment arguments Bundle, so they
 * survive recreation. getIntence fills the Bundle and onCreateDialog reads it back. Both button
 * paths end in openDownloadUrl, which starts an ACTION_VIEW intent for the link. In forced mode
 * the dialog cannot be cancelled and has no "later" button.
 */
package com.dalrenix.comm.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;

/**
 * 版本更新提示：立即更新打开下载地址；强制更新时不能取消
 */
public class AppUpdateDialog extends BaseDialog {

    private static final String kUrl = "url";
    private static final String kForce = "force";
    private static final String kVersion = "version";
    private static final String kContent = "content";

    /**
     * Use this factory rather than the constructor; onCreateDialog reads every value back from
     * these argument keys.
     */
    public static AppUpdateDialog getIntence(String url, boolean isForce, String version, String content) {
        AppUpdateDialog dialog = new AppUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString(kUrl, url);
        bundle.putBoolean(kForce, isForce);
        bundle.putString(kVersion, version);
        bundle.putString(kContent, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Title example: version "2.1" gives "发现新版本 2.1"; an empty or null version leaves the bare
     * title.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        final String url = bundle.getString(kUrl);
        boolean isForce = bundle.getBoolean(kForce);
        String version = bundle.getString(kVersion);
        // Disables back-key and outside-touch dismissal only when the update is forced.
        setCancelable(!isForce);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本" + (MMStringUtils.isEmpty(version) ? "" : " " + version))
                .setMessage(bundle.getString(kContent))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownloadUrl(url);
                    }
                });
        // The negative button is added only when not forced; its null listener just dismisses.
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog alertDialog = builder.create();
        // In forced mode the builder's positive listener would open the link and then close the
        // dialog. Replacing the button's own click handler keeps the dialog up after the link is
        // opened. getButton returns a button only once the dialog is shown, which is why this runs
        // in OnShowListener.
        if (isForce) {
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDownloadUrl(url);
                        }
                    });
                }
            });
        }
        return alertDialog;
    }

    private void openDownloadUrl(String url) {
        // Skips empty URLs, and also skips when the fragment is no longer attached, since
        // startActivity needs a host.
        if (MMStringUtils.isEmpty(url) || getActivity() == null) {
            return;
        }
        // Starting the intent can throw when nothing on the device handles the URL; the error is
        // logged and the dialog stays as it is.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
        }
    }
}
