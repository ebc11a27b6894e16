/*
 * Builds and sends the packets of one upload task over the session's connection. bind() must come
 * first, since every method reads task and session. buildPacket() frames audio behind a fixed
 * header, and send() replaces a begin request with a text line. onAnswer() turns the connection's
 * reply into task state and wakes the upload thread.
 */
package com.qq.wx.voice.recognizer;

import com.qq.wx.voice.util.DataStoreManager;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

// 为上传任务组包并经会话的连接发送，处理连接的应答
final class PacketSender {
    static final int TYPE_BEGIN = 1;
    static final int TYPE_DATA = 6;
    // 数据包头：会话ID(32) 续传ID 序号 偏移 原始长度 结束标志(1) 编码(1) 数据长度
    static final int HEADER_SIZE = 32 + 4 * 4 + 2 + 4;
    private static final Charset ASCII = Charset.forName("US-ASCII");

    private VoiceUploadTask task;
    private RecognizeSession session;
    private int resumeId = DataStoreManager.NULLNUM;
    private int seq = 0;

    void bind(VoiceUploadTask task, RecognizeSession session) {
        this.task = task;
        this.session = session;
    }

    // 续传：数据包带上原会话的续传ID，不再发识别请求
    void resume(int resumeId) {
        this.resumeId = resumeId;
    }

    void reset() {
        seq = 0;
    }

    byte[] buildPacket(byte[] data, int byteCount, int position, int endFlag) throws SendException {
        if (task.sessionId == null) {
            throw new SendException("no session id");
        }
        // Only the final packet may carry no data.
        if (data == null && endFlag == 0) {
            throw new SendException("empty packet");
        }
        int length = data == null ? 0 : data.length;
        // The header is 32+4*4+2+4 = 54 bytes, so 320 data bytes make a 374-byte packet.
        ByteBuffer packet = ByteBuffer.allocate(HEADER_SIZE + length);
        // Copies exactly the first 32 bytes, so the session id must have at least 32 ASCII
        // characters or put() throws.
        packet.put(task.sessionId.getBytes(ASCII), 0, 32);
        // seq grows by one with each packet built until reset() is called; resumeId stays NULLNUM
        // unless resume() was called.
        packet.putInt(resumeId).putInt(seq++).putInt(position).putInt(byteCount);
        packet.put((byte) endFlag).put((byte) ("2g".equals(session.deviceInfo.getNetType()) ? 1 : 0));
        packet.putInt(length);
        if (data != null) {
            packet.put(data);
        }
        return packet.array();
    }

    // 识别请求（type 1）由设备信息与采样率组成；数据包原样发送
    int send(byte[] packet, int type) {
        if (type == TYPE_BEGIN) {
            // A begin request ignores the packet passed in and sends guid;netType;sampleRate
            // instead.
            packet = (session.deviceInfo.getGuid() + ";" + session.deviceInfo.getNetType() + ";"
                    + session.sampleRate).getBytes(ASCII);
        }
        return session.getConnection().send(packet, type);
    }

    // 连接的应答：成功则允许发下一个片段，失败则报错并断开
    void onAnswer(int type, int code) {
        if (code != 0) {
            session.errorListener.onError(code);
            task.disconnect();
            return;
        }
        synchronized (task.lock) {
            if (type == TYPE_BEGIN) {
                task.state = 1;
            }
            // State is set under task.lock, and the waiting upload thread is woken only after the
            // lock is released.
            task.sendStatus = -1;
        }
        task.wakeUp();
    }
}
