// Stand-in for com.qq.wx.voice.util.DataStoreManager of the WeChat voice SDK (not served): only the "no stored value"
// mark that a recognition session's resume id holds when there is no upload to resume.
package com.qq.wx.voice.util;

public final class DataStoreManager {
    public static final int NULLNUM = -1;

    private DataStoreManager() {
    }
}
