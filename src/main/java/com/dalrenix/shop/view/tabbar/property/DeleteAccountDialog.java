package com.dalrenix.shop.view.tabbar.property;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrenix.comm.dialog.BaseDialog;

/**
 * 结算账户列表：长按删除账户的确认框
 */
public class DeleteAccountDialog extends BaseDialog {

    private int accountId;
    private AccountDeleteListener listener;

    public interface AccountDeleteListener {
        void delete(int Id);
    }

    public DeleteAccountDialog(int accountId) {
        this.accountId = accountId;
    }

    public void setListener(AccountDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定删除该账户吗？")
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
