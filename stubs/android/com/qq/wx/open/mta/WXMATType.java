// Stand-in for com.qq.wx.open.mta.WXMATType of the WeChat open statistics (MTA) SDK (not served): the counted event kinds.
package com.qq.wx.open.mta;

public enum WXMATType {
    TTS
}
