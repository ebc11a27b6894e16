/*
 * Abstract base activity that, on resume, asks for any of needPermissions not yet granted. If the
 * user refuses any, it shows a dialog leading to the app's system settings page. isNeedCheck is
 * cleared after the first answer to that request, so later resumes of this instance do not ask
 * again. Subclasses can replace needPermissions before onResume to change the set.
 */
package com.dalrenix.shop.view.location;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dalrenix.comm.view.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时检查定位、存储等权限；缺少时申请，被拒绝时提示去设置中打开
 */
public abstract class CheckPermissionsActivity extends BaseAppCompatActivity {

    /**
     * Tags the request so onRequestPermissionsResult handles only its own answer.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /** 只检查一次，避免拒绝后反复弹出 */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Stays true until the first answer arrives, so each resume before that checks again.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        // When all are already granted nothing is requested, no answer comes, and isNeedCheck
        // stays true, so each resume checks again.
        if (!needRequestPermissonList.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            // Any single refusal fails the whole check; an empty array counts as granted.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // Cleared on any answer, granted or not.
            isNeedCheck = false;
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
            }
        }
    }

    private void showMissingPermissionDialog() {
        // Not cancelable by back or outside taps; only the two buttons close it.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，部分功能(定位附近门店等)无法使用。\n请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens this app's details page in system settings.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
