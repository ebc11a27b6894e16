/*
 * Runs the upload side of a recognition session on its own thread. start builds the packet sender,
 * initialises the Speex and AMR encoders, and either sends a begin request or resumes a stored id.
 * run then loops: it reads PCM from the session's audio buffer, encodes it, queues it as chunks
 * and sends one chunk at a time. The loop and the sender coordinate through state and sendStatus,
 * guarded by lock. wakeUp interrupts the loop's waits, stop and disconnect clear running to end
 * it, and release frees both encoders.
 */
package com.qq.wx.voice.recognizer;

import com.qq.wx.voice.util.DataStoreManager;
import com.qq.wx.voice.util.Hex;
import com.qq.wx.voice.vad.TRAmr;
import com.qq.wx.voice.vad.TRAmrException;
import com.qq.wx.voice.vad.TRSpeex;
import com.qq.wx.voice.vad.TRSpeexException;

import java.util.LinkedList;
import java.util.Random;

final class VoiceUploadTask implements Runnable {
    protected int sendStatus;
    private boolean paused;
    private boolean amrReady;
    private int sentCount = 0;
    protected boolean running = false;
    private int position = 0;
    private int readLength = 0;
    protected int bufferSize = 2080;
    protected String sessionId = null;
    private byte[] buffer = null;
    protected int state = -1;
    protected boolean active = true;
    protected int errorCode = -1;
    protected Object lock = new Object();
    private RecognizeSession session = null;
    private PacketSender sender = null;
    private boolean speexReady;
    private TRSpeex speexEncoder;
    private TRAmr amrEncoder;

    VoiceUploadTask(RecognizeSession recognizesession) {
        session = recognizesession;
        speexReady = false;
        speexEncoder = new TRSpeex();
        amrEncoder = new TRAmr();
    }

    /**
     * Returns a copy of the first i bytes, Speex-encoded only when the encoder initialised, else
     * the raw PCM copy; returns null for null input or i <= 0. Failures are printed and rethrown
     * so run can report their error code.
     */
    private synchronized byte[] encodeSpeex(byte abyte0[], int i) throws TRSpeexException {
        byte abyte1[] = null;
        if (abyte0 == null || i <= 0) {
            return abyte1;
        }
        abyte1 = new byte[i];
        System.arraycopy(abyte0, 0, abyte1, 0, i);
        if (!speexReady) {
            return abyte1;
        }
        try {
            abyte1 = speexEncoder.speexEncode(abyte1, 0, i);
            return abyte1;
        }
        catch (TRSpeexException trspeexexception) {
            trspeexexception.printStackTrace();
            throw trspeexexception;
        }
    }

    /**
     * Same contract as encodeSpeex but with the AMR encoder; run uses it when the net type is
     * "2g".
     */
    private synchronized byte[] encodeAmr(byte abyte0[], int i) throws TRAmrException {
        byte abyte1[] = null;
        if (abyte0 == null || i <= 0) {
            return abyte1;
        }
        abyte1 = new byte[i];
        //复制一份待编码的语音数据
        System.arraycopy(abyte0, 0, abyte1, 0, i);
        
        if (!amrReady) {
            return abyte1;
        }
        //AMR格式
        try {
            abyte1 = amrEncoder.encode(abyte1, 0, i);
            return abyte1;
        }
        catch (TRAmrException tramrexception) {
            tramrexception.printStackTrace();
            throw tramrexception;
        }
    }

    /**
     * Waits on this object's monitor, so wakeUp's notify or the 1 s timeout ends it and the loop
     * re-checks the buffer at least once a second.
     */
    private synchronized void pauseBriefly() throws InterruptedException {
        //等待新的语音数据，最长1s
        wait(1000L);
    }

