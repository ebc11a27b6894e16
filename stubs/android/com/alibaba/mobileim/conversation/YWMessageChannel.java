// Stand-in for com.alibaba.mobileim.conversation.YWMessageChannel (Alibaba mobileim IM SDK): makes messages.
package com.alibaba.mobileim.conversation;

public final class YWMessageChannel {

    /** 文字消息的 subType */
    static final int SUB_TYPE_TEXT = 0;
    /** 自定义消息的 subType（ChattingOperationCustom 按 66 识别） */
    static final int SUB_TYPE_CUSTOM = 66;

    private YWMessageChannel() {
    }

    public static YWMessage createTextMessage(String text) {
        YWCustomMessageBody body = new YWCustomMessageBody();
        body.setContent(text);
        return new YWMessage(SUB_TYPE_TEXT, body);
    }

    public static YWMessage createCustomMessage(YWCustomMessageBody body) {
        return new YWMessage(SUB_TYPE_CUSTOM, body);
    }
}
