/*
 * Withdrawal prompt for users who have no payout account yet: a PropertyConfirmDialog with fixed
 * text whose confirm button hands off to the listener's goBind().
 */
package com.dalrenix.shop.view.tabbar.property;

/**
 * 提现：还没有提现账号时提示去绑定
 */
public class BindingIdDialog extends PropertyConfirmDialog {

    private GoBindListener listener;

    public interface GoBindListener {
        void goBind();
    }

    public BindingIdDialog() {
        super("您还没有绑定提现账号，请先绑定结算账户", "去绑定");
    }

    public void setListener(GoBindListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // With no listener set, confirming only closes the dialog.
        if (listener != null) {
            listener.goBind();
        }
    }
}
