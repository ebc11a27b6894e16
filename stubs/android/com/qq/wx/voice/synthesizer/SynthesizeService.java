// Stand-in for the WeChat voice cloud service that SpeechEngine sends its requests to (the service can't be had).
// Answers from what it was sent: a text-to-speech request (type 11) gets 16 kHz 16-bit PCM, 100 ms of tone per
// character, pitch from the character, loudness from the volume; a grammar upload (type 8) gets the grammar's id
// (MD5 of the caller's open id, the code and the grammar). The audio format asked for is taken but the answer is always PCM.
package com.qq.wx.voice.synthesizer;

import com.qq.wx.voice.util.Hex;

import java.nio.charset.Charset;

final class SynthesizeService {
    static final int TYPE_GRAMMAR = 8;
    static final int SAMPLE_RATE = 16000;
    static final int SAMPLES_PER_CHAR = 1600;

    private SynthesizeService() {
    }

    static byte[] request(String openId, String text, int type, int option, int format, float volume) {
        if (type == TYPE_GRAMMAR) {
            return Hex.generateMD5((openId + ":" + option + ":" + text).getBytes(Charset.forName("UTF-8")));
        }
        byte[] pcm = new byte[text.length() * SAMPLES_PER_CHAR * 2];
        for (int c = 0; c < text.length(); c++) {
            double hz = 200 + text.charAt(c) % 600;
            for (int i = 0; i < SAMPLES_PER_CHAR; i++) {
                short s = (short) (volume * 16000 * Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE));
                int at = (c * SAMPLES_PER_CHAR + i) * 2;
                pcm[at] = (byte) s;
                pcm[at + 1] = (byte) (s >> 8);
            }
        }
        return pcm;
    }
}
