/*
 * Runs a RecognizeSession over a recording already held in its audio buffer and checks the packets
 * it hands to a VoiceConnection. recordedSession writes silent PCM into the buffer and sets
 * recordStopped itself, so start() runs without a recorder. The first test checks how the audio is
 * split into chunks. The second feeds audio the encoder rejects and checks that the error is
 * reported and the connection closed.
 */
package com.qq.wx.voice.recognizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.wx.voice.vad.TRSpeex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VoiceUploadTaskTest {
    /**
     * JUnit creates a new test instance for each test method, so each test starts with its own
     * connection, latch and error holder.
     */
    private final VoiceConnection connection = new VoiceConnection();
    private final CountDownLatch stopped = new CountDownLatch(1);
    /**
     * Keeps the last error code; 0 means the error listener was never called.
     */
    private final AtomicInteger error = new AtomicInteger();

    private RecognizeSession recordedSession(int pcmBytes) {
        RecognizeSession session = new RecognizeSession(new RecognizeSession.DeviceInfo("guid-1", "wifi"), connection,
                new RecognizeSession.ErrorListener() {
                    @Override
                    public void onError(int errorCode) {
                        error.set(errorCode);
                    }
                }, new RecognizeSession.StopListener() {
                    @Override
                    public void onStop(int code) {
                        stopped.countDown();
                    }
                });
        session.audioBuffer.write(new byte[pcmBytes], pcmBytes);
        session.recordStopped = true;
        return session;
    }

    @Test
    public void uploadsMergedChunksAndEndsOnTheLast() throws Exception {
        // 41600 bytes is 20 blocks of 2080. The test expects one chunk of 16 blocks (33280 bytes)
        // and a last chunk of 4 blocks (8320 bytes).
        RecognizeSession session = recordedSession(20 * 2080);
        assertEquals(0, session.start());
        // 识别请求的应答未到前，录音全部读出并合并
        long until = System.currentTimeMillis() + 5000;
        while (session.audioBuffer.available() > 0 && System.currentTimeMillis() < until) {
            Thread.sleep(5);
        }
        // Idles the main looper so that work posted to it runs. It stops once the stop latch opens
        // or about 15 s after the start have passed.
        while (!stopped.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < until + 10000) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, stopped.getCount());

        List<byte[]> packets = connection.getReceived();
        assertEquals(3, packets.size());
        assertEquals("guid-1;wifi;16000", new String(packets.get(0), "US-ASCII"));
        // Reads ten bytes after a 40-byte prefix: the chunk's start offset, its length, then a
        // last-chunk flag. The second chunk starts at 33280, where the first ended.
        ByteBuffer first = ByteBuffer.wrap(packets.get(1), 32 + 8, 10);
        assertEquals(0, first.getInt());
        assertEquals(33280, first.getInt());
        assertEquals(0, first.get());
        ByteBuffer last = ByteBuffer.wrap(packets.get(2), 32 + 8, 10);
        assertEquals(33280, last.getInt());
        assertEquals(4 * 2080, last.getInt());
        assertEquals(1, last.get());
        assertEquals(0, error.get());
    }

    @Test
    public void encoderErrorReachesErrorListenerAndAbortsRecording() throws Exception {
        // 奇数字节的 PCM 末段，编码器拒绝
        RecognizeSession session = recordedSession(2080 + 1001);
        assertEquals(0, session.start());
        assertTrue(stopped.await(5, TimeUnit.SECONDS));

        assertEquals(TRSpeex.ERROR_BAD_INPUT, error.get());
        assertTrue(session.recordAborted);
        // Only the first packet went out before the encoder failed.
        assertEquals(1, connection.getReceived().size());
        assertFalse(connection.isConnected());
    }
}
