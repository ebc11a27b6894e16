/*
 * Drives the shared SpeechSynthesizer through init, a synthesis whose audio comes back on the main
 * looper, a cancelled second request and destroy, after which start fails with -1.
 */
package com.qq.wx.voice.synthesizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.qq.wx.open.mta.WXMATType;
import com.qq.wx.open.mta.WXStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeechSynthesizerTest {

    @Test
    public void synthesizesTextCancelsAndDestroys() {
        Context context = RuntimeEnvironment.getApplication();
        final List<byte[]> results = new ArrayList<byte[]>();
        SpeechSynthesizer synthesizer = SpeechSynthesizer.shareInstance();
        assertEquals(0, synthesizer.init(context, "open-id"));
        synthesizer.setListener(new TextSenderListener() {
            @Override
            public void onGetResult(byte[] data) {
                results.add(data);
            }
        });

        assertEquals(0, synthesizer.start("你好"));
        // start records one TTS event with WXStat before any result has been delivered.
        assertEquals(1, WXStat.getInstance(context, "YOUR_APP_ID").getCount(WXMATType.TTS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(2 * 1600 * 2, results.get(0).length); // 两个字，每字 100ms 16k 16bit

        assertEquals(0, synthesizer.start("再见"));
        // Cancelling before the looper runs means the second result is never delivered, so the
        // count stays at 1.
        assertEquals(0, synthesizer.cancel());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());

        synthesizer.destroy();
        assertEquals(-1, synthesizer.start("再见"));
    }
}
