package com.dalrenix.comm.util;

/**
 * 与 com.dalrenix.comm.toast.ToastUtil 是同一个工具（makeText / showText 都在那里）
 */
public class ToastUtil extends com.dalrenix.comm.toast.ToastUtil {
}
