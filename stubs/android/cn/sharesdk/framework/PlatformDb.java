// Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK): the signed-in user's data of one platform.
package cn.sharesdk.framework;

public class PlatformDb {

    String data;

    /**
     * 授权得到的用户信息（JSON），未授权时为 null
     */
    public String exportData() {
        return data;
    }
}
