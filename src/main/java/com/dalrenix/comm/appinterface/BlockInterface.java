/*
 * Single-method callback run after an operation finishes, receiving its result as an untyped
 * Object.
 */
package com.dalrenix.comm.appinterface;

/**
 * 回调块：操作完成后执行
 */
public interface BlockInterface {

    void onExecute(Object kObject);
}
