// Stand-in for com.alibaba.mobileim.IYWLoginService (Alibaba mobileim IM SDK): signs the IM account in.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam loginParam, IWxCallback callback);
}
