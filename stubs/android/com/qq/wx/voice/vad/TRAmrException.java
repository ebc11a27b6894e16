// Stand-in for com.qq.wx.voice.vad.TRAmrException of the WeChat voice SDK (native AMR codec, not served).
package com.qq.wx.voice.vad;

public class TRAmrException extends Exception {
    private final int errorCode;

    public TRAmrException(int errorCode) {
        super("amr error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
