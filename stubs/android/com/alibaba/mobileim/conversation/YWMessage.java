// Stand-in for com.alibaba.mobileim.conversation.YWMessage (Alibaba mobileim IM SDK): one chat message, made by
// YWMessageChannel.
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final int subType;
    private final YWCustomMessageBody messageBody;
    private boolean isLocal;

    YWMessage(int subType, YWCustomMessageBody messageBody) {
        this.subType = subType;
        this.messageBody = messageBody;
    }

    public int getSubType() {
        return subType;
    }

    public YWCustomMessageBody getMessageBody() {
        return messageBody;
    }

    /**
     * 本地消息只存在本机，不发往对方
     */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    boolean isLocal() {
        return isLocal;
    }
}
