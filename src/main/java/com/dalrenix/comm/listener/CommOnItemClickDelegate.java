/*
 * Item-click callback with eight overloads for different payloads; implementers must provide all
 * of them.
 */
package com.dalrenix.comm.listener;

import android.view.View;

/**
 * 列表 / 子视图的 item 点击代理
 */
public interface CommOnItemClickDelegate {

    void onItemClick(String itemValue);

    void onItemClick(String itemType, String itemID, int position);

    void onItemClick(String key, int value);

    void onItemClick(View view, int position);

    void onItemClick(int position);

    void onItemClick(Object kObject);

    void onItemClick(String key, Object kObject);

    void onItemClick(String key, int[] values);
}
