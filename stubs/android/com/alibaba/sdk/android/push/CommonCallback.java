// Stand-in for com.alibaba.sdk.android.push.CommonCallback (Alibaba cloud push SDK): answer of a push call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
