/*
 * Finds a child by id, cast unchecked to the View type the caller expects.
 */
package com.dalrenix.comm.util;

import android.view.View;

/**
 * 按 id 查找子 View，返回调用处需要的类型
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
