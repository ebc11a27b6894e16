/*
 * Confirmation before deleting a payout account: the id given at construction is passed to the
 * listener's delete() when the user confirms.
 */
package com.dalrenix.shop.view.tabbar.property;

/**
 * 长按提现账号：确认删除该账号
 */
public class DeleteAccountDialog extends PropertyConfirmDialog {

    /**
     * Stays 0 when the no-argument constructor is used, and 0 is then what delete() receives.
     */
    private int accountId;
    private AccountDeleteListener listener;

    public interface AccountDeleteListener {
        void delete(int Id);
    }

    public DeleteAccountDialog() {
        super("确定删除该提现账号？", "删除");
    }

    public DeleteAccountDialog(int accountId) {
        this();
        this.accountId = accountId;
    }

    public void setListener(AccountDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.delete(accountId);
        }
    }
}
