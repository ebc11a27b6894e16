// Stand-in for com.alibaba.mobileim.aop.Pointcut (Alibaba mobileim IM SDK): the place in the IM kit's UI that a
// custom operation (see IMChattingPageOperateion) is attached to.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
