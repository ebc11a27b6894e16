// Stand-in for com.alipay.sdk.app.EnvUtils (Alipay SDK): which Alipay environment PayTask pays against.
package com.alipay.sdk.app;

public final class EnvUtils {

    public enum EnvEnum {
        SANDBOX
    }

    private static EnvEnum env;

    private EnvUtils() {
    }

    public static void setEnv(EnvEnum env) {
        // Unlike the real SDK, which then pays against the sandbox, this stub only stores the
        // value and nothing reads it.
        EnvUtils.env = env;
    }
}
