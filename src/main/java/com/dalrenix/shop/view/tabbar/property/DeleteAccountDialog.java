package com.dalrenix.shop.view.tabbar.property;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 长按提现账号：确认删除该账号
 */
public class DeleteAccountDialog extends DialogFragment {
    public String TAG = this.getClass().getSimpleName();

    private int accountId;
    private AccountDeleteListener listener;

    public interface AccountDeleteListener {
        void delete(int Id);
    }

    public DeleteAccountDialog() {
    }

    public DeleteAccountDialog(int accountId) {
        this.accountId = accountId;
    }

    public void setListener(AccountDeleteListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定删除该提现账号？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.delete(accountId);
                        }
                    }
                })
                .create();
    }
}
