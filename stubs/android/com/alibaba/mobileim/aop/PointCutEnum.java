// Stand-in for com.alibaba.mobileim.aop.PointCutEnum (Alibaba mobileim IM SDK): the places in the IM kit's UI an app
// can bind a custom operation to (AdviceBinder); here only the chat page's.
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    CHATTING_FRAGMENT_OPERATION_POINTCUT
}
