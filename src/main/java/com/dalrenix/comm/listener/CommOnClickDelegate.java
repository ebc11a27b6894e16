/*
 * Callback contract that click and touch helpers hand views and motion events to.
 */
package com.dalrenix.comm.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击代理：CommOnClickListener 把点击交给它
 */
public interface CommOnClickDelegate {

    /**
     * CommOnClickListener calls this with the tapped view.
     */
    void addOnClickListener(View view);

    void addOnTouchListener(View view, MotionEvent event);
}
