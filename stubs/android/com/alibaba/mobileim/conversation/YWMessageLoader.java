// Stand-in for com.alibaba.mobileim.conversation.YWMessageLoader (Alibaba mobileim IM SDK): the messages kept for
// one conversation.
package com.alibaba.mobileim.conversation;

public class YWMessageLoader {

    private final YWConversation conversation;

    YWMessageLoader(YWConversation conversation) {
        this.conversation = conversation;
    }

    public void deleteMessage(YWMessage message) {
        conversation.messages.remove(message);
        conversation.changed();
    }
}
