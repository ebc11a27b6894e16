// Stand-in for com.qq.wx.voice.vad.TRSpeexException of the WeChat voice SDK (native Speex codec, not served).
package com.qq.wx.voice.vad;

public class TRSpeexException extends Exception {
    private final int errorCode;

    public TRSpeexException(int errorCode) {
        super("speex error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
