/*
 * Adapter that forwards View clicks to a CommOnClickDelegate.
 */
package com.dalrenix.comm.listener;

import android.view.View;

/**
 * 通用点击监听：点击转给 CommOnClickDelegate.addOnClickListener
 */
public class CommOnClickListener implements View.OnClickListener {

    private final CommOnClickDelegate delegate;

    public CommOnClickListener(CommOnClickDelegate delegate) {
        // A null delegate is allowed; clicks are then silently ignored.
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            // Passes the exact view clicked, so one delegate can serve many views by checking the
            // view.
            delegate.addOnClickListener(v);
        }
    }
}
