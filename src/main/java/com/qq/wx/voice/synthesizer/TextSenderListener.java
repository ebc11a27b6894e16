package com.qq.wx.voice.synthesizer;

// 合成（或语法上传）结果的回调，在主线程调用
public interface TextSenderListener {
    // 语音合成：PCM 语音数据；语法上传：服务返回的语法 ID
    void onGetResult(byte[] data);
}
