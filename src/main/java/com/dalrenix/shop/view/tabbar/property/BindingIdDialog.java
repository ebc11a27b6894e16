package com.dalrenix.shop.view.tabbar.property;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 提现：还没有提现账号时提示去绑定
 */
public class BindingIdDialog extends DialogFragment {
    public String TAG = this.getClass().getSimpleName();

    private GoBindListener listener;

    public interface GoBindListener {
        void goBind();
    }

    public void setListener(GoBindListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("您还没有绑定提现账号，请先绑定结算账户")
                .setNegativeButton("取消", null)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.goBind();
                        }
                    }
                })
                .create();
    }
}
