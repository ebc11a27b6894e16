/*
 * Works out the server addresses, signing secret and payment mode once, trimming the values and
 * normalising trailing slashes so other code can append paths. It also looks for the device's IPv4
 * address on a background thread. It turns relative image paths into full URLs against the photo
 * host.
 */
package com.dalrenix.http.handler;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络请求配置：服务器地址等均为设置项，不写死在代码中。
 * 读取顺序：系统属性（如 -Ddalrenix.url_base=...） → 环境变量（DALRENIX_URL_BASE） → 默认值（本机 localhost）。
 * 字段可在运行时（测试、启动）改写。
 */
public class HttpRequestHandler {

    /**
     * Fields initialise once, top to bottom, when the class is first used. The webview host, photo
     * host and SHIPPING_URL therefore copy URL_BASE as it was then, and reassigning URL_BASE later
     * does not update them. With a base of H/, both hosts become H and SHIPPING_URL becomes
     * H/order/shipping.html?.
     */
    public static class NetworkEnvironment {
        /** 接口地址，以 / 结尾，Router 在其后拼接 v1/... */
        public static String URL_BASE = withSlash(setting("dalrenix.url_base", "http://localhost:8080/"));
        /** 接口签名密钥 */
        public static String APP_SECRET = setting("dalrenix.app_secret", "dalrenix");
        /** H5 页面地址（不带结尾 /） */
        public static String URL_BASE_WEBVIEW_HOST = noSlash(setting("dalrenix.webview_host", URL_BASE));
        /** 图片地址（不带结尾 /） */
        public static String URL_BASE_PHOTO_HOST = noSlash(setting("dalrenix.photo_host", URL_BASE));
        /** 物流查询页面，其后拼接 order_sn=... */
        public static String SHIPPING_URL = setting("dalrenix.shipping_url", URL_BASE_WEBVIEW_HOST + "/order/shipping.html?");
        /** 银联支付模式："00" 正式环境，"01" 测试环境 */
        public static String UNIONPAY_TN_MODE = setting("dalrenix.unionpay_mode", "01");
    }

    /** 本机网络地址（requestNetIp 得到） */
    private static String netIp = "";

    /**
     * A key such as dalrenix.url_base maps to the environment variable DALRENIX_URL_BASE. An empty
     * property falls through to the variable, and an empty variable falls through to the default.
     * Only values that are found get trimmed.
     */
    private static String setting(String key, String defaultValue) {
        String value = System.getProperty(key);
        if (MMStringUtils.isEmpty(value)) {
            value = System.getenv(key.toUpperCase().replace('.', '_'));
        }
        return MMStringUtils.isEmpty(value) ? defaultValue : value.trim();
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static String noSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 获取本机网络地址（后台线程，不访问外部服务）
     */
    public static void requestNetIp() {
        // The lookup runs off the calling thread, so netIp stays empty until it finishes. It also
        // stays empty if no address matches or enumeration throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                            // A 4-byte raw address is IPv4, so IPv6 addresses are skipped. The
                            // first non-loopback match wins, and the return stops both loops.
                            if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                                netIp = address.getHostAddress();
                                Printlog.i("netIp: " + netIp);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    Printlog.e("requestNetIp: " + e.toString());
                }
            }
        }).start();
    }

    /**
     * 相对路径补全为完整地址
     */
    public static String appCompleteUrl(String url) {
        // Null, empty and absolute http or https URLs come back unchanged.
        if (MMStringUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Joins with exactly one slash, so img/a.png and /img/a.png both become the photo host
        // followed by /img/a.png. The host is read at call time.
        return NetworkEnvironment.URL_BASE_PHOTO_HOST + (url.startsWith("/") ? "" : "/") + url;
    }
}
