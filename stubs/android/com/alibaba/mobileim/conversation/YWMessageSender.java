// Stand-in for com.alibaba.mobileim.conversation.YWMessageSender (Alibaba mobileim IM SDK): sends messages of one
// conversation. There is no IM server: a sent message is put into the conversation and answered as sent.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class YWMessageSender {

    private final YWConversation conversation;

    YWMessageSender(YWConversation conversation) {
        this.conversation = conversation;
    }

    public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
        if (message == null) {
            if (callback != null) callback.onError(-1, "message is null");
            return;
        }
        conversation.messages.add(message);
        conversation.changed();
        if (callback != null) {
            callback.onProgress(100);
            callback.onSuccess(message);
        }
    }
}
