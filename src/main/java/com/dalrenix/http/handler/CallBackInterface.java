/*
 * Receives a request's outcome: a parsed result and message on success, or a code and message on
 * failure.
 */
package com.dalrenix.http.handler;

import com.dalrenix.http.idea.result.BaseResult;

/**
 * 接口请求回调
 */
public interface CallBackInterface<T extends BaseResult> {

    void onSuccess(T data, String message);

    void onFailure(int code, String message);
}
