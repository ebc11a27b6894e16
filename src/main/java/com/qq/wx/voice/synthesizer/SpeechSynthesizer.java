/*
 * Wraps one shared SpeechEngine for text-to-speech, created by the holder class on first use, and
 * adds usage statistics. init sets up the stat object after the engine, and start records a TTS
 * event before starting the engine with fixed options 0 and 11.
 */
package com.qq.wx.voice.synthesizer;

import android.content.Context;

import com.qq.wx.open.mta.WXMATType;
import com.qq.wx.open.mta.WXStat;

public class SpeechSynthesizer {
    private static WXStat stat = null;
    private static String appId = "YOUR_APP_ID";

    private SpeechEngine engine;

    private static final class InstanceHolder {

        static SpeechSynthesizer instance = new SpeechSynthesizer((byte) 0);
    }

    private SpeechSynthesizer() {
        engine = new SpeechEngine();
    }

    SpeechSynthesizer(byte byte0) {
        this();
    }

    public static SpeechSynthesizer shareInstance() {
        return InstanceHolder.instance;
    }

    public int cancel() {
        return engine.cancel();
    }

    public void destroy() {
        engine.destroy();
    }

    /**
     * Returns -1 if engine init fails or WXStat.getInstance returns null; stat is static, so all
     * callers share it.
     */
    public int init(Context context, String openId) {
        if (engine.init(context, openId) != 0) {
            return -1;
        }
        stat = WXStat.getInstance(context, appId);
        if (stat == null) {
            return -1;
        } else {
            return 0;
        }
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

    public int start(String param) {
        // Before a successful init stat is null, so no event is recorded but the engine still
        // starts.
        if (stat != null) {
            stat.onStart(WXMATType.TTS);
        }
        return engine.start(param, 0, 11);
    }

}
