/*
 * Unchecked failure from PacketSender.buildPacket, raised for a missing session id or an empty
 * non-final packet.
 */
package com.qq.wx.voice.recognizer;

// 组包或发送失败；VoiceUploadTask.start() 在未声明抛出的 beginSend() 外捕获它，故为非受检异常
public class SendException extends RuntimeException {
    public SendException(String message) {
        super(message);
    }
}
