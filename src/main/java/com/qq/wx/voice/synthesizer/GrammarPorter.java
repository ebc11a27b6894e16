/*
 * Exposes one shared SpeechEngine for grammar requests, created by the holder class on the first
 * shareInstance call; each method forwards to that engine.
 */
package com.qq.wx.voice.synthesizer;

import android.content.Context;

public class GrammarPorter {
    private SpeechEngine engine;

    private static final class InstanceHolder {

        static GrammarPorter instance = new GrammarPorter((byte) 0);
    }

    private GrammarPorter() {
        engine = new SpeechEngine();
    }

    GrammarPorter(byte byte0) {
        this();
    }

    public static GrammarPorter shareInstance() {
        return InstanceHolder.instance;
    }

    public int cancel() {
        return engine.cancel();
    }

    public void destroy() {
        engine.destroy();
    }

    /**
     * Any nonzero engine init result becomes -1.
     */
    public int init(Context context, String openId) {
        return engine.init(context, openId) != 0 ? -1 : 0;
    }

    public void setFormat(int format) {
        engine.setFormat(format);
    }

    public void setListener(TextSenderListener listener) {
        engine.setListener(listener);
    }

    public void setVolume(float vol) {
        engine.setVolume(vol);
    }

    /**
     * Starts the engine with fixed options 0 and 8 plus the caller's code.
     */
    public int start(String grammar, int code) {
        return engine.startWithOption(grammar, 0, 8, code);
    }

}
