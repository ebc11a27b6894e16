// Stand-in for the voice SDK's connection to the WeChat speech-recognition service (the service can't be had).
// It keeps the packets it was sent, in order, and answers each one on the main thread as the network callback would:
// 0 for a begin request and for data after it or carrying a resume id (header: 32-byte session id, then the resume
// id, DataStoreManager.NULLNUM for none), ERROR_NOT_BEGUN for other data sent before any begin request.
package com.qq.wx.voice.recognizer;

import android.os.Handler;
import android.os.Looper;

import com.qq.wx.voice.util.DataStoreManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VoiceConnection {
    public static final int ERROR_NOT_BEGUN = 10130;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = new ArrayList<byte[]>();
    private PacketSender listener;
    private boolean connected = true;
    private boolean begun;

    synchronized void setListener(PacketSender listener) {
        this.listener = listener;
    }

    synchronized int send(byte[] packet, final int type) {
        if (!connected) {
            return -1;
        }
        received.add(packet);
        if (type == 1) {
            begun = true;
        }
        boolean resumed = type != 1 && packet != null && packet.length >= 36
                && ByteBuffer.wrap(packet).getInt(32) != DataStoreManager.NULLNUM;
        final int code = begun || resumed ? 0 : ERROR_NOT_BEGUN;
        final PacketSender answerTo = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (answerTo != null && isConnected()) {
                    answerTo.onAnswer(type, code);
                }
            }
        });
        return 0;
    }

    synchronized int disconnect() {
        connected = false;
        return 0;
    }

    synchronized boolean isConnected() {
        return connected;
    }

    public synchronized List<byte[]> getReceived() {
        return new ArrayList<byte[]>(received);
    }
}
