/*
 * Holds what one recognition needs and starts it. The recording side writes into audioBuffer,
 * while the upload task created in start() runs on its own thread, reads from the buffer and sends
 * through the connection. The flags and wait fields are shared between those threads.
 * abortRecording() stops both sides by setting the flags and clearing the buffer under bufferLock.
 */
package com.qq.wx.voice.recognizer;

import com.qq.wx.voice.util.DataStoreManager;

// 一次识别会话：录音缓冲区、设备信息、等待设置、监听器与连接；由它启动上传任务
final class RecognizeSession {
    interface ErrorListener {
        void onError(int errorCode);
    }

    interface StopListener {
        void onStop(int code);
    }

    static final class DeviceInfo {
        private final String guid;
        private final String netType;

        DeviceInfo(String guid, String netType) {
            this.guid = guid;
            // 上传任务以 == 比较 "2g"，故取常量池中的串
            this.netType = netType == null ? null : netType.intern();
        }

        String getGuid() {
            return guid;
        }

        // "2g"、"wifi" 等
        String getNetType() {
            return netType;
        }
    }

    // 录音数据的先进先出缓冲，position 为已读出的字节总数
    static final class AudioBuffer {
        private byte[] data = new byte[0];
        private int start;
        private int end;
        private int position;

        synchronized void write(byte[] src, int length) {
            // When the tail lacks room, unread bytes move to the front of a new array twice the
            // needed size, with 4096 as the minimum. Example: capacity 4096, 96 unread bytes and
            // 200 incoming give max(592, 4096) = 4096; end becomes 96, then 296.
            if (end + length > data.length) {
                byte[] grown = new byte[Math.max(2 * (end - start + length), 4096)];
                System.arraycopy(data, start, grown, 0, end - start);
                end -= start;
                start = 0;
                data = grown;
            }
            System.arraycopy(src, 0, data, end, length);
            end += length;
        }

        synchronized int read(byte[] dst, int max) {
            // Returns how many bytes were copied, which is 0 when the buffer is empty.
            int n = Math.min(Math.min(max, dst.length), end - start);
            System.arraycopy(data, start, dst, 0, n);
            start += n;
            // position counts every byte read or skipped, and clear() does not reset it.
            position += n;
            return n;
        }

        synchronized void skip(int n) {
            n = Math.min(n, end - start);
            start += n;
            position += n;
        }

        synchronized int available() {
            return end - start;
        }

        synchronized int getPosition() {
            return position;
        }

        synchronized boolean isEmpty() {
            return end == start;
        }

        synchronized void clear() {
            // Drops unread data only; the array keeps its size.
            start = end = 0;
        }
    }

    final DeviceInfo deviceInfo;
    final AudioBuffer audioBuffer = new AudioBuffer();
    final Object bufferLock = new Object();
    final ErrorListener errorListener;
    final StopListener stopListener;
    /**
     * volatile because the recording and upload threads both read these flags.
     */
    volatile boolean recordStopped = false;
    volatile boolean recordAborted = false;
    int sampleRate = 16000;
    // 录音结束时丢弃的尾部时长（微秒），waitState 为 1 时生效
    long waitDurationUs = 0;
    volatile int waitState = 0;
    // 1：上传结束时通知 stopListener
    int stopMode = 1;
    int resumeId = DataStoreManager.NULLNUM;
    private final VoiceConnection connection;

    RecognizeSession(DeviceInfo deviceInfo, VoiceConnection connection, ErrorListener errorListener,
                     StopListener stopListener) {
        this.deviceInfo = deviceInfo;
        this.connection = connection;
        this.errorListener = errorListener;
        this.stopListener = stopListener;
    }

    VoiceConnection getConnection() {
        return connection;
    }

    int getResumeId() {
        return resumeId;
    }

    // 发出识别请求后在后台线程上传，结束时释放编码器
    int start() {
        final VoiceUploadTask task = new VoiceUploadTask(this);
        // If the begin step fails, the encoder is released here and no thread is started.
        if (task.start() != 0) {
            task.release();
            return -1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // release() runs on the upload thread right after run() returns.
                task.run();
                task.release();
            }
        }, "VoiceUploadTask").start();
        return 0;
    }

    // 停止录音并丢弃未上传的数据
    void abortRecording() {
        synchronized (bufferLock) {
            // Flags and clearing happen together under bufferLock, so code synchronizing on that
            // lock sees both flags set and the buffer empty at once.
            recordStopped = true;
            recordAborted = true;
            audioBuffer.clear();
        }
    }
}
