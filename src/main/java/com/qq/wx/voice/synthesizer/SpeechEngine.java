/*
 * Queues one text request at a time on the main thread and passes its result to the listener.
 * init() must succeed before startWithOption(), which copies the current settings and posts a
 * Runnable tracked in pending. cancel() and destroy() remove that Runnable.
 */
package com.qq.wx.voice.synthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// 把文本请求发给语音服务，结果经主线程交给监听器
class SpeechEngine {
    private String openId;
    private TextSenderListener listener;
    private int format = 0;
    private float volume = 1.0f;
    private Handler handler;
    private Runnable pending;

    synchronized int init(Context context, String openId) {
        if (context == null || openId == null || openId.length() == 0) {
            return -1;
        }
        this.openId = openId;
        handler = new Handler(Looper.getMainLooper());
        return 0;
    }

    void setListener(TextSenderListener listener) {
        this.listener = listener;
    }

    void setFormat(int format) {
        this.format = format;
    }

    // 音量取值 0~1，越界不改
    void setVolume(float vol) {
        if (vol >= 0f && vol <= 1f) {
            volume = vol;
        }
    }

    int start(String text, int mode, int type) {
        return startWithOption(text, mode, type, 0);
    }

    // 未初始化、文本为空或上一个请求未完成时返回 -1
    synchronized int startWithOption(final String text, int mode, final int type, final int option) {
        if (handler == null || text == null || text.length() == 0 || pending != null) {
            return -1;
        }
        // Settings are copied now, so later setFormat or setVolume calls do not affect this
        // request.
        final String id = openId;
        final int fmt = format;
        final float vol = volume;
        pending = new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechEngine.this) {
                    // Skips the request if pending no longer points to this Runnable.
                    if (pending != this) {
                        return;
                    }
                    // pending is cleared before the request runs, so the listener may start the
                    // next one from onGetResult.
                    pending = null;
                }
                byte[] result = SynthesizeService.request(id, text, type, option, fmt, vol);
                TextSenderListener l = listener;
                if (l != null) {
                    l.onGetResult(result);
                }
            }
        };
        handler.post(pending);
        return 0;
    }

    // 取消未完成的请求，没有时返回 -1
    synchronized int cancel() {
        if (pending == null) {
            return -1;
        }
        handler.removeCallbacks(pending);
        pending = null;
        return 0;
    }

    synchronized void destroy() {
        cancel();
        // With handler null, every later startWithOption call returns -1 until init() is called
        // again.
        handler = null;
        listener = null;
        openId = null;
    }
}
