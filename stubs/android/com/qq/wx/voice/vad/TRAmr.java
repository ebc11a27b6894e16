// Stand-in for com.qq.wx.voice.vad.TRAmr of the WeChat voice SDK, a native AMR encoder (not served). Plain
// stand-in: it keeps the init state and checks the input (16-bit PCM), but passes the samples through unencoded.
package com.qq.wx.voice.vad;

public class TRAmr {
    public static final int ERROR_NOT_INIT = -101;
    public static final int ERROR_BAD_INPUT = -102;
    public static final int ERROR_INITED = -103;

    private boolean inited;

    public synchronized int init() {
        if (inited) {
            return ERROR_INITED;
        }
        inited = true;
        return 0;
    }

    public synchronized byte[] encode(byte[] pcm, int offset, int length) throws TRAmrException {
        if (!inited) {
            throw new TRAmrException(ERROR_NOT_INIT);
        }
        if (pcm == null || offset < 0 || length % 2 != 0 || offset + length > pcm.length) {
            throw new TRAmrException(ERROR_BAD_INPUT);
        }
        byte[] out = new byte[length];
        System.arraycopy(pcm, offset, out, 0, length);
        return out;
    }

    // 新会话开始：直通编码不留跨帧状态，无需清理
    public synchronized void reset() {
    }

    public synchronized void release() {
        inited = false;
    }
}
