/*
 * Asks for a numeric payment password and passes it to IPwdListener. The confirm button's default
 * dismiss is replaced in onStart, so the dialog stays open until the caller closes it. An empty
 * entry is flagged on the field instead of being sent.
 */
package com.dalrenix.comm.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.dalrenix.comm.util.MMStringUtils;

/**
 * 确认收货：输入支付密码。提交后对话框保持打开，由调用方在请求成功后关闭
 */
public class ConfirmOrderDialog extends BaseDialog {

    /**
     * Receives the trimmed, non-empty password on each confirm tap; it may be called more than
     * once if the user taps again.
     */
    public interface IPwdListener {
        void pwd(String pwd);
    }

    /**
     * Set from outside and not stored in the arguments, so it is null unless setIPwdListener was
     * called on this instance.
     */
    private IPwdListener pwdListener;
    private EditText passwordEditText;

    public void setIPwdListener(IPwdListener pwdListener) {
        this.pwdListener = pwdListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Created on every dialog build; onStart's click handler reads this same field.
        passwordEditText = new EditText(getActivity());
        passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordEditText.setHint("请输入支付密码");
        return new AlertDialog.Builder(getActivity())
                .setTitle("确认收货")
                .setView(passwordEditText)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * The AlertDialog is shown during super.onStart(), so getButton returns a real button only
     * after that call.
     */
    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog() is null when the fragment is used without a dialog (showsDialog false); then
        // there is nothing to wire.
        if (dialog == null) {
            return;
        }
        // Setting the button's own click handler bypasses AlertDialog's automatic dismiss.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are trimmed first, so input of only spaces counts as empty.
                String pwd = passwordEditText.getText().toString().trim();
                if (MMStringUtils.isEmpty(pwd)) {
                    passwordEditText.setError("请输入支付密码");
                } else if (pwdListener != null) {
                    pwdListener.pwd(pwd);
                }
            }
        });
    }
}