    /**
     * Returns beginSend's result for a new session, -1 if that throws, or 0 when resuming; must
     * precede run, which uses sender and buffer.
     */
    public final int start() {
        int j = -1;
        int i = 0;
        sender = new PacketSender();
        sender.bind(this, session);
        session.getConnection().setListener(sender);
        buffer = new byte[2080];
        sendStatus = j;
        // The AMR init is nested under the Speex flag, so both are only attempted while Speex is
        // not ready.
        if (!speexReady) {
            i = speexEncoder.speexInit();
            // A result of 0 or -103 both count as ready; anything else leaves the flag false and
            // encoding passes raw PCM through.
            if (i == 0 || -103 == i) {
                speexReady = true;
            }
            
            //进行AMR格式初始化
            i = amrEncoder.init();
            if (i == 0 || -103 == i) {
                amrReady = true;
            }
        }
        // NULLNUM means no earlier session; otherwise the sender resumes the stored id and state 1
        // lets run send data without a begin request.
        if (DataStoreManager.NULLNUM == session.getResumeId()) {
            try {
                j = beginSend();
            }
            catch (SendException sendexception) {
                sendexception.printStackTrace();
            }
        } else {
            sender.resume(session.getResumeId());
            state = 1;
            sendStatus = j;
            j = 0;
        }
        return j;
    }

    public final synchronized void release() {
        if (speexReady) {
            speexEncoder.speexRelease();
            speexReady = false;
        }
        if (amrReady) {
            amrEncoder.release();
            amrReady = false;
        }
    }

    /**
     * Only clears running; the loop exits after its current iteration and chunks still queued are
     * dropped with the local list.
     */
    public final int stop() {
        synchronized (lock) {
            running = false;
        }
        return 0;
    }

    /**
     * Returns 0 without acting when there is no session or connection; otherwise clearing running
     * and calling wakeUp makes a waiting loop return at once and exit.
     */
    protected final int disconnect() {
        int i = 0;
        if (session == null || session.getConnection() == null) {
            return i;
        }
        i = session.getConnection().disconnect();
        synchronized (lock) {
            running = false;
            wakeUp();
            return i;
        }
    }

    public final synchronized void wakeUp() {
        notify();
    }

    /**
     * state 0 marks the begin request as in flight; run sends no data until state is 1.
     */
    protected final int beginSend() {
        //发送识别请求
        state = 0;
        sendStatus = 0;
        return sender.send(null, PacketSender.TYPE_BEGIN);
    }

