/*
 * Base for the withdrawal confirm dialogs: subclasses fix the message and confirm label through
 * the constructor and implement onConfirm(), which runs when the positive button is tapped.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 提现相关的确认框："提示" + 说明，取消 / 确认按钮；确认时 onConfirm
 */
public abstract class PropertyConfirmDialog extends DialogFragment {
    /**
     * Holds the concrete subclass's simple name, which show() uses as the fragment tag, so each
     * dialog type gets its own tag.
     */
    public String TAG = this.getClass().getSimpleName();

    private final String message;
    private final String confirmText;

    protected PropertyConfirmDialog(String message, String confirmText) {
        this.message = message;
        this.confirmText = confirmText;
    }

    protected abstract void onConfirm();

    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button has a null listener, so Cancel only dismisses the dialog; only the
        // positive button reaches onConfirm().
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the UI thread from the button click, and the AlertDialog
                        // dismisses itself after it returns.
                        onConfirm();
                    }
                })
                .create();
    }
}
