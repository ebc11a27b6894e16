// Stand-in for com.qq.wx.voice.vad.TRSpeex of the WeChat voice SDK, a native Speex encoder (not served). Plain
// stand-in: it keeps the init state and checks the input (16-bit PCM), but passes the samples through unencoded.
package com.qq.wx.voice.vad;

public class TRSpeex {
    public static final int ERROR_NOT_INIT = -101;
    public static final int ERROR_BAD_INPUT = -102;
    public static final int ERROR_INITED = -103;

    private boolean inited;

    public synchronized int speexInit() {
        if (inited) {
            return ERROR_INITED;
        }
        inited = true;
        return 0;
    }

    public synchronized byte[] speexEncode(byte[] pcm, int offset, int length) throws TRSpeexException {
        if (!inited) {
            throw new TRSpeexException(ERROR_NOT_INIT);
        }
        // 16bit PCM 长度必须为偶数
        if (pcm == null || offset < 0 || length % 2 != 0 || offset + length > pcm.length) {
            throw new TRSpeexException(ERROR_BAD_INPUT);
        }
        byte[] out = new byte[length];
        System.arraycopy(pcm, offset, out, 0, length);
        return out;
    }

    public synchronized int speexRelease() {
        inited = false;
        return 0;
    }
}
