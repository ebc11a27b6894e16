// Stand-in for com.alibaba.mobileim.channel.event.IWxCallback (Alibaba mobileim IM SDK): answer of an IM call.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