    //读取录音缓冲区，编码后分段发送
    @Override
    public final void run() {
        //由GUID、时间戳与随机数生成会话ID
        long l = System.currentTimeMillis();
        String s1 = String.valueOf(l);
        String s2 = String.valueOf((new Random()).nextLong());
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(session.deviceInfo.getGuid()));
        stringbuilder.append(s1).append(s2).append((String) null);
        // Session id is the hex MD5 of the device GUID, the current millisecond time and a random
        // long concatenated.
        sessionId = Hex.encode(Hex.generateMD5(stringbuilder.toString().getBytes()));
        running = true;
        paused = false;
        sendStatus = -1;
        errorCode = -1;
        amrEncoder.reset();
        sender.reset();
        // Bytes of 16-bit PCM covering waitDurationUs, e.g. 500000 us at 16000 Hz gives 0.5 *
        // 16000 * 2 = 16000 bytes.
        int k = (int)((session.waitDurationUs / 1E+006F) * session.sampleRate * 2.0F);
        if ("2g" == session.deviceInfo.getNetType())
            bufferSize = 2080;
        else
            bufferSize = 2080;
        LinkedList linkedlist = new LinkedList();
        linkedlist.clear();
        while (running) {
            // state -1 means no begin request was sent yet; it is sent once and state moves to 0.
            if (-1 == state) {
                state = 0;
                sender.send(null, PacketSender.TYPE_BEGIN);
                continue;
            }
            //发送队列中最早的语音片段
            if (1 == state && -1 == sendStatus && linkedlist.size() > 0) {
                AudioChunk audiochunk = (AudioChunk)linkedlist.removeFirst();
                byte byteRet[] = null;
                try {
                    byteRet = sender.buildPacket(audiochunk.data, audiochunk.byteCount, audiochunk.position, audiochunk.endFlag);
                }
                catch (SendException sendexception5) {
                    sendexception5.printStackTrace();
                }
                // A chunk with endFlag 1 is the last, so the loop ends after sending it.
                if (audiochunk.endFlag == 1) {
                    running = false;
                }
                synchronized (lock) {
                    sendStatus = 0;
                }
                // A failed build, thrown or null, reports 10122, disconnects and aborts recording.
                if (null == byteRet) {  
                    session.errorListener.onError(10122);
                    disconnect();
                    session.abortRecording();
                    break;
                }
                sentCount++;
                sender.send(byteRet, PacketSender.TYPE_DATA);
                continue;
            }
            //数据不足且录音未结束时等待
            if (session.audioBuffer.available() < bufferSize && !session.recordStopped || paused) {
                try {
                    pauseBriefly();
                }
                catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
                continue;
            }
            // Recording stopped with less than k bytes left during the wait phase: queue an empty
            // end chunk and pause, so only the send branch runs from now on.
            if (session.recordStopped && session.audioBuffer.available() < k && session.waitState == 1) {
                paused = true;
                position = session.audioBuffer.getPosition();
                linkedlist.add(new AudioChunk(null, 0, position, 1));
                continue;
            }
            // With at least k bytes left, skip k bytes of wait audio and clear waitState so the
            // rest is read normally.
            if (session.recordStopped && session.audioBuffer.available() >= k && session.waitState == 1) {
                session.audioBuffer.skip(k);
                session.waitState = 0;
                continue;
            }
            byte abyte0[] = null;
            // Holding bufferLock keeps position and readLength from the same read; paused marks
            // this read as the final data once recording stopped and the buffer drained.
            synchronized (session.bufferLock) {
            	position = session.audioBuffer.getPosition();
            	readLength = session.audioBuffer.read(buffer, bufferSize);
                if (session.recordStopped && session.audioBuffer.isEmpty()) {
                    paused = true;
                } else {
                    paused = false;
                }
            }
            //对语音流进行压缩编码
            if (session.deviceInfo.getNetType() == "2g") {
                //2G网络用AMR格式进行压缩编码
                try {
                    abyte0 = encodeAmr(buffer, readLength);
                }
                catch (TRAmrException tramrexception) {
                    tramrexception.printStackTrace();
                    session.errorListener.onError(tramrexception.getErrorCode());
                    disconnect();
                    session.abortRecording();
                    break;
                }
            } else {
            	//其余网络用Speex格式进行压缩编码
                try {
                    abyte0 = encodeSpeex(buffer, readLength);
                }
                catch (TRSpeexException trspeexexception) {
                    trspeexexception.printStackTrace();
                    session.errorListener.onError(trspeexexception.getErrorCode());
                    disconnect();
                    session.abortRecording();
                    break;
                }
            }
            //尝试与队列末尾的语音片段合并
            if (!linkedlist.isEmpty() && ((session.deviceInfo.getNetType() != "2g" || ((AudioChunk)linkedlist.getLast()).byteCount + readLength <= 33280) && (session.deviceInfo.getNetType() == "2g" || ((AudioChunk)linkedlist.getLast()).byteCount + readLength <= 33280))) {
            	//进行语音帧合并
                AudioChunk audiochunk1 = (AudioChunk)linkedlist.removeLast();
                // The merged chunk keeps the earlier position, sums raw counts and takes the
                // current end flag; with no encoded data only the end flag is updated.
                if (abyte0 != null) {
                    byte abyte1[] = new byte[audiochunk1.data.length + abyte0.length];
                    System.arraycopy(audiochunk1.data, 0, abyte1, 0, audiochunk1.data.length);
                    System.arraycopy(abyte0, 0, abyte1, audiochunk1.data.length, abyte0.length);
                    linkedlist.add(new AudioChunk(abyte1, audiochunk1.byteCount + readLength, audiochunk1.position, paused ? 1 : 0));
                } else {
                    audiochunk1.endFlag = paused ? 1 : 0;
                    linkedlist.add(audiochunk1);
                }
                continue;
            }
            linkedlist.add(new AudioChunk(abyte0, readLength, position, paused ? 1 : 0));
        }
        // Reached after a normal end or any error break; stopMode 1 reports onStop(0) in both
        // cases.
        if (session.stopMode == 1) {
            session.stopListener.onStop(0);
        }
    }

    /**
     * One queued upload unit: encoded bytes, the raw PCM byte count they came from, the buffer
     * position of their first read, and endFlag 1 for the final chunk. The constructor copies the
     * data and leaves it null when empty.
     */
    private final class AudioChunk {
        public byte data[];
        public int byteCount;
        public int position;
        public int endFlag;
        public AudioChunk(byte abyte0[], int i, int j, int k) {
            byteCount = i;
            position = j;
            endFlag = k;
            data = null;
            if (abyte0 != null && abyte0.length > 0) {
                data = new byte[abyte0.length];
                System.arraycopy(abyte0, 0, data, 0, abyte0.length);
            }
        }
    }
}
