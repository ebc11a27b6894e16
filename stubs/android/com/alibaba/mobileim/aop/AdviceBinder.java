// Stand-in for com.alibaba.mobileim.aop.AdviceBinder (Alibaba mobileim IM SDK): an app binds its custom operation
// class to a point cut; the kit's page creates it when it opens, the way a host loads a plug-in, through the class's
// (Pointcut) constructor.
package com.alibaba.mobileim.aop;

import java.util.HashMap;
import java.util.Map;

public final class AdviceBinder {

    private static final Map<Pointcut, Class<?>> advices = new HashMap<>();

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(Pointcut pointcut, Class<?> advice) {
        advices.put(pointcut, advice);
    }

    /**
     * 新建 App 绑定到该切点的操作；未绑定时返回 null
     */
    public static synchronized Object newAdvice(Pointcut pointcut) {
        Class<?> advice = advices.get(pointcut);
        if (advice == null) return null;
        try {
            return advice.getConstructor(Pointcut.class).newInstance(pointcut);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + advice.getName(), e);
        }
    }
}
