/*
 * Bound service whose binder hands callers the service object itself, so a client in the same
 * process can call it directly; binding and unbinding are only logged.
 */
package com.dalrenix.shop.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dalrenix.comm.util.Printlog;

/**
 * 主界面绑定的后台服务：随 MMAppCompatActivity 绑定/解绑，保持应用进程在前台期间存活
 */
public class AIDLService extends Service {

    private final MyBinder myBinder = new MyBinder();

    public class MyBinder extends Binder {

        /** 返回服务本身 */
        public AIDLService getService() {
            return AIDLService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Printlog.i("AIDLService", "onBind");
        // Every bind gets the same binder instance.
        return myBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Printlog.i("AIDLService", "onUnbind");
        // Service.onUnbind returns false by default, so onRebind is not requested.
        return super.onUnbind(intent);
    }
}
