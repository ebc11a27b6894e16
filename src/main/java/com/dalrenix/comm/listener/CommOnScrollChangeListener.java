/*
 * Listener that BaseScrollView calls with the view and its new and previous scroll offsets.
 */
package com.dalrenix.comm.listener;

import com.dalrenix.comm.view.BaseScrollView;

/**
 * BaseScrollView 滚动监听（BaseScrollView.setOnChangeListener）
 */
public interface CommOnScrollChangeListener {

    /**
     * x and y are the new scroll offsets; oldx and oldy the ones before this change.
     */
    void onScrollChanged(BaseScrollView scrollView, int x, int y, int oldx, int oldy);
}
