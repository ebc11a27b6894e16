/*
 * Handles soft-keyboard editor actions: Done, or a hardware Enter key-down, hides the keyboard and
 * drops focus. Other actions return false so the platform's default behaviour, such as moving to
 * the next field, still runs.
 */
package com.dalrenix.comm.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 输入框软键盘动作：完成（或回车）时收起键盘；下一项等其它动作交给系统
 */
public class CommOnEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Soft keyboards usually pass a null event, so the check is null-safe. Only key-down is
        // counted so a single press is not handled twice on key-up.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the keyboard for the window that holds this view; flag 0 applies no extra
                // conditions.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            v.clearFocus();
            // Returning true marks the action as consumed, so the system does no default action
            // after it.
            return true;
        }
        return false;
    }
}
