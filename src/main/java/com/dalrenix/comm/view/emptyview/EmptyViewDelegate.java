/*
 * Click callbacks from the empty view, by item count or error text.
 */
package com.dalrenix.comm.view.emptyview;

/**
 * 空提示视图点击代理
 */
public interface EmptyViewDelegate {

    void emptyViewClick(int itemCount);

    void emptyViewClick(String errorString);
}
