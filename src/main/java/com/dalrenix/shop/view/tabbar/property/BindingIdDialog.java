package com.dalrenix.shop.view.tabbar.property;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrenix.comm.dialog.BaseDialog;

/**
 * 提现：还没有结算账户时提示去绑定
 */
public class BindingIdDialog extends BaseDialog {

    private GoBindListener listener;

    public interface GoBindListener {
        void goBind();
    }

    public void setListener(GoBindListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("您还没有绑定结算账户，请先绑定")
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
