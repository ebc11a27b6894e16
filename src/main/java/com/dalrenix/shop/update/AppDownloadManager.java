/*
 * Declares only a two-method callback for an install-permission outcome: success or failure.
 */
package com.dalrenix.shop.update;

public class AppDownloadManager {

    /**
     * android 8.0 授权的回调接口
     */
    public interface AndroidOInstallPermissionListener {
        void permissionSuccess();

        void permissionFail();
    }

}
